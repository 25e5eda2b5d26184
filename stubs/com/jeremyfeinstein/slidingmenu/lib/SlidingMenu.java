/*
 * Stand-in for the SlidingMenu library, which no package registry serves. It is a small working
 * replacement written from this app's calls alone: it takes over an activity's window content and
 * shows a menu from the left over it. Only the members the app calls are here.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu slides in from the left edge. */
	public static final int LEFT = 0;
	/** A drag that starts at the left margin of the content opens the menu. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** The whole window content, action bar included, is moved into the menu's frame. */
	public static final int SLIDING_WINDOW = 0;

	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int shadowWidth;
	private Drawable shadow;
	private int behindOffset;
	private float fadeDegree;
	private View content;
	private View menu;
	private float dragStartX = -1;

	public SlidingMenu(Activity activity) {
		super(activity);
	}

	/** LEFT is the only mode there is, so there is nothing to keep. */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(Drawable drawable) {
		shadow = drawable;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** Moves the window's content into this frame and puts the frame in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Inflates the menu with the activity's inflater, so a fragment in it is created too. */
	public void setMenu(int layoutId) {
		menu = ((Activity) getContext()).getLayoutInflater().inflate(layoutId, this, false);
		int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
		addView(menu, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		menu.setVisibility(View.GONE);
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == View.VISIBLE;
	}

	/** Shows a hidden menu and hides a shown one; the content fades while the menu shows. */
	public void toggle() {
		boolean show = !isMenuShowing();
		menu.setVisibility(show ? View.VISIBLE : View.GONE);
		content.setAlpha(show ? 1 - fadeDegree : 1);
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int margin = (int) (48 * getResources().getDisplayMetrics().density);
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			dragStartX = event.getX() <= margin ? event.getX() : -1;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragStartX >= 0
				&& touchModeAbove == TOUCHMODE_MARGIN && !isMenuShowing()
				&& event.getX() - dragStartX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			dragStartX = -1;
			toggle();
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && isMenuShowing()) {
			shadow.setBounds(menu.getRight(), 0, menu.getRight() + shadowWidth, getHeight());
			shadow.draw(canvas);
		}
	}
}

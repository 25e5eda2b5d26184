package com.ellara.cameraholoplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.camera.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** Drives the app as a person would: from the launcher, by the texts on the screen. */
public final class Screens {

	private Screens() {
	}

	/** Opens the launcher as the home screen does, from the manifest's launcher intent. */
	public static CameraActivity launcher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(CameraActivity.class, launch).setup().get();
	}

	/** Presses the launcher's button and opens the screen that it starts. */
	public static <T extends Activity> T open(String button, Class<T> screen) {
		CameraActivity launcher = launcher();
		withText(launcher.getWindow().getDecorView(), button).performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	public static View withText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	/** Taps the row at that place in a list, as a finger would. */
	public static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	public static void assertColour(int red, int green, int blue, int actual, int tolerance) {
		String message = Integer.toHexString(actual);
		assertEquals(message, red, Color.red(actual), tolerance);
		assertEquals(message, green, Color.green(actual), tolerance);
		assertEquals(message, blue, Color.blue(actual), tolerance);
	}

	/** The slider that stands under the label with that text in a settings dialog. */
	public static SeekBar slider(Dialog dialog, String label) {
		View text = withText(dialog.getWindow().getDecorView(), label);
		ViewGroup row = (ViewGroup) text.getParent();
		return (SeekBar) row.getChildAt(row.indexOfChild(text) + 1);
	}

	/** Does the device's part of the preview: the surface is made and sized. */
	public static void showPreview(Activity activity, SurfaceHolder.Callback callback) {
		SurfaceHolder holder = ((SurfaceView) activity.findViewById(R.id.camera_surface)).getHolder();
		callback.surfaceCreated(holder);
		callback.surfaceChanged(holder, 0, 480, 640);
	}

	/** Taps the menu item with that label in a sliding menu's list. */
	public static void tapMenuItem(ExpandableListView list, String label) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int child = 0; child < adapter.getChildrenCount(0); child++) {
			View item = adapter.getChildView(0, child, false, null, list);
			if (label.equals(((TextView) item.findViewById(R.id.slidingmenu_2_sectionitem_label)).getText().toString())) {
				int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
				list.performItemClick(item, flat, adapter.getChildId(0, child));
				return;
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	/** A JPEG whose left half is one colour and right half another. */
	public static byte[] jpeg(int left, int right) {
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		Paint paint = new Paint();
		paint.setColor(left);
		canvas.drawRect(0, 0, 32, 48, paint);
		paint.setColor(right);
		canvas.drawRect(32, 0, 64, 48, paint);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}
}

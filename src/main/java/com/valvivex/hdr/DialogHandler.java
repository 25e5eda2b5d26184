/*
 * Builds and shows the settings dialogs for the camera's after-effects, and saves every change to
 * the app's default SharedPreferences as soon as the user makes it. The constructor stores a
 * context, the preferences and one shared editor in static fields, and every dialog method reads
 * them, so it must run before any dialog is opened. Each dialog reads the current stored values to
 * set up its widgets, and only then attaches listeners that write and commit new values. Most
 * dialogs pair an on/off switch with a slider that is enabled only while the switch is on.
 */
package com.valvivex.hdr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import com.ellara.cameraholoplus.R;

/**
 * All state is static, so one context, one preferences object and one editor serve every caller,
 * and each new instance replaces them for all later dialogs.
 */
public class DialogHandler {
	private static Context context;
	static SharedPreferences prefs;
	/**
	 * Every listener in the class writes through this one editor and calls commit, which writes
	 * synchronously, so each slider step costs a disk write on the UI thread.
	 */
	static SharedPreferences.Editor editor;

	// get prefs from parent activity
	public DialogHandler(Context c) {
		// Until this runs, context and prefs are null, and any dialog method or topx would throw a
		// NullPointerException on first use.
		context = c;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
	}

	// choose small, medium or big picture size
	public static void sizeDialog() {
		// The list position decides the stored afxsize: the first item stores 1, the second 2 and
		// the third 3.
		final CharSequence[] items = { "Small (Fast)", "Medium", "Big (Slow)" };
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setTitle("Choose After Effects Picture Size");
		alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
					// Clicking an item also closes the list dialog; HDRCamera.setsize() then runs
					// after whichever branch matched has already committed afxsize.
					public void onClick(DialogInterface dialog, int which) {

						// The == test matches only because both sides are the same string literal,
						// which Java interns; each label here must stay spelled exactly as in the
						// items array.
						if (items[which] == "Small (Fast)") {
							editor.putInt("afxsize", 1);
							editor.commit();
						}

						if (items[which] == "Medium") {
							editor.putInt("afxsize", 2);
							editor.commit();
						}

						if (items[which] == "Big (Slow)") {
							editor.putInt("afxsize", 3);
							editor.commit();
						}
						
						//now try and set size
						HDRCamera.setsize();

					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	// choose rotation settings
	public static void rotationDialog() {

		// The layout stacks the switch, a label and a slider vertically; the switch controls both
		// the stored "rotate" flag and whether the slider can be moved.
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);
		final SeekBar deg = new SeekBar(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Image Rotation");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		// The flag defaults to false, so on the first open the slider starts disabled until the
		// user turns the switch on.
		if (!(prefs.getBoolean("rotate", false))) {
			deg.setEnabled(false);
		}

		boolean enabled = prefs.getBoolean("rotate", false);
		toggle.setChecked(enabled);

		// The switch persists its new state first and then enables or disables the slider, so the
		// slider's enabled state always matches the stored flag.
		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("rotate", true);
					editor.commit();
					deg.setEnabled(true);
				} else {
					// set sharepref to false;
					editor.putBoolean("rotate", false);
					editor.commit();
					deg.setEnabled(false);
				}
			}
		});

		// With snapping to multiples of 45, the range 0 to 360 leaves nine reachable values: 0,
		// 45, 90 and so on up to 360.
		deg.setMax(360);

		// A missing key reads as 0, so the label shows "Degree of Rotation =0" on first use.
		int degree = prefs.getInt("degree", 0);

		tv.setText("Degree of Rotation =" + degree);

		// Progress is restored before the listener is attached, so opening the dialog shows the
		// saved value without writing it back.
		deg.setProgress(degree);
		deg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				//snap to nearest 45
				int snapprog = 45;
				// For example, a raw progress of 100 gives 100 / 45 = 2.22, which rounds to 2 and
				// snaps to 90; 340 gives 7.56, rounding to 8, so 360, which stays within the max.
				progress = Math.round(progress / (float) snapprog) * snapprog;
				
				// Setting the snapped value triggers this listener again with 90; that call snaps
				// 90 to itself, so the progress no longer changes and the recursion stops.
				seekBar.setProgress(progress);
				
				editor.putInt("degree", progress);
				editor.commit();

				tv.setText("Degree of Rotation =" + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		ll.addView(tv);
		ll.addView(deg);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Rotation");
		dialog.setView(ll);
		// A null listener on the button only closes the dialog; every value was already committed
		// while the user changed it.
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose color balance setting
	public static void colorbalanceDialog() {

		// Four sliders share one switch: depth with range 0 to 10, and red, green and blue with
		// range 0 to 25 each.
		LinearLayout ll = new LinearLayout(context);
		final SeekBar rdeg = new SeekBar(context);
		final SeekBar gdeg = new SeekBar(context);
		final SeekBar bdeg = new SeekBar(context);
		final SeekBar deps = new SeekBar(context);
		rdeg.setMax(25);
		gdeg.setMax(25);
		bdeg.setMax(25);
		deps.setMax(10);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Color Balance");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		// The single "colorbalance" flag sets the enabled state of all four sliders together, both
		// when the dialog opens and when the switch changes.
		boolean enabled = prefs.getBoolean("colorbalance", false);
		rdeg.setEnabled(enabled);
		gdeg.setEnabled(enabled);
		bdeg.setEnabled(enabled);
		deps.setEnabled(enabled);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				rdeg.setEnabled(isChecked);
				gdeg.setEnabled(isChecked);
				bdeg.setEnabled(isChecked);
				deps.setEnabled(isChecked);

				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("colorbalance", true);
					editor.commit();
				} else {
					// set sharepref to false;
					editor.putBoolean("colorbalance", false);
					editor.commit();
				}
			}
		});

		// Each value defaults to 0 when its key has never been written, so all four sliders start
		// at their left end.
		int red = prefs.getInt("red", 0);
		int blue = prefs.getInt("blue", 0);
		int green = prefs.getInt("green", 0);
		int dep = prefs.getInt("dep", 0);

		final TextView rtv = new TextView(context);
		rtv.setText("Red Balance =" + red);

		final TextView gtv = new TextView(context);
		gtv.setText("Green Balance =" + green);

		final TextView btv = new TextView(context);
		btv.setText("Blue balance =" + blue);

		final TextView dtv = new TextView(context);
		dtv.setText("Depth =" + dep);

		// As in the other dialogs, progress is set before any listener is attached, so restoring
		// saved values stores nothing.
		rdeg.setProgress(red);
		gdeg.setProgress(green);
		bdeg.setProgress(blue);
		deps.setProgress(dep);

		// Each slider stores under its own key and updates its own label; a drag commits at every
		// intermediate step, not just when the finger lifts.
		rdeg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				editor.putInt("red", progress);
				editor.commit();
				rtv.setText("Red Balance =" + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		bdeg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				editor.putInt("blue", progress);
				editor.commit();
				btv.setText("Blue Balance =" + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		gdeg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				editor.putInt("green", progress);
				editor.commit();
				gtv.setText("Green Balance =" + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		deps.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				editor.putInt("dep", progress);
				editor.commit();
				dtv.setText("Depth =" + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Depth is placed above the three colour sliders, so the screen order differs from the
		// order in which the views were created.
		ll.addView(dtv);
		ll.addView(deps);
		ll.addView(rtv);
		ll.addView(rdeg);
		ll.addView(gtv);
		ll.addView(gdeg);
		ll.addView(btv);
		ll.addView(bdeg);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Sepia Toning");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose sharpeness settings
	public static void sharpenDialog() {

		// Same switch-and-slider pattern as the rotation dialog, but without snapping: every value
		// from 0 to 30 can be stored under "sharpenval", gated by the "sharpen" flag.
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);
		final SeekBar deg = new SeekBar(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Sharpness");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		// With the flag off or never set, the slider starts disabled; the switch listener below is
		// the only place that enables it.
		if (!(prefs.getBoolean("sharpen", false))) {
			deg.setEnabled(false);
		}

		boolean enabled = prefs.getBoolean("sharpen", false);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("sharpen", true);
					editor.commit();
					deg.setEnabled(true);
				} else {
					// set sharepref to false;
					editor.putBoolean("sharpen", false);
					editor.commit();
					deg.setEnabled(false);
				}
			}
		});

		deg.setMax(30);

		int degree = prefs.getInt("sharpenval", 0);

		tv.setText("Sharpness =" + degree);

		// Restoring before attaching the listener keeps the dialog from committing the value it
		// just read.
		deg.setProgress(degree);
		deg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				editor.putInt("sharpenval", progress);
				editor.commit();

				tv.setText("Sharpness =" + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		ll.addView(tv);
		ll.addView(deg);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Sharpness");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose contrast settings
	public static void contrastDialog() {

		// Contrast follows the sharpness pattern, using "contrasten" as the on/off flag and
		// "contrastenval" for a value from 0 to 30.
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);
		final SeekBar deg = new SeekBar(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Contrast");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		if (!(prefs.getBoolean("contrasten", false))) {
			deg.setEnabled(false);
		}

		boolean enabled = prefs.getBoolean("contrasten", false);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("contrasten", true);
					editor.commit();
					deg.setEnabled(true);
				} else {
					// set sharepref to false;
					editor.putBoolean("contrasten", false);
					editor.commit();
					deg.setEnabled(false);
				}
			}
		});

		deg.setMax(30);

		// Missing values read as 0, matching the slider's lowest position.
		int degree = prefs.getInt("contrastenval", 0);

		tv.setText("Contrast =" + degree);

		deg.setProgress(degree);
		deg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				editor.putInt("contrastenval", progress);
				editor.commit();

				tv.setText("Contrast =" + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		ll.addView(tv);
		ll.addView(deg);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Contrast");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose saturation settings
	public static void saturationDialog() {

		// Saturation follows the same pattern, with "saturationen" as the flag and
		// "saturationenval" holding 0 to 30.
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);
		final SeekBar deg = new SeekBar(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Saturation");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		if (!(prefs.getBoolean("saturationen", false))) {
			deg.setEnabled(false);
		}

		boolean enabled = prefs.getBoolean("saturationen", false);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("saturationen", true);
					editor.commit();
					deg.setEnabled(true);
				} else {
					// set sharepref to false;
					editor.putBoolean("saturationen", false);
					editor.commit();
					deg.setEnabled(false);
				}
			}
		});

		deg.setMax(30);

		// As in the other dialogs, a value never stored shows as 0 and places the slider at its
		// left end.
		int degree = prefs.getInt("saturationenval", 0);

		tv.setText("Saturation =" + degree);

		deg.setProgress(degree);
		deg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				editor.putInt("saturationenval", progress);
				editor.commit();

				tv.setText("Saturation =" + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		ll.addView(tv);
		ll.addView(deg);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Saturation");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose brightness settings
	public static void brightnessDialog() {

		// Brightness uses the switch-and-slider pattern, but its stored value is signed, from -100
		// to 100.
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);
		final SeekBar deg = new SeekBar(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Brightness");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		if (!(prefs.getBoolean("brightnessen", false))) {
			deg.setEnabled(false);
		}

		boolean enabled = prefs.getBoolean("brightnessen", false);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("brightnessen", true);
					editor.commit();
					deg.setEnabled(true);
				} else {
					// set sharepref to false;
					editor.putBoolean("brightnessen", false);
					editor.commit();
					deg.setEnabled(false);
				}
			}
		});

		// The slider's 0 to 200 range maps onto stored values from -100 to 100, so its midpoint of
		// 100 means a stored 0.
		deg.setMax(200);

		// A stored value of -30 places the slider at 70; a missing key reads as 0 and places it at
		// the midpoint.
		int degree = prefs.getInt("brightnessenval", 0);

		tv.setText("Brightness =" + degree);

		// add 100 as there is no negative seekbar
		deg.setProgress(degree + 100);
		deg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// The offset is subtracted back before saving, so moving the slider to 150 stores
				// 50 and moving it to 0 stores -100.
				editor.putInt("brightnessenval", progress - 100);
				editor.commit();

				tv.setText("Brightness =" + (progress - 100));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		ll.addView(tv);
		ll.addView(deg);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Brightness");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose snow settings
	public static void snowDialog() {

		// Snow offers only an on/off switch stored as "snowen"; no slider or value is involved.
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Snow");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		// The switch starts from the stored flag, which defaults to off.
		boolean enabled = prefs.getBoolean("snowen", false);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("snowen", true);
					editor.commit();
				} else {
					// set sharepref to false;
					editor.putBoolean("snowen", false);
					editor.commit();
				}
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Snow Effect");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose Gaussian blur settings
	public static void blurDialog() {

		// Blur, like snow, is a single switch; its state is stored under "bluren".
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Blur");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		// The switch starts from the stored flag, which defaults to off.
		boolean enabled = prefs.getBoolean("bluren", false);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("bluren", true);
					editor.commit();
				} else {
					// set sharepref to false;
					editor.putBoolean("bluren", false);
					editor.commit();
				}
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Gussian Blur");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose round corners settings
	public static void roundDialog() {

		// Rounded corners is a single switch whose state is stored under "rounden".
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Rounded Corners");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		// The switch starts from the stored flag, which defaults to off.
		boolean enabled = prefs.getBoolean("rounden", false);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("rounden", true);
					editor.commit();
				} else {
					// set sharepref to false;
					editor.putBoolean("rounden", false);
					editor.commit();
				}
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Rounded Corners");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose mean removal settings
	public static void meanDialog() {

		// Mean removal is a single switch whose state is stored under "meanen".
		LinearLayout ll = new LinearLayout(context);
		final TextView tv = new TextView(context);

		ll.setOrientation(LinearLayout.VERTICAL);

		final Switch toggle = new Switch(context);
		toggle.setText("Mean Removal");
		ll.addView(toggle);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(topx(5), topx(10), topx(2), topx(10));
		toggle.setLayoutParams(params);

		// The switch starts from the stored flag, which defaults to off.
		boolean enabled = prefs.getBoolean("meanen", false);
		toggle.setChecked(enabled);

		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("meanen", true);
					editor.commit();
				} else {
					// set sharepref to false;
					editor.putBoolean("meanen", false);
					editor.commit();
				}
			}
		});

		params.setMargins(topx(5), topx(4), topx(2), topx(4));
		tv.setLayoutParams(params);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Mean Removal");
		dialog.setView(ll);
		dialog.setNeutralButton("OK", null);
		dialog.create().show();

	}

	// choose flip settings
	public static void flipDialog() {

		// Unlike the other dialogs, this one inflates its views from the flip layout resource
		// instead of building them in code.
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.flip);
		dialog.setTitle("Flip");

		// findViewById works only after setContentView, so the switch and radio group are looked
		// up after the layout is set.
		final Switch toggle = (Switch) dialog.findViewById(R.id.switchflip);

		boolean enabled = prefs.getBoolean("flipen", false);

		toggle.setChecked(enabled);

		// The switch stores only "flipen"; the radio group below stays usable and keeps saving a
		// direction whether the switch is on or off.
		toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// set sharepref to true;
					editor.putBoolean("flipen", true);
					editor.commit();
				} else {
					// set sharepref to false;
					editor.putBoolean("flipen", false);
					editor.commit();
				}
			}
		});

		RadioGroup categoryGroup = (RadioGroup) dialog
				.findViewById(R.id.radiogroup);

		// A stored 1 checks vertical and 2 checks horizontal; for 0, the default, this code checks
		// neither button.
		int flip = prefs.getInt("flip", 0);
		if (flip == 1) {
			categoryGroup.check(R.id.radio_vert);
		}
		if (flip == 2) {
			categoryGroup.check(R.id.radio_horiz);
		}

		// The listener is attached after the saved choice is restored, so opening the dialog does
		// not rewrite "flip".
		categoryGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Only the two known button ids write a value; any other id leaves the
						// stored direction unchanged.
						switch (checkedId) {
						case R.id.radio_horiz:
							editor.putInt("flip", 2);
							editor.commit();
							break;
						case R.id.radio_vert:
							editor.putInt("flip", 1);
							editor.commit();
							break;
						}
					}
				});
		dialog.show();

	}

	// translate dp to px
	static int topx(int dp) {
		// The result scales dp by the screen density and truncates it, so 10 dp at density 2.0
		// gives 20 px, and 5 dp at density 1.5 gives 7.5, stored as 7.
		Resources r = context.getResources();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, r.getDisplayMetrics());

		return px;
	}

}

/*
 * Drives the Smart HDR screen from the launcher with the JPEG camera shadow. It checks capture and
 * saving, menu settings, the shutter button turning with the accelerometer, the gallery scan, and
 * the sliding menu and back key. Setup fixes the camera's maximum zoom and registers an
 * accelerometer before opening the screen, so the screen sees both. It then runs the preview
 * surface callbacks and finds the menu list. Each press of the shutter takes two queued pictures,
 * which pressShutter supplies, and saved files are read back from DCIM/Camera.
 */
package com.smart.hdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import com.android.camera.CameraActivity;
import com.ellara.cameraholoplus.R;
import com.ellara.cameraholoplus.Screens;
import com.ellara.cameraholoplus.ShadowJpegCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJpegCamera.class)
public class SmartHDRCameraTest {

	private static final int ORANGE = Color.rgb(200, 100, 50);
	private static final int GREY = Color.rgb(100, 100, 100);

	private Sensor accelerometer;
	private SmartHDRCamera screen;
	private ExpandableListView menu;

	@Before
	public void openFromLauncher() {
		// Set before the screen opens so its zoom slider reads a maximum of 30, as checked later.
		Camera.open(0).getParameters().set("max-zoom", "30");
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
		screen = Screens.open("Smart HDR", SmartHDRCamera.class);
		Screens.showPreview(screen, screen);
		menu = (ExpandableListView) screen.findViewById(R.id.slidingmenu_3_view);
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
	}

	/** Presses the shutter with the camera handing over the same picture for both shots. */
	private void pressShutter(int left, int right) {
		// Two copies, one per exposure; with only one queued, the second takePicture would throw
		// on the empty queue.
		ShadowJpegCamera.pictures.add(Screens.jpeg(left, right));
		ShadowJpegCamera.pictures.add(Screens.jpeg(left, right));
		screen.findViewById(R.id.camera_button).performClick();
	}

	/** Presses the shutter and returns the one picture saved in DCIM/Camera. */
	private File capture(int left, int right) {
		pressShutter(left, right);
		File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
		// Exactly one file means exactly one picture was saved for the press.
		assertEquals(1, saved.length);
		return saved[0];
	}

	@Test
	public void shutterSavesTheTwoExposuresMultiplied() {
		// Opening the screen shows an alert titled SMART HDR.
		assertEquals("SMART HDR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(30, ((SeekBar) screen.findViewById(R.id.zoom)).getMax());

		Screens.tapMenuItem(menu, "Overexposure");
		// Progress 140 is what yields the +40 overexposure that the expected colours below rely
		// on.
		Screens.slider(ShadowDialog.getLatestDialog(), "Overexposure =2").setProgress(140);
		Screens.tapMenuItem(menu, "Flip");
		Dialog flip = ShadowDialog.getLatestDialog();
		((Switch) flip.findViewById(R.id.switchflip)).setChecked(true);
		((RadioGroup) flip.findViewById(R.id.radiogroup)).check(R.id.radio_horiz);

		File saved = capture(ORANGE, GREY);

		assertTrue(saved.getName(), saved.getName().matches("HDR_\\d{14}\\.jpg"));
		assertEquals("New Image saved:" + saved.getName(), ShadowToast.getTextOfLatestToast());
		Bitmap hdr = BitmapFactory.decodeFile(saved.getPath());
		// over +40, under -20, then multiplied; the flip swaps the halves
		Screens.assertColour(140 * 80 / 255, 140 * 80 / 255, 140 * 80 / 255, hdr.getPixel(8, 24), 4);
		// Orange 200, 100, 50 goes to 240, 140, 90 over and 180, 80, 30 under, giving about 169,
		// 43, 10.
		Screens.assertColour(240 * 180 / 255, 140 * 80 / 255, 90 * 30 / 255, hdr.getPixel(56, 24), 4);
		Bitmap thumb = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.gallery_preview)).getDrawable()).getBitmap();
		assertEquals(50, thumb.getWidth());
		// The static count reads 0 again once the two-shot capture is done.
		assertEquals(0, SmartHDRCamera.count);

		Screens.open("Smart HDR", SmartHDRCamera.class);
		// Across both openings, the SMART HDR alert was shown only once.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
				&& "SMART HDR".equals(shadowOf((AlertDialog) d).getTitle())).count());
	}

	@Test
	public void aSaveThatFailsForWantOfItsFolderLeavesTheNextCaptureWhole() throws Exception {
		File plainFile = new File(screen.getCacheDir(), "plain");
		// A plain file where the folder should be, so the save cannot create its directory.
		assertTrue(plainFile.createNewFile());
		SmartHDRCamera.editor.putString("custompath", plainFile.getPath()).commit();
		pressShutter(ORANGE, GREY);
		assertEquals("Can't create directory to save image.", ShadowToast.getTextOfLatestToast());

		SmartHDRCamera.editor.remove("custompath").commit();
		// With the default path back, the next press must still save one whole file.
		File saved = capture(ORANGE, GREY);
		assertTrue(saved.getName(), saved.getName().matches("HDR_\\d{14}\\.jpg"));
	}

	/** The angle the shutter button ends at once its turn is over. */
	private float shutterAngle() {
		Animation turn = screen.findViewById(R.id.camera_button).getAnimation();
		// Initialized and started at 0 so the transformation can be read outside any drawing pass.
		turn.initialize(100, 100, 100, 100);
		turn.setStartTime(0);
		Transformation end = new Transformation();
		// 10000 ms after the start is taken as past the end of the turn.
		turn.getTransformation(10000, end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		// For a rotation matrix, atan2(skewY, scaleX) is the angle, rounded to whole degrees.
		return Math.round(Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])));
	}

	@Test
	public void shutterButtonTurnsWithTheDeviceWhileTheScreenIsShown() {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
		// Pausing removes every sensor listener, and resuming registers again.
		assertTrue(shadowOf(sensors()).getListeners().isEmpty());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);

		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { -9.8f, 0, 0 }).build());
		// Gravity along -x reads as landscape, so the button ends turned 180 degrees.
		assertFalse(SmartHDRCamera.port);
		assertEquals(180, shutterAngle(), 0);

		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 9.8f, 0 }).build());
		// Gravity along +y reads as portrait, at -90 degrees.
		assertTrue(SmartHDRCamera.port);
		assertEquals(-90, shutterAngle(), 0);
	}

	@Test
	public void galleryButtonAsksForTheSavedPicture() {
		File saved = capture(ORANGE, GREY);
		// Clears the scans made while saving, so a path found afterwards comes from the gallery
		// click.
		ShadowMediaScannerConnection.reset();
		screen.findViewById(R.id.gallery_preview).performClick();
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
	}

	@Test
	public void menuOpensFromKeyButtonAndEdgeAndItsSizeSetsThePictureSize() {
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(SmartHDRCamera.slidingMenu.isMenuShowing());
		Screens.withText(screen.getWindow().getDecorView(), "Menu").performClick();
		assertFalse(SmartHDRCamera.slidingMenu.isMenuShowing());
		// The drag starts at x=5, inside the 48dp left margin, and moves 195 px right, past the
		// touch slop, so it opens the menu.
		SmartHDRCamera.slidingMenu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 300, 0));
		SmartHDRCamera.slidingMenu.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 300, 0));
		assertTrue(SmartHDRCamera.slidingMenu.isMenuShowing());

		Screens.tapMenuItem(menu, "HDR Size");
		// The first row of the size list sets 320x240.
		Screens.tap(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
		Camera.Size size = Camera.open(0).getParameters().getPictureSize();
		assertEquals(320, size.width);
		assertEquals(240, size.height);
	}

	@Test
	public void backClosesTheMenuThenOpensTheLauncherASecondLater() {
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// With the menu shown, the first back only closes it and the screen stays.
		screen.onBackPressed();
		assertFalse(SmartHDRCamera.slidingMenu.isMenuShowing());
		assertFalse(screen.isFinishing());

		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		// Finishing does not start the launcher at once; it starts only after the main looper runs
		// one second on.
		assertNull(shadowOf(screen).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Opens the After Effects screen from the launcher with the JPEG camera shadow. It checks that a
 * shot is saved with the flip and sepia settings from its sliding menu applied. It also checks
 * that the menu's size list reads the camera's current sizes each time, and that the mode switch
 * releases the camera and returns to the launcher.
 */
package com.valvivex.hdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.android.camera.CameraActivity;
import com.ellara.cameraholoplus.R;
import com.ellara.cameraholoplus.Screens;
import com.ellara.cameraholoplus.ShadowJpegCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJpegCamera.class)
public class HDRCameraTest {

	private HDRCamera screen;
	private ExpandableListView menu;

	@Before
	public void openFromLauncher() {
		screen = Screens.open("After Effects", HDRCamera.class);
		Screens.showPreview(screen, screen);
		menu = (ExpandableListView) screen.findViewById(R.id.slidingmenu_2_view);
	}

	@Test
	public void shutterSavesTheShotWithItsAfterEffects() {
		Screens.tapMenuItem(menu, "Flip");
		Dialog flip = ShadowDialog.getLatestDialog();
		((Switch) flip.findViewById(R.id.switchflip)).setChecked(true);
		((RadioGroup) flip.findViewById(R.id.radiogroup)).check(R.id.radio_horiz);
		Screens.tapMenuItem(menu, "Sepia Toning");
		Dialog sepia = ShadowDialog.getLatestDialog();
		((Switch) Screens.withText(sepia.getWindow().getDecorView(), "Color Balance")).setChecked(true);
		Screens.slider(sepia, "Depth =0").setProgress(5);
		Screens.slider(sepia, "Red Balance =0").setProgress(4);
		Screens.slider(sepia, "Green Balance =0").setProgress(2);

		// One picture for one press; this screen saves a single shot per click.
		ShadowJpegCamera.pictures.add(Screens.jpeg(Color.rgb(200, 100, 50), Color.rgb(50, 100, 200)));
		screen.findViewById(R.id.camera_button).performClick();

		File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
		assertEquals(1, saved.length);
		assertEquals("New Image saved:" + saved[0].getName(), ShadowToast.getTextOfLatestToast());
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// grey of the blue half (96) plus 5 x (4, 2, 0) now on the left, and of the orange half (124) on the right
		Screens.assertColour(116, 106, 96, picture.getPixel(8, 24), 4);
		Screens.assertColour(144, 134, 124, picture.getPixel(56, 24), 4);
		Bitmap thumb = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.gallery_preview)).getDrawable()).getBitmap();
		// The thumbnail is scaled to 50 px high.
		assertEquals(50, thumb.getHeight());
	}

	private static void pickBigSize(ExpandableListView menu) {
		Screens.tapMenuItem(menu, "Image Size");
		// Row 2 is the third entry in the camera's current size list.
		Screens.tap(ShadowAlertDialog.getLatestAlertDialog().getListView(), 2);
	}

	@Test
	public void menuSetsTheSizeAndSwitchesBackToTheLauncher() {
		// Kept in a local so it can still be checked as released after the switch.
		Camera camera = HDRCamera.camera;
		pickBigSize(menu);
		// With the camera's default sizes, row 2 is 640 wide.
		assertEquals(640, camera.getParameters().getPictureSize().width);
		// A new size list makes row 2 1024x768, proving the choice reads the list afresh rather
		// than a cached one.
		camera.getParameters().set("picture-size-values", "320x240,640x480,1024x768");
		pickBigSize(menu);
		assertEquals(1024, camera.getParameters().getPictureSize().width);
		assertEquals(768, camera.getParameters().getPictureSize().height);

		Screens.tapMenuItem(menu, "Switch to Holo Mode");
		// Switching releases the camera, starts the launcher and finishes this screen.
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}

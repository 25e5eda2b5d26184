/*
 * Robolectric tests of the front-camera tweak screen, each opened through Screens.open. The first
 * test gives the front camera an ISO list before opening the screen. It then checks the row
 * summaries, the items of each choice dialog and the prefs that a pick stores. The second makes
 * Camera.open throw and checks that a flag stored true earlier still shows as unsupported. The
 * third checks that both home and back start the launcher and finish the screen.
 */
package com.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ellara.cameraholoplus.R;
import com.ellara.cameraholoplus.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Miscellaneous_frontTest {

	/** Picks an item of the single-choice dialog that the row opened. */
	private static AlertDialog pick(int item) {
		// The latest dialog is the one opened by the tap just before, so each pick must follow its
		// row tap.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Screens.tap(dialog.getListView(), item);
		return dialog;
	}

	@Test
	public void rowsShowAndStoreTheFrontCameraChoices() {
		// The values are set before the screen opens. The assertions expect three ISO entries with
		// "auto" as the current value.
		Camera.Parameters front = Camera.open(1).getParameters();
		front.set("iso-values", "auto,100,200");
		front.set("iso", "auto");
		Miscellaneous_front screen = Screens.open("Front Camera Tweaks", Miscellaneous_front.class);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

		assertEquals(" Miscellaneous Tweaks", ((TextView) screen.findViewById(R.id.actiontext)).getText().toString());
		Preference iso = screen.findPreference("isof");
		assertEquals("auto", iso.getSummary());
		// Row 0 is ISO. pick(2) chooses the third entry of "auto,100,200", which is "200", and
		// expects it stored as "isocurf" and shown as the row summary.
		Screens.tap(screen.getListView(), 0);
		ListView isoItems = pick(2).getListView();
		assertEquals(3, isoItems.getCount());
		assertEquals("100", isoItems.getItemAtPosition(1));
		assertEquals("200", prefs.getString("isocurf", null));
		assertEquals("200", iso.getSummary());

		assertEquals("auto", screen.findPreference("flashf").getSummary());
		Preference zsl = screen.findPreference("zsl");
		// No "zsl-values" is set here, so the row is disabled with its unsupported text.
		assertFalse(zsl.isEnabled());
		assertEquals("Zsl mode not supported", zsl.getSummary());

		// Row 2 offers two preview sizes. pick(1) chooses the second, "640x480", which must land
		// in "previewcurf" and in the row summary.
		Screens.tap(screen.getListView(), 2);
		ListView sizes = pick(1).getListView();
		assertEquals(2, sizes.getCount());
		assertEquals("320x240", sizes.getItemAtPosition(0));
		assertEquals("640x480", prefs.getString("previewcurf", null));
		assertEquals("640x480", screen.findPreference("preview").getSummary());
	}

	/** A front camera that another app holds: opening it fails. */
	@Implements(Camera.class)
	public static class ShadowBusyCamera {
		@Implementation
		protected static Camera open(int cameraId) {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = ShadowBusyCamera.class)
	public void aCameraThatCannotBeOpenedSupportsNothing() {
		// stored while the camera could still be opened
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("hasFlash", true).commit();
		// Opening the screen with the busy camera must override the true "hasFlash" stored just
		// before.
		Miscellaneous_front screen = Screens.open("Front Camera Tweaks", Miscellaneous_front.class);
		Preference flash = screen.findPreference("flashf");
		assertFalse(flash.isEnabled());
		assertEquals("Flash mode not supported", flash.getSummary());
	}

	@Test
	public void homeAndBackReturnToTheLauncher() {
		Miscellaneous_front screen = Screens.open("Front Camera Tweaks", Miscellaneous_front.class);
		// The home button arrives as the options item with id android.R.id.home.
		screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		// A fresh screen is opened, because the first one is already finishing.
		screen = Screens.open("Front Camera Tweaks", Miscellaneous_front.class);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}

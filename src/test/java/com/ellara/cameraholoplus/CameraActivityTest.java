/*
 * Checks in Robolectric that the launcher, opened from its launch intent, starts the matching
 * screen for each of its three buttons. It finds each button by its text, clicks it, and compares
 * the class of the next intent the launcher started.
 */
package com.ellara.cameraholoplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.android.camera.CameraActivity;
import com.android.camera.Miscellaneous_front;
import com.smart.hdr.SmartHDRCamera;
import com.valvivex.hdr.HDRCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	@Test
	public void eachLauncherButtonStartsItsScreen() {
		CameraActivity launcher = Screens.launcher();
		String[] buttons = { "Smart HDR", "After Effects", "Front Camera Tweaks" };
		// Paired with buttons by index, so both arrays must keep the same length and order.
		Class<?>[] screens = { SmartHDRCamera.class, HDRCamera.class, Miscellaneous_front.class };
		for (int i = 0; i < buttons.length; i++) {
			Screens.withText(launcher.getWindow().getDecorView(), buttons[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass sees only the
			// one its own click started.
			assertEquals(screens[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

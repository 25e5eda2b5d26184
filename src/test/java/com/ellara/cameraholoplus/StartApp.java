package com.ellara.cameraholoplus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as the home screen does and prints what the launcher shows. Run it
 * with the README's start command; the test run leaves it out, as its name ends in no Test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		CameraActivity launcher = Screens.launcher();
		System.out.println("Screen: " + launcher.getTitle());
		print(launcher.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof Button) {
			System.out.println("Button: " + ((Button) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

package com.android.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ellara.cameraholoplus.R;
import com.smart.hdr.SmartHDRCamera;
import com.valvivex.hdr.HDRCamera;

/**
 * Launcher screen. It keeps the application context for the other screens, which read their
 * default preferences through getContextOfApplication(), and starts each camera mode from a button.
 */
public class CameraActivity extends Activity {

	private static Context contextOfApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contextOfApplication = getApplicationContext();
		setContentView(R.layout.activity_camera);
	}

	public static Context getContextOfApplication() {
		return contextOfApplication;
	}

	public void smarthdr(View view) {
		startActivity(new Intent(this, SmartHDRCamera.class));
	}

	public void aftereffects(View view) {
		startActivity(new Intent(this, HDRCamera.class));
	}

	public void fronttweaks(View view) {
		startActivity(new Intent(this, Miscellaneous_front.class));
	}
}

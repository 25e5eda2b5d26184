package com.android.camera;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;

/**
 * Records what a camera supports in the default preferences, under the names the tweak screens
 * read: a has<X> flag, the <x>val comma-separated list and the camera's current value.
 */
public class Paramcheck {

	public static void setsupport(int cameraId) {
		Camera.Parameters parameters = null;
		try {
			Camera camera = Camera.open(cameraId);
			parameters = camera.getParameters();
			camera.release();
		} catch (Exception e) {
			// Without parameters every flag below is stored false, so each row says it is not
			// supported.
			e.printStackTrace();
		}

		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(CameraActivity.getContextOfApplication()).edit();
		store(editor, parameters, "iso", "hasIso", "isoval", "isonorm");
		store(editor, parameters, "ae-bracket-hdr", "hasBrack", "brackval", "bracknormf");
		store(editor, parameters, "zsl", "hasZsl", "zslval", "zslnormf");
		store(editor, parameters, "antibanding", "hasAnti", "antival", "antinorm");
		store(editor, parameters, "scene-mode", "hasScene", "sceneval", "scenenorm");
		store(editor, parameters, "lensshade", "hasLens", "lensval", "lensnorm");
		store(editor, parameters, "flash-mode", "hasFlash", "flashval", "flashnorm");
		store(editor, parameters, "effect", "hasEffect", "effectval", "effectnorm");
		store(editor, parameters, "auto-exposure", "hasExpose", "exposeval", "exposenorm");
		store(editor, parameters, "skinToneEnhancement", "hasSkin", "skinval", "skinnorm");
		editor.commit();
	}

	/**
	 * The flag is true when the camera lists "<key>-values". The list is kept as the camera's own
	 * comma-separated text and the current value as "<key>".
	 */
	private static void store(SharedPreferences.Editor editor, Camera.Parameters parameters,
			String key, String flag, String list, String current) {
		String values = parameters == null ? null : parameters.get(key + "-values");
		editor.putBoolean(flag, values != null);
		if (values != null) {
			editor.putString(list, values);
			editor.putString(current, parameters.get(key));
		}
	}
}

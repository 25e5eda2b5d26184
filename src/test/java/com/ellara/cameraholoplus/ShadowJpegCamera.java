/*
 * Replaces Camera.takePicture for tests that list this shadow. Each call fires the shutter
 * callback if one is given, then hands the JPEG callback the head of a static queue that the test
 * filled beforehand.
 */
package com.ellara.cameraholoplus;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayDeque;
import java.util.Queue;

/** Does the device's part of takePicture: hands the JPEG callback the next picture queued here. */
@Implements(Camera.class)
public class ShadowJpegCamera extends ShadowCamera {

	/**
	 * Each takePicture removes one entry; an empty queue makes remove throw
	 * NoSuchElementException.
	 */
	public static final Queue<byte[]> pictures = new ArrayDeque<byte[]>();

	@RealObject private Camera camera;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		if (shutter != null) {
			shutter.onShutter();
		}
		jpeg.onPictureTaken(pictures.remove(), camera);
	}
}

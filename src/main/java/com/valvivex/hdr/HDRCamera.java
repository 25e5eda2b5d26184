/*
 * Runs the After-Effects capture screen: a portrait preview on camera 0, a shutter button, a
 * thumbnail of the last save and a sliding menu. The menu's items call the static dialog openers
 * below. The surface callbacks open and size the camera, start its preview, and release it again.
 * A tap on picbutton takes one picture, which afterEffects processes and hands to save(). save()
 * writes the JPEG, records its path as "thumb", refreshes the thumbnail and lets the media scanner
 * see the file. The static fields hold whatever the most recently created instance set.
 */
package com.valvivex.hdr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ellara.cameraholoplus.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.smart.hdr.PhotoHandler;
import com.smart.hdr.SmartHDRCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Portrait-locked After-Effects capture screen. One shot is taken, each after-effect that the
 * menu's dialogs turned on is applied to it, and the result is saved. State is static so the
 * menu and dialogs can reach the camera, prefs and context.
 */
public class HDRCamera extends Activity implements SurfaceHolder.Callback {

	/**
	 * Set to the activity itself in onCreate. getContextOfApplication returns this same object, so
	 * the dialogs, toasts and the viewer all start from it.
	 */
	public static Context context;
	private static final String TAG = "AFX CAMERA";

	/**
	 * Null between end() and the next surfaceCreated. picbutton and afterEffects expect it to be
	 * open.
	 */
	static Camera camera;
	/**
	 * Per instance, so that surfaceChanged stops a running preview before it points the camera at
	 * the changed surface.
	 */
	private boolean previewRunning = false;
	static SlidingMenu slidingMenu;
	static SharedPreferences prefs;
	/**
	 * Shared with save(), which commits the "thumb" path through it.
	 */
	static SharedPreferences.Editor editor;

	/** Plays the click only when the notification stream volume is above zero. */
	static Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
				// MediaPlayer.create returns null when the sound cannot be loaded, so the click is
				// simply skipped then. Each player releases itself when it finishes playing.
				MediaPlayer click = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
				if (click != null) {
					click.setOnCompletionListener(MediaPlayer::release);
					click.start();
				}
			}
		}
	};

	/** Applies the enabled after-effects to the shot, in menu order, and saves it. */
	Camera.PictureCallback afterEffects = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera cam) {
			// Each effect returns a new bitmap, and the order matters: rotation runs first, so
			// later effects such as rounded corners work on the turned picture. Example:
			// saturationenval 15 gives a scale of 1.5, while 10 leaves the colours as they are.
			// contrastenval 20 gives a scale of 1.2 squared, 1.44, with a shift of 127.5 × (1 −
			// 1.44) = −56.1, so a channel value of 200 becomes 232.
			Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (prefs.getBoolean("rotate", false))
				picture = PhotoHandler.rotate(picture, prefs.getInt("degree", 0));
			if (prefs.getBoolean("colorbalance", false))
				picture = PhotoHandler.sepia(picture, prefs.getInt("dep", 0), prefs.getInt("red", 0),
						prefs.getInt("green", 0), prefs.getInt("blue", 0));
			if (prefs.getBoolean("sharpen", false))
				picture = PhotoHandler.sharpen(picture, prefs.getInt("sharpenval", 0));
			if (prefs.getBoolean("contrasten", false))
				picture = PhotoHandler.createContrast(picture, prefs.getInt("contrastenval", 0));
			if (prefs.getBoolean("saturationen", false))
				picture = PhotoHandler.saturation(picture, prefs.getInt("saturationenval", 0) / 10f);
			if (prefs.getBoolean("brightnessen", false))
				picture = PhotoHandler.brightness(picture, prefs.getInt("brightnessenval", 0));
			if (prefs.getBoolean("snowen", false))
				picture = PhotoHandler.snow(picture);
			if (prefs.getBoolean("bluren", false))
				picture = PhotoHandler.applyGaussianBlur(picture);
			if (prefs.getBoolean("meanen", false))
				picture = PhotoHandler.applyMeanRemoval(picture);
			if (prefs.getBoolean("flipen", false))
				picture = PhotoHandler.flip(picture, prefs.getInt("flip", 0));
			if (prefs.getBoolean("rounden", false))
				picture = PhotoHandler.roundCorners(picture);
			save(picture);
			// Restarts the preview, since it stops once a picture is taken. This also runs after a
			// failed save, because save() returns normally.
			camera.startPreview();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait lock matches the fixed 90 degree display orientation set in surfaceChanged.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// prefs must be ready before thumbupdate runs at the end of onCreate.
		editor = prefs.edit();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().hide();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.camera_surface2);

		SurfaceView sv = (SurfaceView) findViewById(R.id.camera_surface);
		// The camera is opened in surfaceCreated, not here, so it pairs with the release in
		// surfaceDestroyed.
		sv.getHolder().addCallback(this);

		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_2_shadow_width);
		slidingMenu.setShadowDrawable(null);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_2_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		slidingMenu.setMenu(R.layout.slidingmenu_2);

		// Runs after setContentView, because it looks up the gallery_preview view.
		thumbupdate();
	}

	public static Context getContextOfApplication() {
		return context;
	}

	public void picbutton(View view) {
		// Silent mode is read from its own private "silentpref" file, not from the default prefs.
		// When it is on, no shutter callback is passed, so no click is played.
		SharedPreferences silent = getSharedPreferences("silentpref", Context.MODE_PRIVATE);
		if (!silent.getBoolean("silentMode42", false)) {
			// The third argument is the JPEG callback, so afterEffects receives compressed data.
			camera.takePicture(shutterCallback, null, afterEffects);
		} else {
			camera.takePicture(null, null, afterEffects);
		}
	}

	public void up(View view) {
		slidingMenu.toggle();
	}

	/** Saves into the Camera subfolder of the custom path or of DCIM, as the Smart HDR camera does. */
	void save(Bitmap picture) {
		// When "custompath" is unset, the folder is DCIM/Camera on shared storage.
		File pictureFileDir = new File(prefs.getString("custompath", Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM).toString()), "Camera");
		// If the folder is missing and cannot be made, nothing is written and "thumb" keeps its
		// old value.
		if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
			Toast.makeText(context, "Can't create directory to save image.", Toast.LENGTH_LONG).show();
			return;
		}
		// The name is AFX_ followed by 14 digits, running from the year down to the second.
		String photoFile = "AFX_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
		File pictureFile = new File(pictureFileDir, photoFile);
		try {
			FileOutputStream fos = new FileOutputStream(pictureFile);
			picture.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (IOException error) {
			// On a write failure "thumb" is not updated, so the thumbnail keeps showing the
			// previous picture.
			Log.d(TAG, "File " + pictureFile + " not saved: " + error.getMessage());
			Toast.makeText(context, "Image could not be saved.", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(context, "New Image saved:" + photoFile, Toast.LENGTH_LONG).show();
		// The stored path feeds both thumbupdate and gallerybutton.
		editor.putString("thumb", pictureFile.getPath());
		editor.commit();
		thumbupdate();
		// Scanning adds the new file to the media store, so gallery apps can list it.
		MediaScannerConnection.scanFile(context, new String[] { pictureFile.toString() }, null, null);
	}

	/** Shows a 50x50 centre crop of the last saved picture. */
	void thumbupdate() {
		// Before anything has been saved, the path is empty, decoding gives null and the preview
		// shows no image.
		Bitmap source = BitmapFactory.decodeFile(prefs.getString("thumb", ""));
		((ImageView) findViewById(R.id.gallery_preview)).setImageBitmap(ThumbnailUtils.extractThumbnail(source, 50, 50));
	}

	/** Opens the last saved picture in a viewer, once the media scanner has given its Uri. */
	public void gallerybutton(View view) {
		File f = new File(prefs.getString("thumb", ""));
		// Skipped when nothing has been saved yet or the file has gone. The viewer is started only
		// from the scan callback, which is where the content Uri comes from.
		if (f.isFile()) {
			MediaScannerConnection.scanFile(context, new String[] { f.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
							context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
						}
					});
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// setsize needs the open camera, so it runs after Camera.open.
		camera = Camera.open(0);
		setsize();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// A preview that is already running is stopped before the display is set again.
		if (previewRunning) {
			camera.stopPreview();
		}
		camera.setDisplayOrientation(90);
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			// The error is only logged, and the preview is still started below.
			Log.e(TAG, "Preview display not set", e);
		}
		camera.startPreview();
		previewRunning = true;
	}

	/** A camera that end() released already is left alone. */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// end() sets camera to null, so a camera that is already released is not touched twice.
		if (camera != null) {
			end();
		}
	}

	/** Stops the preview and frees the camera, so the launcher can open it. */
	static void end() {
		// The order is stop, release, then null, so later checks see that the camera is gone.
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	/** afxsize: 1 is 320x240, 2 is 640x480, 3 is 1024x768, otherwise 640x480 or the smallest. */
	static void setsize() {
		// When "afxsize" has never been set, it defaults to 0 and takes the fallback choice.
		SmartHDRCamera.setsize(camera, prefs.getInt("afxsize", 0));
	}

	static void size() {
		// The new DialogHandler is not kept; only its construction with this activity comes before
		// the static dialog call. The same pattern repeats in each opener below.
		new DialogHandler(getContextOfApplication());
		DialogHandler.sizeDialog();
	}

	static void rotation() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.rotationDialog();
	}

	static void colorbalance() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.colorbalanceDialog();
	}

	static void sharpness() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.sharpenDialog();
	}

	static void contrast() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.contrastDialog();
	}

	static void saturation() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.saturationDialog();
	}

	static void brightness() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.brightnessDialog();
	}

	static void snow() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.snowDialog();
	}

	static void blur() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.blurDialog();
	}

	static void mean() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.meanDialog();
	}

	static void flip() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.flipDialog();
	}

	static void round() {
		new DialogHandler(getContextOfApplication());
		DialogHandler.roundDialog();
	}
}

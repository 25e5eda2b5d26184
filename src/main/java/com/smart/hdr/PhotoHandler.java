package com.smart.hdr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Receives each JPEG of an HDR pair, applies the HDR settings to it and keeps it in the cache
 * folder for combine(). Each effect is a static method that returns a new bitmap, so the
 * After-Effects camera uses the same ones.
 */
public class PhotoHandler implements Camera.PictureCallback {

	private static final String TAG = "PhotoHandler";
	private final Context context;

	public PhotoHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);

		// The first shot of the pair is overexposed, the second underexposed.
		int exposure = SmartHDRCamera.count == 0 ? prefs.getInt("overxval", 20) : prefs.getInt("underxval", -20);
		picture = brightness(picture, exposure);
		picture = saturation(picture, prefs.getInt("hdrsaturationenval", 10) / 10f);
		picture = sharpen(picture, prefs.getInt("hdrsharpenval", 0));
		if (prefs.getBoolean("colorbalance", false)) {
			picture = sepia(picture, prefs.getInt("dep", 0), prefs.getInt("red", 0),
					prefs.getInt("green", 0), prefs.getInt("blue", 0));
		}
		if (prefs.getBoolean("snowen", false)) {
			picture = snow(picture);
		}
		if (prefs.getBoolean("bluren", false)) {
			picture = applyGaussianBlur(picture);
		}
		if (prefs.getBoolean("flipen", false)) {
			picture = flip(picture, prefs.getInt("flip", 0));
		}
		if (prefs.getBoolean("rotate", false)) {
			picture = rotate(picture, prefs.getInt("degree", 0));
		}
		if (prefs.getBoolean("rounden", false)) {
			picture = roundCorners(picture);
		}

		File shot = new File(context.getCacheDir(), "hdr" + SmartHDRCamera.count + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(shot);
			picture.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (IOException error) {
			Log.d(TAG, "Shot " + shot + " not saved: " + error.getMessage());
			Toast.makeText(context, "Image could not be saved.", Toast.LENGTH_LONG).show();
			return;
		}
		SmartHDRCamera.path[SmartHDRCamera.count++] = shot.getPath();
		camera.startPreview();

		if (SmartHDRCamera.count == 1) {
			SmartHDRCamera.takesecondpic();
		} else {
			SmartHDRCamera.combine();
		}
	}

	/** Adds value to R, G and B, clamped to 0..255. */
	public static Bitmap brightness(Bitmap src, int value) {
		return scaleChannels(src, 1, value);
	}

	/** Stretches each channel away from mid grey by ((100 + value) / 100) squared, clamped. */
	public static Bitmap createContrast(Bitmap src, int value) {
		if (value == 0) {
			return src;
		}
		float scale = (float) Math.pow((100 + value) / 100.0, 2);
		return scaleChannels(src, scale, 127.5f * (1 - scale));
	}

	/** Scales the saturation: 1 leaves the picture as it is, 0 turns it grey. */
	public static Bitmap saturation(Bitmap src, float scale) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(scale);
		return applyColorMatrix(src, matrix);
	}

	/** Turns the picture grey, then adds depth times each balance to its channel, clamped. */
	public static Bitmap sepia(Bitmap src, int depth, int red, int green, int blue) {
		return applyColorMatrix(src, new ColorMatrix(new float[] {
				0.299f, 0.587f, 0.114f, 0, depth * red,
				0.299f, 0.587f, 0.114f, 0, depth * green,
				0.299f, 0.587f, 0.114f, 0, depth * blue,
				0, 0, 0, 1, 0 }));
	}

	/** Sharpens by value / 10 around each pixel; 0 leaves the picture as it is. */
	public static Bitmap sharpen(Bitmap src, int value) {
		float weight = value / 10f;
		return convolve(src, new float[] {
				0, -weight, 0,
				-weight, 1 + 4 * weight, -weight,
				0, -weight, 0 });
	}

	public static Bitmap applyGaussianBlur(Bitmap src) {
		return convolve(src, new float[] {
				1 / 16f, 2 / 16f, 1 / 16f,
				2 / 16f, 4 / 16f, 2 / 16f,
				1 / 16f, 2 / 16f, 1 / 16f });
	}

	public static Bitmap applyMeanRemoval(Bitmap src) {
		return convolve(src, new float[] {
				-1, -1, -1,
				-1, 9, -1,
				-1, -1, -1 });
	}

	/** Scatters white flakes over light pixels; dark pixels keep their colour. */
	public static Bitmap snow(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		Random random = new Random();
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			if (random.nextInt(20) == 0 && Color.red(p) + Color.green(p) + Color.blue(p) >= 3 * 128) {
				pixels[i] = Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/** 1 flips the picture top to bottom, 2 left to right; any other value leaves it as it is. */
	public static Bitmap flip(Bitmap src, int direction) {
		Matrix matrix = new Matrix();
		if (direction == 1) {
			matrix.preScale(1, -1);
		} else if (direction == 2) {
			matrix.preScale(-1, 1);
		} else {
			return src;
		}
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}

	public static Bitmap rotate(Bitmap src, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}

	/** Cuts the corners round with a radius of a tenth of the shorter side. */
	public static Bitmap roundCorners(Bitmap src) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float radius = Math.min(src.getWidth(), src.getHeight()) / 10f;
		new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
		return out;
	}

	/** Gives each of R, G and B the value scale x channel + shift, clamped to 0..255. */
	private static Bitmap scaleChannels(Bitmap src, float scale, float shift) {
		return applyColorMatrix(src, new ColorMatrix(new float[] {
				scale, 0, 0, 0, shift,
				0, scale, 0, 0, shift,
				0, 0, scale, 0, shift,
				0, 0, 0, 1, 0 }));
	}

	private static Bitmap applyColorMatrix(Bitmap src, ColorMatrix matrix) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}

	/** Applies a 3x3 kernel to R, G and B, clamped; the pixels along the edges are kept. */
	private static Bitmap convolve(Bitmap src, float[] kernel) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] in = new int[width * height];
		src.getPixels(in, 0, width, 0, 0, width, height);
		int[] out = in.clone();
		for (int y = 1; y < height - 1; y++) {
			for (int x = 1; x < width - 1; x++) {
				float r = 0, g = 0, b = 0;
				for (int k = 0; k < 9; k++) {
					int p = in[(y + k / 3 - 1) * width + x + k % 3 - 1];
					r += kernel[k] * Color.red(p);
					g += kernel[k] * Color.green(p);
					b += kernel[k] * Color.blue(p);
				}
				out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]), clamp(r), clamp(g), clamp(b));
			}
		}
		return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(float value) {
		return Math.max(0, Math.min(255, Math.round(value)));
	}
}

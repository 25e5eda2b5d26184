/*
 * Tests PhotoHandler's static bitmap effects on tiny filled or hand-built bitmaps, comparing
 * single pixels with values worked out by hand. It checks that colour shifts clamp each channel to
 * 0..255 and that flips and rotation move pixels and swap sizes. It also checks that the 3x3
 * kernels change only the inside pixel and that snow whitens some, but not all, light pixels.
 */
package com.smart.hdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ellara.cameraholoplus.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoHandlerTest {

	private static Bitmap filled(int width, int height, int colour) {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(colour);
		return picture;
	}

	@Test
	public void colourEffectsShiftAndClampEachChannel() {
		Bitmap picture = filled(2, 2, Color.rgb(250, 100, 10));
		// 250+20 clamps to 255, 100 goes to 120 and 10 to 30; assertColour allows 1 either way.
		Screens.assertColour(255, 120, 30, PhotoHandler.brightness(picture, 20).getPixel(0, 0), 1);
		// 10-20 clamps to 0.
		Screens.assertColour(230, 80, 0, PhotoHandler.brightness(picture, -20).getPixel(0, 0), 1);

		// A contrast of 0 hands back the very same bitmap, not a copy.
		assertSame(picture, PhotoHandler.createContrast(picture, 0));
		// (100 + 100) / 100 squared is 4: 100 goes to 127.5 - 4 x 27.5 = 17.5, the others out of range
		Screens.assertColour(255, 18, 0, PhotoHandler.createContrast(picture, 100).getPixel(0, 0), 1);

		Bitmap grey = filled(2, 2, Color.rgb(100, 100, 100));
		// Grey 100 plus 2 x (10, 5, 0) gives 120, 110, 100.
		Screens.assertColour(120, 110, 100, PhotoHandler.sepia(grey, 2, 10, 5, 0).getPixel(0, 0), 1);
		// 100 + 10 x 25 = 350 clamps to 255, while green and blue get 0 added.
		Screens.assertColour(255, 100, 100, PhotoHandler.sepia(grey, 10, 25, 0, 0).getPixel(0, 0), 1);
	}

	@Test
	public void flipAndRotateMoveThePixels() {
		// The array fills row by row: RED GREEN on top, BLUE WHITE below.
		Bitmap picture = Bitmap.createBitmap(new int[] { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE }, 2, 2, Bitmap.Config.ARGB_8888);
		Bitmap vertical = PhotoHandler.flip(picture, 1);
		assertEquals(Color.BLUE, vertical.getPixel(0, 0));
		assertEquals(Color.RED, vertical.getPixel(0, 1));
		Bitmap horizontal = PhotoHandler.flip(picture, 2);
		assertEquals(Color.GREEN, horizontal.getPixel(0, 0));
		assertEquals(Color.RED, horizontal.getPixel(1, 0));
		assertSame(picture, PhotoHandler.flip(picture, 0));

		// A 4x2 bitmap turned 90 degrees comes back 2x4.
		Bitmap turned = PhotoHandler.rotate(filled(4, 2, Color.RED), 90);
		assertEquals(2, turned.getWidth());
		assertEquals(4, turned.getHeight());
	}

	@Test
	public void kernelsWorkOnTheInsideAndKeepTheEdges() {
		int[] pixels = new int[9];
		java.util.Arrays.fill(pixels, Color.rgb(90, 90, 90));
		// Only the centre differs, so only it can change under a kernel.
		pixels[4] = Color.rgb(100, 100, 100);
		Bitmap picture = Bitmap.createBitmap(pixels, 3, 3, Bitmap.Config.ARGB_8888);

		Bitmap mean = PhotoHandler.applyMeanRemoval(picture);
		// 9 x 100 - 8 x 90 = 180.
		Screens.assertColour(180, 180, 180, mean.getPixel(1, 1), 1);
		Screens.assertColour(90, 90, 90, mean.getPixel(0, 0), 1);

		Bitmap blurred = PhotoHandler.applyGaussianBlur(picture);
		// (4 x 100 + 12 x 90) / 16 = 92.5
		Screens.assertColour(93, 93, 93, blurred.getPixel(1, 1), 1);
		Screens.assertColour(90, 90, 90, blurred.getPixel(2, 1), 1);

		// Strength 0 leaves the centre at its own 100.
		Screens.assertColour(100, 100, 100, PhotoHandler.sharpen(picture, 0).getPixel(1, 1), 1);
		// 100 + 2 x (4 x 100 - 4 x 90)
		Screens.assertColour(180, 180, 180, PhotoHandler.sharpen(picture, 20).getPixel(1, 1), 1);
	}

	@Test
	public void snowWhitensOnlySomeLightPixels() {
		Bitmap dark = PhotoHandler.snow(filled(20, 20, Color.rgb(40, 40, 40)));
		Bitmap light = PhotoHandler.snow(filled(20, 20, Color.rgb(200, 200, 200)));
		int flakes = 0;
		for (int y = 0; y < 20; y++) {
			for (int x = 0; x < 20; x++) {
				assertEquals(Color.rgb(40, 40, 40), dark.getPixel(x, y));
				if (light.getPixel(x, y) == Color.WHITE) {
					flakes++;
				}
			}
		}
		// Some, but fewer than half, of the 400 light pixels turn white.
		assertTrue(String.valueOf(flakes), flakes > 0 && flakes < 200);
	}
}

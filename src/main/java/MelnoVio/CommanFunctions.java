/*
 * Image and integer helpers. scale resizes an image by picking the nearest source pixel for each
 * target pixel, and getPercentage takes an integer share of a value.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

	public static Image scale(Image src, int width, int height) {
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int[] srcRgb = new int[srcWidth * srcHeight];
		src.getRGB(srcRgb, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] rgb = new int[width * height];
		for (int y = 0; y < height; y++) {
			int srcY = y * srcHeight / height;
			for (int x = 0; x < width; x++) {
				// Each target pixel copies the source pixel at the proportional position, so
				// shrinking 100 to 50 wide maps x=10 to source column 20.
				rgb[y * width + x] = srcRgb[srcY * srcWidth + x * srcWidth / width];
			}
		}
		return Image.createRGBImage(rgb, width, height, true);
	}

	public static int getPercentage(int value, int percent) {
		// Division truncates, so getPercentage(250, 33) gives 82.
		return value * percent / 100;
	}
}

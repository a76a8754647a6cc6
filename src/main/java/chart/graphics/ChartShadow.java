/*
 * Draws an image at (x, y) after blurring it with a 5 by 5 box filter that is built once when the
 * class loads.
 */
package chart.graphics;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

public class ChartShadow {

	public static float[] kernel;

	public static int sqrtK = 5;

	static BufferedImageOp convolveOp;

	// 均值模糊核
	static {
		int sqK = sqrtK * sqrtK;
		kernel = new float[sqK];
		for (int i = 0; i < sqK; i++) {
			// Every weight is 1/25, so each output pixel is the plain mean of 25 neighbours;
			// changing sqrtK later does not rebuild the kernel.
			kernel[i] = 1.0f / sqK;
		}
		Kernel k = new Kernel(sqrtK, sqrtK, kernel);
		convolveOp = new ConvolveOp(k);
	}

	/**
	 * 
	 * @param g
	 * @param image
	 * @param x
	 * @param y
	 */
	public static void drawShadow(Graphics2D g, BufferedImage image, int x, int y) {
		g.drawImage(image, convolveOp, x, y);
	}

}

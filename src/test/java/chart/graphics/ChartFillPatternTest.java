/*
 * Fills a full-size rectangle on a white image with colour, gradient, texture and image-file
 * patterns, then reads pixels back to check the result. paint also checks that each fill puts back
 * the Graphics2D paint it found. The other checks cover transparency, cloning of gradient colours
 * and the size reported for an image file, including one that does not exist.
 */
package chart.graphics;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each pattern fills a shape on a white image and the pixels are read back. */
class ChartFillPatternTest {

	/**
	 * The white background shows through unfilled or transparent areas. Green is set first so the
	 * check can see whether fill left the paint as it was.
	 */
	private static BufferedImage paint(ChartFillPattern p, int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.green);
		p.fill(g, new Rectangle2D.Float(0, 0, w, h));
		assertEquals(Color.green, g.getPaint(), "fill restores the paint");
		g.dispose();
		return img;
	}

	private static Color at(BufferedImage img, int x, int y) {
		return new Color(img.getRGB(x, y));
	}

	@Test
	void colourWithTransparency() {
		ChartColorPattern p = new ChartColorPattern(Color.red);
		p.setAlpha(0.5f);
		// Red at alpha 0.5 over white gives green of about 255 × 0.5 ≈ 127, while red stays 255.
		Color c = at(paint(p, 10, 10), 5, 5);
		assertEquals(255, c.getRed());
		assertEquals(127, c.getGreen(), 2);
		p.setColor(p.getColor()); // a get/set round trip keeps the transparency
		p.setAlpha(p.getAlpha());
		assertEquals(0.5f, p.getAlpha(), 0.01f);
		p.setNoFill(true);
		assertTrue(p.isNoColor());
		assertEquals(Color.white, at(paint(p, 10, 10), 5, 5));
		// A transparency of 0 gives a fully opaque colour, alpha 255.
		assertEquals(255, ChartColorPattern.transparent(Color.blue, 0f).getAlpha());
	}

	@Test
	void gradient() {
		// The points are relative: black at the left edge fades to white at the right. Across 101
		// pixels, column 50 is the midpoint, about 128.
		ChartGradientPattern p = new ChartGradientPattern(0, false, new ChartColorPattern(Color.black),
				new Point2D.Float(0, 0.5f), new ChartColorPattern(Color.white), new Point2D.Float(1, 0.5f));
		BufferedImage img = paint(p, 101, 10);
		assertTrue(at(img, 1, 5).getRed() < 20);
		assertEquals(128, at(img, 50, 5).getRed(), 10);
		assertTrue(at(img, 99, 5).getRed() > 235);
		// Changing the clone's start colour leaves the original black, so the two share no colour
		// object.
		ChartGradientPattern copy = (ChartGradientPattern) p.clone();
		copy.getStartColor().setColor(Color.red);
		assertEquals(Color.black, p.getStartColor().getColor());
	}

	@Test
	void texture() {
		BufferedImage img = paint(new ChartTexturePattern(4, new ChartColorPattern(Color.red),
				new ChartColorPattern(Color.blue)), 16, 16);
		assertEquals(Color.red, at(img, 0, 3));
		assertEquals(Color.red, at(img, 8, 8));
		assertEquals(Color.blue, at(img, 3, 3));
	}

	@Test
	void imageFile(@TempDir Path dir) throws Exception {
		// This 2×1 image is stretched over 20×20: the left half reads red and the right half blue.
		BufferedImage src = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		src.setRGB(0, 0, Color.red.getRGB());
		src.setRGB(1, 0, Color.blue.getRGB());
		File f = dir.resolve("fill.png").toFile();
		ImageIO.write(src, "png", f);
		ChartCustomizedPattern p = new ChartCustomizedPattern(f.getPath());
		assertArrayEquals(new int[] { 2, 1 }, p.getImageWidthAndHeight());
		BufferedImage img = paint(p, 20, 20);
		assertEquals(Color.red, at(img, 3, 10));
		assertEquals(Color.blue, at(img, 16, 10));
		// A file that does not exist reports a size of 0 by 0.
		assertArrayEquals(new int[] { 0, 0 }, new ChartCustomizedPattern(dir.resolve("none.png").toString())
				.getImageWidthAndHeight());
	}
}

package chart.graphics;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * An image-file fill. The image is loaded once, in the constructor, and drawn stretched over a
 * sub-rectangle of the shape's bounds (given in unit coordinates), rotated by angle degrees and
 * clipped to the shape. A missing image paints nothing.
 */
public class ChartCustomizedPattern extends ChartFillPattern {

	private BufferedImage image;

	private Rectangle2D.Float unitRect;

	private float angle;

	public ChartCustomizedPattern(String imageFile) {
		this(imageFile, new Rectangle2D.Float(0, 0, 1, 1), 1, 0);
	}

	/** fillMode 1 (picture) is the only mode the callers use, so every mode stretches the image. */
	public ChartCustomizedPattern(String imageFile, Rectangle2D.Float unitRect, int fillMode, float angle) {
		this.image = ChartGraphicsUtil.copyImage(imageFile);
		this.unitRect = unitRect;
		this.angle = angle;
	}

	public void fill(Graphics2D g, Shape s) {
		if (image == null)
			return;
		Rectangle2D b = s.getBounds2D();
		double x = b.getX() + unitRect.x * b.getWidth(), y = b.getY() + unitRect.y * b.getHeight();
		double w = unitRect.width * b.getWidth(), h = unitRect.height * b.getHeight();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.clip(s);
		g2.rotate(Math.toRadians(angle), x + w / 2, y + h / 2);
		g2.drawImage(image, (int) Math.round(x), (int) Math.round(y), (int) Math.round(w), (int) Math.round(h), null);
		g2.dispose();
	}

	/** {width, height} of the image, {0, 0} when it did not load. */
	public int[] getImageWidthAndHeight() {
		return image == null ? new int[] { 0, 0 } : new int[] { image.getWidth(), image.getHeight() };
	}
}

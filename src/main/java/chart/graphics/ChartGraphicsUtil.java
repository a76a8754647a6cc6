package chart.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Static graphics helpers.
 */
public class ChartGraphicsUtil {

	/** Reads an image file into a new BufferedImage; null when it cannot be read. */
	public static BufferedImage copyImage(String file) {
		try {
			return ImageIO.read(new File(file));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Marks a selected shape with a 5x5 white, black-edged handle at every vertex of its outline.
	 * The state of g is left unchanged.
	 */
	public static void drawSelectedShape(Graphics2D g, Shape s) {
		Graphics2D g2 = (Graphics2D) g.create();
		float[] c = new float[6];
		for (PathIterator it = s.getPathIterator(null); !it.isDone(); it.next()) {
			int type = it.currentSegment(c);
			if (type == PathIterator.SEG_CLOSE)
				continue;
			int i = type == PathIterator.SEG_CUBICTO ? 4 : type == PathIterator.SEG_QUADTO ? 2 : 0;
			int x = Math.round(c[i]) - 2, y = Math.round(c[i + 1]) - 2;
			g2.setColor(Color.white);
			g2.fillRect(x, y, 5, 5);
			g2.setColor(Color.black);
			g2.drawRect(x, y, 4, 4);
		}
		g2.dispose();
	}

	/**
	 * A RoundGradientPaint from the pattern's main colour (as ChartIcon.getColorPattern picks it,
	 * with the pattern's transparency folded in): that colour at the spot, a 50% darker one at the
	 * rim. A pattern without a colour is returned as it is.
	 */
	public static ChartFillPattern get3DEffectFill(ChartFillPattern p) {
		if (p instanceof RoundGradientPaint)
			return p;
		Color c = p instanceof ChartColorPattern ? ((ChartColorPattern) p).getColor()
				: p instanceof ChartGradientPattern ? ((ChartGradientPattern) p).getStartColor().getColor()
				: p instanceof ChartTexturePattern ? ((ChartTexturePattern) p).getForeground().getColor() : Color.black;
		if (c == null || p instanceof ChartColorPattern && ((ChartColorPattern) p).isNoColor())
			return p;
		if (p != null && !(p instanceof ChartColorPattern))
			c = ChartFillPattern.fade(c, p.getAlpha());
		return new RoundGradientPaint(new ChartColorPattern(c), new ChartColorPattern(highlight(c, -50)));
	}

	/** Mixes toward white (percent > 0) or black (< 0), as ChartShading.highlight. */
	public static Color highlight(Color c, int percent) {
		return ChartShading.highlight(c, percent);
	}
}

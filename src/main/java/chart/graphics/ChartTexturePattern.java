package chart.graphics;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A two-colour texture: an 8x8 tile of the fore colour on the back colour, repeated from the
 * bounds' corner. A colour pattern with no colour leaves its pixels clear.
 */
public class ChartTexturePattern extends ChartFillPattern {

	private int style;

	private ChartColorPattern foreground;

	private ChartColorPattern background;

	public ChartTexturePattern(int style, ChartColorPattern foreground, ChartColorPattern background) {
		this.style = style;
		this.foreground = foreground;
		this.background = background;
	}

	/**
	 * Style numbers (taken modulo 7): 0 horizontal lines, 1 vertical lines, 2 "/" diagonals, 3 "\"
	 * diagonals, 4 grid, 5 diagonal cross, 6 dots.
	 */
	public Paint getPaint(Graphics2D g, Rectangle2D b) {
		int fore = argb(foreground), back = argb(background);
		BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 8; y++) {
				boolean on;
				switch (style % 7) {
				case 0: on = y == 0; break;
				case 1: on = x == 0; break;
				case 2: on = x + y == 7; break;
				case 3: on = x == y; break;
				case 4: on = x == 0 || y == 0; break;
				case 5: on = x == y || x + y == 7; break;
				default: on = x % 4 == 0 && y % 4 == 0;
				}
				tile.setRGB(x, y, on ? fore : back);
			}
		return new TexturePaint(tile, new Rectangle2D.Double(b.getX(), b.getY(), 8, 8));
	}

	private int argb(ChartColorPattern c) {
		return c.isNoColor() ? 0 : fade(c.getColor(), alpha).getRGB();
	}

	public ChartColorPattern getForeground() {
		return foreground;
	}

	public ChartColorPattern getBackground() {
		return background;
	}

	public int getPattern() {
		return style;
	}

	public Object clone() {
		ChartTexturePattern p = (ChartTexturePattern) super.clone();
		p.foreground = (ChartColorPattern) foreground.clone();
		p.background = (ChartColorPattern) background.clone();
		return p;
	}
}

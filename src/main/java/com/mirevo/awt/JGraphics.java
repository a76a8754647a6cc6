/*
 * Wraps one Graphics and forwards each call to it unchanged, returning its results as they are.
 * The only state is the wrapped object, so translation, clip, colour, font and paint mode all live
 * in it and are read back from it. create yields a new wrapper around a copy of the wrapped
 * Graphics, so copies stay wrapped. dispose releases the wrapped Graphics.
 */
package com.mirevo.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;

/**
 * A java.awt.Graphics that passes every call to the Graphics it wraps.
 */
public class JGraphics extends Graphics
{
	/**
	 * Every method dereferences this field and the constructor does not check it, so a null here
	 * makes each call throw NullPointerException.
	 */
	Graphics impl;

	public JGraphics(Graphics impl)
	{
		this.impl = impl;
	}

	/**
	 * This class extends Graphics, not Graphics2D, so a cast of the wrapper to Graphics2D throws
	 * ClassCastException; the object returned here is the one such a cast would need.
	 */
	public Graphics getImpl()
	{
		return impl;
	}

	/**
	 * The copy made by the wrapped Graphics gets its own translation, clip and colour under the
	 * Graphics.create contract, and wrapping it keeps callers of create working with a JGraphics.
	 */
	public Graphics create() { return new JGraphics(impl.create()); }
	/**
	 * The wrapper keeps no offset of its own, so the translation shows up only through the wrapped
	 * object, for example in the clip that getClip returns.
	 */
	public void translate(int x, int y) { impl.translate(x, y); }
	public Color getColor() { return impl.getColor(); }
	public void setColor(Color c) { impl.setColor(c); }
	public void setPaintMode() { impl.setPaintMode(); }
	public void setXORMode(Color c) { impl.setXORMode(c); }
	public Font getFont() { return impl.getFont(); }
	public void setFont(Font font) { impl.setFont(font); }
	public FontMetrics getFontMetrics(Font f) { return impl.getFontMetrics(f); }
	public Rectangle getClipBounds() { return impl.getClipBounds(); }
	public void clipRect(int x, int y, int w, int h) { impl.clipRect(x, y, w, h); }
	public void setClip(int x, int y, int w, int h) { impl.setClip(x, y, w, h); }
	public Shape getClip() { return impl.getClip(); }
	public void setClip(Shape clip) { impl.setClip(clip); }
	public void copyArea(int x, int y, int w, int h, int dx, int dy) { impl.copyArea(x, y, w, h, dx, dy); }
	public void drawLine(int x1, int y1, int x2, int y2) { impl.drawLine(x1, y1, x2, y2); }
	public void fillRect(int x, int y, int w, int h) { impl.fillRect(x, y, w, h); }
	public void clearRect(int x, int y, int w, int h) { impl.clearRect(x, y, w, h); }
	public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { impl.drawRoundRect(x, y, w, h, aw, ah); }
	public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { impl.fillRoundRect(x, y, w, h, aw, ah); }
	public void drawOval(int x, int y, int w, int h) { impl.drawOval(x, y, w, h); }
	public void fillOval(int x, int y, int w, int h) { impl.fillOval(x, y, w, h); }
	public void drawArc(int x, int y, int w, int h, int start, int arc) { impl.drawArc(x, y, w, h, start, arc); }
	public void fillArc(int x, int y, int w, int h, int start, int arc) { impl.fillArc(x, y, w, h, start, arc); }
	public void drawPolyline(int[] xs, int[] ys, int n) { impl.drawPolyline(xs, ys, n); }
	public void drawPolygon(int[] xs, int[] ys, int n) { impl.drawPolygon(xs, ys, n); }
	public void fillPolygon(int[] xs, int[] ys, int n) { impl.fillPolygon(xs, ys, n); }
	public void drawString(String s, int x, int y) { impl.drawString(s, x, y); }
	public void drawString(AttributedCharacterIterator it, int x, int y) { impl.drawString(it, x, y); }
	/**
	 * The result is the wrapped object's: false means the image is not yet fully loaded and the
	 * observer will be notified as more of it arrives.
	 */
	public boolean drawImage(Image img, int x, int y, ImageObserver o) { return impl.drawImage(img, x, y, o); }
	public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver o) { return impl.drawImage(img, x, y, w, h, o); }
	public boolean drawImage(Image img, int x, int y, Color bg, ImageObserver o) { return impl.drawImage(img, x, y, bg, o); }
	public boolean drawImage(Image img, int x, int y, int w, int h, Color bg, ImageObserver o) { return impl.drawImage(img, x, y, w, h, bg, o); }
	/**
	 * Scales the source rectangle onto the destination one: source corners (0,0) and (10,10) drawn
	 * to (0,0) and (20,20) double the size.
	 */
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver o)
	{
		return impl.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, o);
	}
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bg, ImageObserver o)
	{
		return impl.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bg, o);
	}
	/**
	 * After this the wrapped Graphics is released; the wrapper itself holds no other resource.
	 */
	public void dispose() { impl.dispose(); }
}

/*
 * Holds the settings for a small chart marker and paints it with Java2D. The marker is a built-in
 * shape chosen by its index into BUILTINICON, an image loaded by file name, or both. paintIcon is
 * the one drawing path: an optional middle line, an optional strikethrough, the shape filled with
 * the fill pattern and outlined with the pen, then the cached image. The type equal to
 * BUILTINICON.length means no built-in shape. Size is one mutable Dimension shared by the width
 * setters, strikethrough and painting, so the order of those calls decides the stored width.
 */
package chart.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

public class ChartIcon implements Cloneable
{
	/**
	 * Display names of the built-in shapes; an icon type is an index into this array and is
	 * matched by the switch in paintIcon. Index 9 has no case there, so it draws no shape.
	 */
	public final static String[] BUILTINICON = {
		"Rectangle", "Diamond", "Triangle Up", "Triangle Down", "Triangle Left",
		"Triangle Right", "Circle", "Cross1", "Cross2", "None", "Star1",
		"Star2"
	};

	private final static String[] VERTICAL_ALIGNMENT = { "Top", "Center", "Bottom" };
	private final static String[] HORIZONTAL_ALIGNMENT = { "Left", "Center", "Right" };

	/**
	 * Besides counting the names, BUILTINICON.length is the icon type that means no built-in
	 * shape.
	 */
	public final static int NUMBUILTINICON = BUILTINICON.length;

	private ChartFillPattern fillPattern;
	private ChartPenStyle penStyle;
	private boolean strikethrough = false;
	/**
	 * While strikethrough is on, width holds three times the width of the shape that is painted.
	 */
	private Dimension size;
	/**
	 * Types without a case in paintIcon, BUILTINICON.length among them, draw no shape and go
	 * straight to the image step.
	 */
	private int iconType;
	private String fileName;
	/**
	 * Cache of the file image; null makes the next paint load it from fileName.
	 */
	private BufferedImage image;

	/**
	 * When set, paintIcon draws a horizontal line through the middle and draws each built-in shape
	 * at half size.
	 */
	private boolean lineIcon;
	private ChartPenStyle linePen;
	/**
	 * Only its main color, found through getColorPattern(ChartFillPattern), is used, for the line
	 * drawn when lineIcon is set.
	 */
	private ChartFillPattern lineColor;

	private boolean nodeMark;
	/**
	 * useCondition and lineSeriesIcon are only stored and returned by their accessors in this
	 * class.
	 */
	boolean useCondition;
	boolean lineSeriesIcon;

	/**
	 * Constructor
	 */
	public ChartIcon()
	{
		// With this type and no file name, isNoIcon returns true.
		iconType = BUILTINICON.length;
		size = new Dimension(12, 12);
	}

	/**
	 * Constructor
	 */
	public ChartIcon(int iconStyle)
	{
		iconType = iconStyle;
		size = new Dimension(12, 12);
	}

	/**
	 * Constructor
	 */
	public ChartIcon(int iconStyle, int width, int height)
	{
		iconType = iconStyle;
		size = new Dimension(width, height);
	}

	/**
	 * Constructor
	 */
	public ChartIcon(String imageName)
	{
		// An image that does not load leaves the default 12 by 12 icon with no shape or file.
		this();
		image= ChartGraphicsUtil.copyImage(imageName);
		if(image == null) return;

		fileName = imageName;

		size = new Dimension(image.getWidth(), image.getHeight());
		iconType = BUILTINICON.length;
	}

	/**
	 * size keeps the given Dimension itself, so later width, height and strikethrough changes also
	 * alter the caller's object. shade is stored without tripling the width, so s is taken as the
	 * already tripled size when shade is true.
	 */
	protected  ChartIcon(int iconStyle, Dimension s, String imageName, ChartPenStyle pen, ChartFillPattern bg, boolean shade)
	{
		// An image that does not load now is loaded again on the next paint.
		image = ChartGraphicsUtil.copyImage(imageName);

		iconType = iconStyle;
		size = s;
		fileName = imageName;
		penStyle = pen;
		fillPattern = bg;
		strikethrough = shade;
	}

	/**
	 * Creates a copy of this icon
	 */
	public Object clone()
	{
		// Pen and fill are cloned so style changes on the copy do not reach this icon; linePen and
		// lineColor are handed over as the same objects.
		ChartPenStyle pen = null;
		ChartFillPattern bg = null;
		
		if (penStyle!=null)
		{
			pen = (ChartPenStyle)penStyle.clone();
		}
		if (fillPattern!=null)
		{
			bg = (ChartFillPattern)fillPattern.clone();
		}

		ChartIcon icon = new ChartIcon();
		icon.setColor(bg);
		icon.setPen(pen);
		// Strikethrough first: it triples the width, and the width copied after it is already tripled.
		icon.setStrikethrough(getStrikethrough());
		icon.setIconWidth(getIconWidth());
		icon.setIconHeight(getIconHeight());
		// setIconFileName resets the type to BUILTINICON.length and clears the image, so the style
		// has to be set after it; the copy loads its image on first paint.
		icon.setIconFileName(fileName);
		icon.setIconStyle(getIconStyle());

		icon.setIsLineIcon(lineIcon);
		icon.setLineStylePen(linePen);
		icon.setLineColor(lineColor);
		icon.setIsNodeMark(nodeMark);

		return icon;
	}

	/**
	 * Checks to see whether to display or not
	 * @return if true: the icon is not visible
	 */
	public boolean isNoIcon()
	{
		// Type 9 is not counted here, so an icon of that type still reports that it is visible.
		return (iconType == BUILTINICON.length && fileName == null);
	}

	/**
	 * Gets the icon style
	 */
	public int getIconStyle()
	{
		return iconType;
	}

	/**
	 * Sets the icon style
	 */
	public void setIconStyle(int iconStyle)
	{
		iconType = iconStyle;
	}

	/**
	 * Sets the strikethrough; the icon width is tripled while it is on
	 */
	public void setStrikethrough(boolean st)
	{
		// Turning on triples the width and turning off divides it by three with integer division.
		// For example, 12 becomes 36 and returns to 12, but a width set to 10 while on returns as
		// 3. Setting the same value again changes nothing.
		if((st == true) && (strikethrough == false)) size.width *= 3;
		if((st == false) && (strikethrough == true)) size.width /= 3;
		strikethrough=st;
	}

	/**
	 * Gets the value of strikethrough
	 */
	public boolean getStrikethrough()
	{
		return strikethrough;
	}

	/**
	 * Set the background of the icon
	 */
	public void setColor(ChartFillPattern fp)
	{
		fillPattern = fp;
	}

	/**
	 * Gets the background color of the icon
	 */
	public ChartFillPattern getColor()
	{
		return fillPattern;
	}

	/**
	 * Sets the pen used to draw the icon outline
	 */
	public void setPen(ChartPenStyle cp)
	{
		penStyle= cp;
	}

	/**
	 * Gets the icon pen
	 */
	public ChartPenStyle getPen()
	{
		return penStyle;
	}

	/**
	 * Gets the image file name of the icon
	 */
	public String getIconFileName()
	{
		return fileName;
	}

	/**
	 * Sets the icon image file name
	 */
	public void setIconFileName(String fileName_)
	{
		fileName = fileName_;
		// Clearing the cache makes the next paint load the new file. The type reset removes any
		// built-in shape, so setIconStyle must come after this if both are wanted.
		image = null;
		iconType = BUILTINICON.length;
	}

	/**
	 * Gets the built in icon type
	 */
	public int getIconType()
	{
		return iconType;
	}

	/**
	 * Sets the built in icon type
	 */
	public void setIconType(int type)
	{
		iconType = type;
	}

	/**
	 * Gets the icon height
	 */
	public int getIconHeight()
	{
		return size.height;
	}

	/**
	 * Sets the icon height
	 */
	public void setIconHeight(int h)
	{
		size.height = h;
	}

	/**
	 * Gets the icon width
	 */
	public int getIconWidth()
	{
		return size.width;
	}

	/**
	 * Sets the icon width
	 */
	public void setIconWidth(int w)
	{
		// While strikethrough is on, this is the full width including the line, three times the
		// width of the painted shape.
		size.width= w;
	}

	/**
	 * Draws the icon to a given coordinate
	 */
	public void paintIcon(Graphics graphics, int x_, int y_)
	{
		// A missing pen is replaced by a blue one that stays stored, so getPen returns it after
		// the first paint.
		if(penStyle == null) {
			penStyle = new ChartPenStyle(new ChartColorPattern(Color.blue));
		}
		Graphics2D g2 = (Graphics2D)graphics;
		GeneralPath path = new GeneralPath();
		// The width is truncated to a whole number, for example 2.7 becomes 2.0. It is used only
		// to inset the rectangle and circle outlines.
		float pen = (float)((int)(penStyle.getPenWidth()));

		// Dash pattern 9 sets the width to zero, which skips that inset.
		if(penStyle.getDashPattern() == 9) pen = 0.0f;
		Rectangle2D r = null;
		Ellipse2D.Float oval = null;

		int x = x_;
		int y = y_;
		int width = size.width;
		int height = size.height;

		// The line uses a new pen of width 2 in the main color of lineColor. With no line color no
		// line is drawn, but the shape is still halved.
		if(lineIcon == true) {
			path.moveTo(x, y + height / 2);
			path.lineTo(x + width, y + height / 2);
			ChartPenStyle cp=new ChartPenStyle();
			cp.setPenWidth(2.0f);
			if(getColorPattern(lineColor) != null) {
				cp.setPenColor(getColorPattern(lineColor));
				cp.draw(g2, path);
			}
			// A fresh path keeps the line from being drawn again with the shape.
			path = new GeneralPath();
		}

		// The strikethrough spans the full width with the icon's pen, and the shape is then drawn
		// in the middle third. For example, width 36 at x 0 gives a line from 0 to 35 and a
		// 12-wide shape at x 12. Rectangles, diamonds, triangles and circles then skip their
		// outline, so only their fill shows.
		if(strikethrough == true) {
			path.moveTo(x, y + height / 2 - 1);
			path.lineTo(x + width - 1, y + height / 2 - 1);
			penStyle.draw(g2, path);
			path = new GeneralPath();
			width /= 3;
			x += width;
		}

		// Every case returns after drawing except Star2, which breaks, so Star2 and every type
		// without a case go on to the image step.
		switch(iconType) {
			case 0: // Rectangle
				if(lineIcon == false) {
					r = new Rectangle(x, y, width - 1, height - 1);
				}
				else {
					// Line icons draw the shape at half size, centred in the box: for 12 by 12 at
					// (0,0) the rectangle is (3,3,6,6).
					r = new Rectangle(x + width / 4, y + height / 4, width / 2, height / 2);
				}
				if(fillPattern != null) fillPattern.fill(g2, r);
				if(strikethrough == false) {
					// A pen wider than 1 insets the outline by half its width so the stroke stays
					// in the box: pen 4 on a 12-wide box strokes from 2 to 10.
					if(pen > 1 && lineIcon == false) {
						r = new Rectangle2D.Float(x + (float)pen / 2, y + (float)pen / 2, width - pen, height - pen);
					}
					penStyle.draw(g2, r);
				}
				return;
			case 1: // Diamond
				if(lineIcon == false) {
					path.moveTo(x + width / 2, y);
					path.lineTo(x + width, y + height / 2);
					path.lineTo(x + width / 2, y + height);
					path.lineTo(x, y + height / 2);
				}
				else {
					path.moveTo(x + width / 2, y + height / 4);
					path.lineTo(x + width * 3 / 4, y + height / 2);
					path.lineTo(x + width / 2, y + height * 3 / 4);
					path.lineTo(x + width / 4, y + height / 2);
				}
				path.closePath();
				if(fillPattern != null) fillPattern.fill(g2, path);
				if(strikethrough==false)
					penStyle.draw(g2, path);
				return;
			case 2: // Triangle Up
				if(lineIcon == false) {
					path.moveTo(x + width / 2 - 1, y);
					path.lineTo(x + width - 1, y + height - 1);
					path.lineTo(x, y + height - 1);
				}
				else {
					path.moveTo(x + width / 2, y + height / 4);
					path.lineTo(x + width * 3 / 4, y + height * 3 / 4);
					path.lineTo(x + width / 4, y + height * 3 / 4);
				}
				path.closePath();
				if(fillPattern != null) fillPattern.fill(g2, path);
				if(strikethrough == false)
					penStyle.draw(g2, path);
				return;
			case 3: // Triangle Down
				if(lineIcon == false) {
					path.moveTo(x + width / 2 - 1, y + height - 1);
					path.lineTo(x + width - 1, y);
					path.lineTo(x, y);
				}
				else {
					path.moveTo(x + width / 2, y + height * 3 / 4);
					path.lineTo(x + width * 3 / 4, y + height / 4);
					path.lineTo(x + width / 4, y + height / 4);
				}
				path.closePath();
				if(fillPattern != null) fillPattern.fill(g2, path);
				if(strikethrough == false)
					penStyle.draw(g2, path);
				return;
			case 4: // Triangle Left
				if(lineIcon == false) {
					path.moveTo(x, y + height / 2 - 1);
					path.lineTo(x + width - 1, y);
					path.lineTo(x + width - 1, y + height - 1);
				}
				else {
					path.moveTo(x + width / 4, y + height / 2);
					path.lineTo(x + width * 3 / 4, y + height / 4);
					path.lineTo(x + width * 3 / 4, y + height * 3 / 4);
				}
				path.closePath();
				if(fillPattern != null) fillPattern.fill(g2, path);
				if(strikethrough == false)
					penStyle.draw(g2, path);
				return;
			case 5: // Triangle Right
				if(lineIcon == false) {
					path.moveTo(x, y);
					path.lineTo(x, y + height - 1);
					path.lineTo(x + width - 1, y + height / 2 - 1);
				}
				else {
					path.moveTo(x + width / 4, y + height / 4);
					path.lineTo(x + width / 4, y + height * 3 / 4);
					path.lineTo(x + width * 3 / 4, y + height / 2);
				}
				path.closePath();
				if(fillPattern != null) fillPattern.fill(g2, path);
				if(strikethrough == false)
					penStyle.draw(g2, path);
				return;
			case 6:	// Circle
				if(lineIcon == false)
					oval=new Ellipse2D.Float(x, y, width, height);
				else
					oval=new Ellipse2D.Float(x + width / 4, y + height / 4, width / 2, height / 2);

				if(fillPattern != null) fillPattern.fill(g2, oval);
				if(strikethrough == false) {
					if(pen > 1 && lineIcon == false)
						oval = new Ellipse2D.Float(x + pen / 2, y + pen / 2, width - pen, height - pen);
					penStyle.draw(g2, oval);
				}
				return;
			case 7: // Cross1
				if(lineIcon == false) {
					 path.moveTo(x + width / 2 - 1, y);
					 path.lineTo(x + width / 2 - 1, y + height - 1);

					 path.moveTo(x, y + height / 2 - 1);
					 path.lineTo(x + width - 1, y + height / 2 - 1);
				}
				else {
					 path.moveTo(x + width / 2 - 1, y + height / 4);
					 path.lineTo(x + width / 2 - 1, y + 3 * height / 4);

					 path.moveTo(x + width / 4, y + height / 2 - 1);
					 path.lineTo(x + width * 3 / 4, y + height / 2 - 1);
				}
				// Crosses and stars are open lines, so a set fill pattern is not filled; it only
				// recolors the pen with its main color.
				if(fillPattern==null)
					penStyle.draw(g2, path);
				else {
					drawShape(g2, penStyle, getColorPattern(), path);
				}
				return;
			case 8: // Cross2
				if(lineIcon == false) {
					 path.moveTo(x, y);
					 path.lineTo(x + width - 1, y + height - 1);
					 path.moveTo(x + width - 1, y);
					 path.lineTo(x, y + height - 1);
				}
				else {
					path.moveTo(x + width / 4, y + height / 4);
					path.lineTo(x + width * 3 / 4, y + height * 3 / 4);
					path.moveTo(x + width * 3 / 4, y + height / 4);
					path.lineTo(x + width / 4, y + height * 3 / 4);
				}
				if(fillPattern==null)
					penStyle.draw(g2, path);
				else {
					drawShape(g2, penStyle, getColorPattern(), path);
				}
				return;
			case 10: // Star1
				if(lineIcon == false) {
					path.moveTo(x, y);
					path.lineTo(x + width, y + height);
					path.moveTo(x + width / 2, y);
					path.lineTo(x + width / 2, y + height);
					path.moveTo(x + width, y);
					path.lineTo(x, y + height);
				}
				else {
					path.moveTo(x + width / 4, y + height / 4);
					path.lineTo(x + width * 3/4, y + height * 3/4);
					path.moveTo(x + width  / 2, y + height / 4);
					path.lineTo(x + width / 2, y + height * 3 / 4);
					path.moveTo(x + width * 3 / 4, y + height/4);
					path.lineTo(x + width / 4, y + height * 3 / 4);
				}
				if(fillPattern==null)
					penStyle.draw(g2, path);
				else
					drawShape(g2, penStyle, getColorPattern(), path);
				return;
			case 11: // Star2
				if(lineIcon == false) {
					path.moveTo(x, y);
					path.lineTo(x + width , y + height);
					path.moveTo(x + width , y);
					path.lineTo(x, y + height);
					path.moveTo(x + width / 2, y);
					path.lineTo(x + width / 2, y + height);
					path.moveTo(x, y + height / 2);
					path.lineTo(x + width , y + height / 2);
				}
				else {
					path.moveTo(x + width / 4, y + height / 4);
					path.lineTo(x + width * 3 / 4, y + height * 3 / 4);
					path.moveTo(x + width * 3 / 4, y + height / 4);
					path.lineTo(x + width / 4, y + height * 3 / 4);
					path.moveTo(x + width / 2, y + height / 4);
					path.lineTo(x + width / 2, y + height * 3 / 4);
					path.moveTo(x + width / 4, y + height / 2);
					path.lineTo(x + width * 3 / 4, y + height / 2);
				}
				if(fillPattern==null)
					penStyle.draw(g2, path);
				else
					drawShape(g2, penStyle, getColorPattern(), path);
				break;
		}

		// A null or empty file name ends painting here. A failed load also returns, and the load
		// is tried again on the next paint.
		if(fileName == null || fileName.length() == 0) return;
		if(image == null) {
			image = ChartGraphicsUtil.copyImage(fileName);
			if(image == null) return;
		}

		// The image is scaled to the current width and height, which under strikethrough is the
		// middle third.
		graphics.drawImage(image, x, y, width, height, null);
		if(strikethrough==false)
			penStyle.draw(g2, new Rectangle(x, y, width, height));
	}

	/**
	 * Gets the built in icons
	 */
	static public String[] getBuiltinIcons()
	{
		// The array itself is returned, so writing to it changes the names that getBuiltinIcon
		// matches.
		return BUILTINICON;
	}

	/**
	 * Gets the vertical alignment information
	 */
	static public String[] getVAlignment()
	{
		return VERTICAL_ALIGNMENT;
	}

	/**
	 * Gets the horizontal alignment information
	 */
	static public String[] getHAlignment()
	{
		return HORIZONTAL_ALIGNMENT;
	}

	/**
	 * Gets the icon
	 */
	static public ChartIcon getBuiltinIcon(String iconName)
	{
		// Names must match exactly, including case; no match returns null, and a null name throws
		// NullPointerException. The new icon is 12 by 12 with no pen or fill.
		String[] builtinIcon = getBuiltinIcons();

		for(int i = 0; i < builtinIcon.length; ++i) {
			if(iconName.equals(builtinIcon[i]) == true) {
				return new ChartIcon(i);
			}
		}

		return null;
	}

	/**
	 * Gets the icon
	 */
	public Icon getPaintedIcon()
	{
		// The Swing Icon reads this icon's live state on each call and ignores the component. It
		// reports the full width, which is tripled while strikethrough is on.
		return new Icon()
		{
			public void paintIcon(Component c, Graphics g, int x, int y)
			{
				ChartIcon.this.paintIcon(g, x, y);
			}

			public int getIconWidth()
			{
				return ChartIcon.this.getIconWidth();
			}

			public int getIconHeight()
			{
				return ChartIcon.this.getIconHeight();
			}
		};
	}

	/**
	 * Draw shape
	 */
	public void drawShape(Graphics2D g2, ChartPenStyle pen, ChartColorPattern color, Shape shape)
	{
		if(pen == null || shape == null || pen == null)
			return;
		// The pen is cloned so recoloring it for one shape leaves the caller's pen unchanged.
		ChartPenStyle cp=(ChartPenStyle)pen.clone();
		cp.setPenColor(color);
		cp.draw(g2,shape);
	}

	/**
	 * Sets whether a line is drawn through the icon
	 */
	public void setIsLineIcon(boolean dl)
	{
		lineIcon = dl;
	}

	/**
	 * Checks to see whether the line will be drawn
	 */
	public boolean getIsLineIcon()
	{
		return lineIcon;
	}

	/**
	 * Set the style and width of the pen
	 */
	public void setLineStylePen(ChartPenStyle cp)
	{
		linePen = cp;
	}

	/**
	 * Gets the style and width of a pen
	 */
	public ChartPenStyle getLineStylePen()
	{
		return linePen;
	}

	/**
	 * Gets the main color of the icon's fill pattern
	 */
	public ChartColorPattern getColorPattern()
	{
		// The main color depends on the kind of fill: a gradient gives its start color, a texture
		// its foreground, a plain color itself, and a round gradient its point color. Any other
		// kind yields a new default color, and no fill yields null.
		if(fillPattern == null)
			return null;
		if(fillPattern instanceof ChartGradientPattern)
			return ((ChartGradientPattern)fillPattern).getStartColor();
		else if(fillPattern instanceof ChartTexturePattern)
			return ((ChartTexturePattern)fillPattern).getForeground();
		else if(fillPattern instanceof ChartColorPattern)
			return (ChartColorPattern)fillPattern;
		else if(fillPattern instanceof RoundGradientPaint) {
			return (((RoundGradientPaint)fillPattern).getPointColor());
		}
		return new ChartColorPattern();
	}

	/**
	 * Sets the line color
	 */
	public void setLineColor(ChartFillPattern lineColor)
	{
		this.lineColor = lineColor;
	}

	/**
	 * Gets the line color
	 */
	public ChartFillPattern getLineColor()
	{
		return lineColor;
	}

	/**
	 * Gets the main color of the given fill pattern
	 */
	public ChartColorPattern getColorPattern(ChartFillPattern bg)
	{
		// Same rules as getColorPattern(), but for any pattern; paintIcon uses it for lineColor.
		if(bg == null)
			return null;
		if(bg instanceof ChartGradientPattern) {
			ChartGradientPattern g = (ChartGradientPattern)bg;

			return g.getStartColor();
		}
		else if(bg instanceof ChartTexturePattern) {
			ChartTexturePattern t=(ChartTexturePattern)bg;

			return t.getForeground();
		}
		else if(bg instanceof ChartColorPattern) {
			return (ChartColorPattern)bg;
		}
		else if(bg instanceof RoundGradientPaint) {
			return ((RoundGradientPaint)bg).getPointColor();
		}
		return new ChartColorPattern();
	}

	public boolean getIsNodeMark()
	{
		return nodeMark;
	}

	public void setIsNodeMark(boolean b)
	{
		nodeMark = b;
	}

	/**
	 * Set a judgement of the conditions for icons and line
	 */
	public void setUseCondition(boolean flag)
	{
		useCondition=flag;
	}

	/**
	 * Gets the judgement of the conditions for icons and the line
	 */
	public boolean getUseCondition()
	{
		return useCondition;
	}

	public void setIsLineSeriesIcon(boolean tag)
	{
		lineSeriesIcon=tag;
	}

	public boolean getIsLineSeriesIcon()
	{
		return lineSeriesIcon;
	}
}

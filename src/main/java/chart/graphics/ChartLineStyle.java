package chart.graphics;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * The ChartLineStyle is used to configure the cureType, PenStyle, and pen width of a line
 */
public class ChartLineStyle implements Cloneable
{
	/**
	 * penWidth mirrors the pen's width. The width setter and the constructors keep both in step.
	 */
	int cureType = 0;
	float penWidth = 3.0f;
	ChartPenStyle penStyle;

	/**
	 * Gets an instance of ChartLineStyle
	 */
	public ChartLineStyle()
	{
	}

	/**
	 * Gets an instance of ChartLineStyle with the given line style
	 */
	public ChartLineStyle(int type, ChartPenStyle style)
	{
		cureType = type;
		penStyle = style;
		// style must not be null; the width is taken from it.
		penWidth = style.getPenWidth();
	}

	public ChartLineStyle(int type, int style, int width)
	{
		cureType = type;
		penStyle =  new ChartPenStyle(style);
		penWidth = width;
		penStyle.setPenWidth(width);
	}
	public ChartLineStyle(boolean flag, int style) {
		this();
		// cureType is 1 when flag is false; otherwise it keeps the default 0.
		ChartPenStyle pen=new ChartPenStyle(1.0f, 2, 0, style, false, false, new ChartColorPattern());
		if(flag==false) cureType = 1;
		penStyle=pen;
		penWidth=penStyle.getPenWidth();
	}

	/**
	 * Gets an  instance of ChartLineStyle with the given line style
	 */
	public ChartLineStyle(String str)
	{
		// The expected format is "cureType,dashPattern[,width]". For example "1,2,4" gives
		// cureType 1, dash pattern 2 and width 4, and "1,2" gives width 3. Non-integer fields,
		// including a width such as 2.5, throw NumberFormatException. A single field throws
		// ArrayIndexOutOfBoundsException.
		String[] s=str.split(",");
		if(s == null) {
			cureType = 1;
			penStyle = new ChartPenStyle(9);
			penWidth = 2.0f;
			penStyle.setPenWidth(penWidth);
		}
		else {
			cureType = Integer.parseInt(s[0]);
			penStyle = new ChartPenStyle(Integer.parseInt(s[1]));
			if(s.length < 3)
				penWidth = 3.0f;
			else
				penWidth = Integer.parseInt(s[2]);
			penStyle.setPenWidth(penWidth);
		}
	}

	/**
	 * Sets the line path type
	 */
	public void setCureType(int flag)
	{
		cureType = flag;
	}

	/**
	 * Gets the line path type
	 */
	public int getCureType()
	{
 		return cureType;
	}

	/**
	 * Sets the pen style
	 */
	public void setPen(ChartPenStyle cp)
	{
		penStyle = cp;
		if(cp != null)
			penWidth = cp.getPenWidth();
	}

	/**
	 * Gets the path pen for the line
	 */
	public ChartPenStyle getPenStyle()
	{
		return penStyle;
	}

	public int getPenStyleType() {
		// Needs a pen; the no-argument constructor leaves penStyle null.
		return penStyle.getDashPattern();
	}

	/**
	 * Sets the path pen for the line
	 */
	public void setPenStyle(int style) {
		// Changes the existing pen in place, so every holder of that pen sees the new pattern.
		// Without a pen, one is created at the stored width.
		if(penStyle != null)
			penStyle.setDashPattern(style);
		else {
			penStyle = new ChartPenStyle(style);
			penStyle.setPenWidth(penWidth);
		}
	}

	/**
	 * Sets the pen width for the line
	 */
	public void setPenWidth(float style)
	{
		penWidth = style;
		// Needs a pen; with the no-argument constructor this throws until setPen or setPenStyle
		// has run.
		penStyle.setPenWidth(penWidth);
	}

	/**
	 * Gets the pen width of the line
	 */
	public float getPenWidth()
	{
		return penWidth;
	}

	/**
	 * Draws the given graphics to a defined area
	 */
	public void paint(Graphics2D g2, int x,int y, int width, int height)
	{
		// Draws a horizontal line through the vertical middle of the area. cureType is not used
		// here.
		GeneralPath path = new GeneralPath();

		path.moveTo(x, y + height / 2);
		path.lineTo(x + width, y + height / 2);
		penStyle.draw(g2, path);
	}
}

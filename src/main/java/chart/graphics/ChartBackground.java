package chart.graphics;

import chart.chart2d.Graph2DBasicGraph;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/** 
<code>ChartBackground</code>
designates a shape object representing a general
background drawing area of a component.
*/

public class ChartBackground implements Cloneable
{
    /** No border. */
    private static final int	BS_NONE = 0;
    /** 3D raised style. */
    private static final int	BS_RAISED = 1;
    /** 3D sink style. */
    private static final int	BS_RECESS = 2;
    /** Shadow style border. */
    private static final int	BS_SHADOW = 3;
    /** Flat style. */
    private static final int	BS_SOLID = 4;

	private static final ChartColorPattern GREY_PATTERN = new ChartColorPattern (new Color (128, 128, 128));
	/**
	 * Indexes match the BS_ constant values, so BORDER_STYLES[borderStyle] names the style.
	 */
	private static final String[] BORDER_STYLES = { "None", "Raised", "Recess", "Shadow", "Solid" };

	/** The border line color and width. */
	private ChartPenStyle pen;
	/** The background pattern for the content area. */
	private ChartFillPattern fill;
	
	/** [line, area] */
	private ChartFillPattern[] patterns = new ChartFillPattern[2];

	/** The opaque mode. If true, the background should be opaque, otherwise
	transparent. */
	private boolean opaque = false;
	/** Specifies the border style. One of BS_NONE, BS_RAISED, BS_RECESS,
    BS_SHADOW and BS_SOLID. */
    private int borderStyle;
	/** How much proportion of the background is cropped from the leftside. */
	private float left;
	/** How much proportion of the background is cropped from the bottom side. */
	private float bottom;
	/** How much proportion of the background is cropped from the rightside. */
	private float right;
	/** How much proportion of the background is cropped from the top side. */
	private float top;
	/** Bullet specific background for bullet qualitative ranges panel. */
	private ChartFillPattern qualitativeRangesPattern;
	/** Bullet specific background for bullet comparative measure panel. */
	private ChartFillPattern comparativeMeasurePattern;

	/** Arc radius in pixels; -1 means the pen's joint radius is used. */
	private float radiusPixel = -1;
	
	/** Is LED chart or not */
	private boolean ledChart = false;
	/** LED style */
	private int ledStyle = 6;

	/** Constructs default components. */
	public ChartBackground()
	{
		// The default background is transparent; the Color constructor below makes an opaque one.
		this (BS_NONE, new ChartPenStyle (new ChartColorPattern ("SlateGray")), new ChartColorPattern ("Grey"), false,
			0F, 0F, 0F, 0F);
	}
	
	/** Constructs an opaque <code>ChartBackground</code> object with the given
	background color. */
	public ChartBackground (Color bg)
	{
		this (BS_NONE, new ChartPenStyle (new ChartColorPattern ("SlateGray")), new ChartColorPattern (bg), true,
			0F, 0F, 0F, 0F);
	}

	/** Constructs an object. */
	public ChartBackground (int borderStyle, ChartPenStyle pen, ChartFillPattern fill, 
		boolean opaque, float left, float bottom, float right, float top)
	{
		this.borderStyle = borderStyle;
		this.pen = pen;
		this.fill = fill;
		// The line pattern starts out as the same object as the background fill.
		this.patterns[0] = this.fill;
		this.opaque = opaque;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.top = top;
	}
	
	/** Gets the left margin. */
	public float getLeft()
	{
		return left;
	}
	
	/** Gets the bottom margin. */
	public float getBottom()
	{
		return bottom;
	}
	
	/** Gets the right margin. */
	public float getRight()
	{
		return right;
	}
	
	/** Gets the top margin. */
	public float getTop()
	{
		return top;
	}
	
	/** 
	Gets the core area of the bounding rectangle where other objects can be drawn. 
    */
    public Rectangle2D.Float getCoreArea (Rectangle r)
    {
		float lw = pen.getPenWidth();
        Rectangle2D.Float rect = new Rectangle2D.Float();

        if (borderStyle == BS_SHADOW)
        {
            // The shadow style takes the pen width once and does not shift the origin by it.
            rect.width = r.width - lw;
            rect.height = r.height - lw;
            float dxl = rect.width * left;
            float dyl = rect.height * bottom;
            float dxr = rect.width * right;
            float dyr = rect.height * top;
            rect.x = r.x + dxl;
            rect.y = r.y + dyr;
            // Adjust the size by the margin.
            rect.width -= (dxl + dxr);
            rect.height -= (dyr + dyl);
        } 
        else
        {
            // Margins are fractions of the area inside the border, not pixels. With r = (0, 0,
            // 100, 50), pen 2, left 0.1 and the others 0, this gives x = 2 + 9.6 = 11.6 and width
            // = 96 - 9.6 = 86.4.
            rect.width = r.width - (lw * 2F);
            rect.height = r.height - (lw * 2F);
            float dxl = rect.width * left;
            float dyl = rect.height * bottom;
            float dxr = rect.width * right;
            float dyr = rect.height * top;
            // Adjust the origin by the margin.
            rect.x = r.x + lw + dxl;
            rect.y = r.y + lw + dyr;
            // Adjust the size by the margin.
            rect.width -= (dxl + dxr);
            rect.height -= (dyr + dyl);
        }
        return rect;
    }
	
	/**
	Gets the bounds of this background relative to the given core area. 
    */
    public Rectangle getBounds (Rectangle2D.Float r)
    {
        Rectangle rect = new Rectangle ();
		float lw = pen.getPenWidth();

        if (borderStyle == BS_SHADOW)
        {
            // The shadow style reserves the pen width only once, so it adds lw rather than 2 * lw.
            rect.width = (int) (r.width / (1 - left - right) + lw);
            rect.height = (int) (r.height / (1 - bottom - top) + lw);
            rect.x = (int) (r.x - (rect.width - lw - r.width) / 2);
            rect.y = (int) (r.y - (rect.height - lw - r.height) / 2);
        } 
		else
        {
            // This undoes getCoreArea for sizes. With width 100, pen 2 and left and right of 0.1,
            // the core is 96 * 0.8 = 76.8 wide, and 76.8 / 0.8 + 4 = 100. Keep left + right and
            // bottom + top below 1: at exactly 1 the float division gives infinity, and the int
            // cast clamps it to Integer.MAX_VALUE.
            rect.width = (int) (r.width / (1 - left - right) + lw * 2F);
            rect.height = (int) (r.height / (1 - bottom - top) + lw * 2F);
            rect.x = (int) (r.x - (rect.width - r.width) / 2);
            rect.y = (int) (r.y - (rect.height - r.height) / 2);
        }
        return rect;
    }

	/** Gets the border style. One of <code>BS_NONE, BS_RAISED, BS_RECESS, BS_SHADOW, BS_SOLID</code>. */
	public int getBorderStyle()
	{
		return borderStyle;
	}
	
	/** Gets the opaque mode of the visual. The value <code>true</code> indicates it is drawn
	opaquely. Otherwise, drawn transparently. */
	public boolean isOpaque()
	{
		return opaque;
	}
	
	/** Gets the border pen. */
	public ChartPenStyle getPen()
	{
		return pen;
	}

	/** Gets the border color pattern. */
	public ChartColorPattern getBorderColor()
	{
		return pen.getPenColor();
	}
	
	/** Gets the background pattern for this object. */
	public ChartFillPattern getPattern()
	{
		return fill;
	}
	
	/** Sets the left margin. */
	public void setLeft (float v)
	{
		left = v;
	}
	
	/** Sets the bottom margin. */
	public void setBottom (float v)
	{
		bottom = v;
	}
	
	/** Sets the right margin. */
	public void setRight (float v)
	{
		right = v;
	}
	
	/** Sets the top margin. */
	public void setTop (float v)
	{
		top = v;
	}

	/** Sets the border style. */
	public void setBorderStyle (int v)
	{
		borderStyle = v;
	}

	/** Sets the opaque mode of the visual. */
	public void setOpaque (boolean v)
	{
		opaque = v;
	}

	/** Sets the border pen. */
	public void setPen (ChartPenStyle v)
	{
		pen = v;
	}

	/** Sets the border color pattern. */
	public void setBorderColor (ChartColorPattern pattern)
	{
		pen.setPenColor (pattern);
	}
	
	/** Sets the background pattern for this object. */
	public void setPattern (ChartFillPattern v)
	{
		fill = v;
	}
	
	/** Sets the pattern for the chart line. */
	public void setLinePattern (ChartFillPattern v)
	{
		patterns[0] = v;
	}

	/** Sets the pattern for the chart area. */
	public void setAreaPattern (ChartFillPattern v)
	{
		patterns[1] = v;
	}

	/**
	Gets the bounds of the fill area. The retangle area will be adjusted
	relative to the <code>r</code>.
    */
    public Rectangle getFillBounds (Rectangle2D.Float r)
    {
        Rectangle rect = new Rectangle ();
        float lw = pen.getPenWidth();

        if (borderStyle == BS_SHADOW)
        {
            // The shadow style adds the pen width to the fill size. Width 100 with left and right
            // of 0.1 gives x = r.x + 10 and width 80 + lw, truncated to int.
            rect.width = (int) (r.width * (1 - left - right) + lw);
            rect.height = (int) (r.height * (1 - bottom - top) + lw);
            rect.x = (int) (r.width * left + r.x);
            rect.y = (int) (r.height * top + r.y);
        } 
		else
        {
            rect.width = (int) (r.width * (1 - left - right));
            rect.height = (int) (r.height * (1 - bottom - top));
            rect.x = (int) (r.width * left + r.x);
            rect.y = (int) (r.height * top + r.y);
        }
        return rect;
    }

	/**
	Paints this background, given the outer bounding rectangle. 
    */
    public void paintBackground (Graphics2D g, Rectangle bound)
    { 
        float lw = pen.getPenWidth();
		// Dash pattern 9 reserves no border width, so the fill covers the whole bound.
		if (pen.getDashPattern() == 9)
		{
			lw = 0;
		}

		Rectangle2D.Float rect = new Rectangle2D.Float();
		boolean isBulletChart = false;
		if (qualitativeRangesPattern != null || comparativeMeasurePattern != null) {
			isBulletChart = true;
		}

		boolean dotted = false;
		// Line joint value 3 switches the fill and the border to rounded rectangles.
		if (pen.getLineJoints() == 3) {
			dotted = true;
		}
		if (dotted) {
			// With line joint style 3 the resolved radius is written back into radiusPixel. After
			// the first paint it is no longer -1, so later changes to the pen's joint radius are
			// not picked up. A resolved radius of 0 falls back to square corners.
			radiusPixel = radiusPixel != -1 ? radiusPixel : pen.getJointRadiusPixel();
			if (radiusPixel == 0) {
				dotted = false;
			}
		}
		
		// LED mode draws only the pen outline of the LED shape. No fill, bullet panels or border
		// style are painted.
		if (ledChart) {
			paintLed(g, bound);
			return;
		}
		
		if (isBulletChart) {
			if (qualitativeRangesPattern != null) {
				rect.x = bound.x;
				// The bullet layout uses int arithmetic on bound. The ranges panel is the left
				// half of the middle third. The marker starts at two thirds of the width and is
				// width / 60 wide, which is 0 below 60 pixels. The bar is the middle eighth and
				// 4/5 wide. Each rect then passes through getFillBounds, so the margins apply
				// again.
				rect.y = bound.y + bound.height * 1 / 3;
				rect.width = (bound.width / 2);
				rect.height = (bound.height / 3);
				qualitativeRangesPattern.fill(g, getFillBounds(rect));
				
				switch (borderStyle) {
					case BS_SOLID:
						rect.x = bound.x + lw / 2F;
						rect.y = bound.y + (bound.height * 1 / 3) + lw / 2F;
						rect.width = (bound.width / 2) - lw - 1;
						rect.height = (bound.height / 3) - lw - 1;
						pen.draw(g, rect);
					break;
					default:
					break;
				}
			}
			
			if (comparativeMeasurePattern != null) {
				rect.x = bound.x + (bound.width * 2 / 3);
				rect.y = bound.y + (bound.height / 3);
				rect.width = (bound.width / 60);
				rect.height = (bound.height / 3);
				comparativeMeasurePattern.fill(g, getFillBounds(rect));
			}
			
			if (fill != null) {
				rect.x = bound.x;
				rect.y = bound.y + (bound.height * 7 / 16);
				rect.width = (int)(bound.width * 4 / 5);
				rect.height = (bound.height / 8);
				fill.fill(g, getFillBounds(rect));
			}
		}
		
        if (fill != null && isBulletChart == false)
        {
			if (borderStyle == BS_SHADOW)
            {
                rect.x = bound.x;
                rect.y = bound.y;
                rect.width = bound.width - (lw * 2F);
                // The line pattern strip is the top twentieth of the interior. With bound height
                // 104 and pen 2 it is (104 - 4) / 20 = 5 pixels high. The shadow style starts the
                // strip at the bound origin instead of inside the pen.
                rect.height = (bound.height - (lw * 2F)) / 20;
            } 
			else
            {
                rect.x = bound.x + lw;
                rect.y = bound.y + lw;
                rect.width = bound.width - (lw * 2F);
                rect.height = (bound.height - (lw * 2F)) / 20;
            }

			// An area pattern fills the whole interior first, and the line pattern is then painted
			// over its top strip. patterns[0] starts as the constructor's fill, and setPattern
			// does not change it.
			if (patterns[1] != null)
			{
				Rectangle2D.Float r = new Rectangle2D.Float();
				r.x = bound.x + lw;
                r.y = bound.y + lw;
                r.width = bound.width - (lw * 2F);
                r.height = bound.height - (lw * 2F);
				patterns[1].fill (g, getFillBounds (r));
				if (patterns[0] != null)
				{
					patterns[0].fill (g, getFillBounds (rect));
				}
			}
			else
			{
				rect.x = bound.x + lw;
                rect.y = bound.y + lw;
                rect.width = bound.width - (lw * 2F);
                rect.height = bound.height - (lw * 2F);
				if (dotted == false) {
					fill.fill (g, getFillBounds (rect));
				} else {
					if (borderStyle != BS_SHADOW) {
						// Insets by half the pen so the rounded fill reaches the middle of the
						// stroke drawn over it.
						rect.x = bound.x + lw / 2F;
						rect.y = bound.y + lw / 2F;
						rect.width = bound.width - lw;
						rect.height = bound.height - lw;
					}
					radiusPixel = radiusPixel != -1 ? radiusPixel : pen.getJointRadiusPixel();
					fill.fill (g, getRoundBorder (getFillBounds (rect), radiusPixel));
				}
			}
        }

        switch (borderStyle)
        {
            case BS_RAISED:
                // Raised lightens the top and left edges by 50 and darkens the bottom and right by
                // 30. Recessed swaps the two.
                drawBevel (g, bound, 50, -30);
                break;
            case BS_RECESS:
                drawBevel (g, bound, -30, 50);
                break;
            case BS_SHADOW:
            {
				// The shadow decides rounding from the pen alone and takes its radius from the
				// pen, not from radiusPixel. A radius override of 0 therefore does not square the
				// shadow.
				dotted = false;
				if (pen.getLineJoints() == 3) {
					dotted = true;
				}

				if (dotted == false) {
					// The shadow is always drawn in the shared grey pattern at the border width,
					// along the right and bottom edges only.
					ChartPenStyle border = new ChartPenStyle (GREY_PATTERN);
					border.setPenWidth (lw);
					GeneralPath shape = new GeneralPath ();
					shape.moveTo (bound.x + bound.width - lw / 2, bound.y + lw);
					shape.lineTo (bound.x + bound.width - lw / 2, bound.y + bound.height - lw / 2);
					shape.lineTo (bound.x + lw, bound.y + bound.height - lw / 2);
					border.draw (g, shape);
				}
				else {
					ChartPenStyle border = new ChartPenStyle (GREY_PATTERN);
					border.setPenWidth (lw);
					float half = lw;
					float r = pen.getJointRadiusPixel();
					Line2D.Float line = new Line2D.Float();
					
					// Bottom-side
					Arc2D arc = new Arc2D.Double(bound.x + half / 2, bound.y + bound.height - r - half / 2, r, r, 225, 45, Arc2D.OPEN);
					border.draw (g, arc);
					line.setLine (bound.x + (r / 2) + half, bound.y + bound.height - half / 2, bound.x + bound.width - (r / 2), bound.y + bound.height - half / 2);
					border.draw (g, line);
					
					// Bottom-right-corner
					arc = new Arc2D.Double(bound.x + bound.width - r - half / 2, bound.y + bound.height - r - half / 2, r, r, 270, 90, Arc2D.OPEN);
					border.draw (g, arc);
					line.setLine (bound.x + bound.width - half / 2, bound.y + (r / 2) + half, bound.x + bound.width - half / 2, bound.y + bound.height - (r / 2));
					border.draw (g, line);
					
					// Top-right-corner
					arc = new Arc2D.Double(bound.x + bound.width - r - half / 2, bound.y + half / 2, r, r, 0, 45, Arc2D.OPEN);
					border.draw (g, arc);
				}
            }
            break;
			case BS_SOLID:
			{
				// Bullet charts get their solid border only around the ranges panel, drawn above.
				if (isBulletChart == false) {
					// The half-pen inset keeps the stroke inside bound. The extra 1 pixel keeps
					// the right and bottom strokes from passing the last column and row.
					rect.x = bound.x + lw / 2F;
					rect.y = bound.y + lw / 2F;
					rect.width = bound.width - lw - 1;
					rect.height = bound.height - lw - 1;
					if (dotted == false) {
						pen.draw (g, rect);
					} else {
						radiusPixel = radiusPixel != -1 ? radiusPixel : pen.getJointRadiusPixel();
						pen.draw (g, getRoundBorder (getFillBounds (rect), radiusPixel));
					}
				}
				break;
			}
        }
    }

     
	/** Gets the border shape in the RoundRectangle2D representation. */
	public RoundRectangle2D getRoundBorder (Rectangle bound, float arc)
	{
		return new RoundRectangle2D.Float (bound.x, bound.y, bound.width, bound.height, arc, arc);
	}

	/**
	Draws the bevel border. 
    <br/>
    Algorithm:<br/>
    loop(i=0;i&lt;w;i++)<br/>
    {<br/>
    draws a top, right, bottom and left line.<br/>
    }<br/>
    */
    private void drawBevel (Graphics2D g, Rectangle r, int toff, int boff)
    {
        Color col = pen.getPenColor().getColor();

		boolean dotted = false;
		if (pen.getLineJoints() == 3) {
			dotted = true;
		}
		
		if (dotted == false) {
			float pw = pen.getPenWidth();
			int w = (int) pw;
			Line2D.Float line = new Line2D.Float ();
			// Each edge is drawn as w nested one-pixel lines, moving inward one pixel per step.
			// The pen width is truncated to int, so a width below 1 draws nothing. The pen's width
			// and its color object are changed in place and restored at the end.
			pen.setPenWidth (1F);

			pen.getPenColor().setColor (ChartGraphicsUtil.highlight (col, toff));
			for (int i = 0; i < w; i++)
			{
				line.setLine (r.x + i, r.y + i, r.x + r.width - 1 - i, r.y + i);
				pen.draw (g, line);
			}
			for (int i = 0; i < w; i++)
			{
				line.setLine (r.x + i, r.y + i, r.x + i, r.y + r.height - 1 - i);
				pen.draw (g, line);
			}

			// Buttom side
			pen.getPenColor().setColor (ChartGraphicsUtil.highlight (col, boff));
			for (int i = 0; i < w; i++)
			{
				line.setLine (r.x + i, r.y + r.height - 1 - i, r.x + r.width - 1 - i, r.y + r.height - 1 - i);
				pen.draw (g, line);
			}
			for (int i = 0; i < w; i++)
			{
				line.setLine (r.x + r.width - 1 - i, r.y + i, r.x + r.width - 1 - i, r.y + r.height - 1 - i);
				pen.draw (g, line);
			}

			// Restores orginal color and width.
			pen.setPenWidth (pw);
			pen.getPenColor().setColor (col);
		}
		else {
			float r1 = radiusPixel != -1 ? radiusPixel : pen.getJointRadiusPixel();
			Line2D.Float line = new Line2D.Float();
			int w = (int) pen.getPenWidth();

			// Top-left-corner
			pen.getPenColor().setColor (ChartGraphicsUtil.highlight (col, toff));
			// Corners are drawn as 45-degree arcs, with angles counter-clockwise from three
			// o'clock. This splits the top-right and bottom-left corners between the light and
			// dark colors.
			Arc2D arc = new Arc2D.Double(r.x + w / 2, r.y, r1 - w, r1 - w, 90, 45, Arc2D.OPEN);
			pen.draw (g, arc);
			
			// Top-side
			line.setLine (r.x + (r1 / 2) + w / 2, r.y, r.x + r.width - 1 - (r1 / 2) - w / 2, r.y);
			pen.draw (g, line);

			// Top-right-corner
			arc = new Arc2D.Double(r.x + r.width - 1 - r1 + w / 2, r.y, r1 - w, r1 - w, 45, 45, Arc2D.OPEN);
			pen.draw (g, arc);

			// Left-corner
			arc = new Arc2D.Double(r.x, r.y + w / 2, r1 - w, r1 - w, 135, 45, Arc2D.OPEN);
			pen.draw (g, arc);

			// Left-side
			line.setLine (r.x, r.y + (r1 / 2) + w / 2, r.x, r.y + r.height - 1 - (r1 / 2) - w / 2);
			pen.draw (g, line);

			// Bottom-left-corner
			arc = new Arc2D.Double(r.x, r.y +  r.height - 1 - r1 + w / 2, r1 - w, r1 - w, 180, 45, Arc2D.OPEN);
			pen.draw (g, arc);
			
			pen.getPenColor().setColor (ChartGraphicsUtil.highlight (col, boff));
			// Bottom-left-corner
			arc = new Arc2D.Double(r.x + w / 2, r.y +  r.height - 1 - r1 + w, r1 - w, r1 - w, 225, 45, Arc2D.OPEN);
			pen.draw (g, arc);
			
			// Bottom-side
			line.setLine (r.x + (r1 / 2) + w / 2, r.y + r.height - 1, r.x + r.width - 1 - (r1 / 2) - w / 2, r.y + r.height - 1);
			pen.draw (g, line);
			
			// Bottom-right-corner
			arc = new Arc2D.Double(r.x + r.width - 1 - r1 + w / 2, r.y + r.height - 1 - r1 + w, r1 - w, r1 - w, 270, 45, Arc2D.OPEN);
			pen.draw (g, arc);
			
			// Right-corner
			arc = new Arc2D.Double(r.x + r.width - 1 - r1 + w, r.y + r.height - 1 - r1 + w / 2, r1 - w, r1 - w, 315, 45, Arc2D.OPEN);
			pen.draw (g, arc);
			
			// Right-side
			line.setLine (r.x + r.width - 1, r.y + (r1 / 2) + w / 2, r.x + r.width - 1, r.y + r.height - 1 - (r1 / 2) - w / 2);
			pen.draw (g, line);
			
			// Top-right-corner
			arc = new Arc2D.Double(r.x + r.width - 1 - r1 + w, r.y + w / 2, r1 - w, r1 - w, 0, 45, Arc2D.OPEN);
			pen.draw (g, arc);
			
			pen.getPenColor().setColor (col);
		}
    }

	/** Creates a clone object from this. */
	public Object clone()
	{
		ChartFillPattern fill = null;
		
		if (this.fill != null)
		{
			fill = (ChartFillPattern) this.fill.clone();
		}

		// Only constructor state is copied, with pen and fill cloned. The area pattern, bullet
		// patterns, radius override and LED settings return to their defaults. The clone's line
		// pattern is its own cloned fill.
		return new ChartBackground (borderStyle, (ChartPenStyle) pen.clone(), fill, opaque, left, bottom, right,
			top);
	}

	/** Gets the built-in border style name list. */	
	public static String[] getBuiltinBorderStyles()
	{
		// The shared static array is returned, so changes to it are seen by every caller.
		return BORDER_STYLES;
	}

	/** Gets the pattern for the chart line and area. */
	public ChartFillPattern[] getLinePattern()
	{
		// Returns the live array, indexed [line, area]; writes through it change this background.
		return patterns;
	}
	/**
	Sets the bullet qualitative ranges panel pattern.
	*/
	public void setBulletQualitativeRangesPattern (ChartFillPattern pattern) {
		this.qualitativeRangesPattern = pattern;
	}
	
	/**
	Sets the bullet comparative measure panel pattern.
	*/
	public void setBulletComparativeMeasurePattern (ChartFillPattern pattern) {
		this.comparativeMeasurePattern = pattern;
	}
	
	/**
	Gets the bullet comparative measure panel pattern.
	*/
	public ChartFillPattern getBulletComparativeMeasurePattern () {
		return this.comparativeMeasurePattern;
	}
	
	/**
	Gets the bullet qualitative ranges panel pattern.
	*/
	public ChartFillPattern getBulletQualitativeRangesPattern () {
		return this.qualitativeRangesPattern;
	}
	
	/**
	Set arc radius in pixels
	*/
	public void setRadiusPixel (float value) {
		this.radiusPixel = value;
	}
	
	/**
	Gets arc radius in pixels
	*/
	public float getRadiusPixel () {
		return this.radiusPixel;
	}
	
	private void paintLed (Graphics2D g, Rectangle rect) {
		Graph2DBasicGraph g2d = new Graph2DBasicGraph(this.ledStyle);
		// Passes the centre of rect together with its full width and height.
		g2d.setXYWH(rect.x + rect.width / 2, rect.y + rect.height / 2, rect.width, rect.height);
		pen.draw (g, g2d.getShape());
	}
	
	/*
	 * Sets the ledChart flag.
	 */
	public void setIsLEDChart (boolean b) {
		this.ledChart = b;
	}
	
	/**
	 * Used for LED style.
	 */
	public void setLEDStyle (int value) {
		this.ledStyle = value;
	}
}

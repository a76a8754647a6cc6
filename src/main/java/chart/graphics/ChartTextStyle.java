package chart.graphics;

import chart.ChartEnv;

import com.mirevo.util.JRLog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.LineMetrics;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Vector;

import jet.util.JRInterruptedException;

/**
 * This class represents a character font, with optional visual effects.
 * <P>
 * The optional effects that can be applied to a font are: embossing, engraving, shadowing,
 * underlining, strike-through, rotation and shearing.
 */
public class ChartTextStyle implements Cloneable
{
	/** Color of the shadow character. */
	private static final ChartColorPattern GRAY = new ChartColorPattern(new Color(128, 128, 128));
	/** Constant for left rotation. **/
	public static final int ROT_LEFT    = 0;
	/** Constant for middle rotation. **/
	public static final int ROT_MID     = 1;
	/** Constant for right rotation. **/
	public static final int ROT_RIGHT   = 2;

	private String fontName;
	private int fontSize;

	/** Font style (i.e., bold, italic, ...). */
	private int fontStyle;

	/** Color pen used for character contour. */
	private ChartPenStyle pen;

	/** Color pattern used for character interior. */
	private ChartFillPattern fillPattern;

	/** Underline type. */
	private int underline;

	/** Strike-through type. */
	private int strikethrough;

	/**
	 * Rotation angle (rad).
	 */
	private double rotation;

	/** Vertical shear. */
	private float shearing;

	/** Special text processing flags. */
	private int flags;

	/**
	 * Path used for the complete text underline.<BR>
	 * It is built during layout when the underline type is not NONE.
	 */
	private GeneralPath underlinePath;

	/**
	 * Path used for the complete text strike-through.<BR>
	 * It is built during layout when the strike-through type is not NONE.
	 */
	private GeneralPath strikethroughPath;

	/**
	 * Predefined sequences of characters (TextLayout), representing a coherently formatted
	 * character string.
	 */
	private TextLayout layout;

	/** Object thickness (in the x axis direction) used for lines. */
	private float underlineThickness;
	
	/**Used for word wrap the text. */
	private float wordWrapWidth = -1;

	private float strikethroughThickness;
	private AffineTransform transform;
	private boolean wordWrap;
	private int lineCount = 1;
	private Rectangle2D[] lineBounds;
	private Vector lines;
	private double boundsX;
	private double boundsY;
	private float underlineHeight = 0;
	private boolean layoutValid;

	/**
	 * Default constructor.
	 * <BR>(see the other constructors for a detailed parameter description)
	 */
	public ChartTextStyle()
	{
		this("SansSerif", 12, Font.PLAIN, new ChartPenStyle(), null, 0,
				0, 0, 0, ChartTextStyle.NONE, false);
	}

	/**
	 * Constructor for this font with only a few parameters customized.
	 *
	 * @param fontName name of the font
	 * @param fontSize size of the font
	 * @param fontStyle style of the font
	 */
	public ChartTextStyle(String fontName, int fontSize, int fontStyle)
	{
		this(fontName, fontSize, fontStyle, new ChartPenStyle(), null, 0, 0, 0, 0, ChartTextStyle.NONE, false);
	}

	/**
	 * Constructor for this font with all of its parameters customized.
	 *
	 * @param fontName name of the font
	 * @param fontSize size of the font
	 * @param fontStyle style of the font
	 * @param pen color pen used for character contour
	 * @param fillPattern color filled used for character interior (can be <code>null</code> for a
	 * transparent font)
	 * @param underline type of underline for the text
	 * @param strikethrough type of strike-through for the text
	 * @param rotation rotation of the font (in radians)
	 * @param shearing vertical shear for the font
	 * @param flags special text processing flags
	 * @param wordWrap true if the text shuld be wrapped
	 */
	public ChartTextStyle(String fontName, int fontSize, int fontStyle, ChartPenStyle pen, ChartFillPattern fillPattern,
			int underline, int strikethrough, double rotation, float shearing, int flags, boolean wordWrap)
	{
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.fontStyle = fontStyle;
		this.pen = pen;
		this.fillPattern = fillPattern;

		this.underline = underline;
		this.strikethrough = strikethrough;

		this.rotation = rotation;
		this.shearing = shearing;
		this.flags = flags;
		this.wordWrap = wordWrap;

	}

	/** Layout font with mapping to real fonts. */
	private void computeLayout(FontRenderContext frc, String text)
	{

		if ((text == null) || text.length() <= 0)
		{
			layout = null;
			return;
		}

		// The cached layout is not keyed by the text, so a caller that passes different text must
		// clear layoutValid first, as measure does. Empty or null text always resets layout to
		// null.
		if (layoutValid && layout != null)
		{
			return;
		}

		// Rotated text is always laid out on a single line, and this clears the stored wordWrap
		// flag itself, so wrapping stays off until setWordWrapper or setWordWrap turns it back on.
		wordWrap = rotation == 0 ? wordWrap : false;

		Font font = new Font(fontName, fontStyle, fontSize);

		if (fontName.startsWith("*"))
		{
			font = ChartEnv.getRealFont(fontName, fontStyle, fontSize);
		}
		
		if (frc == null)
		{
			transform = new AffineTransform();
			frc = new FontRenderContext(transform, true, true);
		}
		else
		{
			transform = frc.getTransform();
		}

		LineMetrics lm = font.getLineMetrics(text, frc);
		// Set here for buildUnderline and for drawText, which offsets a shadow by it, with or
		// without an underline.
		underlineThickness = lm.getUnderlineThickness();

		// The width is measured without the style transform. The underline and strikethrough paths
		// are built at this width and drawn later under the same transform as the glyphs.
		float fontWidth = new TextLayout(text, font, frc).getVisibleAdvance();

		if (underline != 0)
		{
			buildUnderline(lm, fontWidth);
		}

		if (strikethrough != 0)
		{
			buildStrikethrough(lm, fontWidth);
		}

		// If both flags are set, subscript wins because it is assigned last. The toggle methods
		// keep the two flags exclusive, but the constructor does not.
		float translateY = isSuperscript() ? -1f : 0;
		translateY = isSubscript() ? 1f : translateY;

		if (translateY != 0)
		{
			// Superscript and subscript text is scaled to 2/3 and moved half an ascent up or down.
			// For example, fontWidth 30 gives translateX = 30 * (1/3) / 2 = 5, and ascent 12 gives
			// a vertical shift of 6, both in the scaled space.
			float ascent = lm.getAscent() / 2;
			float scale = 2f / 3f;
			float translateX = fontWidth * (1 - scale) / 2f;

			transform.scale(scale, scale);
			transform.translate(translateX, translateY * ascent);
		}

		// Each call concatenates onto the transform, so a point is rotated first, then sheared,
		// then offset and scaled. Reordering these calls changes where the glyphs and the line
		// paths land.
		transform.shear(shearing, 0);
		transform.rotate(rotation);

		layout = new TextLayout(text, font, frc);

		// The default wordWrapWidth of -1 means no wrapping. The setters clamp negative widths to
		// 0, so any width that has been set enables wrapping.
		if (wordWrap && wordWrapWidth>=0)
		{
			wrapLines(frc, text);
		}

		layoutValid = true;

	}

	/**
	 * Finds the bounding box of this character string.<BR>
	 * The *real* fonts used in RA are mapped onto *standard* fonts available for all
	 * configurations.
	 *
	 * @param g graphic context related to the current painting process
	 * @param text character string for which the bounding box is required
	 * @return dimension of the bounding box encompassing this string
	 */
	public Rectangle2D getDimension(Graphics2D g, String text)
	{
		if (text == null)
		{
			return new Rectangle2D.Float(0, 0, 0, 0);
		}

		return measure(g.getFontRenderContext(), text);
	}

	/**
	 * Gets the dimension for this character string.<BR>
	 * The *real* fonts used in RA are mapped onto *standard* fonts available for all
	 * configurations.
	 *
	 * @param text character string for which the bounding box is required
	 * @return dimension of the bounding box encompassing this string
	 */
	public Rectangle2D getDimension(String text)
	{
		if (text == null)
		{
			return new Rectangle2D.Float(0, 0, 0, 0);
		}

		return measure(new FontRenderContext(new AffineTransform(), false, false), text);
	}
	
	/**
	 * Gets the dimension for this character string.<BR>
	 * The *real* fonts used in RA are mapped onto *standard* fonts available for all
	 * configurations.  Ignore the rotation of the label.
	 *
	 * @param text character string for which the bounding box is required
	 * @return dimension of the bounding box encompassing this string
	 */
	public Rectangle2D getZeroRotationDimension(String text)
	{
		if (text == null)
		{
			return new Rectangle2D.Float(0, 0, 0, 0);
		}

		FontRenderContext frc = new FontRenderContext(new AffineTransform(), false, false);
		double currentRotation = rotation;
		rotation = 0;
		Rectangle2D rect = measure(frc, text);
		rotation = currentRotation;
		invalidate();
		return rect;
	}


	private Rectangle2D measure(FontRenderContext frc, String text)
	{
		layoutValid = false;
		computeLayout(frc, text);

		if (layout == null || text == null)
		{
			return new Rectangle2D.Float();
		}

		Rectangle2D bounds2D;

		if (wordWrap && wordWrapWidth >= 0)
		{
			Rectangle2D bounds = ((TextLayout) lines.get(0)).getBounds();
			// The wrapped height is the sum of the line heights, plus a gap between lines, plus
			// one trailing gap. Three lines of height 10 with gap g give 30 + 3g. The width is
			// that of the widest line.
			double height = lineBounds[0].getHeight();
			double width = bounds.getWidth();
			
			for (int i = 1; i < lineCount; i++)
			{
				height += lineBounds[i].getHeight() + ChartEnv.WORDWRAPPER_GAP;
				bounds.createUnion(lineBounds[i]);

				width = width < lineBounds[i].getWidth() ? lineBounds[i].getWidth() : width;
			}
			
			height += ChartEnv.WORDWRAPPER_GAP;

			bounds.setRect(layout.getBounds().getX(), layout.getBounds().getY(), width, height);

			boundsX = layout.getBounds().getX();
			// boundsY is the top edge: the layout's bounds origin minus the full measured height.
			// getX and getY are only meaningful after a measure.
			boundsY = layout.getBounds().getY() - height;

			GeneralPath wholePath = new GeneralPath();
			wholePath.append(bounds.getPathIterator(transform), false);

			bounds2D = wholePath.getBounds2D();
		}
		// no word wrap
		else
		{
			Rectangle2D bounds = layout.getBounds();

			Font font = new Font(fontName, fontStyle, fontSize);

			if (fontName.startsWith("*"))
			{
				font = ChartEnv.getRealFont(fontName, fontStyle, fontSize);
			}

			int pureFontWidth = textWidth(text, font);

			bounds2D = layout.getOutline(transform).getBounds2D();

			// Layout bounds cover only visible ink, so trailing spaces are missing from them. The
			// width is widened to the string's advance width in that case.
			if (text != null && text.endsWith(" ") && pureFontWidth > bounds2D.getWidth()) //if the text doesn't have the last " ", we don't care about it
			{
				bounds2D.setRect(bounds2D.getX(), bounds2D.getY(), pureFontWidth, bounds2D.getHeight());
				bounds.setRect(bounds.getX(), bounds.getY(), pureFontWidth, bounds.getHeight());
			}

			if (rotation != 0)
			{
				double pi = Math.PI;
				double sin = Math.abs(Math.sin(rotation));
				double cos = Math.abs(Math.cos(rotation));

				// This is the axis-aligned box of the rotated rectangle. For example, 100 x 20 at
				// 30 degrees gives 100*0.866 + 20*0.5 = 96.6 wide and 100*0.5 + 20*0.866 = 67.3
				// high. The origin is reset to 0,0.
				bounds2D.setRect(0, 0, bounds.getWidth() * cos + bounds.getHeight() * sin,
						bounds.getWidth() * sin + bounds.getHeight() * cos);
			}

			boundsX = bounds.getX();
			boundsY = bounds.getY() - bounds2D.getHeight();
		}

		return bounds2D;
		}

	/**
	 * Draws the given string at the desired position.<BR>
	 *
	 * @param g graphic context related to the current painting process
	 * @param text character string to be painted
	 * @param x left corner on the x axis of text base line
	 * @param y left corner on the y axis of text base line
	 */
	public void drawText(Graphics2D g, String text, float x, float y)
	{

		// An existing valid layout is reused as is; the text argument is used only when the layout
		// is rebuilt.
		if (!layoutValid)
		{
			computeLayout(g.getFontRenderContext(), text);
		}

		if (layout == null)
		{
			return;
		}

		boolean withShadow = false;
		float shadowOffset = 0;

		// Shadowed text?
		if (isShadowed())
		{
			// The shadow offset reuses underlineThickness, which computeLayout assigns.
			shadowOffset = underlineThickness;
			withShadow = true;
		}
		else if (isEmbossed())
		{
			// Embossed text puts the gray copy one unit down-right, engraved text puts it one unit
			// up-left. The gray copy is drawn first so the real text covers it.
			shadowOffset = 1;
			withShadow = true;
		}
		else if (isEngraved())
		{
			shadowOffset = -1;
			withShadow = true;
		}

		g.translate(x, y);

		g.transform(transform);

		if (withShadow == true)
		{
			g.translate(shadowOffset, shadowOffset);

			drawUnderline(g, true);
			drawGlyphs(g, true);
			drawStrikethrough(g, true);

			g.translate(-shadowOffset, -shadowOffset);
		}

		// The strikethrough is drawn after the glyphs so it stays on top of them.
		drawUnderline(g, false);
		drawGlyphs(g, false);
		drawStrikethrough(g, false);

		try
		{
			// The graphics transform is restored by applying the inverse rather than saving a
			// copy. Interruption is rethrown so cancellation still propagates. Any other failure
			// to invert is logged and the style transform stays applied.
			g.transform(transform.createInverse());
		}
		catch (JRInterruptedException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			if (JRLog.isError(2)) JRLog.error(2, e);
		}

		g.translate(-x, -y);

	}

	private void drawGlyphs(Graphics2D g, boolean shadow)
	{
		{
			Rectangle2D bounds = layout.getBounds();

			Paint paint = fillPattern == null ? null : fillPattern.getPaint(g, bounds);

			// Wrapped lines are painted only on this path, through paintWithPaint.
			if (paint != null && !isOutlined())
			{
				paintWithPaint(paint, g, shadow);
			}
			else
			{
				paintGlyphs(g, shadow);
			}
		}
	}

	private void paintGlyphs(Graphics2D g, boolean shadow)
	{

		Shape shape = layout.getOutline(null);

		if (shadow)
		{
			GRAY.fill(g, shape);
		}
		else
		{
			if (fillPattern != null)
			{
				fillPattern.fill(g, shape);
			}

			if (isOutlined())
			{
				pen.draw(g, shape);
			}
		}
	}

	private void paintWithPaint(Paint paint, Graphics2D g, boolean shadow)
	{
		Paint oldPaint = g.getPaint();

		if (shadow)
		{
			g.setColor(GRAY.getColor());
		}
		else
		{
			g.setPaint(paint);
		}

		if (wordWrap && lineCount > 1)
		{
			paintLines(g, shadow);
		}
		else
		{
			paintGlyphs(g, shadow);
		}

		// The caller's paint is restored, because the shadow pass replaces it with gray.
		g.setPaint(oldPaint);
	}

	private void drawUnderline(Graphics2D g, boolean shadow)
	{

		if (underline == 0)
		{
			return;
		}

		if (underlinePath == null)
		{
			return;
		}

		switch (underline)
		{
			// Single
			case 1:
			// Single Lower
			case 2:
			// Double
			case 5:
				if (shadow)
				{
					drawGray(g, underlinePath);
				}
				else
				{
					pen.draw(g, underlinePath);
				}
				break;
			// Bold
			case 3:
			// Bold Lower
			case 4:
			// Double Bold
			case 6:
				float penWidth = pen.getPenWidth();
				// The pen object is shared with callers through getFontPen, so its width is
				// changed only temporarily and put back afterwards.
				pen.setPenWidth(underlineThickness);

				if (shadow)
				{
					drawGray(g, underlinePath);
				}
				else
				{
					pen.draw(g, underlinePath);
				}

				pen.setPenWidth(penWidth);
				break;

			// Patterned Line
			case 7:
			// Bold patterned
			case 8:
				if (shadow)
				{
					// Patterned underlines are closed shapes that are filled, not single stroked
					// lines.
					GRAY.fill(g, underlinePath);
				}
				else
				{
					if (fillPattern != null)
					{
						fillPattern.fill(g, underlinePath);
					}

					if (isOutlined())
					{
						pen.draw(g, underlinePath);
					}
				}

				break;
		}
	}

	private void drawGray(Graphics2D g, GeneralPath shape)
	{
		// The pen color is swapped to gray only for this one stroke and then restored.
		ChartColorPattern colorPattern = pen.getPenColor();
		pen.setPenColor(GRAY);
		pen.draw(g, shape);
		pen.setPenColor(colorPattern);
	}

	private void drawStrikethrough(Graphics2D g, boolean shadow)
	{
		if (strikethrough == 0)
		{
			return;
		}

		if (strikethrough == 2)
		{
			float penWidth = pen.getPenWidth();
			pen.setPenWidth(strikethroughThickness);

			if (shadow)
			{
				drawGray(g, strikethroughPath);
			}
			else
			{
				pen.draw(g, strikethroughPath);
			}

			pen.setPenWidth(penWidth);
		}
		else
		{
			if (shadow)
			{
				drawGray(g, strikethroughPath);
			}
			else
			{
				pen.draw(g, strikethroughPath);
			}
		}
	}

	private void buildUnderline(LineMetrics lm, float fontWidth)
	{
		// height of the underline below the baseline
		underlineHeight = 0;

		if (underlinePath == null)
		{
			underlinePath = new GeneralPath();
		}
		else
		{
			underlinePath.reset();
		}

		float lowerShift = lm.getUnderlineOffset();
		float upperShift = lm.getDescent();

		// Offsets are measured downward from the baseline, and each one is pushed down by a third
		// of the thickness. For example, offset 2, descent 4 and thickness 1.5 give lower 2.5 and
		// upper 4.5.
		float lower = lowerShift + underlineThickness / 3f;
		float upper = upperShift + underlineThickness / 3f;

		switch (underline)
		{
			// Single
			case 1:
				underlinePath.moveTo(0, lower);				
				underlinePath.lineTo(fontWidth, lower);
				// underlineHeight records the lowest underline position below the baseline, so
				// callers can reserve that much space.
				underlineHeight += lower;
				break;
			// Single lower
			case 2:
				underlinePath.moveTo(0, upper);									
				underlinePath.lineTo(fontWidth, upper);
				underlineHeight += upper;
				break;
			// Bold
			case 3:
				// Moving a bold line by half its thickness places the top edge of the wide stroke
				// at lower.
				underlinePath.moveTo(0, lower + underlineThickness / 2);
				underlinePath.lineTo(fontWidth, lower + underlineThickness / 2);
				underlineHeight += lower + underlineThickness / 2;
				break;
			// Bold Lower
			case 4:
				underlinePath.moveTo(0, upper + underlineThickness / 2);
				underlinePath.lineTo(fontWidth, upper + underlineThickness / 2);				
				underlineHeight += upper + underlineThickness / 2;
				break;

			// double
			case 5:
				underlinePath.moveTo(0, lower);
				underlinePath.lineTo(fontWidth, lower);
				underlinePath.moveTo(0, upper);
				underlinePath.lineTo(fontWidth, upper);
				underlineHeight += upper;
				break;
			// double bold
			case 6:
				underlinePath.moveTo(0, lower + underlineThickness / 2);
				underlinePath.lineTo(fontWidth, lower + underlineThickness / 2);
				underlinePath.moveTo(0, upper + underlineThickness / 2);
				underlinePath.lineTo(fontWidth, upper + underlineThickness / 2);				
				underlineHeight += upper + underlineThickness / 2;
				break;

			// Patterned lined
			case 7:
				underlinePath.moveTo(0, lower);				
				underlinePath.lineTo(fontWidth, lower);
				underlinePath.lineTo(fontWidth, lower + underlineThickness);
				underlinePath.lineTo(0, lower + underlineThickness);
				underlinePath.closePath();
				underlineHeight += lower + underlineThickness;
				break;

			// double patterned
			case 8:
				underlinePath.moveTo(0, lower);				
				underlinePath.lineTo(fontWidth, lower);
				// The band between the two lines is closed so the fill covers the whole gap.
				underlinePath.lineTo(fontWidth, upper);
				underlinePath.lineTo(0, upper);
				underlinePath.closePath();
				underlineHeight += upper;
				break;
		}
	}

	private void buildStrikethrough(LineMetrics lm, float fontWidth)
	{
		// The strikethrough offset is negative, meaning above the baseline. The double lines sit
		// one thickness above and one below it.
		float middle = lm.getStrikethroughOffset();

		if (strikethroughPath == null)
		{
			strikethroughPath = new GeneralPath();
		}
		else
		{
			strikethroughPath.reset();
		}

		float thickness = lm.getStrikethroughThickness();
		strikethroughThickness = thickness;

		switch (strikethrough)
		{
			// Single
			case 1:
				strikethroughPath.moveTo(0, middle);
				strikethroughPath.lineTo(fontWidth, middle);
				break;

			// Bold
			case 2:
				// The bold line is drawn with strikethroughThickness as the pen width in
				// drawStrikethrough.
				strikethroughPath.moveTo(0, middle + thickness / 2);
				strikethroughPath.lineTo(fontWidth, middle + thickness / 2);
				break;

			// Double
			case 3:
				strikethroughPath.moveTo(0, middle - thickness);
				strikethroughPath.lineTo(fontWidth, middle - thickness);
				strikethroughPath.moveTo(0, middle + thickness);
				strikethroughPath.lineTo(fontWidth, middle + thickness);
				break;
		}
	}


	private void wrapLines(FontRenderContext frc, String text)
	{
		LineBreakMeasurer measurer;
		AttributedString atrtString = new AttributedString(text, getFont().getAttributes());
		AttributedCharacterIterator paragraph = atrtString.getIterator();
		measurer = new LineBreakMeasurer(paragraph, frc);
		lineCount = 0;
		lines = new Vector(0, 1);
		// The array is sized by character count. Each wrapped line holds at least one character,
		// so the index cannot pass the end.
		lineBounds = new Rectangle2D[text.length()];
		// This local variable shadows the layout field, which keeps the whole text as a single
		// layout.
		TextLayout layout = measurer.nextLayout(wordWrapWidth);
		
		while (layout != null)
		{
			lines.add(layout);
			lineBounds[lineCount] = (Rectangle2D.Float) layout.getBounds();
			lineCount++;
			layout = measurer.nextLayout(wordWrapWidth);
		}
		transformLines();
	}

	/*
	 *  key method, the position for second line and so on multi-lines are here
	 */
	private void paintLines(Graphics2D g, boolean shadow)
	{
		float ascendOffset = 0;
		for (int i = 0; i < lineCount; i++)
		{				
			// Line i is shifted by the heights of lines 1 to i plus one gap each. For example,
			// heights 10 and 12 with a gap of 2 put the second line 14 below the first.
			ascendOffset += i == 0 ? 0 : (float)lineBounds[i].getHeight() + ChartEnv.WORDWRAPPER_GAP;
						
			g.translate(0, ascendOffset);
			
			TextLayout t = (TextLayout) lines.get(i);
			
			Shape outline = t.getOutline(null);
			
			if (shadow)
			{
				GRAY.fill(g, outline);
			}
			else if (fillPattern != null)
			{
				fillPattern.fill(g, outline);
			}
			
			// The translation is undone for each line, so the graphics state is unchanged after
			// the loop.
			g.translate(0, -ascendOffset);
		}
	}

	private void transformLines()
	{
		GeneralPath path = new GeneralPath();

		for (int i = 0; i < lineCount; i++)
		{			
			path.reset();
			// Line bounds are replaced by their bounding boxes after the style transform, so the
			// heights used for stacking lines already include the superscript scale and the shear.
			path.append(lineBounds[i].getPathIterator(transform), false);

			lineBounds[i] = (Rectangle2D.Float) path.getBounds2D();
		}
	}

	// public methods
	/**
	 * Gets the font name.
	 *
	 * @return the font of this style
	 */
	public String getFontName()
	{
		return fontName;
	}

	/**
	 * Gets the font style.
	 *
	 * @return style for the font of this chart style
	 */
	public int getFontStyle()
	{
		return fontStyle;
	}

	/**
	 * Gets the font size.
	 *
	 * @return size for the font tof this chart style
	 */
	public int getFontSize()
	{
		return fontSize;
	}

	/**
	 * Gets the pen style for the font of this character style.
	 *
	 * @return extended pen style for the font of this chart style
	 */
	public ChartPenStyle getFontPen()
	{
		return pen;
	}

	/**
	 * Gets the color for the text of this character style.
	 *
	 * @return color pattern for the text of this chart style
	 */
	public ChartFillPattern getFontColor()
	{
		// A default pattern is returned when there is no fill, but it is not stored.
		return (fillPattern != null) ? fillPattern : new ChartColorPattern();
	}

	/**
	 * Gets the color for the text of this character style.
	 *
	 * @return color for the text of this chart style
	 */
	public Color getTextColor()
	{
		// This assumes the fill is a ChartColorPattern; any other fill type throws
		// ClassCastException. A null fill gives black.
		return (fillPattern != null) ? ((ChartColorPattern) fillPattern).getColor() : new Color(0);
	}

	/**
	 * Gets the underline style for the text of this character style.
	 *
	 * @return underline style for the text of this chart style
	 */
	public int getUnderline()
	{
		return underline;
	}
	
	public float getUnderlineHeight()
	{
		return underlineHeight;
	}

	/**
	 * Gets the strikethrough style for the text of this character style.
	 *
	 * @return strikethrough style for the text of this chart style
	 */
	public int getStrikethrough()
	{
		return strikethrough;
	}

	/**
	 * Gets the rotation of this character style (in radians).
	 *
	 * @return rotation angle for the font of this character style (in rad)
	 */
	public double getRotation()
	{
		return rotation;
	}

	/**
	 * Gets the shearing of this character style.
	 *
	 * @return vertical shearing for the font of this chart style
	 */
	public float getShearing()
	{
		return shearing;
	}

	/**
	 * Checks if the font of this character style is embossed or not.
	 *
	 * @return <code>true</code> if the text of this chart style is embossed
	 */
	public boolean isEmbossed()
	{
		return (flags & EMBOSSED) == EMBOSSED;
	}

	/**
	 * Checks if the font of this character style is engraved or not.
	 *
	 * @return <code>true</code> if the text of this chart style is engraved
	 */
	public boolean isEngraved()
	{
		return (flags & ENGRAVED) == ENGRAVED;
	}

	/**
	 * Checks if the font of this character style is shadowed or not.
	 *
	 * @return <code>true</code> if the text of this chart style is shadowed
	 */
	public boolean isShadowed()
	{
		return (flags & SHADOWED) == SHADOWED;
	}

	/**
	 * Checks if the font of this character style is superscript or not.
	 *
	 * @return <code>true</code> if the text of this chart style is superscript
	 */
	public boolean isSuperscript()
	{
		return (flags & SUPERSCRIPT) == SUPERSCRIPT;
	}

	/**
	 * Checks if the font of this character style is subscript or not.
	 *
	 * @return <code>true</code> if the text of this chart style is subscript
	 */
	public boolean isSubscript()
	{
		return (flags & SUBSCRIPT) == SUBSCRIPT;
	}

	/**
	 * Checks if the font of this character style is outlined or not.
	 *
	 * @return true if the text of this chart style is drawn using the pen
	 */
	public boolean isOutlined()
	{
		return (flags & DRAWOUTLINE) == DRAWOUTLINE;
	}

	/**
	 * Sets the font name of this character style.
	 *
	 * @param fontName the font name of this chart style.
	 */
	public void setFontName(String fontName)
	{
		this.fontName = fontName;
		invalidate();
	}

	public void setFontStyle(int fontStyle)
	{
		this.fontStyle = fontStyle;
		invalidate();
	}

	/**
	 * Sets the font size of this character style.
	 *
	 * @param fontSize the font size of this chart style
	 */
	public void setFontSize(int fontSize)
	{
		this.fontSize = fontSize;
		invalidate();
	}

	/**
	 * Sets the pen used for drawing glyph outlines.
	 *
	 * @param pen extended pen used for drawing glyph outlines for this chart style
	 */
	public void setFontPen(ChartPenStyle pen)
	{
		// The pen and the fill affect painting only, not the layout, so no invalidation is needed.
		this.pen = pen;
	}

	/**
	 * Sets the color pattern filling glyphs.
	 *
	 * @param fillPattern color pattern (or <code>null</code>) used to fill glyphs for this chart
	 * style
	 */
	public void setFontColor(ChartFillPattern fillPattern)
	{
		this.fillPattern = fillPattern;
	}

	/**
	 * Sets the underline of this character style.
	 *
	 * @param underline the underline of this chart style
	 */
	public void setUnderline(int underline)
	{
		this.underline = underline;
		invalidate();
	}

	/**
	 * Sets the strikethrough of this character style.
	 *
	 * @param strikethrough the strikethrough of this chart style
	 */
	public void setStrikethrough(int strikethrough)
	{
		this.strikethrough = strikethrough;
		invalidate();
	}

	/**
	 * Sets the rotation of this character style (in radians).
	 *
	 * @param radRotation the rotation angle of this chart style (in radians)
	 */
	public void setRotation(double radRotation)
	{
		rotation = radRotation;
		invalidate();
	}

	/**
	 * Sets the vertical shearing of this character style (0-> no shearing).
	 *
	 * @param shear vertical shearing of this character style
	 */
	public void setShearing(float shear)
	{
		shearing = shear;
		invalidate();
	}

	/**
	 * Changes the <code>boolean</code> state associated with the text embossing.
	 */
	public void toggleEmbossed()
	{
		flags ^= EMBOSSED;
		// Embossed, engraved, shadowed and outlined are kept mutually exclusive where they
		// conflict. These toggles change painting only, so they do not invalidate the layout.
		flags &= ~(SHADOWED | DRAWOUTLINE | ENGRAVED);
	}

	/**
	 * Changes the <code>boolean</code> state associated with the text engraving.
	 */
	public void toggleEngraved()
	{
		flags ^= ENGRAVED;
		flags &= ~(SHADOWED | DRAWOUTLINE | EMBOSSED);
	}

	/**
	 * Changes the <code>boolean</code> state associated with the text shadowing.
	 */
	public void toggleShadowed()
	{
		flags ^= SHADOWED;
		flags &= ~(EMBOSSED | ENGRAVED);
	}

	/**
	 * Toggles the <code>boolean</code> state associated with drawing the text contour outlines
	 * using the assigned color pen.
	 */
	public void toggleOutlined()
	{
		flags ^= DRAWOUTLINE;
		flags &= ~(EMBOSSED | ENGRAVED);
	}

	/**
	 * Changes the <code>boolean</code> state associated with the text superscripting.
	 */
	public void toggleSuperscript()
	{
		flags ^= SUPERSCRIPT;
		flags &= ~(SUBSCRIPT);
		// Superscript and subscript change the layout transform, so the cached layout must be
		// rebuilt.
		invalidate();
	}

	/**
	 * Changes the <code>boolean</code> state associated with the text subscripting.
	 */
	public void toggleSubscript()
	{
		flags ^= SUBSCRIPT;
		flags &= ~(SUPERSCRIPT);
		invalidate();
	}

	private void invalidate()
	{
		layoutValid = false;
	}

	/**
	 * Gets the representation of this character style as an AWT font.  Font names prefixed by '*' are mapped to real fonts.
	 *
	 * @return an AWT font
	 */
	public Font getFont()
	{
		if (fontName.startsWith("*"))
		{
			return ChartEnv.getRealFont(fontName, fontStyle, fontSize);
		}

		return new Font(fontName, fontStyle, fontSize);
	}

	/**
	 * Gets the styles for a font.
	 *
	 * @return an array of four strings that have all the built-in styles for a font
	 */
	public static String[] getBuiltinFontStyles()
	{
		// This returns the shared array itself, so changing it affects every caller.
		return FONT_STYLE_NAMES;
	}

	/**
	 * Gets the built-in underlines.
	 *
	 * @return a string array that has all the built-in underline options
	 */
	public static String[] getBuiltinUnderlines()
	{
		return UNDERLINE_NAMES;
	}

	/**
	 * Gets the built-in strikethrough options.
	 *
	 * @return a string array that contains all the built-in strikethrough options
	 */
	public static String[] getBuiltinStrikethrough()
	{
		return STRIKETHROUGH_NAMES;
	}


	public void setWordWrap(float wordWrapWidth)
	{
		this.wordWrapWidth = wordWrapWidth < 0 ? 0 : wordWrapWidth;
		wordWrap = true;
		invalidate();
	}

	public void setWordWrapWidth(float wordWrapWidth)
	{
		this.wordWrapWidth = wordWrapWidth < 0 ? 0 : wordWrapWidth;
		wordWrap = true;
		invalidate();
	}
	
	public float getWordWrapWidth()
	{
		return wordWrapWidth;
	}

	public boolean getWordWrapper()
	{
		return wordWrap;
	}

	public void setWordWrapper(boolean wordWrap)
	{
		this.wordWrap = wordWrap;
		invalidate();
	}


	public int getWrapperGap()
	{
		return ChartEnv.WORDWRAPPER_GAP;
	}


	public double getX()
	{
		return boundsX;
	}

	public double getY()
	{
		return boundsY;
	}

	@Override
	public Object clone()
	{
		ChartFillPattern pattern = null;

		if (fillPattern != null)
		{
			pattern = (ChartFillPattern) fillPattern.clone();
		}

		// The pen and the fill are copied. The layout caches and wordWrapWidth are not, so a clone
		// starts with no wrapping width and builds its own layout.
		return new ChartTextStyle(fontName, fontSize, fontStyle, (ChartPenStyle) pen.clone(), pattern, underline,
				strikethrough, rotation, shearing, flags, wordWrap);
	}

	public void setForeground(Color color)
	{
		// The pen's color pattern is changed in place. A fill that is not a plain color pattern is
		// replaced by one.
		pen.getPenColor().setColor(color);

		if (fillPattern != null && fillPattern instanceof ChartColorPattern)
		{
			((ChartColorPattern) fillPattern).setColor(color);
		}
		else
		{
			fillPattern = new ChartColorPattern(color);
		}
	}

	/**
	 * Sets up font parameters that are the same as those of the 
	 * Font class
	 * @param font
	 */
	public void setFont(Font font)
	{
		fontName = font.getFontName();
		fontSize = font.getSize();
		fontStyle = font.getStyle();
		invalidate();
	}


	public double getWordWrapFristLineHeight()
	{
		if (lineBounds != null)
		{
			// Returns -1 until a wrapped layout has been computed.
			return lineBounds[0].getHeight();
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Get the text descend. Negative number means the descend line is right above the baseline
	 */
	public float getTextDescend()
	{
		// Rotated or wrapped text reports 0 here.
		if (layout != null 
                && rotation == 0 
                &&  !(wordWrap && wordWrapWidth >= 0))
		{
			return layout.getDescent();
		}

		return 0;
	}

	/**
	 * Gets the text leading.
	 */
	public float getTextLeading()
	{
		if (layout != null 
                && rotation == 0 
                && !(wordWrap && wordWrapWidth >= 0))
		{
			return layout.getLeading();
		}

		return 0;
	}

	

	/**
	 * Returns the number of pixels taken by string
	 */
	public int textWidth(String str, Font font)
	{
		FontRenderContext frc = 
			new FontRenderContext(font.getTransform(), false, true);

		Rectangle2D rect = font.getStringBounds(str, frc);

		int wid = (int)rect.getBounds().getWidth();

		// Truncation can give 0 for empty or very narrow text, so the result is at least 1.
		if ( wid == 0 )
		{
			wid = 1;
		}

		return wid;
	}

	/**
	 * Return descent + ascent - height
	 * @return
	 */
	public float getTextYoffset()
	{
		if (layout != null)
		{			
			return (float) (layout.getBounds().getHeight()
					+ layout.getDescent() - layout.getAscent());
		}

		return 0;
	}

	/**
	 * These arrays are indexed by the underline code (0 to 8) and the strikethrough code (0 to 3).
	 * Codes outside these ranges build and draw nothing.
	 */
	private static final String[] UNDERLINE_NAMES = {"NONE", "Single", "Single Lower", "Bold Line",
			"Bold Lower", "Double Lines", "Bold Double", "Patterned Line", "Bold Patterned"};

	private static final String[] STRIKETHROUGH_NAMES = {"NONE", "Thin Line", "Bold Line", "Double Lines"};
	
	/**
	 * The index matches Font.PLAIN, BOLD, ITALIC and BOLD|ITALIC, which are 0 to 3.
	 */
	private static final String[] FONT_STYLE_NAMES = {"Plain", "Bold", "Italic", "Bold Italic"};
	/**
	 * These are single bits, so several can be combined in the flags field.
	 */
	public static final int NONE = 0x00000000;
	public static final int EMBOSSED = 0x00000001;
	public static final int ENGRAVED = 0x00000002;
	public static final int SHADOWED = 0x00000004;
	public static final int SUPERSCRIPT = 0x00000008;
	public static final int SUBSCRIPT = 0x00000010;
	public static final int DRAWOUTLINE = 0x00000020;

}

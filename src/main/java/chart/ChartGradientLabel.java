/*
 * Draws a horizontal color-gradient bar as a legend, with an optional title above and start and
 * end texts below the bar's two ends. init reads everything from the ChartGradientLabelProperty
 * and ChartLegendProperties, turning start and end values into numbers and deriving the texts.
 * locate then computes positions and the component size, and paint fills the gradient, outlines it
 * with the legend icon pen and draws the texts at those positions. init must run before locate,
 * and locate before paint, since paint only reads fields the earlier steps set.
 */
package chart;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.properties.ChartGradientLabelProperty;
import chart.properties.ChartLegendProperties;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class ChartGradientLabel extends ChartComponent
{

	/**
	 * Bar size taken from the property's icon width and height; paint draws negative values as 0.
	 */
	float barWidth, barHeight;

	float textX;

	float textY;

	String startText, endText;

	Color startColor, endColor, zeroColor;

	/**
	 * Defaults to 0, equal to BOTTOM, the only position layout handles; any other value leaves all
	 * positions unchanged.
	 */
	int labelPosition;

	boolean wrap;
	ChartTextStyle labelStyle, titleStyle;
	/**
	 * Numeric forms of the start and end values, used to place the zero stop in the gradient.
	 */
	double startNumber, endNumber;
	Object startValue, endValue;

	float startX, startY, endX, endY;

	public final static int BOTTOM = 0;

	boolean iconHeightSet = false;

	float labelVSpacing = 4;

	float iconGap = 4;

	ChartLegendProperties labelProperties;

	/**
	 * Limits set through setMaxWidth and setMaxHeight; layout applies a limit only when it is
	 * above 0, so the default -1 means unlimited.
	 */
	int maxWidth = -1, maxHeight = -1;

	ChartGradientLabelProperty property;
	int labelStyleType = -1;

	float labelSpacing = 20;

	/**
	 * Icon-text gap of the legend label style; layout uses it both below the title and between the
	 * bar and the end texts.
	 */
	float legendGap;

	boolean mapZeroToWhite;

	String label;

	float labelX;

	float labelY;

	boolean startColorNull = false;

	public ChartGradientLabel(ChartLegendProperties labelProperties, ChartGradientLabelProperty p)
	{
		this.labelProperties = labelProperties;
		this.property = p;
	}

	/**
	 * Optional inner gradient stops from the property; paint uses them only when both arrays are
	 * non-null.
	 */
	Color[] gradientColors;

	float[] gradientFractions;

	/**
	 * Any point inside the component hits the whole label, so this returns itself whatever x and y
	 * are.
	 */
	@Override
	public ChartObject getChartObject(int x, int y)
	{
		return this;
	}

	@Override
	public void init()
	{
		background = null;
		labelVSpacing = labelProperties.getLabelVSpacing();

		// Works on clones of the property's text styles with rotation forced to 0, so layout
		// measures and paint draws horizontal text.
		labelStyle = (ChartTextStyle) property.getLabelStyle().clone();
		labelStyle.setRotation(0);

		titleStyle = (ChartTextStyle) property.getTitleStyle().clone();
		titleStyle.setRotation(0);

		barWidth = property.getIconWidth();
		barHeight = property.getIconHeight();
		startColor = property.getStartColor();
		startColor = defaultStartColor();
		endColor = defaultEndColor();
		zeroColor = property.getZeroUseColor();

		gradientColors = property.getInnerColors();
		gradientFractions = property.getInnerFracts();

		if (property.getStartColor() == null)
			startColorNull = true;
		else
			startColorNull = false;

		startValue = property.getStartValue();
		endValue = property.getEndValue();
		startText = property.getStartLabel();
		endText = property.getEndLabel();
		// Numbers give their double value and Dates their epoch milliseconds; anything else,
		// including null, gives 0.
		if (startValue != null && startValue instanceof Number)
		{
			startNumber = ((Number) startValue).doubleValue();
		}
		else if (startValue != null && startValue instanceof Date)
		{
			startNumber = ((Date) startValue).getTime();
		}
		else
			startNumber = 0;
		if (endValue != null && endValue instanceof Number)
		{
			endNumber = ((Number) endValue).doubleValue();
		}
		else if (endValue != null && endValue instanceof Date)
		{
			endNumber = ((Date) endValue).getTime();
		}
		// Keeps endNumber from falling below startNumber: start 10 with end 5 gives end 10.
		if (endNumber < startNumber)
		{
			endNumber = startNumber;
		}

		// Text priority is the explicit label, then the value format for Numbers, then the legend
		// filter for any value, then toString; with no value at all the number is printed, so a
		// null start shows 0.0.
		if (startText == null)
		{
			if (startValue != null && startValue instanceof Number
					&& labelProperties.getValueFormat() != null)
			{
				startText = labelProperties.getValueFormat().filter(startValue);
			}
			else if (startValue != null && labelProperties.getLegendFilter() != null)
			{
				startText = labelProperties.getLegendFilter().filter(startValue);
			}
			else
			{
				if (startValue != null)
				{
					startText = startValue.toString();
				}
				else
					startText = startNumber + "";
			}
		}
		// Same fallback chain as the start text.
		if (endText == null)
		{
			if (endValue != null && endValue instanceof Number
					&& labelProperties.getValueFormat() != null)
			{
				endText = labelProperties.getValueFormat().filter(endValue);
			}
			else if (endValue != null && labelProperties.getLegendFilter() != null)
			{
				endText = labelProperties.getLegendFilter().filter(endValue);
			}
			else
			{
				if (endValue != null)
				{
					endText = endValue.toString();
				}
				else
					endText = endNumber + "";
			}
		}

		this.mapZeroToWhite = property.getMapZeroToWhite();
		this.wrap = property.getWrap();

		this.legendGap = labelProperties.getLabelStyle().getIconTextGap();

		label = property.getLabel();
	}

	private Color defaultEndColor()
	{
		return property.getEndColor();
	}

	/**
	 * A null property start color falls back to opaque white.
	 */
	private Color defaultStartColor()
	{
		if (property.getStartColor() == null)
		{
			return new Color(255, 255, 255);
		}
		return property.getStartColor();
	}

	/**
	 * Takes no bounds from outside; all positions and the size come from layout.
	 */
	@Override
	public void locate()
	{
		layout();
	}

	/**
	 * Set by layout when the title had to wrap; paint then draws the title with the same wrap
	 * width layout measured with.
	 */
	boolean wordWrapped = false;

	/**
	 * Measures the title and both end texts with style clones, then sets the title, bar and text
	 * positions and the component size, all relative to a 1-pixel inset at the top left.
	 */
	private void layout()
	{
		if (labelPosition == BOTTOM)
		{
			// set the positions of title, bar and hints and the whole size
			ChartTextStyle labelStyle = (ChartTextStyle) this.labelStyle.clone();
			ChartTextStyle titleStyle = (ChartTextStyle) this.titleStyle.clone();

			Rectangle2D startDimension = labelStyle.getDimension(startText);
			// described default space
			float totalWidth = labelSpacing;

			Rectangle2D legendDimension;
			/* legend's height */
			float legendHeight = 0;
			float gap = legendGap;

			if (label != null && !label.equals(""))
			{
				legendDimension = titleStyle.getDimension(label);
				legendHeight = (float) legendDimension.getHeight() + gap;
			}

			Rectangle2D legendStart = labelStyle.getDimension(startText);
			Rectangle2D legendEnd = labelStyle.getDimension(endText);
			Rectangle2D legendCauseHeight = titleStyle.getDimension(label);

			float labelWidth = 0;
			// Room for both end texts side by side with 6 pixels of padding each, so texts 60 and
			// 50 wide give 122; the title width plus 2 and labelVSpacing is then widened to at
			// least this.
			float hintWidth = (float) (legendStart.getWidth() + legendEnd.getWidth()) + 6 + 6;
			labelWidth = (float) titleStyle.getDimension(label).getWidth() + 2 + labelVSpacing;

			if (labelWidth < hintWidth)
			{
				labelWidth = hintWidth;
			}
			labelX = 1;
			labelY = 1;
			// With a title, labelY moves down by the title height and the bar top sits one gap
			// lower; without one the bar top is at y 1.
			if (legendHeight > 0) // have legend
			{
				labelY += legendHeight - gap;
				textY = labelY + gap;
			}
			else
			{
				textY = labelY;
			}
			float barLeft = 1;

			startX = barLeft;
			// The start text goes below the bar: bar top, plus bar height, plus legendGap, plus
			// the text's own height.
			startY = textY + barHeight + legendGap;
			startY += startDimension.getHeight();
			// If the bar plus 4 is at least hintWidth, the end text is right-aligned 1 pixel
			// inside the bar's right edge: a 135-wide bar and a 50-wide text give endX 1 + 135 -
			// 51 = 85. Otherwise it is right-aligned to hintWidth less 4.
			if (barWidth + 2 * 2 >= hintWidth)
			{
				this.endX = (float) (barLeft + barWidth - (legendEnd.getWidth() + 1));
			}
			else
				this.endX = (float) (hintWidth - 2 * 2 - legendEnd.getWidth());
			endY = textY + barHeight + legendGap;
			endY += legendEnd.getHeight();

			textX = barLeft;

			float iconWidth = 0;
			float iconHeigth = 0;
			iconWidth += barWidth + 2 * 2;

			// Height is the bar plus 4, one gap, the title block and the taller of the two end
			// texts; width is the larger of the bar plus 4 and the label width, and each is then
			// capped by its limit when that limit is positive.
			iconHeigth = (float) (iconHeigth + (barHeight + 2 * 2) + gap + legendHeight
					+ (startDimension.getHeight() > legendEnd.getHeight() ? startDimension
							.getHeight()
							: legendEnd.getHeight()));

			iconWidth = iconWidth < labelWidth ? labelWidth : iconWidth;
			if (maxWidth > 0)
			{
				iconWidth = iconWidth > maxWidth ? maxWidth : iconWidth;
			}
			if (maxHeight > 0)
			{
				iconHeigth = iconHeigth > maxHeight ? maxHeight : iconHeigth;
			}
			this.setSize((int) iconWidth, (int) iconHeigth); // set whole size

			// Wrapping is tried only with wrap on and a positive maxWidth, and only when the label
			// width exceeds maxWidth. The wrapped title's extra height over one line is added to
			// the component height, again capped by maxHeight, and pushes the bar and both end
			// texts down by the same amount.
			if (wrap && maxWidth > 0)
			{
				Rectangle2D d = titleStyle.getDimension(label);
				float labelH = (float) d.getHeight();
				if (labelWidth > maxWidth)
				{
					ChartTextStyle ts = (ChartTextStyle) this.titleStyle.clone();
					ts.setRotation(0);
					ts.setWordWrapWidth(maxWidth);
					ts.setWordWrapper(true);
					labelH = (float) ts.getDimension(label).getHeight() - (float) d.getHeight();
					if (labelH > 0)
					{
						iconHeigth += labelH;
						if (maxHeight > 0)
						{
							iconHeigth = iconHeigth > maxHeight ? maxHeight : iconHeigth;
						}
						wordWrapped = true;
						textY += labelH;
						startY += labelH;
						endY += labelH;
						this.setSize((int) iconWidth, (int) iconHeigth); // set whole size
					}
				}
				else
					wordWrapped = false;
			}
			else
				wordWrapped = false;
		}
	}

	/**
	 * Fills and outlines the bar, then draws the end texts and the title at the positions from
	 * layout; before locate has run, those positions are all 0.
	 */
	@Override
	public void paint(Graphics2D g)
	{
		super.paint(g);
		Rectangle2D legendStart = null, legendEnd = null;
		float gap = iconGap;
		// The outline pen comes from the legend properties' icon, not from the gradient property.
		float penWidth = labelProperties.getLabelStyle().getIcon().getPen().getPenWidth();

		float w = barWidth;
		float h = barHeight;
		float x = textX;
		float y = textY;
		float iconW = w;
		float iconH = h;
		// Negative sizes are clamped so the fill rectangle is never inverted; a zero size then
		// skips the whole bar.
		if (iconW < 0)
		{
			iconW = 0;
		}
		if (iconH < 0)
		{
			iconH = 0;
		}
		Rectangle2D.Float gradientFill = new Rectangle2D.Float(x, y, iconW, iconH);
		// With no start color in the property, the bar starts from startColor's white default.
		if (gradientFill != null && gradientFill.getWidth() > 0 && gradientFill.getHeight() > 0
				&& endColor != null && startColor != null)
		{
			{
				// background
				LinearGradientPaint paint = null;

				// Both points share y 0, so the gradient varies only horizontally, from the bar's
				// left edge to its right edge.
				Point2D.Float startPoint = new Point2D.Float((float) gradientFill.x, 0);
				Point2D.Float endPoint = new Point2D.Float((float) gradientFill.x
						+ (float) gradientFill.width, 0);

				Color[] colors = null;
				float[] fractions = null;
				if (gradientColors != null && gradientFractions != null)
				{
					// Sized to the shorter inner array plus fixed stops at 0 and 1.
					// LinearGradientPaint requires the inner fractions to rise strictly inside (0,
					// 1), or it throws IllegalArgumentException.
					float i = gradientColors.length;
					if (i > gradientFractions.length)
						i = gradientFractions.length;
					colors = new Color[(int) i + 2];
					fractions = new float[(int) i + 2];

					for (int k = 0; k < i; k++)
					{
						colors[k + 1] = gradientColors[k];
						fractions[k + 1] = gradientFractions[k];
					}
					colors[0] = startColor;
					colors[colors.length - 1] = endColor;
					fractions[0] = 0;
					fractions[fractions.length - 1] = 1;
					paint = new LinearGradientPaint(startPoint, endPoint, fractions, colors);
				}
				else
				{
					// For a range crossing zero with mapZeroToWhite on, three stops are used, with
					// white, or zeroColor when it is set, at zero's relative place; start -32000
					// and end 170000 put the middle stop at 32000 / 202000, about 0.158.
					if (startNumber < 0 && endNumber > 0 && mapZeroToWhite)
					{
						colors = new Color[3];
						colors[0] = startColor;
						colors[1] = new Color(255, 255, 255);
						colors[2] = endColor;
						if (mapZeroToWhite && zeroColor != null)
						{
							// Rebuilt from its RGB parts, so any alpha in zeroColor is dropped and
							// the middle stop is opaque.
							colors[1] = new Color(zeroColor.getRed(), zeroColor.getGreen(), zeroColor
									.getBlue());
						}
						fractions = new float[2];
						double deMinator = Math.abs(endNumber - startNumber);
						// A zero range becomes 1 to avoid dividing by zero. For start -1 and end
						// 100, the raw stop 0.0099 is raised to 0.05.
						deMinator = (deMinator == 0 ? 1.0d : deMinator);
						{
							// zero sits at its relative position, kept between 5% and 95%
							fractions = new float[3];
							fractions[0] = 0;
							fractions[1] = (float) (-startNumber / (deMinator));
							fractions[1] = (float) (fractions[1] >= 0.95 ? 0.95 : fractions[1]);
							fractions[1] = (float) (fractions[1] <= 0.05 ? 0.05 : fractions[1]);

							fractions[2] = 1;
							{
								paint = new LinearGradientPaint(startPoint, endPoint, fractions,
										colors);
							}
						}
					}
					else
					{
						// A range starting exactly at zero, like every remaining case, gets a
						// plain two-stop gradient from startColor to endColor.
						if (startNumber == 0 && endNumber > 0 && mapZeroToWhite)
						{
							colors = new Color[2];
							colors[0] = startColor;
							colors[1] = endColor;
							fractions = new float[2];
							double deMinator = Math.abs(endNumber - startNumber);
							deMinator = (deMinator == 0 ? 1.0d : deMinator);
							fractions[0] = 0;
							fractions[1] = 1;
							paint = new LinearGradientPaint(startPoint, endPoint, fractions, colors);
						}
						else
						{
							colors = new Color[2];
							colors[0] = startColor;
							colors[1] = endColor;
							fractions = new float[2];

							double deMinator = Math.abs(endNumber - startNumber);
							deMinator = (deMinator == 0 ? 1.0d : deMinator);
							fractions[0] = 0;
							fractions[1] = 1;
							paint = new LinearGradientPaint(startPoint, endPoint, fractions, colors);
						}
					}
				}
				g.setPaint(paint);

				g.fill(gradientFill);

			}
			// Inset by half the pen width on each side so the stroke lines up with the fill edges.
			Rectangle2D.Float drawRect = new Rectangle2D.Float(gradientFill.x + penWidth / 2,
					gradientFill.y + penWidth / 2, gradientFill.width - penWidth,
					gradientFill.height - penWidth);
			// Draws the outline with a clone of the legend icon pen.
			ChartPenStyle penStyle = (ChartPenStyle) labelProperties.getLabelStyle().getIcon()
					.getPen().clone();
			penStyle.draw(g, drawRect);
		}
		{
			// paint hint: start and end
			if (wordWrapped)
			{
				Graphics2D g2d = null;
				// Truncation clips the texts to the bar width plus 1 and to maxHeight when it is
				// set, on a copy of g so the clip does not carry into later drawing.
				if (labelProperties.getIsTruncate())
				{
					g2d = (Graphics2D) g.create();
					g2d.clipRect((int) textX, (int) (0), (int) (barWidth + 1),
							maxHeight > 0 ? maxHeight : Integer.MAX_VALUE);
					((ChartTextStyle) this.labelStyle.clone()).drawText(g2d, startText, startX,
							startY);
					((ChartTextStyle) this.labelStyle.clone())
							.drawText(g2d, endText, endX, endY);
					g2d.dispose();
				}
				else
				{
					((ChartTextStyle) this.labelStyle.clone())
							.drawText(g, startText, startX, startY);
					((ChartTextStyle) this.labelStyle.clone()).drawText(g, endText, endX, endY);
				}
			}
			else
			{
				Graphics2D g2d = null;
				if (labelProperties.getIsTruncate())
				{
					g2d = (Graphics2D) g.create();
					g2d.clipRect((int) textX, (int) (0), (int) (barWidth + 1),
							maxHeight > 0 ? maxHeight : Integer.MAX_VALUE);
					((ChartTextStyle) this.labelStyle.clone()).drawText(g2d, startText, startX,
							startY);
					((ChartTextStyle) this.labelStyle.clone())
							.drawText(g2d, endText, endX, endY);
					g2d.dispose();
				}
				else
				{
					((ChartTextStyle) this.labelStyle.clone())
							.drawText(g, startText, startX, startY);
					((ChartTextStyle) this.labelStyle.clone()).drawText(g, endText, endX, endY);
				}
			}
		}

		// paint legend title

		if (label != null && !label.equals(""))
		{
			if (!wordWrapped)
			{
				((ChartTextStyle) this.titleStyle.clone()).drawText(g, label, labelX, labelY);
			}
			else
			{
				// The wrapped title uses titleStyle at maxWidth, matching how layout measured it.
				ChartTextStyle ts = (ChartTextStyle) this.titleStyle.clone();
				ts.setRotation(0);
				ts.setWordWrapWidth(maxWidth);
				ts.setWordWrapper(true);
				ts.drawText(g, label, labelX, labelY);
			}
		}

	}

	/**
	 * Only the field changes: init later overwrites startValue, endValue, startColor and endColor
	 * from the property, and the two value setters do not recompute startNumber, endNumber or the
	 * texts.
	 */
	public void setStartValue(Object min)
	{
		this.startValue = min;
	}

	public void setEndValue(Object max)
	{
		this.endValue = max;
	}

	public void setStartColor(Color minColor)
	{
		this.startColor = minColor;
	}

	public void setEndColor(Color maxColor)
	{
		this.endColor = maxColor;
	}

	/**
	 * get the reverse color
	 * @param c the given color
	 * @return the reverse color
	 */
	public static Color getReverseColor(Color c)
	{
		// Maps each channel to 0.155 times its value plus 202.4, rounded, so 0 becomes 202 and 255
		// becomes 242; every result is light, and alpha is not kept.
		Color out = new Color(c.getRed(), c.getGreen(), c.getBlue());
		float r = 0.155f * out.getRed() + 202.4f;
		float g = 0.155f * out.getGreen() + 202.4f;
		float b = 0.155f * out.getBlue() + 202.4f;
		r = Math.round(r);
		g = Math.round(g);
		b = Math.round(b);
		r = (r > 255) ? 255 : r;
		g = (g > 255) ? 255 : g;
		b = (b > 255) ? 255 : b;
		out = new Color((int) r, (int) g, (int) b);
		return out;
	}

	/**
	 * Set the label position.
	 * @param position  the label position
	 */
	public void setLabelPosition(int position)
	{
		// init does not reset this field, so a position set here survives init; layout only acts
		// when it equals BOTTOM.
		this.labelPosition = position;
	}

	/**
	 * Set true if wrap the labels.
	 * @param wrap  true if wrap the labels
	 */
	public void setWrap(boolean wrap)
	{
		// init overwrites this value with the property's wrap flag.
		this.wrap = wrap;
	}

	/**
	 * Set the start label.
	 * @param startLabel  the start label
	 */
	public void setStartLabel(String startLabel)
	{
		// init replaces this with the property's start label, or with text derived from the start
		// value when that label is null.
		this.startText = startLabel;
	}

	/**
	 * Set the end label.
	 * @param endLabel  the end label
	 */
	public void setEndLabel(String endLabel)
	{
		// init replaces this with the property's end label, or with text derived from the end
		// value when that label is null.
		this.endText = endLabel;
	}

	/**
	 * Set the legend properties.
	 * @param legendProperties  the legend properties
	 */
	public void setProperties(ChartLegendProperties legendProperties)
	{
		// Replaces the legend properties read by init and paint; it does not re-run init.
		this.labelProperties = legendProperties;
	}

	/**
	 * Set the maximal width.
	 * @param maxW  the maximal width
	 */
	public void setMaxWidth(float maxW)
	{
		// Negative widths become 0, which, like any value not above 0, turns the width limit off
		// in layout; other values are truncated, so 120.9 becomes 120.
		if (maxW < 0)
		{
			maxWidth = 0;
			return;
		}
		maxWidth = (int) maxW;
	}

	/**
	 * Set the maximal height.
	 * @param maxH  the maximal height
	 */
	public void setMaxHeight(float maxH)
	{
		// No clamp here: 0 or a negative value turns off the height limit, since layout and paint
		// only test maxHeight > 0.
		maxHeight = (int) maxH;
	}

	/**
	 * Return the middle color between two given colors
	 * based on the given parameter
	 * @param color1 the first color
	 * @param color2 the second color
	 * @param para  the parameter used by get the middle color
	 * @return  the middle color between two given colors
	 */
	public static Color getMidColor(int[] color1, int[] color2, float para)

	{
		float x1 = .0f;
		float x2 = .0f;
		float x3 = .0f;
		// Linear interpolation per channel, clamped to 0..255 and truncated: black to (200, 100,
		// 50) at para 0.5 gives (100, 50, 25), and a para outside 0 to 1 extrapolates before the
		// clamp. Each array needs at least three entries.
		x1 = color1[0] + para * (color2[0] - color1[0]);
		x2 = color1[1] + para * (color2[1] - color1[1]);
		x3 = color1[2] + para * (color2[2] - color1[2]);
		x1 = x1 < 0 ? 0 : x1;
		x1 = x1 > 255 ? 255 : x1;

		x2 = x2 < 0 ? 0 : x2;
		x2 = x2 > 255 ? 255 : x2;

		x3 = x3 < 0 ? 0 : x3;
		x3 = x3 > 255 ? 255 : x3;

		return new Color((int) x1, (int) x2, (int) x3);
	}

	/**
	 * Builds four identical sample properties. The date values are replaced by the Float values
	 * set below, and the null start color makes the bar start from white.
	 */
	public static List createProperty(ChartLegendProperties legendProperties)
	{
		// Returned as a raw Vector of ChartGradientLabelProperty objects.
		List list = new Vector();
		Color startColor = null;
		Color endColor = new Color(68, 126, 3);

		Date startDate = new Date();
		Date endDate = new Date();
		startDate.setYear(110);
		endDate.setYear(112);

		// Each pass builds new title and label styles, so the four properties share no style
		// instance.
		for (int i = 0; i < 4; i++)
		{
			ChartGradientLabelProperty p = new ChartGradientLabelProperty();
			p.setStartColor(startColor);
			p.setEndColor(endColor);

			p.setStartValue(startDate);
			p.setEndValue(endDate);

			p.setIconWidth(135);
			p.setIconHeight(35);
			p.setWrap(true);

			p.setStartValue(new Float(-32000));
			p.setEndValue(new Float(170000));
			p.setLabel("Sum_ColorBy");
			p.setStartLabel("2010-USA-111199900");
			p.setEndLabel("2010-CHINA-3311199900K");

			list.add(p);
			ChartTextStyle titleStyle = new ChartTextStyle("Serief", 25, Font.BOLD);
			titleStyle.setFontColor(new ChartColorPattern(new Color(10, 10, 10)));

			p.setTitleStyle(titleStyle);

			ChartTextStyle labelStyle = new ChartTextStyle("Arial", 12, Font.BOLD);

			labelStyle.setFontColor(new ChartColorPattern(new Color(90, 90, 90)));

			p.setLabelStyle(labelStyle);
		}
		return list;
	}

	
	/**
	 * Set the label. 
	 * @param label the label
	 */
	public void setLabel(String label)
	{
		// init overwrites this with the property's label.
		this.label = label;
	}

	/**
	 * Return the label.
	 * @return  the label
	 */
	public String getLabel()
	{
		return label;
	}

}

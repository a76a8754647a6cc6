package chart.util;

import chart.ChartCoordinatePaper;
import chart.ChartLabel;
import chart.ChartLayoutManager;
import chart.axis.ChartAxis;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSetModel;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartCustomizedPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartIcon;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartShading;
import chart.graphics.ChartTextStyle;
import chart.graphics.ChartTexturePattern;
import chart.properties.ChartLabelProperties;
import chart.properties.ChartLineProperties;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Vector;
import jet.viewerchart1.ChartAppletPropertiesLoader;

/**
 * Static helpers of the chart renderer: the keys of the property map the viewer is built from,
 * the mapping of its strings to colours, fill patterns and data filters, unit conversion, layout
 * of auto titles and the small drawings of the viewer (zoom button, legend scroll bar, selection).
 * <p>
 * Strings: a colour is "0x" plus hexadecimal RGB or a decimal RGB number. A fill pattern is a
 * colour, or "No_Color" or "" for none, or a comma list led by its type: "1,colour[,transparency]",
 * "2,textureStyle,foreColour,backColour[,transparency]",
 * "3,gradientStyle,startColour,endColour,startX,startY,endX,endY[,transparency]" (points and
 * transparency in percent, y counted upwards) or "4,imageFile". Lists of patterns and of filters
 * are separated by "\7"; a filter entry is its type digit followed by its pattern.
 */
public final class ChartRenderTools {
	public static final String platformKey = "Platform";
	public static final String paperKey = "Paper";
	public static final String legendKey = "Legend";
	public static final String labelKey = "Labels";
	public static final String lineNodeKey = "LineNodes";
	public static final String conditionalKey = "Conditional";
	public static final String CategoryKey = "CategoryPool";
	public static final String SeriesKey = "SeriesPool";
	public static final String ValueKey = "ValuePool";
	public static final String conditionalShowValueInfoKey = "ShowValueConditions";
	public static final String conditionalFillByExpressionKey = "FillByExpression";
	public static final String conditionalFillByRangeKey = "FillByRange";
	public static final String conditionalExpressionIndexListKey = "ExpressionIndexList";

	private static final Color SELECT_COLOR = new Color(51, 153, 255);

	private ChartRenderTools() {
	}

	public static Color mapStringToColor(String s) {
		return ChartAppletPropertiesLoader.mapStringToColor(s);
	}

	public static String mapColorToString(Color c) {
		return c == null ? null : "0x" + Integer.toHexString(c.getRGB() & 0xFFFFFF);
	}

	/** "\7" list of patterns; "" gives one null entry (no fill), a missing list (null) gives null. */
	public static ChartFillPattern[] mapPatterns(String s) {
		return s == null ? null : ChartAppletPropertiesLoader.mapStringToPatterns(s);
	}

	public static ChartFillPattern mapFillPattern(String s) {
		if (s == null || s.length() == 0 || s.equals("No_Color"))
			return null;
		if (s.indexOf(',') < 0)
			return new ChartColorPattern(mapStringToColor(s));
		String[] f = s.split(",");
		ChartFillPattern p;
		int t;
		switch (Integer.parseInt(f[0])) {
			case 1:
				p = new ChartColorPattern(mapStringToColor(f[1]));
				t = 2;
				break;
			case 2:
				p = new ChartTexturePattern(Integer.parseInt(f[1]), new ChartColorPattern(mapStringToColor(f[2])),
						new ChartColorPattern(mapStringToColor(f[3])));
				t = 4;
				break;
			case 3:
				ChartGradientPattern gp = new ChartGradientPattern(Integer.parseInt(f[1]));
				gp.setStartColor(new ChartColorPattern(mapStringToColor(f[2])));
				gp.setEndColor(new ChartColorPattern(mapStringToColor(f[3])));
				gp.setStartPoint(new Point2D.Float(Integer.parseInt(f[4]) / 100f, 1 - Integer.parseInt(f[5]) / 100f));
				gp.setEndPoint(new Point2D.Float(Integer.parseInt(f[6]) / 100f, 1 - Integer.parseInt(f[7]) / 100f));
				p = gp;
				t = 8;
				break;
			case 4:
				return new ChartCustomizedPattern(s.substring(2));
			default:
				return null;
		}
		if (f.length > t)
			p.setAlpha(Integer.parseInt(f[t]) / 100f);
		return p;
	}

	public static ChartDataFilter mapChartDataFilter(String s) {
		return ChartAppletPropertiesLoader.mapChartDataFilter(s);
	}

	/**
	 * A copy of f that prints ratios as percentages: "0.00%" with decimals, else "0%", unless f
	 * already has a percent number format. Scale and other number entries of f are dropped.
	 */
	public static ChartDataFilter constructPercentFilter(ChartDataFilter f, boolean decimals) {
		String pattern = decimals ? "0.00%" : "0%";
		Vector filters = new Vector();
		if (f != null) {
			for (Object o : f.getFilters()) {
				Object[] e = (Object[]) o;
				if (e == null)
					continue;
				int type = ((Integer) e[0]).intValue();
				if (type == ChartDataFilter.NUMBER && String.valueOf(e[1]).indexOf('%') >= 0)
					pattern = (String) e[1];
				else if (type != ChartDataFilter.NUMBER && type != ChartDataFilter.SCALE)
					filters.add(e);
			}
		}
		filters.add(new Object[] { Integer.valueOf(ChartDataFilter.NUMBER), pattern });
		ChartDataFilter result = f == null ? new ChartDataFilter() : (ChartDataFilter) f.clone();
		result.setFilters(filters);
		return result;
	}

	/** Units are points (1/72 inch), as guitools.toolkit.Unit. */
	public static int convertUnitToPixel(int units, int dpi) {
		return Math.round(units * dpi / 72f);
	}

	public static int convertPixelToUnit(int pixels, int dpi) {
		return Math.round(pixels * 72f / dpi);
	}

	/**
	 * Sizes an auto title from its text (rotation included), icon, margins and background, and
	 * places it centred on the side of base given by location: 0 top, 1 right, 2 bottom, 3 left.
	 */
	public static Rectangle calculateTitleAutoPos(Rectangle base, ChartLabel label, int location) {
		ChartLabelProperties props = label.getProperties();
		ChartTextStyle style = label.getChartTextStyle();
		if (style.getWordWrapper())
			style.setWordWrap(location % 2 == 0 ? base.width : base.height);
		Rectangle2D text = style.getDimension(label.getText());
		float w = (float) text.getWidth();
		float h = (float) text.getHeight();
		ChartIcon icon = label.getIcon();
		if (icon != null && !icon.isNoIcon() && icon.getIconStyle() != 9) {
			w += icon.getIconWidth() + label.getIconTextGap();
			h = Math.max(h, icon.getIconHeight());
		}
		ChartBackground bg = props.getBackground();
		int lw = bg != null && bg.getBorderStyle() != 0 ? (int) bg.getPen().getPenWidth() : 0;
		w += props.getLeftMargin() + props.getRightMargin() + 2 * lw;
		h += props.getTopMargin() + props.getBottomMargin() + 2 * lw;
		Rectangle r = bg == null ? new Rectangle(0, 0, (int) w, (int) h) : bg.getBounds(new Rectangle2D.Float(0, 0, w, h));
		r.width = Math.min(r.width + 2, base.width);
		r.height = Math.min(r.height + 2, base.height);
		switch (location) {
			case 0:
				r.setLocation(base.x + (base.width - r.width) / 2, base.y);
				break;
			case 1:
				r.setLocation(base.x + base.width - r.width, base.y + (base.height - r.height) / 2);
				break;
			case 2:
				r.setLocation(base.x + (base.width - r.width) / 2, base.y + base.height - r.height);
				break;
			default:
				r.setLocation(base.x, base.y + (base.height - r.height) / 2);
		}
		return r;
	}

	/** base less the strip the title takes on the side given by location (0 top ... 3 left). */
	public static Rectangle cutRectangle(Rectangle base, Rectangle title, int location) {
		int[] direction = { ChartLayoutManager.NORTH, ChartLayoutManager.EAST, ChartLayoutManager.SOUTH, ChartLayoutManager.WEST };
		return ChartLayoutManager.calculatePlatformRect(base, title, direction[location]);
	}

	/** Points halfway between consecutive major tick points. */
	public static float[][] formatMinorTickMark(float[][] major, float[][] axis, float unit) {
		int n = major == null || major.length < 2 ? 0 : major.length - 1;
		float[][] minor = new float[n][2];
		for (int i = 0; i < n; i++) {
			minor[i][0] = (major[i][0] + major[i + 1][0]) / 2;
			minor[i][1] = (major[i][1] + major[i + 1][1]) / 2;
		}
		return minor;
	}

	/** The paper's graph area in the coordinates of the paper's parent. */
	public static Rectangle getGraphArea(Rectangle area, ChartCoordinatePaper paper) {
		return new Rectangle(paper.x + area.x, paper.y + area.y, area.width, area.height);
	}

	/**
	 * The {start, end} fractions of the current window covered by the categories the selection
	 * touches, or null when it touches none. The categories run up a vertical X axis.
	 */
	public static float[] getScrollInfo(Rectangle sel, ChartCoordinatePaper paper, ChartDataSetModel model) {
		ChartAxis axis = paper.getAxisX1();
		String[] labels = axis == null ? null : axis.getLabels();
		if (labels == null || labels.length == 0)
			return null;
		Rectangle a = getGraphArea(paper.getGraphArea(), paper);
		boolean vertical = axis.getAxisPosition() == ChartAxis.POSITION_LEFT || axis.getAxisPosition() == ChartAxis.POSITION_RIGHT;
		float f0 = vertical ? (float) (a.y + a.height - sel.y - sel.height) / a.height : (float) (sel.x - a.x) / a.width;
		float f1 = vertical ? (float) (a.y + a.height - sel.y) / a.height : (float) (sel.x + sel.width - a.x) / a.width;
		int n = labels.length;
		int i0 = Math.max(0, (int) Math.floor(f0 * n));
		int i1 = Math.min(n, (int) Math.ceil(f1 * n));
		return i1 > i0 ? new float[] { (float) i0 / n, (float) i1 / n } : null;
	}

	/** The translucent fill of the zoom selection. */
	public static ChartFillPattern getSelectAreaFillColor() {
		ChartColorPattern fill = new ChartColorPattern(SELECT_COLOR);
		fill.setAlpha(0.75f);
		return fill;
	}

	public static ChartPenStyle getSelectAreaPen() {
		return new ChartPenStyle(new ChartColorPattern(SELECT_COLOR));
	}

	/** The button that resets the zoom: a magnifier with a minus sign. */
	public static void drawZomBut(Graphics2D g, Rectangle r, boolean pressed, boolean hover) {
		if (r.width == 0 || r.height == 0)
			return;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(pressed ? new Color(176, 196, 222) : hover ? new Color(232, 240, 255) : new Color(244, 244, 244));
		g2.fillRoundRect(r.x, r.y, r.width - 1, r.height - 1, 6, 6);
		g2.setColor(Color.gray);
		g2.drawRoundRect(r.x, r.y, r.width - 1, r.height - 1, 6, 6);
		int d = r.width / 2;
		int cx = r.x + r.width * 2 / 5;
		int cy = r.y + r.height * 2 / 5;
		g2.setStroke(new BasicStroke(2));
		g2.drawOval(cx - d / 2, cy - d / 2, d, d);
		g2.drawLine(cx + d / 3 + 1, cy + d / 3 + 1, r.x + r.width - 5, r.y + r.height - 5);
		g2.drawLine(cx - d / 4, cy, cx + d / 4, cy);
		g2.dispose();
	}

	/** A vertical scroll bar in r with its thumb at pos and of size extent, fractions of r. */
	public static void drawLegendScrButton(Graphics2D g, Rectangle r, float pos, float extent) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(new Color(238, 238, 238));
		g2.fill(r);
		g2.setColor(Color.lightGray);
		g2.drawRect(r.x, r.y, r.width - 1, r.height - 1);
		int h = Math.max(6, Math.round(extent * r.height));
		int y = Math.min(r.y + Math.round(pos * r.height), r.y + r.height - h);
		g2.setColor(Color.gray);
		g2.fillRoundRect(r.x + 2, y, r.width - 4, h, 4, 4);
		g2.dispose();
	}

	public static Rectangle2D getStringBounds(String s, Font font) {
		return font.getStringBounds(s, new FontRenderContext(font.getTransform(), false, true));
	}

	/** Effect 1, 2, 3, 4: shadowed, embossed, engraved, outlined; 0 or other: none. */
	public static void setFontSpecialEffect1(ChartTextStyle style, int effect) {
		if (effect == 1 && !style.isShadowed())
			style.toggleShadowed();
		else if (effect == 2 && !style.isEmbossed())
			style.toggleEmbossed();
		else if (effect == 3 && !style.isEngraved())
			style.toggleEngraved();
		else if (effect == 4 && !style.isOutlined())
			style.toggleOutlined();
	}

	/** Effect 1, 2: superscript, subscript; 0 or other: none. */
	public static void setFontSpecialEffect2(ChartTextStyle style, int effect) {
		if (effect == 1 && !style.isSuperscript())
			style.toggleSuperscript();
		else if (effect == 2 && !style.isSubscript())
			style.toggleSubscript();
	}

	/** A lightened (percent > 0) or darkened copy, or the pattern itself where no copy can be made. */
	public static ChartFillPattern highLight(ChartFillPattern pattern, int percent) {
		ChartFillPattern p = ChartShading.HighLightPattern(pattern, percent);
		return p != null ? p : pattern;
	}

	/**
	 * Draws the org-chart connector lines: points holds Point2D pairs, one line each, drawn with
	 * the line style, colour and thickness (in points) of the line properties. Null draws nothing.
	 */
	public static void drawChartLine(ChartLineProperties line, Graphics2D g, List points, int dpi) {
		if (points == null)
			return;
		ChartPenStyle pen = new ChartPenStyle(line.getLineStyle(), new ChartColorPattern(line.getLineColor()));
		pen.setPenWidth(line.getThickness() * dpi / 72f);
		for (int i = 0; i + 1 < points.size(); i += 2) {
			pen.draw(g, new Line2D.Float((Point2D) points.get(i), (Point2D) points.get(i + 1)));
		}
	}
}

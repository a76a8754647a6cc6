package chart.chart2d;

import chart.ChartLabelBase;
import chart.ChartShowValueCondition;
import chart.ChartShowValueSubCondition;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSetModel;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.properties.ChartGraphProperties;
import chart.util.ChartRenderTools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * One slice of a pie (Graph2DPie): its elliptic arc, the side wall of a tilted pie, its fill and
 * contour, and its value label with the label's position.
 */
public class Graph2DPieArc {
	/**
	 * Width and height of the value label in pixels, 0 without a label.
	 */
	public int labelWidth, labelHeight;
	/**
	 * Ten vertices in the order Graph2DPie.init adds them: [0] x of the ellipse's left side, y of
	 * its centre, depth; [3] y of the lower edge; [8] ellipse width and height; [9] start angle,
	 * extent (degrees) and value.
	 */
	public float[][] vertex = new float[10][];
	private int vCount;
	public ChartGraphProperties graphProp;
	private ChartFillPattern pattern;
	private boolean donut, conditionalFill, overlaped, inSlice, contour;
	private float donutWidth;
	private ChartShowValueCondition condition;
	private ChartShowValueSubCondition subCondition;
	private ChartPenStyle contourPen;
	/**
	 * Graph2DStaticHint POSITION_PIE_* code of the value label (0 for none).
	 */
	private int labelPlace;
	private String labelText;
	private ChartTextStyle labelStyle;
	private ChartLabelBase label;
	/**
	 * Top left corner of the value label.
	 */
	private Point2D.Double labelPosition;
	/**
	 * The top face as last located.
	 */
	private Shape top;
	/**
	 * The offset the top face was last dropped by.
	 */
	private int dropOffset;

	public Graph2DPieArc() {
	}

	public void addVertex(float x, float y, float z) {
		vertex[vCount++] = new float[] { x, y, z };
	}

	public void setPattern(ChartFillPattern pattern) {
		this.pattern = pattern;
	}

	public void setIsDonut(boolean donut) {
		this.donut = donut;
	}

	/**
	 * The ring's width as a share of the radius.
	 */
	public void setDonutWidth(float width) {
		donutWidth = width;
	}

	public void setIsUseConditionalFill(boolean use) {
		conditionalFill = use;
	}

	public void setCondition(ChartShowValueCondition condition) {
		this.condition = condition;
	}

	public void setSubCondition(ChartShowValueSubCondition subCondition) {
		this.subCondition = subCondition;
	}

	/**
	 * Sets the contour and the value label: the value (type 0, from hint), the category name
	 * (1), the percent of the share in value (2), or the value with that percent (3), through
	 * the model's hint percent filter. No label for a null value, position 0, or a suppressed
	 * zero.
	 */
	public void setAcrProperties(ChartDataSetModel model, ChartPenStyle contourPen, Number value,
			String itemName, int valueLabelPosition, int valueLabelType, boolean shadow, float yRotation,
			float radius, boolean contour, String hint, String valueLabel, ChartTextStyle style,
			boolean suppressZero) {
		this.contourPen = contourPen;
		this.contour = contour;
		labelPlace = valueLabelPosition;
		labelStyle = style;
		labelText = null;
		if (value == null || valueLabelPosition == 0 || suppressZero && value.doubleValue() == 0)
			return;
		if (valueLabelType == 2 || valueLabelType == 3) {
			ChartDataFilter percentFilter = model.getHintPercentFilter();
			if (percentFilter == null)
				percentFilter = ChartRenderTools.constructPercentFilter(percentFilter, true);
			String percent = percentFilter.filter(value);
			labelText = valueLabelType == 2 ? percent : valueLabel + "(" + percent + ")";
		} else {
			labelText = valueLabelType == 1 ? itemName : hint;
		}
	}

	public Point2D.Double getArcCenter() {
		return new Point2D.Double(vertex[0][0] + vertex[8][0] / 2, vertex[0][1]);
	}

	public double getArcRadius() {
		return vertex[8][0] / 2;
	}

	public double getArcExtendAngle() {
		return vertex[9][1];
	}

	/**
	 * The point of the ellipse at the given angle, counter-clockwise from 3 o'clock.
	 */
	private Point2D.Double pointAt(double degrees) {
		double a = Math.toRadians(degrees);
		Point2D.Double c = getArcCenter();
		return new Point2D.Double(c.x + Math.cos(a) * vertex[8][0] / 2, c.y - Math.sin(a) * vertex[8][1] / 2);
	}

	public Point2D.Double getStartPoint() {
		return pointAt(vertex[9][0]);
	}

	public Point2D.Double getEndPoint() {
		return pointAt(vertex[9][0] + vertex[9][1]);
	}

	/**
	 * 1 when the slice's middle lies on the right half of the pie, 0 on the left.
	 */
	public int LabelSide() {
		return Math.cos(Math.toRadians(vertex[9][0] + vertex[9][1] / 2)) >= 0 ? 1 : 0;
	}

	/**
	 * Builds the top face, dropped offset pixels, and places the value label: on the slice for
	 * position 51 (and 50 when it fits there), beside the rim otherwise, 15 pixels out for the
	 * slim leg (49); labels on the lower half also clear the side wall.
	 */
	public void locate(int offset) {
		float w = vertex[8][0], h = vertex[8][1];
		double x = vertex[0][0], y = vertex[0][1] - h / 2 + offset;
		top = new Arc2D.Double(x, y, w, h, vertex[9][0], vertex[9][1], Arc2D.PIE);
		dropOffset = offset;
		if (donut) {
			double k = 1 - donutWidth;
			Area ring = new Area(top);
			ring.subtract(new Area(new Ellipse2D.Double(x + w * donutWidth / 2, y + h * donutWidth / 2, w * k, h * k)));
			top = ring;
		}
		label = null;
		labelPosition = null;
		overlaped = inSlice = false;
		labelWidth = labelHeight = 0;
		if (labelText == null)
			return;
		label = new ChartLabelBase(labelText);
		label.setChartTextStyle(labelStyle);
		label.locate();
		labelWidth = label.getLabelBaseDimension().width;
		labelHeight = label.getLabelBaseDimension().height;
		double middle = Math.toRadians(vertex[9][0] + vertex[9][1] / 2), dx = Math.cos(middle), dy = -Math.sin(middle);
		Point2D.Double c = getArcCenter();
		if (labelPlace == 50 || labelPlace == 51) {
			double f = donut ? 1 - donutWidth / 2 : 0.6;
			labelPosition = new Point2D.Double(c.x + dx * f * w / 2 - labelWidth / 2.0, c.y + offset + dy * f * h / 2 - labelHeight / 2.0);
			inSlice = labelPlace == 51 || top.contains(new Rectangle2D.Double(labelPosition.x, labelPosition.y, labelWidth, labelHeight));
			if (inSlice)
				return;
		}
		double gap = labelPlace == 49 ? 15 : 4;
		labelPosition = new Point2D.Double(c.x + dx * (w / 2 + gap) - (dx < 0 ? labelWidth : 0), c.y + offset + dy * (h / 2 + gap)
				- (dy < 0 ? labelHeight : 0) + (dy > 0 ? vertex[3][1] - vertex[0][1] : 0));
	}

	/**
	 * Step -1 draws the contour and the value label (with its leg when slim-leg or moved out of
	 * the crowd), step 0 fills the top face, a step of 1 or more fills the side wall that many
	 * pixels down, darker.
	 */
	public void draw(Graphics2D g, int step) {
		ChartFillPattern fill = pattern;
		if (conditionalFill)
			fill = subCondition != null ? subCondition.getFillColor() : condition.getOtherColor();
		if (fill == null)
			fill = pattern;
		if (step > 0) {
			fill.highLightFill(g, AffineTransform.getTranslateInstance(0, step).createTransformedShape(top), -30);
		} else if (step == 0) {
			fill.fill(g, top);
		} else {
			if (contour && contourPen != null)
				contourPen.draw(g, top);
			if (label == null || labelPosition == null)
				return;
			if (labelPlace == 49 || overlaped) {
				Point2D.Double rim = pointAt(vertex[9][0] + vertex[9][1] / 2);
				rim.y += dropOffset;
				Color leg = graphProp.getPieSlimLegColor();
				g.setColor(leg == null ? Color.black : leg);
				g.draw(new Line2D.Double(rim.x, rim.y, labelPosition.x + (LabelSide() == 1 ? 0 : labelWidth), labelPosition.y + labelHeight / 2.0));
			}
			// All slices share one text style, whose layout holds the text last measured: locate
			// this label again so that it draws its own text.
			label.locate();
			label.paint(g, (float) labelPosition.x, (float) labelPosition.y);
		}
	}

	public ChartLabelBase getValueLabel() {
		return label;
	}

	public Point2D.Double getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(Point2D.Double position) {
		labelPosition = position;
	}

	/**
	 * Marks the label as moved away from its slice, so it gets a leg.
	 */
	public void setOverlaped() {
		overlaped = true;
	}

	public boolean isLabelInSlice() {
		return inSlice;
	}

	/**
	 * The four edges of a width x height box at the label position, or null without a placed
	 * label.
	 */
	public Line2D.Double[] getBefLabelBounds(int width, int height) {
		if (label == null || labelPosition == null)
			return null;
		double x = labelPosition.x, y = labelPosition.y;
		return new Line2D.Double[] { new Line2D.Double(x, y, x + width, y),
				new Line2D.Double(x + width, y, x + width, y + height),
				new Line2D.Double(x, y + height, x + width, y + height), new Line2D.Double(x, y, x, y + height) };
	}
}

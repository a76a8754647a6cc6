package chart.properties;

import chart.graphics.ChartFillPattern;
import chart.graphics.ChartLineStyle;
import chart.graphics.ChartPenStyle;
import chart.util.ChartRenderTools;

import guitools.toolkit.Unit;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * ChartGraphProperties is the definitions of various features of graph, It
 * defines all properties of graph such width of bar on the bar graph, line
 * thickness on the line graph.etc.
 */
public class ChartGraphProperties implements Cloneable, ChartPropertiesable {
	/**
	 * depth of graph (z axis of 3D graph)
	 */
	private float depth;
	/**
	 * Independent of depth. setDepth never changes this flag, and depth keeps its value while the
	 * flag is false.
	 */
	private boolean useDepth = false;

	/**
	 * width of bar's base in bar graph (value for x-axis)
	 */
	private float barWidth;

	/**
	 * the gap between bars in bar graph
	 */
	private float barGap;

	/**
	 * if this graph need draw a contour for bar
	 */
	private boolean contour;

	/**
	 * contour pen style
	 */
	private ChartPenStyle contourPen;

	/**
	 * width of line
	 */
	private float lineThickness;

	/**
	 * style of line node
	 */
	private int lineNodeStyle;

	/**
	 * the width of line node
	 */
	private int lineNodeWidth;

	/**
	 * the height of line node
	 */
	private int lineNodeHeight;

	/**
	 * spacing, default is 3
	 */
	private float spacing;

	/**
	 * the aspect of radar constant <code>ChartConstants.CHART_RADAR_FILL</code>
	 * defines is the the fill inside of radar.
	 */
	private boolean radarIsFill;

	/**
	 * the aspect of radar constant
	 * <code>ChartConstants.CHART_RADAR_FILL_TRANSPARENCE</code> defines the fill
	 * transparence of radar.
	 */
	private float radarFillTransparence;

	/**
	 * the aspect of radar constant
	 * <code>ChartConstants.CHART_RADAR_SHOW_COLUMN_NAME</code> defines if show
	 * column name on the radar.
	 */
	private boolean radarIsShowColumnName;

	/**
	 * the aspect of radar constant <code>CHART_RADAR_ARROW_STYLE</code> defines the
	 * arrow style.
	 */
	private int radarArrowStyle;

	/**
	 * the color of the raise line
	 */
	private Color stockUpBarColor;

	/**
	 * the color of the fall line
	 */
	private Color stockDownBarColor;

	/**
	 * the line color of curve of stock
	 */
	private Color stockLineColor;

	/**
	 * the normal value of gauge
	 */
	private double gaugeNormalValueMin;

	/**
	 * the normal value of gauge
	 */
	private double gaugeNormalValueMax;

	/**
	 * the alert value of gauge
	 */
	private double gaugeAlertValueMin;

	/**
	 * the alert value of gauge
	 */
	private double gaugeAlertValueMax;

	/**
	 * the error value of gauge
	 */
	private double gaugeErrorValueMin;

	/**
	 * the error value of gauge
	 */
	private double gaugeErrorValueMax;

	/**
	 * color of normal area in gauge
	 */
	private Color gaugeNormalColor;

	/**
	 * color of alert area in gauge
	 */
	private Color gaugeAlertColor;

	/**
	 * color of error area in gauge
	 */
	private Color gaugeErrorColor;

	/**
	 * start angle of gauge's dial
	 */
	private float gaugeDialStartAngle;

	/**
	 * stop angle of gauge's dial
	 */
	private float gaugeDialStopAngle;

	/**
	 * gauge dial's line style
	 */
	private int gaugeDialLineStyle;

	/**
	 * gauge dial's line arrow style
	 */
	private int gaugeDialLineArrowStyle;

	/**
	 * if the Gauge disc need fill color(it belongs to the dial)
	 */
	private boolean gaugeDialCurveIsFill;

	/**
	 * the gap between the outer and inner curve of gauge's dial
	 */
	private float gaugeDialOuterInnerGap;

	/**
	 * curve style of gauge's dial
	 */
	private int gaugeDialCurveStyle;

	/**
	 * if show the threshold line
	 */
	private boolean showThresholdLine;

	/**
	 * value of threshold line
	 */
	private double thresholdValue;

	/**
	 * color of threshold line
	 */
	private Color thresholdLineColor;

	/**
	 * if fill the area which up the threshold line
	 */
	private boolean fillThreshold;

	/**
	 * The second threshold line has its own show flag, value, color and fill flag.
	 * thresholdLineStyle and thresholdFillTransparency exist only once here and apply to both
	 * lines.
	 */
	private boolean showThresholdLine2;
	private double thresholdValue2;
	private Color thresholdLineColor2;
	private boolean fillThreshold2;

	/**
	 * the transparency of threshold fill color
	 */
	private float thresholdFillTransparency;

	/**
	 * style of threshold line. In Bar, it is line style. In pie, it could be "None",
	 * "IN", "OUT".
	 */
	private int thresholdLineStyle;

	/**
	 * if show mean value line
	 */
	private boolean showMeanLine;

	/**
	 * color of mean value line
	 */
	private Color meanLineColor;

	/**
	 * style of mean value line
	 */
	private int meanLineNodeStyle;

	/**
	 * node type for mean value line
	 */
	private int meanLineType;

	/**
	 * For pie, explode out fraction of pie from center
	 *
	 * <P>
	 * <UL>
	 * <LI>0 - no shift, no explode.
	 * <LI>1 - explode until pie is adjacent to "before" label.
	 * <LI>-1 - dynamic explode, default
	 * </UL>
	 */
	private double pieExplodeDistance;

	/**
	 * Depth displayment angle
	 */
	private int depthDirection;

	/**
	 * The only store behind both getPieGap/setPieGap and getPieGapAmount/setPieGapAmount. It
	 * defaults to 0.
	 */
	private int pieGap;

	/**
	 * defines display style of value label
	 * Pie : % or vale
	 * Bar :
	 */
	private int valueLabelType;

	/**
	 * if this chart based on 3D model.
	 */
	private boolean use3DEffect;

	private boolean useLineUnit;

	private boolean useDropline;

	/**
	 * percent of radius space actual used for pie, default is 0.8
	 */
	private float radiusRange = 0.8F;

	/**
	 * 不显示value为0的Label
	 */
	private boolean suppressZeroLabel = false;

	/**
	 * display 'pie slice name' on Chart
	 */
	private boolean showPieName = false;

	/**
	 * horizontal margin for bar/line etc,
	 */
	private int horizonalMargin;

	/**
	 * vertical margin for bar/line etc.
	 */
	private int verticalMargin;

	/**
	 * curve pen of elements when drawing gauge
	 */
	private ChartPenStyle gaugecCurvePen;

	/**
	 * temperature pen of elements when drawing termometter
	 */
	private ChartPenStyle gaugeTempPen;

	/**
	 * bar pen of actual bar of gauge, default is solid pen
	 */
	private ChartPenStyle gaugeBarPen;

	/**
	 * bar style of termometter, possible values:
	 * ChartConstants.GAUGE_BAR_SOLID, ChartConstants.GAUGE_BAR_GLASSTUBE
	 */
	private int gaugeBarStyle = 1;

	/**
	 * layout of bar in Termometter, possible values:
	 * ChartConstants.GAUGE_VERTICAL, ChartConstants.HORISONTAL
	 */
	private int gaugeBarLayout;

	/**
	 * change the color of single set in bar chart while there are more than one
	 * value serials, default is false
	 */
	private boolean varyColorbyValues = false;

	/**
	 * Color array of area chart for pattern.
	 */
	private ChartFillPattern[] areaPatternList;

	/**
	 * Line style array for line.
	 */
	private ChartLineStyle[] lineStyles;

	/**
	 * style string for lines and area
	 */
	private String lineStyleList;

	/**
	 * bullet data for bullet chart, values are seperated by ";"
	 */
	private int[] bulletData;

	/**
	 * default value is "3;1;1"
	 */
	private String bulletDataSize = "3;1;1";

	/**
	 * whether bar chart is horizontal
	 */
	private boolean isHorizontal;

	/**
	 * qualitative ranges color list
	 */
	private ChartFillPattern[] qualitativeRangesColorList;

	/**
	 * comparative measures color list
	 */
	private ChartFillPattern[] comparativeMeasureColorList;

	/**
	 * special feature measures type (circle Measure ,rectangle Measure)
	 */
	private int specialFeatureMeasureType;

	/**
	 * comparative Measure Width
	 */
	private int comparativeMeasureWidth;

	/**
	 * special feature Measures Width
	 */
	private int specialFeatureMeasureWidth;

	/**
	 * qualitative ranges Width
	 */
	private int qualitativeRangesWidth;

	/**
	 * Donut width
	 */
	private int donutWidth;

	/**
	 * cut the negative data of Bubble Chart
	 */
	private boolean cutBubble = false;

	/**
	 * color list for polar chart
	 */
	private ChartFillPattern[] guagePatterns;

	/**
	 * pen of line node
	 */
	private ChartPenStyle lineNodePen;

	/**
	 * color of line node
	 */
	private Color lineNodeColor;

	/**
	 * fill transparency of line node color
	 */
	private float lineNodeFillTransparency;

	/**
	 * set the style of bar
	 */
	private int barStyle;

	/**
	 * the binded lineStyle to Bubble and YClusterBar
	 */
	private Map bindedLineStyle;

	/**
	 * the list node show on line
	 */
	private List lineNodeList;

	/**
	 * set the paint direction of bar
	 */
	private int paintDirection;

	/**
	 * the variable control the bubble move or no(ChartConstants.SHOWMOTIONBUBBLE,
	 * ChartConstants.SHOWMOTIONLINE...)
	 */
	private boolean showMotionBubble;

	/**
	 * the variable control the line move or no(ChartConstants.SHOWMOTIONBUBBLE,
	 * ChartConstants.SHOWMOTIONLINE...)
	 */
	private boolean showMotionLine;

	/**
	 * animation speed
	 */
	private int motionControlSpeed;

	/**
	 * link of bubble with picture
	 */
	private ChartLinkProperties linkProperties;

	/**
	 * color of indicators in traffic light or one knob gauge
	 */
	private ChartFillPattern[] indicatorColors;

	/**
	 * images of indicators in traffic light or one knob gauge
	 */
	// 图像
	private Vector indicatorImages;

	/**
	 * the minimum value of indicators
	 */
	private Vector indicatorMinValues;

	/**
	 * the maximum value of indicators
	 */
	private Vector indicatorMaxValues;

	/**
	 * the name of indicators
	 */
	private Vector indicatorRangeNames;

	/**
	 * the default color other value
	 */
	private ChartFillPattern indicatorOtherColor;

	/**
	 * the default pic of other value,释名:默认其它图片
	 */
	private String indicatorOtherImage;

	/**
	 * the default name other value
	 */
	private String indicatorOtherName;

	/**
	 * whether use image in LED chart or no
	 */
	private boolean ledUsedImage;

	/**
	 * image or shape
	 */
	private int ledStyle;

	/**
	 * hightlight node width
	 */
	private int hLightNodeWidth = 10;

	/**
	 * hightlight node Height
	 */
	private int hLightNodeHeight = 10;

	/**
	 * hightlight node Style
	 */
	private int hLightNodeStyle = 6;

	/**
	 * highlight node color
	 */
	private Color hLightNodeColor;

	/**
	 * show the highlight node
	 */
	private boolean showHLightNode = true;

	/**
	 * valueSql Type
	 */
	private String valueSqlType;

	/**
	 * default image path of indicators
	 */
	private String indictorImagePath;

	/**
	 * 是否忽略空值
	 */
	private boolean ignoreNullValue;

	private float pieYRotation;
	private float pieXRotation;
	/**
	 * Pie rotations default to 0. The slim leg color is held as a string rather than a Color, and
	 * getPieSlimLegColor converts it on each call.
	 */
	private String pieSlimLegColorValue = "0xaaaaaa";
	/**
	 * use normal color of dataitem to paint node of graph
	 */
	private boolean useNodeColor = false;

	/**
	 * 
	 * constructs ChartGraphProperties instance.
	 */
	public ChartGraphProperties() {
		// Fields not assigned in this constructor keep Java's zero values. barGap,
		// horizonalMargin, verticalMargin, valueLabelType, barStyle, paintDirection,
		// motionControlSpeed and thresholdFillTransparency start at 0. The boolean flags not set
		// here start false. Arrays, vectors, lineNodePen and hLightNodeColor start as null.
		contour = true;
		// Each instance gets its own contour, curve, temperature and bar pens, so changing a pen
		// on one properties object does not affect another. lineNodePen is not created here and
		// stays null until it is set.
		contourPen = new ChartPenStyle();
		barWidth = 0.8F;// initial default value is 0.8
		depth = 0;// initial default value is 0
		lineThickness = 3f;
		lineNodeStyle = 0;
		// The default line node is 10 by 10 with style 0.
		lineNodeWidth = 10;
		lineNodeHeight = 10;
		spacing = 3f;
		radarIsFill = true;
		radarFillTransparence = 0.7f;
		radarIsShowColumnName = false;
		radarArrowStyle = 0;
		stockUpBarColor = Color.red;
		stockDownBarColor = Color.green;
		stockLineColor = Color.black;
		gaugeNormalValueMin = 0;
		gaugeNormalValueMax = 0;
		gaugeAlertValueMin = 0;
		gaugeAlertValueMax = 0;
		gaugeErrorValueMin = 0;
		gaugeErrorValueMax = 0;
		gaugeNormalColor = Color.green;
		gaugeAlertColor = Color.yellow;
		gaugeErrorColor = Color.red;
		// The default dial runs from -45 to 225 degrees, a sweep of 225 - (-45) = 270 degrees. The
		// setters check neither angle nor their order.
		gaugeDialStartAngle = -45;
		gaugeDialStopAngle = 225;
		gaugeDialLineStyle = 0;
		gaugeDialLineArrowStyle = 0;
		gaugeDialCurveIsFill = true;
		gaugeDialOuterInnerGap = 3f;
		gaugeDialCurveStyle = 0;
		showThresholdLine = false;
		thresholdValue = 0;
		thresholdLineColor = Color.red;
		fillThreshold = false;
		showThresholdLine2 = false;
		thresholdValue2 = 0;
		// The second threshold line defaults to blue, while the first defaults to red. Both start
		// hidden and unfilled with a value of 0.
		thresholdLineColor2 = Color.blue;
		fillThreshold2 = false;
		thresholdLineStyle = 0;
		showMeanLine = false;
		meanLineColor = Color.yellow;
		meanLineNodeStyle = 0;
		meanLineType = 0;
		// -1 is the dynamic explode default described on the field. The setter stores any value,
		// including values outside the documented 0, 1 and -1.
		pieExplodeDistance = -1;

		this.depthDirection = 45;
		this.useDepth = false;
		this.useDropline = false;

		// for pie
		this.pieGap = 0;

		suppressZeroLabel = false;

		showPieName = false;

		// for gauge rendering, intial default values.
		gaugecCurvePen = new ChartPenStyle();
		gaugeTempPen = new ChartPenStyle();
		gaugeBarPen = new ChartPenStyle();

		// Bars default to horizontal; getIsHorizontal reads this field.
		isHorizontal = true;
	}

	/**
	 * Get the depth of graph (z axis of 3D graph)
	 * 
	 * @return depth the depth
	 */
	public float getDepth() {
		return depth;
	}

	/**
	 * Set the depth of graph (z axis of 3D graph)
	 * 
	 * @param depth the depth 
	 */
	public void setDepth(float depth) {
		// Both bounds are inclusive, so 0 and 500 are accepted. Any other value leaves the
		// previous depth in place; for example, setDepth(600) after setDepth(20) keeps 20.
		// useDepth is not touched here.
		if (depth < 0 || depth > 500)
			return;// 如果图形深度不在范围之内则不处理
		else
			this.depth = depth;
	}

	/**
	 * Get the width of bar's base
	 * 
	 * @return barWidth the width of bar's base
	 */
	public float getBarWidth() {
		return barWidth;
	}

	/**
	 * Set the width of bar's base
	 * @param barWidth
	 *            the width of bar's base
	 */
	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
	}

	/**
	 * query if bar need a contour
	 */
	public boolean isContour() {
		return contour;
	}

	/**
	 * set if bar need a contour
	 */
	public void setContour(boolean contour) {
		this.contour = contour;
	}

	/**
	 * get the contour pen style of bar
	 */
	public ChartPenStyle getContourPen() {
		return contourPen;
	}

	/**
	 * set the contour pen style of bar
	 */
	public void setContourPen(ChartPenStyle contourPen) {
		this.contourPen = contourPen;
	}

	/**
	 * Check if fill area greater than threshold line
	 * 
	 * @return fillThreshold if fill area greater than threshold line
	 */
	public boolean isFillThreshold() {
		return fillThreshold;
	}

	/**
	 * Set if fill area greater than threshold line
	 * 
	 * @param fillThreshold
	 *            if fill area greater than threshold line
	 */
	public void setFillThreshold(boolean fillThreshold) {
		this.fillThreshold = fillThreshold;
	}

	public boolean isFillThreshold2() {
		return fillThreshold2;
	}

	public void setFillThreshold2(boolean fillThreshold) {
		this.fillThreshold2 = fillThreshold;
	}

	/**
	 * Get the color of warning alert area
	 * 
	 * @return gaugeAlertColor the color of warning alert area
	 */
	public Color getGaugeAlertColor() {
		return gaugeAlertColor;
	}

	/**
	 * Set the color of warning alert area
	 * 
	 * @param gaugeAlertColor
	 *            the color of warning alert area
	 */
	public void setGaugeAlertColor(Color gaugeAlertColor) {
		this.gaugeAlertColor = gaugeAlertColor;
	}

	/**
	 * Get the max value of warning alert area
	 * 
	 * @return gaugeAlertValueMax the max value of warning alert area
	 */
	public double getGaugeAlertValueMax() {
		return gaugeAlertValueMax;
	}

	/**
	 * Set the max value of warning alert area
	 * 
	 * @param gaugeAlertValueMax
	 *            the max value of warning alert area
	 */
	public void setGaugeAlertValueMax(double gaugeAlertValueMax) {
		this.gaugeAlertValueMax = gaugeAlertValueMax;
	}

	/**
	 * Get the min value of warning alert area
	 * 
	 * @return gaugeAlertValueMin the min value of warning alert area
	 */
	public double getGaugeAlertValueMin() {
		return gaugeAlertValueMin;
	}

	/**
	 * Set the min value of warning alert area
	 * 
	 * @param gaugeAlertValueMin
	 *            the min value of warning alert area
	 */

	public void setGaugeAlertValueMin(double gaugeAlertValueMin) {
		this.gaugeAlertValueMin = gaugeAlertValueMin;
	}

	/**
	 * Check if gauge's curve need to be filled
	 */
	public boolean isGaugeDialCurveIsFill() {
		return gaugeDialCurveIsFill;
	}

	/**
	 * Set if gauge's curve need to be filled
	 */
	public void setGaugeDialCurveIsFill(boolean gaugeDialCurveIsFill) {
		this.gaugeDialCurveIsFill = gaugeDialCurveIsFill;
	}

	/**
	 * Get gauge's curve style
	 */
	public int getGaugeDialCurveStyle() {
		return gaugeDialCurveStyle;
	}

	/**
	 * Set curve style of gauge
	 */
	public void setGaugeDialCurveStyle(int gaugeDialCurveStyle) {
		this.gaugeDialCurveStyle = gaugeDialCurveStyle;
	}

	/**
	 * Get gauge's dial line arrow style
	 */
	public int getGaugeDialLineArrowStyle() {
		return gaugeDialLineArrowStyle;
	}

	/**
	 * Set dial's line arrow style in gauge
	 */
	public void setGaugeDialLineArrowStyle(int gaugeDialLineArrowStyle) {
		this.gaugeDialLineArrowStyle = gaugeDialLineArrowStyle;
	}

	/**
	 * Get dial's line style in gauge
	 */
	public int getGaugeDialLineStyle() {
		return gaugeDialLineStyle;
	}

	/**
	 * Set dial's line style in gauge
	 */
	public void setGaugeDialLineStyle(int gaugeDialLineStyle) {
		this.gaugeDialLineStyle = gaugeDialLineStyle;
	}

	/**
	 * Get dial's gap between outer and inner curve
	 * 
	 * @return gaugeDialOuterInnerGap the gap between outer and inner curve
	 *         <br>
	 *         the value will be one the following values:
	 *         ChartConstants.GAUGE_DIAL_OUTERINNER_GAP_0,
	 *         ChartConstants.GAUGE_DIAL_OUTERINNER_GAP_5,
	 *         ChartConstants.GAUGE_DIAL_OUTERINNER_GAP_10,
	 *         ChartConstants.GAUGE_DIAL_OUTERINNER_GAP_15
	 */
	public float getGaugeDialOuterInnerGap() {
		return gaugeDialOuterInnerGap;
	}

	/**
	 * Set dial's gap between outer and inner curve
	 * 
	 * @param gaugeDialOuterInnerGap
	 *            the gap between outer and inner curve <br>
	 *            the value will be one the following:
	 *            ChartConstants.GAUGE_DIAL_OUTERINNER_GAP_0,
	 *            ChartConstants.GAUGE_DIAL_OUTERINNER_GAP_5,
	 *            ChartConstants.GAUGE_DIAL_OUTERINNER_GAP_10,
	 *            ChartConstants.GAUGE_DIAL_OUTERINNER_GAP_15
	 */
	public void setGaugeDialOuterInnerGap(float gaugeDialOuterInnerGap) {
		// Any float is stored; the constants listed above are not enforced here. The default is 3.
		this.gaugeDialOuterInnerGap = gaugeDialOuterInnerGap;
	}

	/**
	 * Get start angle of gauge's dial <br>
	 * The value is a float between
	 * <code>ChartConstants.GAUGE_DIAL_START_STOP_ANGL
	 * _MIN</code> and <code>ChartConstants.GAUGE_DIAL_START_STOP_ANGLE_MAX</code>
	 */
	public float getGaugeDialStartAngle() {
		return gaugeDialStartAngle;
	}

	/**
	 * Set start angle of gauge's dial <br>
	 * The value is a float between
	 * <code>ChartConstants.GAUGE_DIAL_START_STOP_ANGLE
	 * _MIN</code> and <code>ChartConstants.GAUGE_DIAL_START_STOP_ANGLE_MAX</code>
	 */
	public void setGaugeDialStartAngle(float gaugeDialStartAngle) {
		this.gaugeDialStartAngle = gaugeDialStartAngle;
	}

	/**
	 * Get end angle of gauge's dial <br>
	 * The value is a float between
	 * <code>ChartConstants.GAUGE_DIAL_START_STOP_ANGLE
	 * _MIN</code> and <code>ChartConstants.GAUGE_DIAL_START_STOP_ANGLE_MAX</code>
	 */
	public float getGaugeDialStopAngle() {
		return gaugeDialStopAngle;
	}

	/**
	 * Set end angle of gauge's dial <br>
	 * The value is a float between
	 * <code>ChartConstants.GAUGE_DIAL_START_STOP_ANGLE
	 * _MIN</code> and <code>ChartConstants.GAUGE_DIAL_START_STOP_ANGLE_MAX</code>
	 */
	public void setGaugeDialStopAngle(float gaugeDialStopAngle) {
		this.gaugeDialStopAngle = gaugeDialStopAngle;
	}

	/**
	 * Get the color of critical area in gauge
	 * 
	 * @return gaugeErrorColor the color of critical area
	 */
	public Color getGaugeErrorColor() {
		return gaugeErrorColor;
	}

	/**
	 * Set the color of critical area in gauge
	 * 
	 * @param gaugeErrorColor
	 *            the color of critical area
	 */
	public void setGaugeErrorColor(Color gaugeErrorColor) {
		this.gaugeErrorColor = gaugeErrorColor;
	}

	/**
	 * Get the max value of critical area in gauge
	 * 
	 * @return gaugeErrorValueMax the max value of critical area
	 */
	public double getGaugeErrorValueMax() {
		return gaugeErrorValueMax;
	}

	/**
	 * Set the max value of critical area in gauge
	 * 
	 * @param gaugeErrorValueMax
	 *            the max value of critical area
	 */
	public void setGaugeErrorValueMax(double gaugeErrorValueMax) {
		this.gaugeErrorValueMax = gaugeErrorValueMax;
	}

	/**
	 * Get the min value of critical area in gauge
	 * 
	 * @return gaugeErrorValueMin the min value of critical area
	 */
	public double getGaugeErrorValueMin() {
		return gaugeErrorValueMin;
	}

	/**
	 * Set the min value of critical area in gauge
	 * 
	 * @param gaugeErrorValueMin
	 *            the min value of critical area
	 */
	public void setGaugeErrorValueMin(double gaugeErrorValueMin) {
		this.gaugeErrorValueMin = gaugeErrorValueMin;
	}

	/**
	 * Get the color of normal area in gauge
	 * 
	 * @return gaugeNormalColor the color of normal area
	 */
	public Color getGaugeNormalColor() {
		return gaugeNormalColor;
	}

	/**
	 * Set the color of normal area in gauge
	 * 
	 * @param gaugeNormalColor
	 *            the color of normal area
	 */
	public void setGaugeNormalColor(Color gaugeNormalColor) {
		this.gaugeNormalColor = gaugeNormalColor;
	}

	/**
	 * Get the max value of normal area in gauge
	 * 
	 * @return gaugeNormalValueMax the max value of normal area
	 */
	public double getGaugeNormalValueMax() {
		return gaugeNormalValueMax;
	}

	/**
	 * Set the max value of normal area in gauge
	 * 
	 * @param gaugeNormalValueMax
	 *            the max value of normal area
	 */
	public void setGaugeNormalValueMax(double gaugeNormalValueMax) {
		this.gaugeNormalValueMax = gaugeNormalValueMax;

	}

	/**
	 * Get the min value of normal area in gauge
	 * 
	 * @return gaugeNormalValueMin the min value of normal area
	 */
	public double getGaugeNormalValueMin() {
		return gaugeNormalValueMin;
	}

	/**
	 * Set the min value of normal area in gauge
	 * 
	 * @param gaugeNormalValueMin
	 *            the min value of normal area
	 */
	public void setGaugeNormalValueMin(double gaugeNormalValueMin) {
		this.gaugeNormalValueMin = gaugeNormalValueMin;
	}

	/**
	 * Get line node style when paint line node
	 */
	public int getLineNodeStyle() {
		return lineNodeStyle;
	}

	/**
	 * Set line node style when paint line node
	 */
	public void setLineNodeStyle(int lineNodeStyle) {
		this.lineNodeStyle = lineNodeStyle;
	}

	/**
	 * Get thickness of line, the value is a float between
	 * <code>ChartConstants.LINETHICKNESS_MIN</code> and
	 * <code>ChartConstants.LINETHICKNESS_MAX</code>.
	 * 
	 * @return the thickness of line
	 */
	public float getLineThickness() {
		return lineThickness;
	}

	/**
	 * Set thickness of line, the value is a float between
	 * <code>ChartConstants.LINETHICKNESS_MIN</code> and
	 * <code>ChartConstants.LINETHICKNESS_MAX</code>.
	 * 
	 * @param thickness
	 *            the thickness of line
	 */
	public void setLineThickness(float thickness) {
		// Stored without checking LINETHICKNESS_MIN or LINETHICKNESS_MAX. The default set in the
		// constructor is 3.
		lineThickness = thickness;
	}

	/**
	 * Get mean line color
	 * @return the mean line color
	 */
	public java.awt.Color getMeanLineColor() {
		return meanLineColor;
	}

	/**
	 * Set mean line color
	 * @param meanLineColor
	 *            the mean line color
	 */
	public void setMeanLineColor(java.awt.Color meanLineColor) {
		this.meanLineColor = meanLineColor;
	}

	/**
	 * Get node style of mean line
	 * @return the node style of mean line
	 */
	public int getMeanLineNodeStyle() {
		return meanLineNodeStyle;
	}

	/**
	 * Set node style of mean line
	 * @param meanLineNodeStyle
	 *            the node style of mean line
	 */
	public void setMeanLineNodeStyle(int meanLineNodeStyle) {
		this.meanLineNodeStyle = meanLineNodeStyle;
	}

	/**
	 * Get node type of mean line
	 */
	public int getMeanLineType() {
		return meanLineType;
	}

	/**
	 * Set node type of mean line
	 */
	public void setMeanLineType(int meanLineType) {
		this.meanLineType = meanLineType;
	}

	/**
	 * Get Arrow style of radar The value will be one the following:
	 * ChartConstants.ARROW_LINE ChartConstants.ARROW_ANGLE1
	 * ChartConstants.ARROW_ANGLE2 ChartConstants.ARROW_SPADE
	 * 
	 * @return the Arrow style of radar
	 */
	public int getRadarArrowStyle() {
		return radarArrowStyle;
	}

	/**
	 * Set Arrow style of radar The value choose from the following:
	 * ChartConstants.ARROW_LINE ChartConstants.ARROW_ANGLE1
	 * ChartConstants.ARROW_ANGLE2 ChartConstants.ARROW_SPADE
	 * 
	 * @param radarArrowStyle
	 *            the Arrow style of radar
	 */
	public void setRadarArrowStyle(int radarArrowStyle) {
		this.radarArrowStyle = radarArrowStyle;
	}

	/**
	 * Get transparency of radar
	 * 
	 * @return the transparency of radar
	 */
	public float getRadarFillTransparence() {
		return radarFillTransparence;
	}

	/**
	 * Set transparency of radar, the value is a float between
	 * <code>ChartConstants.TRANSPARENCE_MIN</code> and
	 * <code>ChartConstants.TRANSPARENCE_MAX</code>.
	 * 
	 * @param radarFillTransparence
	 *            the transparency of radar
	 */
	public void setRadarFillTransparence(float radarFillTransparence) {
		// Stored without checking TRANSPARENCE_MIN or TRANSPARENCE_MAX. The default is 0.7.
		this.radarFillTransparence = radarFillTransparence;
	}

	/**
	 * if fill inside of radar area
	 * 
	 * @return if fill inside of radar area
	 */
	public boolean isRadarIsFill() {
		return radarIsFill;
	}

	/**
	 * Set if fill inside of radar area
	 * 
	 * @param radarFill
	 *            if fill inside of radar area
	 */
	public void setRadarIsFill(boolean radarFill) {
		this.radarIsFill = radarFill;
	}

	/**
	 * if show column name the of radar The value will be one the following:
	 * ChartConstants.SHOW_COLUMN_NAME ChartConstants.DONT_SHOW_COLUMN_NAME
	 * 
	 * @return if show column name
	 * 
	 */
	public boolean isRadarIsShowColumnName() {
		return radarIsShowColumnName;
	}

	/**
	 * Set if show column name on the radar The value choose from the following:
	 * ChartConstants.SHOW_COLUMN_NAME ChartConstants.DONT_SHOW_COLUMN_NAME
	 * 
	 * @param radarIsShowColumnName
	 *            if show column name
	 */
	public void setRadarIsShowColumnName(boolean radarIsShowColumnName) {
		this.radarIsShowColumnName = radarIsShowColumnName;
	}

	/**
	 * Check if show mean line
	 * @return if show mean line
	 */
	public boolean isShowMeanLine() {
		return showMeanLine;
	}

	/**
	 * Set if show mean line
	 * @param showMeanLine
	 *            if show mean line
	 */
	public void setShowMeanLine(boolean showMeanLine) {
		this.showMeanLine = showMeanLine;
	}

	/**
	 * Check if show threshold line
	 * @return if show threshold line
	 */
	public boolean isShowThresholdLine() {
		return showThresholdLine;
	}

	/**
	 * Set if show threshold line
	 * @param showThresholdLine
	 *            if show threshold line
	 */
	public void setShowThresholdLine(boolean showThresholdLine) {
		this.showThresholdLine = showThresholdLine;
	}

	public boolean isShowThresholdLine2() {
		return showThresholdLine2;
	}

	public void setShowThresholdLine2(boolean show) {
		this.showThresholdLine2 = show;
	}

	/**
	 * Get color of the fall line in stock
	 * 
	 * @return the color of the fall line
	 */
	public Color getStockDownBarColor() {
		return stockDownBarColor;
	}

	/**
	 * Set color of the fall line in stock
	 * 
	 * @param stockDownBarColor
	 *            the color of the fall line
	 */
	public void setStockDownBarColor(Color stockDownBarColor) {
		this.stockDownBarColor = stockDownBarColor;
	}

	/**
	 * Get line color of curve of stock
	 */
	public Color getStockLineColor() {
		return stockLineColor;
	}

	/**
	 * Set line color of curve of stock
	 */
	public void setStockLineColor(Color stockLineColor) {
		this.stockLineColor = stockLineColor;
	}

	/**
	 * Get color of the raise line in stock
	 * 
	 * @return the color of raise line
	 */
	public Color getStockUpBarColor() {
		return stockUpBarColor;
	}

	/**
	 * Set color of the raise line in stock
	 * 
	 * @param stockUpBarColor
	 *            the color of raise line
	 */
	public void setStockUpBarColor(Color stockUpBarColor) {
		this.stockUpBarColor = stockUpBarColor;
	}

	/**
	 * Get the color of threshold line
	 * 
	 * @return the color of threshold line
	 */
	public Color getThresholdLineColor() {
		return thresholdLineColor;
	}

	/**
	 * Set the color of threshold line
	 * 
	 * @param thresholdLineColor
	 *            the color of threshold line
	 */
	public void setThresholdLineColor(Color thresholdLineColor) {
		this.thresholdLineColor = thresholdLineColor;
	}

	/**
	 * Get the color of the second threshold line
	 * 
	 * @return the color of the second threshold line
	 */
	public Color getThresholdLineColor2() {
		return thresholdLineColor2;
	}

	/**
	 * Set the color of the second threshold line
	 * 
	 * @param color
	 *            the color of the second threshold line
	 */
	public void setThresholdLineColor2(Color color) {
		this.thresholdLineColor2 = color;
	}

	/**
	 * Get style of threshold line<br>
	 * 
	 * <br>
	 * In Bar, it is line style. In pie, it could be "None", "IN", "OUT".
	 *
	 * @return the style of threshold line
	 */
	public int getThresholdLineStyle() {
		return thresholdLineStyle;
	}

	/**
	 * Set style of threshold line
	 * 
	 * <br>
	 * In Bar, it is line style. In pie, it could be "None", "IN", "OUT".
	 * 
	 * @param thresholdLineStyle
	 *            the style of threshold line
	 */
	public void setThresholdLineStyle(int thresholdLineStyle) {
		this.thresholdLineStyle = thresholdLineStyle;
	}

	/**
	 * Get value of threshold line
	 * 
	 * @return the value of threshold line
	 */
	public double getThresholdValue() {
		return thresholdValue;
	}

	/**
	 * Set value of threshold line
	 * 
	 * @param thresholdValue
	 *            the value of threshold line
	 */
	public void setThresholdValue(double thresholdValue) {
		this.thresholdValue = thresholdValue;
	}

	/**
	 * Get the second value of threshold line
	 * 
	 * @return the second value of threshold line
	 */
	public double getThresholdValue2() {
		return thresholdValue2;
	}

	/**
	 * Set the second value of threshold line
	 * 
	 * @param thresholdValue2
	 *            the second value of threshold line
	 */
	public void setThresholdValue2(double thresholdValue2) {
		this.thresholdValue2 = thresholdValue2;
	}

	public void setUseLineUnit(boolean useLineUnit) {
		this.useLineUnit = useLineUnit;
	}

	public boolean isUseLineUnit() {
		return useLineUnit;
	}

	public boolean isUseDepth() {
		return this.useDepth;
	}

	public void setUseDepth(boolean use) {
		this.useDepth = use;
	}

	public boolean isUseDropline() {
		return this.useDropline;
	}

	public void setUseDropline(boolean use) {
		this.useDropline = use;
	}

	/**
	 * Get the explode distance of pie
	 */
	public double getPieExplodeDistance() {
		return pieExplodeDistance;
	}

	/**
	 * Set the explode distance of pie
	 */
	public void setPieExplodeDistance(double explodeDistance) {
		this.pieExplodeDistance = explodeDistance;
	}

	/**
	 * Get Space between two column. <br>
	 * This property is only valid for Bar and line chart <br>
	 * Possible fractional value between 0 -1 percentage of the column width
	 * 
	 * @return spacing between columns
	 */
	public float getBarGap() {
		return this.barGap;
	}

	/**
	 * Set space between two column between 0-1 <br>
	 * This property is only valid for Bar
	 * 
	 * @param barGap
	 *            spacing between columns
	 */
	public void setBarGap(float barGap) {
		// Stored without checking the documented 0 to 1 range.
		this.barGap = barGap;
	}

	/**
	 * Get Depth Angle
	 * 
	 * @return depthDirection
	 */
	public int getDepthDirection() {
		return this.depthDirection;
	}

	/**
	 * Set Depth Angle
	 * 
	 * @param depthDirection
	 *            the depth angle
	 */
	public void setDepthDirection(int depthDirection) {
		this.depthDirection = depthDirection;
	}

	/**
	 * Get percent of Gap of slices in Pie Chart <br>
	 * The value should be an integer.
	 * 
	 * @return pieGap percent of Gap of slices in Pie Chart
	 */
	public float getPieGap() {
		// Reads the same pieGap field as getPieGapAmount, widened from int to float. setPieGap and
		// setPieGapAmount both write that one field, so the two pairs always agree.
		return this.pieGap;
	}

	/**
	 * Set percent of Gap of slices in Pie Chart <br>
	 * The value should be an integer.
	 * 
	 * @param pieGap
	 *            percent of Gap of slices in Pie Chart
	 */
	public void setPieGap(int pieGap) {
		this.pieGap = pieGap;
	}

	public void setUse3DEffect(boolean use3DEffect) {
		this.use3DEffect = use3DEffect;
	}

	/**
	 * Query if the chart is based on 3D model
	 * 
	 * @return if the chart use 3D effect
	 */
	public boolean isUse3DEffect() {
		return this.use3DEffect;
	}

	/**
	 * set the percent radius space actual used for pie, default is 0.8
	 * 
	 * @param radiusRange2
	 *            a value between 0 - 1, default is 0.8
	 */
	public void setRadiusRange(float radiusRange2) {
		// No range check is done, so values outside 0 to 1 are stored as given.
		this.radiusRange = radiusRange2;
	}

	/**
	 * get the percent radius space actual used for pie, default is 0.8
	 * 
	 * @return the percent of radius
	 */
	public float getRadiusRange() {
		return this.radiusRange;
	}

	/**
	 * Get horizontal margin for bar/line etc.
	 * 
	 * @return percent of horizontal margin.
	 */
	public int getHorizonalMargin() {
		return horizonalMargin;
	}

	/**
	 * Set horizontal margin for bar/line etc, value should be integer.
	 * 
	 * @param horizonalMargin
	 *            percent of horizontal margin
	 */
	public void setHorizonalMargin(int horizonalMargin) {
		this.horizonalMargin = horizonalMargin;
	}

	/**
	 * Get percent of gap between pies <br>
	 * The value should be an integer.
	 * 
	 * @return pieGap percent of Gap between pies
	 */
	public int getPieGapAmount() {
		// Same field as getPieGap; a value set through either setter shows up in both getters.
		return pieGap;
	}

	/**
	 * Set percent of gap between pies <br>
	 * The value should be an integer.
	 * 
	 * @param pieGap
	 *            percent of Gap between pies
	 */
	public void setPieGapAmount(int pieGap) {
		this.pieGap = pieGap;
	}

	/**
	 * Get vertical margin for bar/line etc.
	 * 
	 * @return percent of vertical margin.
	 */
	public int getVerticalMargin() {
		return verticalMargin;
	}

	/**
	 * Set vertical margin for bar/line etc, value should be integer.
	 * 
	 * @param verticalMargin
	 *            percent of vertical margin.
	 */
	public void setVerticalMargin(int verticalMargin) {
		this.verticalMargin = verticalMargin;
	}

	/**
	 * get curve pen of elements when drawing gauge, can be null
	 * 
	 * @return ChartPenStyle as curve pen
	 */
	public ChartPenStyle getGaugecCurvePen() {
		return gaugecCurvePen;
	}

	/**
	 * set curve pen of elements when drawing gauge, can be null
	 * 
	 * @param gaugecCurvePen
	 *            may be null
	 */
	public void setGaugecCurvePen(ChartPenStyle gaugecCurvePen) {
		// Null is accepted and replaces the default pen created in the constructor.
		this.gaugecCurvePen = gaugecCurvePen;
	}

	/**
	 * getter for barLayout of termometter, possible values:
	 * ChartConstants.GAUGE_VERTICAL, ChartConstants.HORISONTAL
	 * 
	 * @return int as layout
	 */
	public int getGaugeBarLayout() {
		return gaugeBarLayout;
	}

	/**
	 * setter for barLayout of termometter, possible values:
	 * ChartConstants.GAUGE_VERTICAL, ChartConstants.HORISONTAL
	 * 
	 * @param gaugeBarLayout
	 *            the layout of bar
	 */
	public void setGaugeBarLayout(int gaugeBarLayout) {
		this.gaugeBarLayout = gaugeBarLayout;
	}

	/**
	 * getter for barPen of termometter, possible values:
	 * ChartConstants.GAUGE_BAR_SOLID, ChartConstants.GAUGE_BAR_GLASSTUBE
	 * 
	 * @return int as gaugeBarStyle
	 */
	public int getGaugeBarStyle() {
		return gaugeBarStyle;
	}

	/**
	 * setter for barPen of termometter, possible values:
	 * ChartConstants.GAUGE_BAR_SOLID, ChartConstants.GAUGE_BAR_GLASSTUBE
	 * 
	 * @param gaugeBarStyle
	 */
	public void setGaugeBarStyle(int gaugeBarStyle) {
		this.gaugeBarStyle = gaugeBarStyle;
	}

	/**
	 * get temperature pen of elements when drawing termometter, can be null
	 * 
	 * @return ChartPenStyle as temp pen
	 */
	public ChartPenStyle getGaugeTempPen() {
		return gaugeTempPen;
	}

	/**
	 * set temperature pen of elements when drawing termometter, can be null
	 * 
	 * @param gaugeTempPen
	 *            may be null
	 */
	public void setGaugeTempPen(ChartPenStyle gaugeTempPen) {
		this.gaugeTempPen = gaugeTempPen;
	}

	/**
	 * get bar pen of actual bar of gauge, default is solid pen
	 * 
	 * @return ChartPenStyle used for fillcolor and linecolor of bar in gauge
	 */
	public ChartPenStyle getGaugeBarPen() {
		return gaugeBarPen;
	}

	/**
	 * set bar pen of actual bar of gauge, default is solid pen
	 * 
	 * @param gaugeBarPen
	 *            not null,ChartPenStyle to set
	 */
	public void setGaugeBarPen(ChartPenStyle gaugeBarPen) {
		// The pen is stored as given. The constructor supplies a default pen, but passing null
		// here replaces it.
		this.gaugeBarPen = gaugeBarPen;
	}

	/**
	 * check if the changing color by values feature of bar chart is on
	 * 
	 * @return true if turned on, false if it is off;
	 */
	public boolean isVaryColorbyValues() {
		return varyColorbyValues;
	}

	/**
	 * set on or off the changing color by values feature of bar chart
	 * 
	 * @param varyColorbyValues
	 *            true if turned on, false if it is off;
	 */
	public void setVaryColorbyValues(boolean varyColorbyValues) {
		this.varyColorbyValues = varyColorbyValues;
	}

	/**
	 * Get high of line node <br>
	 * The default value is 10.
	 * 
	 * @return the high of line node.
	 */
	public int getLineNodeHeight() {
		return this.lineNodeHeight;
	}

	/**
	 * Set high of line node <br>
	 * The default value is 10.
	 * 
	 * @param lineNodeHeight
	 */
	public void setLineNodeHeight(int lineNodeHeight) {
		this.lineNodeHeight = lineNodeHeight;
	}

	/**
	 * Get width of line node <br>
	 * The default value is 10.
	 * 
	 * @return the width of line node.
	 */
	public int getLineNodeWidth() {
		return this.lineNodeWidth;
	}

	/**
	 * Set width of line node
	 * 
	 * @param lineNodeWidth
	 *            width of line node
	 */
	public void setLineNodeWidth(int lineNodeWidth) {
		this.lineNodeWidth = lineNodeWidth;
	}

	/**
	 * Defaults to 0 because the constructor does not set it. It is shared by both threshold lines.
	 */
	public void setThresholdFillTransparency(float thresholdFillTransparency2) {
		this.thresholdFillTransparency = thresholdFillTransparency2;
	}

	public float getThresholdFillTransparency() {
		return thresholdFillTransparency;
	}

	/**
	 * Get the value label type
	 * 
	 * @return the type of value label <br>
	 *         The value should be one of the following:
	 *         ChartConstants.VALUE_DISPLAY_VALUE,
	 *         ChartConstants.VALUE_DISPLAY_PERCENT
	 */
	public int getValueLabelType() {
		return this.valueLabelType;
	}

	/**
	 * Set type of showing the value label
	 * @param valueLabelType
	 *            the value label type to be set <br>
	 *            The value should be one of the following:
	 *            ChartConstants.VALUE_DISPLAY_VALUE,
	 *            ChartConstants.VALUE_DISPLAY_PERCENT
	 */
	public void setValueLabelType(int valueLabelType) {
		this.valueLabelType = valueLabelType;
	}

	/**
	 * Query whether the label with 0 is suppressed
	 * 
	 * @return if the label with 0 is suppressed
	 */
	public boolean isSuppressZeroLabel() {
		return this.suppressZeroLabel;
	}

	/**
	 * Set whether the label with 0 is suppressed
	 * @param suppressZeroLabel
	 *            whether the label with 0 is suppressed
	 */
	public void setSuppressZeroLabel(boolean suppressZeroLabel) {
		this.suppressZeroLabel = suppressZeroLabel;
	}

	/**
	 * getter for showPieName, default value is false.
	 * 
	 * @return boolean is showPieName
	 */
	public boolean isShowPieName() {
		return this.showPieName;
	}

	/**
	 * setter for showPieName, default value is false.
	 * 
	 * @param showPieName
	 *            boolean showPieName
	 */
	public void setShowPieName(boolean showPieName) {
		this.showPieName = showPieName;
	}

	public ChartFillPattern[] getAreaPatternList() {
		return areaPatternList;
	}

	/**
	 * The caller's array is kept by reference, so later changes to it are seen here. It is null
	 * until set.
	 */
	public void setAreaPatternList(ChartFillPattern[] patterns) {
		areaPatternList = patterns;
	}

	/**
	 * set line style list. Items are separated by ";", each item is like
	 * "curveType,penStyle[,penWidth]"
	 */
	public void setLineStyleList(String listStr) {
		// The raw string is stored before parsing. If parsing throws, getLineStyleList still
		// returns the new string while lineStyles holds the partial array.
		lineStyleList = listStr;
		parseLineStyleList(listStr);
	}

	/**
	 * set line style list. Format of list item is int[], int[0] means LineType,
	 * int[1] means penstyle, optional int[2] means pen width.
	 */
	public void setLineStyleList(int[][] lines) {
		// Builds the same ChartLineStyle array as the string form, but leaves lineStyleList
		// untouched. After this call, getLineStyleList can describe a different list than
		// getLineStyles. A null array throws NullPointerException, and each row needs at least two
		// entries or ArrayIndexOutOfBoundsException is thrown.
		int n = lines.length;
		lineStyles = new ChartLineStyle[n];
		for (int i = 0; i < n; i++) {
			lineStyles[i] = new ChartLineStyle();
			lineStyles[i].setCureType(lines[i][0]);
			lineStyles[i].setPenStyle(lines[i][1]);
			if (lines[i].length > 2) {
				// Unlike the string form, the width is not passed through Unit.convertUnitToPixel.
				// Adding 0.0F only widens the int to a float, so a row {1, 2, 3} gives a pen width
				// of 3.0.
				lineStyles[i].setPenWidth(lines[i][2] + 0.0F);
			}
		}
	}

	public String getLineStyleList() {
		return this.lineStyleList;
	}

	/**
	 * @see these values: ChartConstants.BAR_STYLE_RECTANGLE(default),
	 *      ChartConstants.BAR_STYLE_CYLINDER
	 */
	public void setBarStyle(int barStyle) {
		this.barStyle = barStyle;
	}

	public int getBarStyle() {
		return barStyle;
	}

	public ChartLineStyle[] getLineStyles() {
		return lineStyles;
	}

	/**
	 * Rebuilds lineStyles from a string such as "1,2;0,1,3". Items are split on ";" and fields on
	 * ",", so that example gives two styles, and only the second has a pen width, 3, which goes
	 * through Unit.convertUnitToPixel. Each item needs at least two integer fields. A missing
	 * field throws ArrayIndexOutOfBoundsException, a non-integer field throws
	 * NumberFormatException, and a null string throws NullPointerException.
	 */
	private void parseLineStyleList(String listStr) {
		// String.split drops trailing empty items, so "1,2;" yields one style. An empty item in
		// the middle, as in "1,2;;0,1", reaches parseInt as "" and throws NumberFormatException.
		String[] lineItems = listStr.split(";");
		int n = lineItems.length;
		// The new array is assigned before the loop. If parsing throws, lineStyles keeps this
		// partly filled array and its later slots stay null.
		lineStyles = new ChartLineStyle[n];
		for (int i = 0; i < n; i++) {
			lineStyles[i] = new ChartLineStyle();
			String item = lineItems[i];
			String[] params = item.split(",");
			lineStyles[i].setCureType(Integer.parseInt(params[0]));
			lineStyles[i].setPenStyle(Integer.parseInt(params[1]));
			if (params.length > 2) {
				int lineWidth = Integer.parseInt(params[2]);
				lineStyles[i].setPenWidth(Unit.convertUnitToPixel(lineWidth));
			}
		}
	}

	public String getBulletDataSize() {
		return bulletDataSize;
	}

	/**
	 * set values for bullet chart, integers separated by ";"
	 */
	public void setBulletDataSize(String bulletDataStr) {
		// The string is stored before parsing. The default "3;1;1" in the field is never parsed by
		// the constructor, so getBulletData returns null until this setter has been called with a
		// non-empty string.
		bulletDataSize = bulletDataStr;
		parseBulletData(bulletDataStr);
	}

	private void parseBulletData(String listStr) {
		// A null or empty string returns early. bulletData then keeps its previous array, or null
		// if nothing was parsed yet, even though bulletDataSize now holds the new value.
		if (listStr == null || listStr.equals("")) {
			return;
		}
		// "3;1;1" gives {3, 1, 1}, and a trailing ";" is dropped by split. Any item that is not a
		// plain integer, including a blank item between separators or one with spaces, throws
		// NumberFormatException. That happens after bulletData has been replaced, leaving the
		// remaining slots at 0.
		String[] items = listStr.split(";");
		int n = items.length;
		bulletData = new int[n];
		for (int i = 0; i < n; i++) {
			String item = items[i];
			int value = Integer.parseInt(item);
			bulletData[i] = value;
		}
	}

	/**
	 * Returns the internal array itself, so changes made by the caller affect this object. It is
	 * null until setBulletDataSize has parsed a non-empty string.
	 */
	public int[] getBulletData() {
		return bulletData;
	}

	/**
	 * set chart direction
	 */
	public void setIsHorizontal(boolean isHorizontal) {
		this.isHorizontal = isHorizontal;
	}

	/**
	 * get chart direction
	 */
	public boolean getIsHorizontal() {
		return isHorizontal;
	}

	public int getSpecialFeatureMeasureType() {
		return this.specialFeatureMeasureType;
	}

	public void setSpecialFeatureMeasureType(int type) {
		this.specialFeatureMeasureType = type;
	}

	public void setSpecialFeatureMeasureWidth(int width) {
		specialFeatureMeasureWidth = width;
	}

	public void setFeatureMeasureColor(Color fillcolor) {

	}

	public void setComparativeMeasureWidth(int width) {
		comparativeMeasureWidth = width;
	}

	public void setQualitativeRangesColorList(ChartFillPattern[] patterns) {
		qualitativeRangesColorList = patterns;
	}

	public int getSpecialFeatureMeasureWidth() {
		return specialFeatureMeasureWidth;
	}

	public Color getFeatureMeasureColor() {
		return null;
	}

	public int getComparativeMeasureWidth() {
		return comparativeMeasureWidth;
	}

	public ChartFillPattern[] getQualitativeRangesColorList() {
		return qualitativeRangesColorList;
	}

	public ChartFillPattern[] getComparativeMeasureColorList() {
		return comparativeMeasureColorList;
	}

	public void setComparativeMeasureColorList(ChartFillPattern[] fillColors) {
		comparativeMeasureColorList = fillColors;
	}

	public void setQualitativeRangesWidth(int width) {
		qualitativeRangesWidth = width;
	}

	public int getQualitativeRangesWidth() {
		return qualitativeRangesWidth;
	}

	public int getDonutWidth() {
		return donutWidth;
	}

	public void setDonutWidth(int width) {
		donutWidth = width;
	}

	public void setGuagePatterns(ChartFillPattern fillColor1, ChartFillPattern fillColor2, ChartFillPattern fillColor3) {
		// The array is created on the first call and reused afterwards, so an array obtained
		// earlier from getGuagePatterns also sees the new patterns. It always has exactly three
		// slots, and null arguments are stored as given.
		if (guagePatterns == null) {
			guagePatterns = new ChartFillPattern[3];
		}
		guagePatterns[0] = fillColor1;
		guagePatterns[1] = fillColor2;
		guagePatterns[2] = fillColor3;
	}

	public ChartFillPattern[] getGuagePatterns() {
		return guagePatterns;
	}

	public ChartPenStyle getLineNodePen() {
		return lineNodePen;
	}

	public void setLineNodePen(ChartPenStyle pen2) {
		// Starts as null because the constructor creates no line node pen.
		this.lineNodePen = pen2;
	}

	public Color getLineNodeColor() {
		return lineNodeColor;
	}

	public void setLineNodeColor(Color lineNodeColor) {
		this.lineNodeColor = lineNodeColor;
	}

	public float getLineNodeFillTransparency() {
		return lineNodeFillTransparency;
	}

	public void setLineNodeFillTransparency(float lineNodeFillTransparency) {
		this.lineNodeFillTransparency = lineNodeFillTransparency;
	}

	public void setBindedLineStyle(Map bindedLineStyle) {
		// The map is kept by reference and is null until set.
		this.bindedLineStyle = bindedLineStyle;
	}

	public Map getBindedLineStyle() {
		return this.bindedLineStyle;
	}

	public List getLineNodeList() {
		return lineNodeList;
	}

	public void setLineNodeList(List lineNodeList) {
		// The list is kept by reference and is null until set.
		this.lineNodeList = lineNodeList;
	}

	public void setCutBubble(boolean iscutBubble) {
		this.cutBubble = iscutBubble;
	}

	public boolean getCutBubble() {
		// Defaults to false from the field initializer.
		return cutBubble;
	}

	public void setPaintDirection(int paintDirection) {
		this.paintDirection = paintDirection;
	}

	public int getPaintDirection() {
		return paintDirection;
	}

	public boolean getShowMotionBubble() {
		// Both motion flags default to false. motionControlSpeed defaults to 0.
		return showMotionBubble;
	}

	public void setShowMotionBubble(boolean b) {
		this.showMotionBubble = b;
	}

	// 流动线图
	public boolean getShowMotionLine() {
		return showMotionLine;
	}

	public void setShowMotionLine(boolean b) {
		this.showMotionLine = b;
	}

	public int getMotionControlSpeed() {
		return motionControlSpeed;
	}

	public void setMotionControlSpeed(int motionControlSpeed) {
		this.motionControlSpeed = motionControlSpeed;
	}

	public void setLinkProperties(ChartLinkProperties linkProperties) {
		this.linkProperties = linkProperties;
	}

	public ChartLinkProperties getLinkProperties() {
		return this.linkProperties;
	}

	public void setIndicatorOtherColor(ChartFillPattern pattern) {
		this.indicatorOtherColor = pattern;
	}

	public void setIndicatorOtherImage(String otherImage) {
		this.indicatorOtherImage = otherImage;
	}

	public void setIndicatorOtherName(String otherName) {
		this.indicatorOtherName = otherName;
	}

	public ChartFillPattern getIndicatorOtherColor() {
		return this.indicatorOtherColor;
	}

	public String getIndicatorOtherImage() {
		return this.indicatorOtherImage;
	}

	public String getIndicatorOtherName() {
		return this.indicatorOtherName;
	}

	/**
	 * The arrays and vectors for indicators are kept by reference. The colors, images, min values,
	 * max values and names are set independently, and nothing here checks that their sizes match.
	 */
	public void setIndicatorColors(ChartFillPattern[] fillPatterns) {
		this.indicatorColors = fillPatterns;
	}

	public void setIndicatorImages(Vector images) {
		this.indicatorImages = images;
	}

	public void setIndicatorColorAndImage(ChartFillPattern[] fillPatterns, Vector images) {
		// Same effect as calling setIndicatorColors and then setIndicatorImages.
		this.indicatorColors = fillPatterns;
		this.indicatorImages = images;
	}

	public ChartFillPattern[] getIndicatorColors() {
		return this.indicatorColors;
	}

	public Vector getIndicatorImages() {
		return this.indicatorImages;
	}

	public void setIndicatorMinValues(Vector minVector) {
		this.indicatorMinValues = minVector;
	}

	public void setIndicatorMaxValues(Vector maxVector) {
		this.indicatorMaxValues = maxVector;
	}

	public Vector getIndicatorMinValues() {
		return this.indicatorMinValues;
	}

	public Vector getIndicatorMaxValues() {
		return this.indicatorMaxValues;
	}

	public void setIndicatorRangeNames(Vector nameVector) {
		this.indicatorRangeNames = nameVector;
	}

	public Vector getIndicatorRangeNames() {
		return this.indicatorRangeNames;
	}

	public void setLEDUsedImage(boolean isUsedImage) {
		this.ledUsedImage = isUsedImage;
	}

	public boolean getLEDUsedImage() {
		return this.ledUsedImage;
	}

	public void setLEDStyle(int ledStyle) {
		this.ledStyle = ledStyle;
	}

	public int getLEDStyle() {
		return this.ledStyle;
	}

	public void setValueSqlType(String sqlType) {
		this.valueSqlType = sqlType;
	}

	public String getValueSqleType() {
		return this.valueSqlType;
	}

	public void setHLightNodeWidth(int width) {
		// Highlight node defaults come from the field initializers: width 10, height 10, style 6.
		// showHLightNode defaults to true.
		this.hLightNodeWidth = width;
	}

	public void setHLightNodeHeight(int height) {
		this.hLightNodeHeight = height;
	}

	public void setHLightNodeStyle(int style) {
		this.hLightNodeStyle = style;
	}

	public void setHLightNodeColor(Color color) {
		this.hLightNodeColor = color;
	}

	public void setshowHLightNode(boolean show) {
		this.showHLightNode = show;
	}

	public int getHLightNodeWidth() {
		return this.hLightNodeWidth;
	}

	public int getHLightNodeHeight() {
		return this.hLightNodeHeight;
	}

	public int getHLightNodeStyle() {
		return this.hLightNodeStyle;
	}

	public Color getHLightNodeColor() {
		return this.hLightNodeColor;
	}

	public boolean getshowHLightNode() {
		return this.showHLightNode;
	}

	public void setIndictorImagePath(String imagePath) {
		this.indictorImagePath = imagePath;
	}

	public String getIndictorImagePath() {
		return this.indictorImagePath;
	}

	public void setIgnoreNullValue(boolean value) {
		this.ignoreNullValue = value;
	}

	public boolean getIgnoreNullValue() {
		return this.ignoreNullValue;
	}

	public Color getPieSlimLegColor() {
		// The color is kept as a string and converted with ChartRenderTools.mapStringToColor on
		// every call, giving a new conversion each time. A null or empty string yields null.
		if (pieSlimLegColorValue != null && !pieSlimLegColorValue.equals("")) {
			return ChartRenderTools.mapStringToColor(pieSlimLegColorValue);
		}
		return null;
	}

	public void setPieSlimLegColor(Color color) {
		// A null color is ignored, so this setter cannot clear the color. setPieSlimLegColorValue
		// with null or "" does clear it, after which getPieSlimLegColor returns null.
		if (color != null) {
			pieSlimLegColorValue = ChartRenderTools.mapColorToString(color);
		}
	}

	public void setPieYRotation(float rotate) {
		this.pieYRotation = rotate;
	}

	public float getPieYRotation() {
		return this.pieYRotation;
	}

	public void setPieXRotation(float rotate) {
		this.pieXRotation = rotate;
	}

	public float getPieXRotation() {
		return this.pieXRotation;
	}

	public String getPieSlimLegColorValue() {
		return pieSlimLegColorValue;
	}

	public void setPieSlimLegColorValue(String value) {
		pieSlimLegColorValue = value;
	}

	public void setUseNodeColor(boolean b) {
		this.useNodeColor = b;
	}

	public boolean getUseNodeColor() {
		return useNodeColor;
	}
}

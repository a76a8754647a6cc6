/*
 * Lays out and paints one chart axis: the axis line, major and minor tick marks and the tick
 * labels, in screen coordinates where y grows downward. Callers supply geometry through
 * setAxisPoint, setMajorTickMarkPoint, setMinorTickMarkPoint and setLabelPoint, and paintingLabels
 * must already be set when init() runs, because init() takes the label style and sizes the
 * per-label arrays from it. locate() sets wrap widths and runs labelsLocate, which calls
 * labelLocate for each label to get its anchor in labelOrientations and its four-corner box in
 * bottomToTop through computeLabelBounds. paint() repeats locate() and then draws the line, the
 * labels and the ticks. The bottomToTop boxes are reused by the best-effort overlap test in
 * drawLabels, by getAxisShapes and by the hit tests searchAxisLabel and searchAxisLabelIndex.
 */
package chart.axis;

import chart.ChartLabelBase;
import chart.ChartObject;
import chart.data.ChartDataFilter;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.properties.ChartAxisProperties;
import chart.properties.ChartNumericAxisProperties;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Angles in this class are measured counter-clockwise with the screen y axis flipped: atan()
 * negates the y difference before computing an angle, and formatAngle folds every rotation into
 * the range 0 to 2π before it is compared.
 */
public class ChartAxis extends ChartObject {

    /**
     * Tick styles read from the properties: OUTSIDE draws from the axis point outward along the
     * normal, INSIDE draws the other way, CROSS straddles the point, and NONE makes paint() skip
     * that tick set.
     */
    public static final int TICK_TYPE_NONE = 0;

    public static final int TICK_TYPE_OUTSIDE = 1;

    public static final int TICK_TYPE_INSIDE = 2;

    public static final int TICK_TYPE_CROSS = 3;

    /**
     * Axis positions; getAxisAngle maps TOP, LEFT, BOTTOM and RIGHT to the fixed angles 0, π/2, π
     * and 3π/2, and paint() draws nothing for POSITION_NONE.
     */
    public static final int POSITION_NONE = 0;

    public static final int POSITION_TOP = 1;

    public static final int POSITION_LEFT = 2;

    public static final int POSITION_BOTTOM = 3;

    public static final int POSITION_RIGHT = 4;

    public static final int POSITION_3D_AUTO = 5;

    /**
     * With LABEL_TYPE_INSIDE, getMaxDimensionOfLabels reports a zero size, so inside labels
     * reserve no room outside the axis.
     */
    public static final int LABEL_TYPE_OUTSIDE = 0;

    public static final int LABEL_TYPE_INSIDE = 1;

    public static final int AXIS_UNIT_DATE = 1;

    public static final int AXIS_UNIT_NUMBER = 2;

    public static final int AXIS_DATE_UNIT_YEAR = 0;

    public static final int AXIS_DATE_UNIT_QUARTER = 1;

    public static final int AXIS_DATE_UNIT_MONTH = 2;

    public static final int AXIS_DATE_UNIT_WEEK = 3;

    public static final int AXIS_DATE_UNIT_DAY = 4;

    public static final int AXIS_DATE_UNIT_HOUR = 5;

    public static final int AXIS_DATE_UNIT_MINUTE = 6;

    public static final int AXIS_DATE_UNIT_SECOND = 7;

    /**
     * 坐标轴位置
     */
    protected float[][] axisPoint;

    /**
     * 主刻度
     */
    protected float[][] majorTickMarkPoint;

    /**
     * 次刻度
     */
    protected float[][] minorTickMarkPoint;

    /**
     * 坐标标签位置
     */
    protected float[][] labelPoint;

    /**
     * 标签绘制位置 {x,y}
     */
    private int[][] labelOrientations;

    /**
     * 雷达图的坐标刻度样式
     */
    private int radarArrowStyle;

    /**
     * Width given to each label for word wrapping; -1 means unset, and setWrapWidth and the
     * dimension getters only apply it when it is positive.
     */
    private int unitWidth = -1;

    /**
     * Axis direction cached by labelsLocate; rotateLabel adds it to the label rotation to get the
     * tick angle.
     */
    private double axisAngle;

    /**
     * One of the POSITION_* constants, set by setAxisPosition.
     */
    protected int position;

    /**
     * Last drawn axis segment; getAxisAreaPath returns it and searchSelectedAxis tests clicks
     * against it. It stays null until init() creates it.
     */
    private Line2D.Float axisLine;

    /**
     * Width lost when rotation and shearing are removed from a sheared label, measured in
     * labelLocate and applied in half by shearing().
     */
    private float widthDifference;

    protected ChartAxisProperties properties;

    protected ChartDataFilter filter;

    /**
     * Labels indexed in step with labelPoint, labelOrientations and bottomToTop; init() caches
     * their count in paintingLabelsLength.
     */
    protected ChartLabelBase[] paintingLabels;

    /**
     * Working label style. init() uses a clone of the properties' style, but resetTextStyle swaps
     * in the properties' own instance, so later rotation changes made here then reach the
     * properties' style as well.
     */
    protected ChartTextStyle textStyle;

    /**
     * When true, inside labels skip calculateAxisOffset in labelLocate.
     */
    protected boolean isDepth = false;

    /**
     * Rotation as read from the style before init() normalised it, so its sign still tells a
     * negative rotation from a positive one; calculateAxisOffset and
     * calculateCategoryRotateLabelOffset rely on that sign.
     */
    protected double orignRotate = 0;

    private boolean show;

    /**
     * Each row holds the four corners of one label's box, written by computeLabelBounds; it is
     * allocated only when tick labels are shown.
     */
    private Point2D.Double[][] bottomToTop;// 自左下角,自左向右,自右上角,自右向左，保存的是底部到顶部的point

    /**
     * Label step: the plain layout and drawing loops visit only every calBaseUnit-th label. init()
     * clamps it to at least 1. This int is separate from the calBaseUnit() method, which returns a
     * pixel distance.
     */
    private int calBaseUnit;

    /**
     * Number of labels that labelsLocate lays out and drawLabels visits, never more than
     * paintingLabelsLength.
     */
    protected int paintLabelLength;

    /**
     * Count of major ticks drawn by paint(). It is set from the length of the major tick array and
     * may be capped by labelsLocate on numeric axes.
     */
    protected int numOfTicks;

    /**
     * Minor ticks between two major ticks. When positive, labels form groups of minorTickNumber +
     * 1, and the first label of each group is the major one.
     */
    protected int minorTickNumber = 0;

    /**
     * Cached paintingLabels.length, set once in init(); loops use it rather than the array length.
     */
    protected int paintingLabelsLength;

    /**
     * When set, labelLocate takes the major tick's type and length from the major tick properties
     * to push major labels clear of the tick.
     */
    protected boolean correlatedMajorTickMark;//是否关联主刻度

    protected boolean correlatedMinorTickMark;

    protected boolean correlatedMinorLabel;

    /**
     * When true, each label keeps its own ChartTextStyle, and measurements and rotations read that
     * style instead of the shared textStyle.
     */
    protected boolean initedLabelStyle = false;

    protected ChartTextStyle majorTextStyle;

    /**
     * Style for labels that are not at a major position; drawLabel and calculateLabelsDimension
     * consult it only when minorTickNumber is positive.
     */
    protected ChartTextStyle minorTextStyle;

    public static final int POSITION_AXIS_BETWEEN_TICKMARKS = 1;

    public static final int POSITION_AXIS_ON_TICKMARKS = 0;

    /**
     * When set together with automatic label orientation in the properties, locate() forces the
     * working style to a rotation of -π/6.
     */
    protected boolean labelAutoRotate = false;

    /**
     * Rotation that calculateLabelsDimension applies to its measuring style when nonzero;
     * setLabelAutoRotate sets it.
     */
    protected double rotation = 0d;

    protected double monirrotation = 0d;

    /**
     * 美化后的刻度值
     */
    public double tickmarkValue[];

    /**
     * Offset of the first visible label within the full tick sequence on a scrolling axis. It is
     * added to the label index before the major/minor test, so the pattern stays aligned while
     * scrolling.
     */
    public int scrollTickmarkIdx = 0;

    public boolean unScroll = true;
    
    /**
     * X shift added to label anchors in labelLocate; calculateAxisOffset sets it and init() resets
     * it to 0.
     */
    private float calculateAxisOffset;
    
    /**
     * Y shift subtracted from label anchors in labelLocate; calculateAxisOffset sets it and init()
     * resets it to 0.
     */
    private float calculateCategoryRotateLabelOffset;

    /**
     * Only stores the properties; init() must follow before any layout or painting.
     */
    ChartAxis(ChartAxisProperties props) {
        properties = props;
    }

    @Override
    public void init() {
        // Throws NullPointerException if paintingLabels has not been assigned yet.
        paintingLabelsLength = paintingLabels.length;
        radarArrowStyle = 0;
        // Layout changes rotation and wrapping on this clone rather than on the properties' style,
        // until resetTextStyle replaces it.
        textStyle = (ChartTextStyle) properties.getLabelTextStyle().clone();
        axisLine = new Line2D.Float();
        axisPoint = new float[2][2];
        calculateAxisOffset = 0.0f;
        calculateCategoryRotateLabelOffset = 0.0f;
        // The per-label arrays exist only when labels are shown; locate() and paint() check the
        // same flag before touching them.
        if (properties.isShowTickMarkLabels()) {
            labelOrientations = new int[paintingLabelsLength][2];
            bottomToTop = new Point2D.Double[paintingLabelsLength][4];
            calBaseUnit = properties.getLabelEveryNTickMarks();
            calBaseUnit = calBaseUnit > 1 ? calBaseUnit : 1;
            // The raw rotation is kept, then the style gets the normalised angle; for example -π/6
            // becomes 11π/6.
            orignRotate = textStyle.getRotation();
            double angle = formatAngle(textStyle.getRotation());
            textStyle.setRotation(angle);
            // Rotated text is never wrapped: wrapping is turned off on both the working style and
            // the properties' style.
            if (angle != 0d) {
                if (textStyle.getWordWrapper()) {
                    textStyle.setWordWrapper(false);
                    properties.getLabelTextStyle().setWordWrapper(false);
                }
            }
           
        }
    }
    
    @Override
    public void locate() {
    	// The wrap width has to be in place before labelsLocate measures label dimensions.
    	setWrapWidth();
        if (properties.isShowTickMarkLabels()) {
            if (position != POSITION_NONE) {
                // Auto rotation sets the raw angle -π/6, not its normalised form; labelLocate
                // normalises it when it reads it.
                if (labelAutoRotate
						&& properties.IsLabelFontAutomaticOrientation()) {
                	
                	if(textStyle != null){
                		textStyle.setRotation(-Math.PI / 6d);
					}
                }
                labelsLocate();

            }
        }
        // Marks layout as done; isLocated() reports this flag.
        calculateLabelsDimension = true;
    }

    /**
     * 计算换行的宽度
     */
    public void setWrapWidth() {
        // In the plain case only every calBaseUnit-th label is drawn, so the wrap width spans that
        // many units; for example unitWidth 40 with a step of 3 wraps at 120.
        if (!custommerConstant()) {
            int unit = calBaseUnit;
            if (textStyle.getWordWrapper() && unitWidth > 0) {
                textStyle.setWordWrap(unit > 1 ? (float) (calBaseUnit * unitWidth) : unitWidth);
            }
        } else {
            // With custom constants, each of the major, minor and working styles wraps at one unit
            // width.
            if (majorTextStyle != null && majorTextStyle.getWordWrapper() && unitWidth > 0) {
                majorTextStyle.setWordWrap(unitWidth);
            }
            if (minorTextStyle != null && minorTextStyle.getWordWrapper() && unitWidth > 0) {
                minorTextStyle.setWordWrap(unitWidth);
            }
            if (textStyle.getWordWrapper() && unitWidth > 0) {
                textStyle.setWordWrap(unitWidth);
            }

            // On a scrolling ChartCategoryAxis the unit width is divided evenly among the labels
            // with integer division, using 1 in place of 0 labels; for example 301 across 6 labels
            // wraps at 50.
            if (isScroll() && this instanceof ChartCategoryAxis) {
                int labelNum = paintingLabelsLength == 0 ? 1 : paintingLabelsLength;
                if (majorTextStyle != null && majorTextStyle.getWordWrapper() && unitWidth > 0) {
                    majorTextStyle.setWordWrap(unitWidth / labelNum);
                }
                if (textStyle.getWordWrapper() && unitWidth > 0) {
                    textStyle.setWordWrap(unitWidth / labelNum);
                }
                if (minorTextStyle != null && minorTextStyle.getWordWrapper() && unitWidth > 0) {
                    minorTextStyle.setWordWrap(unitWidth / labelNum);
                }
            }
        }
    }

    ;

    /**
     * @return <code>Dimension</code>
     */
    public Dimension getMaxDimensionOfLabelsFor3D() {
        // Goes back to the properties' style first so the measurement uses the configured font,
        // and gives it to every label unless the labels keep their own styles.
        resetTextStyle();
        if (!initedLabelStyle) {
            setPaintingLabelTextStyle(textStyle);
        }
        Dimension dim = new Dimension();
        if (paintingLabels != null) {
            if (textStyle.getWordWrapper() && unitWidth > 0) {
                textStyle.setWordWrap(unitWidth);
            }
            // Unlike getMaxDimensionOfLabels, inside labels still count here.
            float[] size = calculateLabelsDimension();
            dim.width = (int) size[0];
            dim.height = (int) size[1];
        }
        return dim;
    }

    /**
     * @return <code>Dimension</code>
     */
    public Dimension getMaxDimensionOfLabels() {
        resetTextStyle();
        if (!initedLabelStyle) {
            setPaintingLabelTextStyle(textStyle);
        }
        Dimension dim = new Dimension();
        if (paintingLabels != null) {
            if (textStyle.getWordWrapper() && unitWidth > 0) {
                textStyle.setWordWrap(unitWidth);
            }
            // Inside labels sit within the plot, so they need no space around the axis.
            if (properties.getLabelPosition() == LABEL_TYPE_INSIDE) {
                dim.width = 0;
                dim.height = 0;
                return dim;
            }
            float[] size = calculateLabelsDimension();
            dim.width = (int) size[0];
            dim.height = (int) size[1];
        }
        return dim;
    }

    /**
     * Width of the first label measured with the shared style, or 0 when there are no labels.
     */
    public double getAxisFristLabelWidht() {
        if (paintingLabels == null) {
            return 0;
        }
        if (paintingLabels.length == 0) {
            return 0;
        }
        return textStyle.getDimension(paintingLabels[0].getLabelText()).getWidth();
    }

    /**
     * Overhang of the first label on a bottom axis: the plain width when unrotated, otherwise 0 or
     * twice the width depending on the angle range.
     */
    public double getBottomAxisFristLabelWidht() {
        if (paintingLabels == null) {
            return 0;
        }
        if (paintingLabels.length == 0) {
            return 0;
        }
        double labelLength = 0;
        double fristLabelWidth;
        if (!initedLabelStyle) {
            fristLabelWidth = textStyle.getDimension(paintingLabels[0].getLabelText()).getWidth();
        } else {
            fristLabelWidth = paintingLabels[0].getChartTextStyle().getDimension(paintingLabels[0].getLabelText()).getWidth();
        }
        double angle;
        angle = formatAngle(textStyle.getRotation());

        // A rotated label takes 0 for angles in (0, π/2] or [π, 3π/2) and twice its width
        // otherwise; for example -π/6, normalised to 11π/6, gives twice the width.
        if (angle != 0) {
            if ((angle > 0d && angle <= Math.PI / 2d) || (angle >= Math.PI && angle < 3 * Math.PI / 2d)) {
                labelLength = 0;
            } else {
                labelLength = fristLabelWidth * 2;
            }
            return labelLength;
        } else {
            labelLength = getAxisLength();
        }
        return fristLabelWidth;
    }

    /**
     * Returns 0 when there are fewer than two labels, so a single label is only counted as the
     * first.
     */
    public double getAxisLastLabelWidht() {
        if (paintingLabels == null) {
            return 0;
        }
        if (paintingLabels.length == 0 || paintingLabels.length == 1) {
            return 0;
        }
        return textStyle.getDimension(paintingLabels[paintingLabels.length - 1].getLabelText()).getWidth();
    }

    /**
     * Mirror of the first-label case: 0 for angles in [π/2, π) or [3π/2, 2π), otherwise twice the
     * width; at 11π/6 this returns 0, while the first label gets twice its width.
     */
    public double getBottomAxisLastLabelWidht() {
        if (paintingLabels == null) {
            return 0;
        }
        if (paintingLabels.length == 0 || paintingLabels.length == 1) {
            return 0;
        }
        double labelLength = 0;
        double lastLabelWidth;
        if (!initedLabelStyle) {
            lastLabelWidth = textStyle.getDimension(paintingLabels[paintingLabels.length - 1].getLabelText()).getWidth();
        } else {
            lastLabelWidth = paintingLabels[paintingLabels.length - 1].getChartTextStyle().getDimension(paintingLabels[paintingLabels.length - 1].getLabelText()).getWidth();
        }
        double angle;
        angle = formatAngle(textStyle.getRotation());

        if (angle != 0) {
            if ((angle >= Math.PI / 2d && angle < Math.PI) || (angle >= 3 * Math.PI / 2d && angle < 2 * Math.PI)) {
                labelLength = 0;
            } else {
                labelLength = lastLabelWidth * 2;
            }
        } else {
            labelLength = lastLabelWidth;
        }
        return labelLength;
    }

    @Override
    public void paint(Graphics2D g) {
        if (position == POSITION_NONE) {
            return;
        }
        // locate() runs again on every paint, so labels follow the current axis and tick points.
        locate();
        drawAxis(g, axisPoint);
        if (properties.isShowTickMarkLabels()) {
            drawLabels(g);
        }
        if (properties.getTickMarkType() != TICK_TYPE_NONE) {
            drawTickMark(g, properties.getTickMarkPen(), majorTickMarkPoint, properties.getTickMarkLength(), properties.getTickMarkType(), numOfTicks);
        }
        if (properties.getMinorTickMarkType() != TICK_TYPE_NONE) {
            // Minor ticks use numOfTicks - 1 points, one fewer than the major ticks, so the minor
            // array needs at least that many rows.
            drawTickMark(g, properties.getMinorTickMarkProperties().getTickMarkPen(), minorTickMarkPoint, properties.getMinorTickMarkLength(), properties.getMinorTickMarkType(), numOfTicks - 1);
        }
    }

    protected void drawAxis(Graphics2D g, float[][] axisPoint) {
        GeneralPath axisLinePath = new GeneralPath();
        axisLinePath.reset();
        axisLinePath.moveTo(axisPoint[0][0], axisPoint[0][1]);
        axisLinePath.lineTo(axisPoint[1][0], axisPoint[1][1]);
        properties.getAxisPen().draw(g, axisLinePath);
        // Keeps the drawn segment for getAxisAreaPath and searchSelectedAxis.
        axisLine.setLine(axisPoint[0][0], axisPoint[0][1], axisPoint[1][0], axisPoint[1][1]);
        // Only an axis that is not a ChartCategoryAxis and has a radar arrow style set gets an
        // arrow, drawn at the end point with the axis direction minus π/2.
        if (!(this instanceof ChartCategoryAxis)) {
            if (radarArrowStyle != 0) {
                double tempAngle = atan(axisPoint[1][1] - axisPoint[0][1], axisPoint[1][0] - axisPoint[0][0]) - Math.PI / 2;
                new ChartAxisArrowStyle(radarArrowStyle).draw(g, (int) axisPoint[1][0], (int) axisPoint[1][1], tempAngle);
            }
        }
    }

    /**
     * Each tick runs along the normal at axis angle + π/2. The y term is subtracted because screen
     * y grows downward; for example a bottom axis (normal 3π/2) with an OUTSIDE tick of length 5
     * at (100,200) draws from (100,205) to (100,200).
     */
    protected void drawTickMark(Graphics2D g, ChartPenStyle pen, float[][] points,
                                float len, int type, int length) {
        if (points == null || points.length == 0) {
            return;
        }
        GeneralPath path = new GeneralPath();
        float sx = 0;
        float sy = 0;
        float dx = 0;
        float dy = 0;
        float[] point = new float[2];
        float tickMarkAngle = (float) (getAxisAngle() + Math.PI / 2);
        // Brings the normal back under 2π; a right axis gives exactly 2π, which is left as it is
        // and still has cosine 1.
        tickMarkAngle -= Math.PI * 2 < tickMarkAngle ? Math.PI * 2 : 0;
        float cosTickMarkAngle = (float) Math.cos(tickMarkAngle);
        float sinTickMarkAngle = (float) Math.sin(tickMarkAngle);
        ChartTextStyle tempTextStyle;
        ChartPenStyle tempPen = (ChartPenStyle) pen.clone();

        int tempValue = 0;
        // points must hold at least length rows. The path is reset for each tick, so each draw
        // call strokes one segment.
        for (int k = tempValue; k < length; k++) {
            float tempTickMarkLength = len;
            point[0] = points[k][0];
            point[1] = points[k][1];
            path.reset();
            switch (type) {
                case TICK_TYPE_OUTSIDE:
                    path.moveTo(point[0] + Math.round(cosTickMarkAngle * tempTickMarkLength),
                            point[1] - Math.round(sinTickMarkAngle * tempTickMarkLength));
                    path.lineTo(point[0], point[1]);
                    break;
                case TICK_TYPE_INSIDE:
                    path.moveTo(point[0] - Math.round(cosTickMarkAngle * tempTickMarkLength),
                            point[1] + Math.round(sinTickMarkAngle * tempTickMarkLength));
                    path.lineTo(point[0], point[1]);
                    break;
                case TICK_TYPE_CROSS:
                    // A cross tick covers (len + 1) / 2 rounded on each side; with length 5 on a
                    // bottom axis it spans y 197 to 203 around y 200.
                    sx = point[0] - Math.round(cosTickMarkAngle * (tempTickMarkLength + 1) / 2);
                    sy = point[1] + Math.round(sinTickMarkAngle * (tempTickMarkLength + 1) / 2);
                    dx = point[0] + Math.round(cosTickMarkAngle * (tempTickMarkLength + 1) / 2);
                    dy = point[1] - Math.round(sinTickMarkAngle * (tempTickMarkLength + 1) / 2);
                    path.moveTo(sx, sy);
                    path.lineTo(dx, dy);
                    break;
                default:
                    break;
            }
            tempPen.draw(g, path);
        }
    }

    /**
     * 判断当前标签是否与上一个已绘制的标签重叠.
     * @return <code>boolean</code>
     */
    protected boolean bestLabelPostion(int prevIdx, int index,
                                     Point2D.Double[] prevLabelMark, Point2D.Double[] labelMark) {
        // Samples five points of each label: the four corners plus the midpoint of corners 0 and
        // 2, which is the centre of a rectangular box.
        Point2D.Double[] prevLabel = new Point2D.Double[5];
        prevLabel[0] = new Point2D.Double(prevLabelMark[0].x, prevLabelMark[0].y);
        prevLabel[1] = new Point2D.Double(prevLabelMark[1].x, prevLabelMark[1].y);
        prevLabel[2] = new Point2D.Double(prevLabelMark[2].x, prevLabelMark[2].y);
        prevLabel[3] = new Point2D.Double(prevLabelMark[3].x, prevLabelMark[3].y);
        prevLabel[4] = new Point2D.Double((prevLabelMark[0].x + prevLabelMark[2].x) / 2,
                (prevLabelMark[0].y + prevLabelMark[2].y) / 2);
        Point2D.Double[] currentLabel = new Point2D.Double[5];
        currentLabel[0] = new Point2D.Double(labelMark[0].x, labelMark[0].y);
        currentLabel[1] = new Point2D.Double(labelMark[1].x, labelMark[1].y);
        currentLabel[2] = new Point2D.Double(labelMark[2].x, labelMark[2].y);
        currentLabel[3] = new Point2D.Double(labelMark[3].x, labelMark[3].y);
        currentLabel[4] = new Point2D.Double((labelMark[0].x + labelMark[2].x) / 2,
                (labelMark[0].y + labelMark[2].y) / 2);

        // First tests the previous label's samples against the stored box at index, then the
        // current label's samples against the box at prevIdx, and finally whether the two 0-to-2
        // diagonals cross; any hit counts as an overlap.
        GeneralPath prevLabelMarkPath = new GeneralPath();
        prevLabelMarkPath.moveTo((float) bottomToTop[index][0].x, (float) bottomToTop[index][0].y);
        prevLabelMarkPath.lineTo((float) bottomToTop[index][1].x, (float) bottomToTop[index][1].y);
        prevLabelMarkPath.lineTo((float) bottomToTop[index][2].x, (float) bottomToTop[index][2].y);
        prevLabelMarkPath.lineTo((float) bottomToTop[index][3].x, (float) bottomToTop[index][3].y);
        prevLabelMarkPath.closePath();
        for (int i = 0; i < prevLabel.length; i++) {
            if (prevLabelMarkPath.contains(prevLabel[i])) {
                return true;
            }
        }

        prevLabelMarkPath.reset();

        prevLabelMarkPath.moveTo((float) bottomToTop[prevIdx][0].x, (float) bottomToTop[prevIdx][0].y);
        prevLabelMarkPath.lineTo((float) bottomToTop[prevIdx][1].x, (float) bottomToTop[prevIdx][1].y);
        prevLabelMarkPath.lineTo((float) bottomToTop[prevIdx][2].x, (float) bottomToTop[prevIdx][2].y);
        prevLabelMarkPath.lineTo((float) bottomToTop[prevIdx][3].x, (float) bottomToTop[prevIdx][3].y);
        prevLabelMarkPath.closePath();
        for (int i = 0; i < currentLabel.length; i++) {
            if (prevLabelMarkPath.contains(currentLabel[i])) {
                return true;
            }
        }
        Line2D.Double prev = new Line2D.Double(prevLabel[0], prevLabel[2]);
        Line2D.Double current = new Line2D.Double(currentLabel[0], currentLabel[2]);
        if (prev.intersectsLine(current)) {
            return true;
        }
        return false;
    }

    protected void drawLabels(Graphics2D g) {

        // Best-effort mode compares each label against the last one actually drawn, not against
        // the one just before it.
        int prevLabelDrawIdx = 0;
        int major, minor;
        //是否需要额外绘制主刻度和次刻度标签
        if (isScroll() && custommerConstant() && minorTickNumber > 0) {
            major = calBaseUnit <= 0 ? 1 : calBaseUnit;
            minor = properties.getMinorTickMarkProperties().getLabelEveryTickMark();
            minor = minor <= 0 ? 1 : minor;

            int tickMarkIndex = 0;
            //设置刻度显示及其滚动
            for (int i = 0; i < paintLabelLength; i++) {
                if (paintingLabels[i] == null) {
                    continue;
                }
                // A major label's group number is tickMarkIndex; with a major step above 1, only
                // group 0 and multiples of the step are drawn. For example, with one minor tick
                // and step 2, index 0 is drawn, index 2 (group 1) is skipped and index 4 is drawn.
                if ((i + scrollTickmarkIdx) % (minorTickNumber + 1) == 0) {
                    tickMarkIndex = (i + scrollTickmarkIdx) / (minorTickNumber + 1);
                    if (major > 1) {
                        if (tickMarkIndex > 0) {
                            if (tickMarkIndex % major != 0) {
                                continue;
                            }
                        }
                    }
                } else {
                    // Minor labels need the minor show flag. tickMarkIndex is then the position
                    // 1..minorTickNumber within the group, and with a minor step above 1 only
                    // positions 1, 1 + step and so on remain; a step of 2 keeps positions 1 and 3
                    // and drops 2.
                    if (!properties.getMinorTickMarkProperties().getShowMarkLabels()) {
                        continue;
                    } else {
                        tickMarkIndex = (i + scrollTickmarkIdx) % (minorTickNumber + 1);
                        if (minor > 1) {
                            if ((tickMarkIndex - 1) % minor != 0 && tickMarkIndex > 1) {
                                continue;
                            }
                        }
                    }
                }

                // Best effort skips any label that overlaps the last drawn one; index 0 is not
                // tested, so it is drawn whenever the filters above let it through.
                if (properties.isBestEffort()) {
                    boolean next = i > 0 ? bestLabelPostion(prevLabelDrawIdx, i, bottomToTop[prevLabelDrawIdx], bottomToTop[i]) : false;
                    if (!next) {
                        prevLabelDrawIdx = i;
                        // This branch passes the label and its anchor, so drawing uses the label's
                        // own style rotation.
                        drawLabel(g, paintingLabels[i], labelOrientations[i]);
                    }
                } else {
                    drawLabel(g, paintingLabels[i], labelOrientations[i]);
                }
            }
        } else {
            // The same major/minor filtering without a scroll offset, drawing through drawLabel(g,
            // i).
            if (custommerConstant() && minorTickNumber > 0) {
                major = calBaseUnit <= 0 ? 1 : calBaseUnit;
                minor = properties.getMinorTickMarkProperties().getLabelEveryTickMark();
                minor = minor <= 0 ? 1 : minor;

                int tickMarkIndex = 0;
                for (int i = 0; i < paintLabelLength; i++) {
                    if (paintingLabels[i] == null) {
                        continue;
                    }

                    if (i % (minorTickNumber + 1) == 0) {
                        tickMarkIndex = i / (minorTickNumber + 1);
                        if (major > 1) {
                            if (tickMarkIndex > 0) {
                                if (tickMarkIndex % major != 0) {
                                    continue;
                                }
                            }
                        }
                    } else {
                        if (!properties.getMinorTickMarkProperties().getShowMarkLabels()) {
                            continue;
                        } else {
                            tickMarkIndex = i % (minorTickNumber + 1);
                            if (minor > 1) {
                                if ((tickMarkIndex - 1) % minor != 0 && tickMarkIndex > 1) {
                                    continue;
                                }
                            }
                        }
                    }

                    if (properties.isBestEffort()) {
                        boolean next = i > 0 ? bestLabelPostion(prevLabelDrawIdx, i, bottomToTop[prevLabelDrawIdx], bottomToTop[i]) : false;
                        if (!next) {
                            prevLabelDrawIdx = i;
                            drawLabel(g, i);
                        }
                    } else {
                        drawLabel(g, i);
                    }
                }
            } else {
                // Plain case: every calBaseUnit-th label from index 0. In best-effort mode the
                // indices actually drawn are collected.
                List bestEffortLabel = new ArrayList();
                for (int i = 0; i < paintLabelLength; i += calBaseUnit) {
                    if (paintingLabels[i] == null) {
                        continue;
                    }
                    if (properties.isBestEffort()) {
                        boolean next = i > 0 ? bestLabelPostion(prevLabelDrawIdx, i, bottomToTop[prevLabelDrawIdx], bottomToTop[i]) : false;
                        if (!next) {
                            prevLabelDrawIdx = i;
                            drawLabel(g, i);
                            bestEffortLabel.add(new Integer(i));
                        }
                    } else {
                        drawLabel(g, i);
                    }
                }
                // clearLabelBaseDimension is filled only while it is still null, with the drawn
                // indices in ascending order.
                if (bestEffortLabel != null && bestEffortLabel.size() > 0 && clearLabelBaseDimension == null) {
                    clearLabelBaseDimension = new int[bestEffortLabel.size()];
                    for (int i = 0; i < bestEffortLabel.size(); i++) {
                        clearLabelBaseDimension[i] = (Integer) bestEffortLabel.get(i);
                    }
                }
            }
        }
    }

    protected void drawLabel(Graphics2D g, ChartLabelBase label, int[] xyPoint) {
        // A label with no style or no anchor is skipped.
        if (label.getChartTextStyle() == null || xyPoint == null) {
            return;
        }
        label.locate();
        // Rotations that are multiples of π (0, π, 2π) with wrapping off take the no-rotation
        // paint path; every other label goes through the general paint.
        if ((label.getChartTextStyle().getRotation() % Math.PI) * 2 == 0.0d && !properties.getLabelTextStyle().getWordWrapper()) {
        	label.paintTextNoRotation(g, xyPoint[0], xyPoint[1]);
		} else {
			label.paint(g, xyPoint[0], xyPoint[1]);
		}
        
        label.clearLabelBaseDimension();
    }

    protected void drawLabel(Graphics2D g, int index) {
        paintingLabels[index].locate();
        // The rotation tested starts as the properties' style rotation. It becomes the working
        // style's rotation under automatic orientation, and the minor style's rotation for labels
        // off the major positions; with minorTickNumber 2, indices 1, 2, 4 and 5 are minor.
        double rt = properties.getLabelTextStyle().getRotation();
        if (properties.IsLabelFontAutomaticOrientation()) {
            if (textStyle != null) {
                rt = textStyle.getRotation();
            }
        }
        if (minorTextStyle != null && initedLabelStyle) {
            if (minorTickNumber > 0) {
                if (index % (minorTickNumber + 1) != 0) {
                    rt = minorTextStyle.getRotation();
                }
            }
        }
        if ((rt % Math.PI) * 2 == 0.0d && !properties.getLabelTextStyle().getWordWrapper()) {
			paintingLabels[index].paintTextNoRotation(g, labelOrientations[index][0], labelOrientations[index][1]);
		} else {
			paintingLabels[index].paint(g, labelOrientations[index][0], labelOrientations[index][1]);
		}
        
        paintingLabels[index].clearLabelBaseDimension();
    }

    /**
     * 计算label位置.
     */
    protected void labelsLocate() {

        // Stored in the field because rotateLabel reads axisAngle.
        axisAngle = getAxisAngle();
        float cosAngle = (float) Math.cos(axisAngle);
        float sinAngle = (float) Math.sin(axisAngle);
        int tempNumOfLabels = properties.getNumOfLabels();
        // With custom constants, minor ticks and a fixed label number, the count becomes
        // labelNumber × step × (minorTickNumber + 1), used only when it exceeds the properties'
        // count; for example 3 labels every 2 ticks with 1 minor tick gives 12.
        if (custommerConstant() && minorTickNumber > 0) {
            if (!properties.getMajorTickMarkProperties().getAutoLabelNumber()) {
                int majorTickStep = properties.getMajorTickMarkProperties().getLabelEveryTickMark();
                tempNumOfLabels = properties.getMajorTickMarkProperties().getLabelNumber();
                tempNumOfLabels = majorTickStep * tempNumOfLabels;
                tempNumOfLabels = tempNumOfLabels * (minorTickNumber + 1);
                if (tempNumOfLabels > properties.getNumOfLabels()) {
                    tempNumOfLabels = tempNumOfLabels;
                } else {
                    tempNumOfLabels = properties.getNumOfLabels();
                }
            }
        }
        paintLabelLength = paintingLabelsLength;
        // The requested label count is capped at the number of labels available.
        tempNumOfLabels = tempNumOfLabels > paintLabelLength ? paintLabelLength : tempNumOfLabels;

        // paintLabelLength is every label in automatic mode, otherwise the capped count, never
        // below 0.
        if(!(this instanceof ChartNumericAxis)) {
			if (properties.getMajorTickMarkProperties().getAutoLabelNumber()) {
	            paintLabelLength = paintingLabelsLength;
	        } else {
	        	paintLabelLength = tempNumOfLabels < 0 ? 0 : tempNumOfLabels;
	        }
		} else {
			if (properties.getMajorTickMarkProperties().getAutoLabelNumber()) {
	            paintLabelLength = paintingLabelsLength;
	        } else {
	        	paintLabelLength = tempNumOfLabels < 0 ? 0 : tempNumOfLabels;
	        }
		}
        
        // A numeric axis with an explicit tick count draws count + 1 ticks, capped at the label
        // count, and never more labels than ticks; for example 4 ticks over 10 labels gives 5
        // ticks and 5 labels.
        if(this instanceof ChartNumericAxis) {
        	ChartNumericAxisProperties nxProp = (ChartNumericAxisProperties)properties;
        	if(nxProp.getNumOfTickMarks()>0) {
        		numOfTicks = nxProp.getNumOfTickMarks()+1; 
        		numOfTicks = numOfTicks > paintingLabelsLength ? paintingLabelsLength : numOfTicks;
        		
        		paintLabelLength = paintLabelLength > numOfTicks ? numOfTicks : paintLabelLength; 
        	}
        }
        
        // The final cap keeps labelsLocate and drawLabels inside paintingLabels.
        paintLabelLength = paintLabelLength > paintingLabelsLength ? paintingLabelsLength : paintLabelLength;

        float offset = 0;
        float rotatedLabelHeight = 0;

        float extraDx = 0;
        float extraDy = 0;
        int maxStringSize = 0;
        int maxStringIndex = 0;
        int labelIndex = 0;
        // Picks the longest text among every calBaseUnit-th label, with ties going to the later
        // label, and uses its height as the shared label height.
        if (paintingLabels != null && paintingLabels.length > 0) {
            for (int i = 0; i < paintingLabelsLength; i += calBaseUnit) {
                if (paintingLabels[i] == null) {
                    continue;
                }
                int size = paintingLabels[i].getLabelText().length();
                maxStringSize = maxStringSize > size ? maxStringSize : size;
                maxStringIndex = maxStringSize > size ? maxStringIndex : i;
            }
            rotatedLabelHeight = (float) textStyle.getDimension(paintingLabels[maxStringIndex].getLabelText()).getHeight();
        }

        // Custom constants with minor ticks lay out every label so that minor labels get anchors;
        // otherwise only every calBaseUnit-th label is laid out, matching the drawing loop.
        if (custommerConstant() && minorTickNumber > 0) {
            labelIndex = 1;
        } else {
            labelIndex = calBaseUnit;
        }

        for (int i = 0; i < paintLabelLength; i += labelIndex) {
            if (paintingLabels[i] == null) {
                continue;
            }
            // In custom mode the height is measured again with each label's own style, but still
            // for the longest text.
            if (custommerConstant() && paintingLabels[i].getChartTextStyle() != null) {
                rotatedLabelHeight = (float) paintingLabels[i].getChartTextStyle().getDimension(paintingLabels[maxStringIndex].getLabelText()).getHeight();
            }
            labelLocate(paintingLabels[i], labelPoint[i], cosAngle, sinAngle, i, rotatedLabelHeight);
        }
    }

    /**
     * @param i      int
     */
    protected void labelLocate(ChartLabelBase paintingLabel, float[] labelPoint,
                               float cosAngle, float sinAngle, int i, float rotatedLabelHeight) {
        float extraDx = 0;
        float rotatedLabelHeightOrientTickAxis = 0;
        float rotatedLabelWidthNormalTickAxis = 0;
        //设置Axis的偏移
        float[] xy = new float[2];
        // size becomes how far the tick reaches past the axis: the full length for OUTSIDE, half
        // for CROSS, and 0 for INSIDE or NONE. The major or minor tick properties apply when the
        // label is correlated with that tick kind, judged by i modulo minorTickNumber + 1; with
        // minorTickNumber 0 every index counts as major.
        float tickLength = 0;
        float size = 0;
        //计算主次刻度的length
        if (correlatedMajorTickMark && i % (minorTickNumber+1) == 0) {
        	switch (getProperties().getMajorTickMarkProperties().getTickMarkType()) {
	            case TICK_TYPE_NONE:
	                break;
	            case TICK_TYPE_OUTSIDE:
	                tickLength = getProperties().getMajorTickMarkProperties().getTickMarkLength();
	                break;
	            case TICK_TYPE_INSIDE:
	                tickLength = 0;
	                break;
	            case TICK_TYPE_CROSS:
	                tickLength = getProperties().getMajorTickMarkProperties().getTickMarkLength() / 2f;
	                break;
	        }
        	size = size < tickLength ? tickLength : size;
		} else if (correlatedMinorTickMark && i % (minorTickNumber+1) != 0) {
			switch (getProperties().getMinorTickMarkProperties().getTickMarkType()) {
	            case TICK_TYPE_NONE:
	                break;
	            case TICK_TYPE_OUTSIDE:
	                tickLength = getProperties().getMinorTickMarkProperties().getTickMarkLength();
	                break;
	            case TICK_TYPE_INSIDE:
	                tickLength = 0;
	                break;
	            case TICK_TYPE_CROSS:
	                tickLength = getProperties().getMinorTickMarkProperties().getTickMarkLength() / 2f;
	                break;
	        }
			size = size < tickLength ? tickLength : size;
		} else {

			switch (properties.getTickMarkType()) {
			// 判断刻度线的显示类型
			case TICK_TYPE_NONE:
				break;
			case TICK_TYPE_OUTSIDE:
				size = properties.getTickMarkLength();
				break;
			case TICK_TYPE_INSIDE:
				size = 0;
				break;
			case TICK_TYPE_CROSS:
				size = properties.getTickMarkLength() / 2f;
				break;
			}
		}
        float space = properties.getLabelAxisGap();
        float tempExtraDx = 0;
        float tempExtraDy = 0;

        // On a scrolled axis with styled minor ticks, minor labels use their own style's rotation.
        // The result is normalised to the range 0 to 2π.
        double angle = textStyle.getRotation();
        if (initedLabelStyle && minorTickNumber > 0) {
            if ((i + scrollTickmarkIdx) % (minorTickNumber + 1) != 0) {
                angle = paintingLabel.getChartTextStyle().getRotation();
            }
        }
        angle = formatAngle(angle);

        Rectangle2D.Float dim;
        if (!initedLabelStyle) {
            dim = (Rectangle2D.Float) textStyle.getDimension(paintingLabel.getLabelText());
        } else {
            dim = (Rectangle2D.Float) paintingLabel.getChartTextStyle().getDimension(paintingLabel.getLabelText());
        }
        // With shearing on, the width measured with rotation and shearing both removed gives
        // widthDifference for shearing(). An exact right angle is then reduced by π/360 (half a
        // degree) and restored on textStyle, and a label without a style gets textStyle.
        float shear = textStyle.getShearing();
        if (shear != 0) {

            textStyle.setRotation(0);
            float tempWidth = dim.width;

            textStyle.setShearing(0);

            if (paintingLabel.getChartTextStyle() == null) {
                paintingLabel.setChartTextStyle(textStyle);
            }
            widthDifference = (float) (tempWidth - textStyle.getDimension(paintingLabel.getLabelText()).getWidth());
            textStyle.setShearing(shear);

            if (angle != 0 && (angle % (Math.PI / 2) == 0)) {
                angle -= Math.PI / 180d / 2;
            }
            textStyle.setRotation(angle);
            if (paintingLabel.getChartTextStyle() == null) {
                paintingLabel.setChartTextStyle(textStyle);
            }
        }

        // Inside labels compute the shared axis offsets, but only when there is no depth axis and
        // the major tick count equals the label count.
        switch (properties.getLabelPosition()) {
            case LABEL_TYPE_INSIDE:
                if (!isDepth && majorTickMarkPoint != null
                        && majorTickMarkPoint.length == paintLabelLength) {
                    calculateAxisOffset(paintingLabel);
                }
                break;
        }

        // A rotated label whose major tick count differs from the label count, on an axis other
        // than POSITION_3D_AUTO, is placed from its own major tick. It returns early and skips
        // labelPositionTransform. majorTickMarkPoint must have a row for index i.
        if (angle != 0d && majorTickMarkPoint != null) {
            if (majorTickMarkPoint.length != paintLabelLength && position != POSITION_3D_AUTO) {
            	
            	float tickSize = 0;
            	
            	tickSize = properties.getTickMarkType() != TICK_TYPE_CROSS ? properties.getTickMarkLength() : properties.getTickMarkLength() / 2f;
            	
                float[] labelOffset = calculateCategoryRotateLabelOffset(majorTickMarkPoint[i], 
                		dim.width, dim.height, tickSize, space, orignRotate,  properties.getLabelPosition(), Math.sin(angle));
                tempExtraDx = labelOffset[0];
                tempExtraDy = labelOffset[1];
                
                tempExtraDx += calculateAxisOffset;
                tempExtraDy -= (calculateCategoryRotateLabelOffset);
                computeLabelBounds(i, tempExtraDx, tempExtraDy, paintingLabel, dim);
                labelOrientations[i][0] = (int) tempExtraDx;
                labelOrientations[i][1] = (int) tempExtraDy;
                return;
            }
            //设置轴label偏移
            xy = rotateLabel(labelPoint, rotatedLabelHeightOrientTickAxis,
                    rotatedLabelWidthNormalTickAxis, extraDx, angle, sinAngle, cosAngle,
                    size, paintingLabel.getLabelText(), dim);
            // The axis offsets from calculateAxisOffset shift the rotated anchor too.
            xy[0] += calculateAxisOffset;
            xy[1] -= (calculateCategoryRotateLabelOffset);
        } else {
        	 // Unrotated anchor: top and bottom axes centre the label on its point, and a left
        	 // axis moves it a full width plus tick to the left. For example, a bottom axis with
        	 // point (100,300), a 40×12 label, tick 5 and gap 3 gives x 80 and y 320, the box's
        	 // bottom edge.
        	 tempExtraDx = (sinAngle + 1) / 2 * dim.width + sinAngle * size;
            //设置label和axis之间的偏移
            tempExtraDx = labelPoint[0] - Math.round(sinAngle * space) - tempExtraDx;
            tempExtraDy = labelPoint[1] - cosAngle * space - cosAngle * size;
            // Without wrapping, y is the bottom of a single line; wrapped labels shift by the
            // whole wrapped height instead.
            if (!properties.getLabelTextStyle().getWordWrapper()) {
                tempExtraDy -= (cosAngle - 1) / 2 * rotatedLabelHeight;
            } else {
            	tempExtraDy -= (cosAngle + 1) / 2 * dim.height;
            }
            
            //设置轴label偏移
            xy[0] = tempExtraDx + calculateAxisOffset;
            xy[1] = tempExtraDy - calculateCategoryRotateLabelOffset;
            
            // When tick and label counts differ and labels are not outside, labelOffset mirrors
            // the label across the axis; in the bottom example, 12 + 2×5 + 2×3 = 28 moves y from
            // 320 to 292.
            if (majorTickMarkPoint != null
                    && majorTickMarkPoint.length != paintLabelLength && properties.getLabelPosition() != LABEL_TYPE_OUTSIDE) {
                size = properties.getTickMarkType() != TICK_TYPE_CROSS ? properties.getTickMarkLength() : properties.getTickMarkLength() / 2f;
                
                float[] tempXY = labelOffset(dim.width, dim.height, space, size);
                xy[0] += tempXY[0];
                xy[1] += tempXY[1];
            }
        }

		// Any nonzero normalised angle moves the anchor by the label's width or height according
		// to its quadrant.
		if (angle > 0) {
			float[] point = labelPositionTransform(angle, xy[0], xy[1], dim.width,
					dim.height);
			xy[0] = point[0];
			xy[1] = point[1];
		}

        // Stores the box with the float anchor, while the draw anchor is truncated to int.
        computeLabelBounds(i, xy[0], xy[1], paintingLabel, dim);
        labelOrientations[i][0] = (int) xy[0];
        labelOrientations[i][1] = (int) xy[1];
    }

    
    /**
     * Offset that moves a label to the other side of the axis: its size plus twice the tick length
     * and twice the gap, toward the plot for each position. Other positions give (0,0).
     */
    float[] labelOffset(final float sx, final float sy, final float space, final float tickLen) {
		float[] dd = { 0.0f, 0.0f };
		switch (position) {
		case POSITION_TOP:
			dd[1] += sy + 2.0f * tickLen + 2.0f * space;
			break;
		case POSITION_LEFT:
			dd[0] += sx + 2.0f * tickLen + 2.0f * space;
			break;
		case POSITION_BOTTOM:
			dd[1] -= sy + 2.0f * tickLen + 2.0f * space;
			break;
		case POSITION_RIGHT:
			dd[0] -= sx + 2.0f * tickLen + 2.0f * space;
			break;
		}
		return dd;
	}
    
	/**
	 * 旋转方向是逆时针方向.
	 */
    protected float[] rotateLabel(float[] labelPoint,
        float rotatedLabelHeightOrientTickAxis ,
        float rotatedLabelWidthNormalTickAxis ,
        float extraDx ,
        double angle ,
        float sinAngle,
        float cosAngle,
        float size ,
        String label ,Rectangle2D.Float dim) {
    	
    	// normal marks rotations that are multiples of π, where text stays horizontal; parallel
    	// marks π/2 or 3π/2. The exact comparisons need the angle already normalised, and any
    	// other angle takes the general case.
    	float space = properties.getLabelAxisGap();
		float[] labelxy = new float[2];

		int normal = 0;
		int parallel = 0;
		double DEGREE = Math.PI;
		float widthSign = (float) (Math.cos(angle) == 0.0 ? 0 : Math.cos(angle)
				/ Math.abs(Math.cos(angle)));

		float heightSign = (float) (Math.sin(angle) == 0.0 ? 0 : Math.sin(angle)
				/ Math.abs(Math.sin(angle)));
		// 文字的偏移，修正旋转文字的左上角中心点坐标

		normal = (angle % DEGREE) == 0.0 ? 1 : 0;
		parallel = 0;
		if (normal == 0) {// 如果不是垂直轴则进行平等判断，如果是就不进行
			parallel = ((angle % (DEGREE / 2)) == 0.0) ? 1 : 0;
		}
		if (normal != 0) {
			extraDx = (sinAngle - 1) * (dim.width / 2) + sinAngle * size;
			labelxy[1] = labelPoint[1]
					- Math.round(cosAngle * (space + size)) + (dim.height)
					* (cosAngle-1) / 2;
		} else if (parallel != 0) {
			extraDx = sinAngle * size + heightSign * (sinAngle*heightSign+1) / 4 * dim.width;
			labelxy[1] = labelPoint[1] - Math.round(cosAngle * (space + size))
					+ heightSign * dim.height * (cosAngle - 1) / 2
					- cosAngle * (heightSign + 1) / 2 * dim.height;
		} else {
			extraDx = sinAngle * size;
			labelxy[1] = labelPoint[1] - Math.round(cosAngle * (space + size));
		}
		// tickAngle is the label rotation plus the axis angle, normalised. For example 11π/6 on a
		// bottom axis gives 5π/6, which is below π, so x moves back one width and y down one
		// height.
		double tickAngle = angle + axisAngle;
		tickAngle = formatAngle(tickAngle);
		
		labelxy[0] = labelPoint[0] - Math.round(sinAngle * space) - extraDx;
		
		if (tickAngle < DEGREE) {
			if (normal == 0 && parallel == 0) {
				labelxy[0] -= (widthSign * dim.width);
				labelxy[1] -= (heightSign * dim.height);
			}
			if (textStyle.getShearing() != 0) {
				float[] xy = shearing(labelxy[0], labelxy[1], dim.width, dim.height,
						tickAngle, axisAngle);
				labelxy[0] = xy[0];
				labelxy[1] = xy[1];
			}
		}
		return labelxy;
	}
    

    
    /**
     * True when the axis end point lies above its start on screen, meaning the axis runs upward;
     * false with no axis points.
     */
    protected boolean bottomToTop() {
    	if (axisPoint != null && axisPoint.length == 2) {
			return axisPoint[1][1] < axisPoint[0][1];
		}
		return false;
	}
    
    /**
     * True when the axis end point lies left of its start.
     */
    protected boolean rightToLeft() {
		if (axisPoint != null && axisPoint.length == 2) {
			return axisPoint[1][0] < axisPoint[0][0];
		}
		return false;
	}
    
    /**
     * Cached cell width; -1 means not yet computed, and the axis and major tick setters reset it.
     */
    private float cachedBaseUnit = -1;
   
    /**
	 * 计算单元格的宽度.
	 * @return <code>float</code>
	 */
	protected float calBaseUnit() {
		// Distance between the first two major ticks; ticks at (10,50) and (40,90) give 50. With
		// fewer ticks it uses the axis extent along x, or along y for a vertical axis, and returns
		// 0 uncached when there are no axis points.
		if (majorTickMarkPoint != null && majorTickMarkPoint.length > 1) {
			float baseUnit = 0;
			baseUnit = (float) Math.sqrt((majorTickMarkPoint[0][0] - majorTickMarkPoint[1][0])
					* (majorTickMarkPoint[0][0] - majorTickMarkPoint[1][0]) + (majorTickMarkPoint[0][1] - majorTickMarkPoint[1][1])
					* (majorTickMarkPoint[0][1] - majorTickMarkPoint[1][1]));
			cachedBaseUnit = baseUnit;
			return baseUnit;
		} else {
			if (axisPoint != null) {
				float ret = 0;
				ret = axisPoint[0][0] - axisPoint[1][0] != 0F ? Math.abs(axisPoint[0][0] - axisPoint[1][0]) : Math.abs(axisPoint[0][1] - axisPoint[1][1]);
				cachedBaseUnit = ret;
				return ret;
			}
		}
		return 0;
	}
    
    /**
	 * 基于给定的刻度点及标签的宽度、高度信息，计算旋转后类目标签的位置
	 * 
	 * @param tickMarkPoint
	 *            <code>float[]</code> 刻度点
	 * @param width
	 *            <code>float</code> 标签的宽度
	 * @param height
	 *            <code>float</code> 标签的高度
	 * @param tickLength
	 *            <code>float</code> 刻度线的长度
	 * @param space
	 *            <code>float</code> 标签距离坐标轴的偏移量
	 * @return <code>float</code>[2]
	 */
	protected float[] calculateCategoryRotateLabelOffset(float[] tickMarkPoint,
			float width, float height, float tickLength, float space,
			double orignRotate, int labelPosition, double sin) {
		
		// Starts at the tick point. The cell width comes from the cache and is split into
		// categoryDivisor + 1 parts when the divisor is positive; 60 px with divisor 2 gives 20.
		float[] labelPoint = new float[2];
		labelPoint[0] = tickMarkPoint[0];
		labelPoint[1] = tickMarkPoint[1];
		
		float cellWidth = cachedBaseUnit < 0 ? calBaseUnit() : cachedBaseUnit;
		cellWidth = categoryDivisor > 0 ? (cellWidth / (1 + categoryDivisor))
				: cellWidth;
		switch (position) {
		
		case POSITION_TOP:
			// Top labels are centred in their cell: outside labels sit above the axis by height +
			// tick + gap, inside labels sit below it by tick + gap.
			labelPoint[0] += (cellWidth - width) / 2;
			
			if (labelPosition == LABEL_TYPE_OUTSIDE) {
				labelPoint[1] -= (height + tickLength + space);
			} else {
				labelPoint[1] += (tickLength + space);
			}
			
			break;
			
		case POSITION_LEFT:
			// Left labels move a full width plus tick and gap outward. The vertical shift depends
			// on the sign of the rotation, and one cell is added back when the axis does not run
			// upward.
			if (labelPosition == LABEL_TYPE_OUTSIDE) {
				labelPoint[0] -= (width + tickLength + space);
				if (sin < 0) {
					labelPoint[1] -= cellWidth;
				} else {
					labelPoint[1] -= height;
				}
				if (!bottomToTop()) {
					labelPoint[1] += cellWidth;
				}
			} else {
				labelPoint[0] += (tickLength + space);
				if (sin < 0) {
					labelPoint[1] -= height;
				} else {
					labelPoint[1] -= cellWidth;
				}
				if (!bottomToTop()) {
					labelPoint[1] += cellWidth;
				}
			}
			
			break;
			
		case POSITION_BOTTOM:
			// A bottom axis running right to left first steps back one cell. Both label types then
			// move to the cell's middle, and outside labels with a negative sine end there instead
			// of starting there.
			if (rightToLeft()) {
				labelPoint[0] -= cellWidth;
			}
			if (labelPosition == LABEL_TYPE_OUTSIDE) {
				labelPoint[1] += (tickLength + space);
				labelPoint[0] += cellWidth / 2;
				if (sin < 0) {	
					labelPoint[0] -= width;
				}
			} else {
				labelPoint[1] -= (height + tickLength + space);
				labelPoint[0] += cellWidth / 2;
			}
			
			break;
			
		case POSITION_RIGHT:
			
			// Right outside labels start past the tick and gap, and inside labels end before it;
			// upward axes shift by height or by one cell.
			if (labelPosition == LABEL_TYPE_OUTSIDE) {
				if (bottomToTop()) {
					labelPoint[1] -= height;
				}
				labelPoint[0] += (tickLength + space);
			} else {
				labelPoint[0] -= (width + tickLength + space);
				if (bottomToTop()) {
					labelPoint[1] -= cellWidth;
				}
			}
			
			break;
		}
		
		return labelPoint;
	}
    
    /**
	 * 旋转方向是逆时针方向.
	 */
    protected float[] rotateLabel(float[] labelPoint,
        float rotatedLabelHeightOrientTickAxis ,
        float rotatedLabelWidthNormalTickAxis ,
        float extraDx ,
        double angle ,
        float sinAngle,
        float cosAngle,
        float size ,
        String label) {

		// Same placement as the overload that takes dim, except that the label is measured here
		// with the shared textStyle.
		float space = properties.getLabelAxisGap();
		float[] labelxy = new float[2];

		int normal = 0;
		int parallel = 0;
		double DEGREE = Math.PI;
		Rectangle2D.Float dim;

		dim = (Rectangle2D.Float) textStyle.getDimension(label);
		float widthSign = (float) (Math.cos(angle) == 0.0 ? 0 : Math.cos(angle)
				/ Math.abs(Math.cos(angle)));

		float heightSign = (float) (Math.sin(angle) == 0.0 ? 0 : Math.sin(angle)
				/ Math.abs(Math.sin(angle)));
		// 文字的偏移，修正旋转文字的左上角中心点坐标

		normal = (angle % DEGREE) == 0.0 ? 1 : 0;
		parallel = 0;
		if (normal == 0) {// 如果不是垂直轴则进行平等判断，如果是就不进行
			parallel = ((angle % (DEGREE / 2)) == 0.0) ? 1 : 0;
		}
		if (normal != 0) {
			extraDx = (sinAngle - 1) * (dim.width / 2) + sinAngle * size;
			labelxy[1] = labelPoint[1]
					- Math.round(cosAngle * (space + size)) + (dim.height)
					* (cosAngle-1) / 2;
		} else if (parallel != 0) {
			extraDx = sinAngle * size + heightSign * (sinAngle*heightSign + 1) / 4
					* dim.width;
			labelxy[1] = labelPoint[1] - Math.round(cosAngle * (space + size))
					+ heightSign * dim.height * (cosAngle - 1) / 2
					- cosAngle * (heightSign + 1) / 2 * dim.height;
		} else {
			extraDx = sinAngle * size;
			labelxy[1] = labelPoint[1] - Math.round(cosAngle * (space + size));
		}
		double tickAngle = angle + axisAngle;
		tickAngle = formatAngle(tickAngle);

		labelxy[0] = labelPoint[0] - Math
				.round(sinAngle * space) - extraDx;

		// As in the other overload, only tick angles below π get the width/height shift and the
		// shearing correction.
		if (tickAngle < DEGREE) {
			if (normal == 0 && parallel == 0) {
				labelxy[0] -= (widthSign * dim.width);
				labelxy[1] -= (heightSign * dim.height);
			}
			if (textStyle.getShearing() != 0) {
				float[] xy = shearing(labelxy[0], labelxy[1], dim.width, dim.height,
						tickAngle, axisAngle);
				labelxy[0] = xy[0];
				labelxy[1] = xy[1];
			}
		}
		return labelxy;
	}

    protected float[] shearing(float x, float y, float w, float h, double tickAngle,
                              double axisAngle) {
        float[] xy = new float[2];
        double DEGREE = Math.PI;
        float cos = (float) Math.cos(axisAngle);
        float sin = (float) Math.sin(axisAngle);
        // Moves x by fractions of the label width chosen by axis direction and shear sign, and
        // includes half the width lost to shearing scaled by cos. For tick angles above π/2, y
        // also moves by height × sin of the axis angle.
        float shears = textStyle.getShearing();
        if (tickAngle <= 0.5 * DEGREE) {
            if (shears > 0) {
                x -= (cos + 1 - sin * 2) * w - cos * widthDifference / 2;
            } else {
                x += (cos - 1 + sin) * w - cos * widthDifference / 2;
            }
        } else {
            if (shears > 0) {
                x -= (cos - 1 + sin) * w - cos * widthDifference / 2;
                y += h * sin;
            } else {
                x -= (cos + 1 - sin * 2) * w - cos * widthDifference / 2;
                y += h * sin;
            }
        }
        xy[0] = x;
        xy[1] = y;

        return xy;
    }

    /**
     * Folds any angle into the range 0 to 2π: -π/2 gives 3π/2 and 5π gives π. A negative multiple
     * of 2π gives 2π rather than 0.
     */
    public double formatAngle(double angle) {
        return angle < 0 ? 2 * Math.PI + (angle % (2 * Math.PI)) : angle % (2 * Math.PI);
    }

    /**
     * Direction of the vector (nx, py) with y flipped to point up, in the range 0 to 2π; py -10,
     * nx 0 gives π/2. A zero vector gives 3π/2, and negative nx adds π to the arctangent.
     */
    protected float atan(double py, double nx) {
        float angle = 0;
        float PI = (float) Math.PI;
        py = -py;
        if (nx == 0) {
            angle = py > 0 ? PI / 2 : PI * 3 / 2;
        } else {
            float tempangle = (float) Math.atan(py / nx);
            if (nx > 0) {
                angle = py >= 0 ? tempangle : tempangle + PI * 2;
            } else {
                angle = tempangle + PI;
            }
        }
        return angle;
    }

    /**
     * 求 label 的坐标跨度和位置.
     * @return <code>float[]</code>
     */
    protected float[] calculateLabelsDimension() {
        // Returns width and height of the longest label text, with its index in slot 2; empty or
        // missing labels give a two-element zero array.
        if(paintingLabels == null){
			return new float[] {0.0f, 0.0f};
		}
		
		if (paintingLabels.length == 0) {
			return new float[] {0.0f, 0.0f};
		}
        
        float[] labelsSize = new float[3];
        int maxStringSize = 0;
        int maxStringIndex = 0;
        // Strict comparison, so the first of equally long texts wins. Every label in the range
        // must be non-null.
        for (int i = 0; i < paintingLabelsLength; i++) {
            int lanth = paintingLabels[i].getLabelText().length();
            if (lanth > maxStringSize) {
                maxStringSize = lanth;
                maxStringIndex = i;
            }
        }
        Rectangle2D.Float dim;
        ChartTextStyle ts = null;
        // Measures a clone of the shared style with its wrap width carried over, and with the
        // rotation field applied when nonzero.
        if (!initedLabelStyle) {
            ts = (ChartTextStyle) textStyle.clone();
            if (ts.getWordWrapper()) {
                ts.setWordWrap(textStyle.getWordWrapWidth());
            }
        }
        if (!initedLabelStyle) {
            if (rotation != 0) {
                ts.setRotation(rotation);
            }
            dim = (Rectangle2D.Float) ts.getDimension(paintingLabels[maxStringIndex].getLabelText());
        } else {
            ts = (ChartTextStyle) paintingLabels[maxStringIndex].getChartTextStyle().clone();
            if (ts.getWordWrapper()) {
                ts.setWordWrapWidth(paintingLabels[maxStringIndex].getChartTextStyle().getWordWrapWidth());
            }
            if (rotation != 0) {
                ts.setRotation(rotation);
            }
            dim = (Rectangle2D.Float) ts.getDimension(paintingLabels[maxStringIndex].getLabelText());
            if (minorTickNumber > 0 && minorTextStyle != null) {
                Rectangle2D.Float dimension = (Rectangle2D.Float) minorTextStyle.getDimension(paintingLabels[maxStringIndex].getLabelText());
                dim.width = (dim.width > dimension.width) ? dim.width : dimension.width;
                dim.height = (dim.height > dimension.height) ? dim.height : dimension.height;
            }

        }
        labelsSize[0] = dim.width;
        labelsSize[1] = dim.height;
        labelsSize[2] = maxStringIndex;
        return labelsSize;
    }

    /**
     * Every label receives the same style instance.
     */
    protected void setPaintingLabelTextStyle(ChartTextStyle ts) {
        for (int i = 0; i < paintingLabelsLength; i++) {
            paintingLabels[i].setChartTextStyle(ts);
        }
    }

    /**
     * 角度.
     * @return <code>float</code>
     */
    protected float getAxisAngle() {
        // The fixed positions ignore the drawn direction: a left axis is π/2 whether its points
        // run up or down. Only other positions keep the angle computed from the points.
        float angle = atan(axisPoint[1][1] - axisPoint[0][1], axisPoint[1][0] - axisPoint[0][0]);
        if (position != POSITION_NONE) {
            switch (position) {
                case POSITION_TOP:
                    angle = 0F;
                    break;
                case POSITION_LEFT:
                    angle = (float) Math.PI / 2;
                    break;
                case POSITION_BOTTOM:
                    angle = (float) Math.PI;
                    break;
                case POSITION_RIGHT:
                    angle = (float) Math.PI * 3 / 2;
                    break;
            }
        }
        return angle;
    }

    /**
     * Moves the anchor by quadrant: angles in (π/2, π] shift left by the width, (π, 3π/2] shift
     * left and up, (3π/2, 2π) shift up, and angles up to π/2 stay put.
     */
    protected float[] labelPositionTransform(double angle, float x, float y, float labelsWidth, float labelsHeight) {
        double DEGREE = Math.PI;
        if (angle > (DEGREE / 2) && angle <= DEGREE) {
            x -= labelsWidth;
        } else if (angle > (DEGREE) && angle <= (1.5 * DEGREE)) {
            x -= labelsWidth;
            y -= labelsHeight;
        } else if (angle > (1.5 * DEGREE) && angle < (2 * DEGREE)) {
            y -= labelsHeight;
        }
        float[] lab = new float[2];
        lab[0] = x;
        lab[1] = y;
        return lab;
    }

    /**
     * @param i      int
     */
    void computeLabelBounds(int i, float xf, float yf,
                            ChartLabelBase paintingLabel, Rectangle2D.Float dim) {

        // Writes the label's box into bottomToTop[i] for overlap tests and hit testing. The label
        // must have a style, because wrapping and rotation are read from it.
        double angle = 0;
        if (!initedLabelStyle) {
            angle = textStyle.getRotation();
        } else {
            angle = paintingLabel.getChartTextStyle().getRotation();
        }
        ChartTextStyle ts = paintingLabel.getChartTextStyle();

        // A wrapped label gets an axis-aligned box from yf - firstLineHeight down to yf + height -
        // firstLineHeight.
        if (ts.getWordWrapper()) {
            double firstLineHeight = ts.getWordWrapFristLineHeight();

            bottomToTop[i][0] = new Point2D.Double(xf, yf + dim.height - firstLineHeight);
            bottomToTop[i][1] = new Point2D.Double(xf + dim.width, yf + dim.height - firstLineHeight);
            bottomToTop[i][2] = new Point2D.Double(xf + dim.width, yf - firstLineHeight);
            bottomToTop[i][3] = new Point2D.Double(xf, yf - firstLineHeight);
        } else {
            // At angle 0 the box extends upward from yf; at π/2 and at π it extends downward.
            if (angle == 0) {
                bottomToTop[i][0] = new Point2D.Double(xf, yf);
                bottomToTop[i][1] = new Point2D.Double(xf + dim.width, yf);
                bottomToTop[i][2] = new Point2D.Double(xf + dim.width, yf - dim.height);
                bottomToTop[i][3] = new Point2D.Double(xf, yf - dim.height);
            } else if (angle == Math.PI / 2) {
                bottomToTop[i][0] = new Point2D.Double(xf, yf);
                bottomToTop[i][1] = new Point2D.Double(xf + dim.width, yf);
                bottomToTop[i][2] = new Point2D.Double(xf + dim.width, yf + dim.height);
                bottomToTop[i][3] = new Point2D.Double(xf, yf + dim.height);
            } else if (angle == Math.PI) {
                bottomToTop[i][0] = new Point2D.Double(xf, yf);
                bottomToTop[i][1] = new Point2D.Double(xf + dim.width, yf);
                bottomToTop[i][2] = new Point2D.Double(xf + dim.width, yf + dim.height);
                bottomToTop[i][3] = new Point2D.Double(xf, yf + dim.height);
            } else {
                // For other angles, the unrotated size is measured by setting the label style's
                // rotation to 0, and a rotated rectangle is built from a start corner chosen by
                // quadrant. The style's rotation is then set to the normalised angle, which
                // replaces a negative original.
                ts.setRotation(0);
                Rectangle2D.Float dimension = (Rectangle2D.Float) ts.getDimension(paintingLabel.getLabelText());
                float sh = dimension.height;
                float sw = dimension.width;
                double cos = Math.cos(angle);
                double sin = Math.sin(angle);
                double tan = Math.abs(Math.tan(angle));
                angle = angle < 0 ? 2 * Math.PI + (angle % (2 * Math.PI)) : angle % (2 * Math.PI);

				// For 330°, the start corner moves right by sh × 0.5 and down by the rotated
				// height, and the next corner lies at (0.866·sw, -0.5·sw) from it.
				double quadrant = angle / Math.PI * 180;
				if (quadrant <= 90) {
					yf = (float) (yf + sh * cos);
				} else if (quadrant > 90 && quadrant <= 180) {
					xf += dim.width;
					yf = (float) (yf + (-sh * cos));
				} else if (quadrant > 180 && quadrant <= 270) {
					xf += dim.width;
					yf = yf + dim.height - (float) Math.ceil(-sh * cos);
				} else if (quadrant > 270) {
					xf = (float) (xf + (-sh * sin));
					yf += dim.height;
				}
                //逆时针方向旋转时的label计算
                bottomToTop[i][0] = new Point2D.Double(xf, yf);
                bottomToTop[i][1] = new Point2D.Double(xf + sw * cos, yf + sw * sin);
                bottomToTop[i][2] = new Point2D.Double(xf + sw * cos + sh * sin, yf + sw * sin - sh * cos);
                bottomToTop[i][3] = new Point2D.Double(xf + sh * sin, yf - sh * cos);
                ts.setRotation(angle);
            }
        }
    }

    /**
     * Label texts in index order, or null when there are no labels.
     */
    public String[] getLabels() {
        
        if(paintingLabels == null){
			return null;
		}
		
        String[] newLabels = new String[paintingLabelsLength];
        for (int i = 0; i < paintingLabelsLength; i++) {
            newLabels[i] = paintingLabels[i].getLabelText();
        }
        return newLabels;
    }

    protected void resetTextStyle() {
        // Uses the properties' style object itself, so later setRotation calls on textStyle change
        // that style too; every label is given it as well.
        textStyle = properties.getLabelTextStyle();
        if (paintingLabels != null) {
            for (int i = 0; i < paintingLabelsLength; i++) {
                paintingLabels[i].setChartTextStyle(textStyle);
            }
        }
    }

    /**
     * Euclidean length of the axis. With no axis points it falls back to the width stored by
     * setMaxRange, or 0.
     */
    public float getAxisLength() {
        float distance = 0;
        if (axisPoint != null) {
            distance = (float) Math.sqrt(Math.abs((axisPoint[0][0] - axisPoint[1][0])
                    * (axisPoint[0][0] - axisPoint[1][0]))
                    + Math.abs((axisPoint[0][1] - axisPoint[1][1])
                    * (axisPoint[0][1] - axisPoint[1][1])));
        } else {
            if (rect != null) {
                return rect.width;
            }
        }
        return distance;
    }

    /**
     * Number of labels per pixel when labels are denser than one per pixel; 100 px and 250 labels
     * give 2, since 1/0.4 is 2.5 truncated. Axes of 1 px or less return 1.
     */
    public int getAixsLabelStep() {

        int aixsLabelStep = 1;
        float axisLength = getAxisLength();
        if (axisLength <= 1) {
            return aixsLabelStep;
        }
        float step = axisLength / paintingLabelsLength;

        if (step < 1) {
            aixsLabelStep = (int) (1 / step);
        }

        return aixsLabelStep;
    }

    public ChartAxisProperties getProperties() {
        return properties;
    }

    /**
     * @param properties ChartAxisProperties
     */
    public void setProperties(ChartAxisProperties properties) {
        this.properties = properties;
    }

    public ChartDataFilter getFilter() {
        return filter;
    }

    public void setFilter(ChartDataFilter filter) {
        this.filter = filter;
    }

    /**
     * The major and minor filter getters return null in this class, and their setters keep
     * nothing.
     */
    public ChartDataFilter getMajorFilter() {
        return null;
    }

    public void setMajorFilter(ChartDataFilter flr) {
    }

    public ChartDataFilter getMinorFilter() {
        return null;
    }

    public void setMinorFilter(ChartDataFilter flr) {
    }

    /**
     * @param points float[][]
     */
    public void setAxisPoint(float[][] points) {
        // Clears the cached cell width so the next rotated category placement recomputes it.
        axisPoint = points;
        cachedBaseUnit = -1;
    }

    /**
     * @param points float[][]
     */
    public void setMajorTickMarkPoint(float[][] points) {
        // Also sets numOfTicks to the array length; a null array leaves the count unchanged.
        majorTickMarkPoint = points;
        cachedBaseUnit = -1;
        if (majorTickMarkPoint != null) {
            this.numOfTicks = this.majorTickMarkPoint.length;
        }
    }

    /**
     * @param points float[][]
     */
    public void setMinorTickMarkPoint(float[][] points) {
        // paint() draws numOfTicks - 1 of these points.
        minorTickMarkPoint = points;
    }

    /**
     * @param points float[][]
     */
    public void setLabelPoint(float[][] points) {
        // Indexed by label; labelsLocate reads labelPoint[i] for every label it lays out.
        labelPoint = points;
    }

    /**
     * @param pos int
     */
    public void setAxisPosition(int pos) {
        position = pos;
    }

    public int getAxisPosition() {
        return position;
    }

    /**
     * One closed path for every step-th label. Indices skipped by the step stay null, and labels
     * without a box get an empty path. When bottomToTop was never allocated and there is at least
     * one label, the result is null.
     */
    public Shape[] getAxisShapes() {
        GeneralPath[] axisShape = new GeneralPath[paintingLabelsLength];
        int step = getAixsLabelStep();
        step = step < 1 ? 1 : step;
        for (int i = 0; i < paintingLabelsLength; i += step) {
            if(bottomToTop == null){
				return null;
			}
			
            if (bottomToTop[i] == null) {
                axisShape[i] = new GeneralPath();
                continue;
            }
            if(bottomToTop[i][0] == null){
				axisShape[i] = new GeneralPath();
				continue;
			}
			
            axisShape[i] = new GeneralPath();
            axisShape[i].reset();
            axisShape[i].moveTo((float) bottomToTop[i][0].x, (float) bottomToTop[i][0].y);
            axisShape[i].lineTo((float) bottomToTop[i][1].x, (float) bottomToTop[i][1].y);
            axisShape[i].lineTo((float) bottomToTop[i][2].x, (float) bottomToTop[i][2].y);
            axisShape[i].lineTo((float) bottomToTop[i][3].x, (float) bottomToTop[i][3].y);
            axisShape[i].closePath();
        }
        return axisShape;
    }

    /**
     * Returns the text of the first label whose box contains the point, or null when none does.
     */
    public String searchAxisLabel(int x, int y) {
        GeneralPath axisLabelShape = new GeneralPath();
        if (bottomToTop == null) {
            return null;
        }
        for (int i = 0; i < bottomToTop.length; i++) {
            axisLabelShape.reset();
            if (bottomToTop[i] == null || bottomToTop[i][0] == null) {
                continue;
            }
            axisLabelShape.moveTo((float) bottomToTop[i][0].x, (float) bottomToTop[i][0].y);
            axisLabelShape.lineTo((float) bottomToTop[i][1].x, (float) bottomToTop[i][1].y);
            axisLabelShape.lineTo((float) bottomToTop[i][2].x, (float) bottomToTop[i][2].y);
            axisLabelShape.lineTo((float) bottomToTop[i][3].x, (float) bottomToTop[i][3].y);
            axisLabelShape.lineTo((float) bottomToTop[i][0].x, (float) bottomToTop[i][0].y);
            axisLabelShape.closePath();
            if (axisLabelShape.contains(x, y)) {
                if (paintingLabels[i] != null) {
                    return paintingLabels[i].getLabelText();
                }
            }
        }

        return null;
    }

    /**
     * 设置雷达图的坐标刻度样式
     * @param style int
     */
    public void setRadarArrowStyle(int style) {
        radarArrowStyle = style;
    }

    /**
     * Keeps two pixels of margin above a width of 2: 42 becomes 40, while 2 stays 2.
     */
    public void setUnitWidth(int w) {
        unitWidth = w > 2 ? w - 2 : w;
    }

    /**
     * @param numofseries int
     */
    public Shape getShapeBySeries(int numofseries) {
        return null;
    }

    public int[] search(int x, int y) {
        return null;
    }

    public Shape getShapeByItem(int x, int y) {
        return null;
    }

    /**
     * Label gap plus the longer of the visible major and minor ticks, truncated to int; a gap of
     * 3.5 with ticks 5 and 2 gives 8.
     */
    public int getAxisWithTickLength() {
        float maxTickLength = 0;
        float majorTickLength = 0;
        float minorTickLength = 0;
        if (properties.getTickMarkType() != TICK_TYPE_NONE) {
            majorTickLength = properties.getTickMarkLength();
        }
        if (properties.getMinorTickMarkType() != TICK_TYPE_NONE) {
            minorTickLength = properties.getMinorTickMarkLength();
        }
        maxTickLength = majorTickLength > minorTickLength ? majorTickLength : minorTickLength;
        maxTickLength = maxTickLength > 0 ? maxTickLength : 0;
        return (int) (properties.getLabelAxisGap() + maxTickLength);
    }

    public float[][] getLabelsPosition() {
        return (float[][]) null;
    }

    public float getZeroPosition(float value) {
        return 0F;
    }

    public float getUnit(float value) {
        return 0F;
    }

    public Line2D getAxisAreaPath() {
        return axisLine;
    }

    public boolean contains(int x, int y) {
        return false;
    }

    /**
     * True when the last drawn axis line crosses the 10×10 square centred on the point; false
     * before init() has created the line.
     */
    public boolean searchSelectedAxis(int x, int y) {
        if (axisLine != null) {
            return axisLine.intersects(x - 5, y - 5, 10, 10);
        }
        return false;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean flag) {
        this.show = flag;
    }

    public ChartTextStyle getLabelsTextStyle() {
        return textStyle;
    }

    /**
     * 轴适应性文字旋转方向
     */
    public boolean getAutoOritention(float axisLength) {
        boolean isScroll = false;
        if (properties.IsLabelFontAutomaticOrientation()) {
            float[] dimension = new float[paintingLabelsLength];
            Rectangle2D.Float dim;
            for (int i = 0; i < paintingLabelsLength; i++) {
                if (!initedLabelStyle) {
                    dim = (Rectangle2D.Float) textStyle.getZeroRotationDimension(paintingLabels[i].getLabelText());
                } else {
                    dim = (Rectangle2D.Float) paintingLabels[i].getChartTextStyle().getZeroRotationDimension(paintingLabels[i].getLabelText());
                }
                dimension[i] = dim.width;
                if (dimension[i] > axisLength) {
                    isScroll = true;
                    break;
                }
            }
        }
        return isScroll;
    }

    /**
     * Same check using label height and always the shared style.
     */
    public boolean getYAutoOritention(float axisLength) {
        boolean isScroll = false;
        if (properties.IsLabelFontAutomaticOrientation()) {
            float[] dimension = new float[paintingLabelsLength];
            Rectangle2D.Float dim;
            for (int i = 0; i < paintingLabelsLength; i++) {
                dim = (Rectangle2D.Float) textStyle.getZeroRotationDimension(paintingLabels[i].getLabelText());
                dimension[i] = dim.height;
                if (dimension[i] > axisLength) {
                    isScroll = true;
                    break;
                }
            }
        }
        return isScroll;
    }

    /**
     * 是否显示 label 工具提示.
     * @return <code>boolean</code>
     */
    public boolean isShowLabelTips() {
        return properties.IsShowLabelTips();
    }
    
    /**
     * Sets the shared axis offsets from the label size, the tick length, the gap and the sign of
     * the original rotation. For example, a bottom axis with a 40×12 label, tick 5, gap 3 and
     * negative rotation on a non-line unit gives a y offset of 20 and an x offset of 20. When the
     * sign is 0, the sign-dependent offset keeps its previous value.
     */
    public void calculateAxisOffset(ChartLabelBase paintingLabel) {
        int sign = 0;
        if (orignRotate > 0) {
            sign = 1;
        } else if (orignRotate < 0) {
            sign = -1;
        }
        float space = properties.getLabelAxisGap();
        
        float size = properties.getTickMarkLength();
        Rectangle2D.Float dim;
        dim = (Rectangle2D.Float) textStyle.getDimension(paintingLabel.getLabelText());
        boolean lineType = false;
        if (this instanceof ChartCategoryAxis) {
            lineType = ((ChartCategoryAxis) this).isLineUnit();
        }
        switch (position) {
            case ChartAxis.POSITION_TOP:
                //设置label和axis之间的偏移
                calculateCategoryRotateLabelOffset = (-dim.height - size - space);
                if (sign < 0) {
                    calculateAxisOffset =  (-dim.width / 2);
                } else if (sign > 0) {
                    calculateAxisOffset =  (dim.width / 2);
                }
                
                break;

            case ChartAxis.POSITION_LEFT:
                calculateAxisOffset =  (dim.width + size + space);
                if (sign < 0) {
                    calculateCategoryRotateLabelOffset =  (dim.height / 2);
                } else if (sign > 0) {
                    calculateCategoryRotateLabelOffset =  (-dim.height / 2);
                }

                break;
            case ChartAxis.POSITION_BOTTOM:
                calculateCategoryRotateLabelOffset =  (dim.height + size + space);
                if (sign < 0) {
                    calculateAxisOffset = (!lineType ? (dim.width / 2) : (dim.width));
                } else if (sign > 0) {
                    calculateAxisOffset = (!lineType ? (-dim.width / 2) : (-dim.width));
                }

                break;
            case ChartAxis.POSITION_RIGHT:
                calculateAxisOffset = (-dim.width - size - space);
                if (sign < 0) {
                    calculateCategoryRotateLabelOffset = (-dim.height / 2);
                } else if (sign > 0) {
                    calculateCategoryRotateLabelOffset = ( dim.height / 2);
                }
                break;
        }
    }

    /**
     * 是否有z轴.
     * @return <code>boolean</code>
     */
    public boolean isDepth() {
        return isDepth;
    }

    /**
     * 是否有z轴.
     * @param b boolean
     */
    public void setDepth(boolean b) {
        isDepth = b;
    }

    public String[] getLabelsForHtml() {
        return null;
    }

    public float getLabelUnit(float unit) {
        return unit;
    }

    public void setSubFilter(ChartDataFilter filter) {
    }

    public ChartDataFilter getSubFilter() {
        return null;
    }

    /**
     * @return boolean
     */
    public boolean custommerConstant() {
        // Returns false in this class, which sends setWrapWidth, labelsLocate and drawLabels down
        // their plain branches.
        return false;
    }

    /**
     * @param useCustommerConstant boolean
     */
    public void setUseCustommerConstant(boolean useCustommerConstant) {
    }

    public float getMinUnit(float axisLength) {
        return 1f;
    }

    /**
     * @param unit   float
     */
    public float getX(Object categoryObj, float unit) {
        return 0f;
    }

    /**
     * @param unit   float
     */
    public float getLineX(Object categoryObj, float unit) {
        return 0f;
    }

    /**
     * 设置文字的旋转角度
     * @param rotate
     */
    public void setRotation(double rotate) {
        // Changes only the working style, and does nothing before init() has created it.
        if (textStyle != null) {
            textStyle.setRotation(rotate);
        }
    }

    public boolean lessMin(Object object) {
        return false;
    }

    public boolean largeMax(Object object) {
        return false;
    }

    /**
     * 获得时间轴的单位
     */
    public int getTimeBaseUnit(){
        return 0;
    }

    public int getTimeUnit(){
        return 1;
    }

    /**
     * Turning auto rotation off sets the major and working styles and the rotation field to the
     * major tick label's normalised rotation, or to 0 under automatic orientation. Turning it on
     * with automatic orientation sets -π/6 on both the working and the properties' style.
     */
    public void setLabelAutoRotate(boolean labelAutoRotate) {
        this.labelAutoRotate = labelAutoRotate;
        if(!labelAutoRotate) {
            double rotate = formatAngle(getProperties().getMajorTickMarkProperties().getTickMarkLabel().getRotation());
            if(majorTextStyle != null) {
                if(!getProperties().IsLabelFontAutomaticOrientation()) {
                    majorTextStyle.setRotation(rotate);
                } else {
                    majorTextStyle.setRotation(0);
                }
            }

            if(textStyle != null) {
                if(!getProperties().IsLabelFontAutomaticOrientation()) {
                    textStyle.setRotation(rotate);
                } else {
                    textStyle.setRotation(0);
                }
            }

            if(!getProperties().IsLabelFontAutomaticOrientation()) {
                this.rotation = rotate;
            } else {
                this.rotation = 0;
            }
        } else {
            if (labelAutoRotate && properties.IsLabelFontAutomaticOrientation()) {
                if(textStyle != null){
                    textStyle.setRotation(-Math.PI / 6d);
                    properties.getLabelTextStyle().setRotation(-Math.PI / 6d);
                }
            }
        }
    }

    public Object[] getConstantStartEnd() {
        return null;
    }

    public void setIsLineUnit(boolean isLineUnit){

    }
    
    public void setScrollInfo(float[] offsetSize){
    	
    }
    
    public float[] getScrollInfo(){
    	return null;
    }
    
    /**
     * 可滚动轴
     * @return
     */
    public boolean isScroll(){
    	return false;
    }
    
    
    /**
     * Set to true by locate(); isLocated() reads it.
     */
    boolean calculateLabelsDimension = false;

	/**
	 * 是否已经完成了标签的定位.
	 * @return <code>boolean</code>
	 */
	public boolean isLocated() {
		return calculateLabelsDimension;
	}
	
	float layerLength = 200;
	
	public void setLayerLength(float lengthOfOneLayer){
		this.layerLength = lengthOfOneLayer;
	}
	
	/**
	 * Positive values split the cell width in calculateCategoryRotateLabelOffset into
	 * categoryDivisor + 1 parts; -1 leaves it whole.
	 */
	int categoryDivisor = -1;

	float length = 0;
	
	public void setLength(float len){
		this.length = len;
	}
	
	public float getLength(){
		return length;
	}
	
	public void setTickSkipNum(){
		
	}
	
	public float getTickmarkUnit(float unit){
		return getUnit(unit);
	}
	
	public int getTickSkipNum(){
		return 0;
	}
	
	float minTickmarkDis = 60;
	/**
	 * 坐标轴上面最小刻度距离，坐标轴上每个刻度都对应一个时间点，当前刻度与下一个刻度对应的时间点的时间差内可绘制的像数
	 */
	public void setMinTickmarkDis(int dis){
		this.minTickmarkDis = dis;
	}

    /**
     * 分组标签
     * @param calBaseUnit
     */
    public void setLabelN(int calBaseUnit){
        // Replaces the step chosen by init(). It must be at least 1, because labelsLocate and
        // drawLabels advance their loops by it.
        this.calBaseUnit = calBaseUnit;
    }

    public int getLabelN(){
        // Reads the properties' value clamped to at least 1, whatever setLabelN stored.
        int labelS = properties.getLabelEveryNTickMarks();
        labelS = labelS > 1 ? labelS : 1;
        return labelS;
    }
	
    public float getAxisTopMargin() {
		
		return 0;
	}
	
	public float getAxisBottomMargin() {
		return 0;
	}

	protected Dimension rect;
	
	/**
	 * Keeps width and height as a Dimension and ignores null; getAxisLength uses the width when
	 * there are no axis points.
	 */
	public void setMaxRange(Rectangle rect){
		if (rect != null) {
			this.rect = new Dimension(rect.width, rect.height);
		}
	}

    /**
     * Indices of the labels drawn in best-effort mode, filled by drawLabels.
     */
    int[] clearLabelBaseDimension = null;

    public int labN = -1;

    boolean visible = true;

    protected boolean firstIni = true;

    protected int firstSkip = -1;

    /**
     * Same search as searchAxisLabel but returns the first matching index, or -1.
     */
    public int searchAxisLabelIndex(int x,int y) {
        GeneralPath axisLabelShape = new GeneralPath();
        if (bottomToTop == null) {
            return -1;
        }
        for (int i = 0; i < bottomToTop.length; i++) {
            axisLabelShape.reset();
            if (bottomToTop[i] == null || bottomToTop[i][0] == null) {
                continue;
            }
            axisLabelShape.moveTo((float) bottomToTop[i][0].x, (float) bottomToTop[i][0].y);
            axisLabelShape.lineTo((float) bottomToTop[i][1].x, (float) bottomToTop[i][1].y);
            axisLabelShape.lineTo((float) bottomToTop[i][2].x, (float) bottomToTop[i][2].y);
            axisLabelShape.lineTo((float) bottomToTop[i][3].x, (float) bottomToTop[i][3].y);
            axisLabelShape.lineTo((float) bottomToTop[i][0].x, (float) bottomToTop[i][0].y);
            axisLabelShape.closePath();
            if (axisLabelShape.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
}

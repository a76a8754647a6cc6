/*
 * Computes where value labels (hints) go for each series and column of a 2D bar, line or pie
 * layer, and paints them through ChartLabelBase. paint builds each label's text from the data set,
 * as the raw value, a share of a total, or both. It measures the text with the hint style and
 * sends it down one of three paths: placeInPosition for unrotated text, placeBeside for rotated
 * text, or checkLabelsFit plus paintLabel in smart mode. The placement helpers write the shared
 * point array in place, so loadPoint must restore the anchor before another candidate is tried.
 * Labels painted by placeInPosition are recorded in labelBounds, and isFree tests each new outline
 * against them. getSmartLabelShowInfo reports the smart layout without drawing.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartTextStyle;
import chart.util.ChartMath;
import chart.util.ChartRenderTools;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * One instance serves a paint pass over series startIndex (inclusive) to endIndex (exclusive). The
 * mode flags, labelBounds, textStyle and labelsFit are set by paint or by the smart-info methods
 * and then read by the private helpers, so the instance carries state between calls.
 */
public class Graph2DStaticHint {

    /**
     * placeInPosition leaves the anchor unchanged for this value; the label is still outlined,
     * tested with isFree and painted at the raw point.
     */
    public static final int POSITION_NONE = 0;

    /**
     * Lets placeInPosition choose: placeForHeight in filter mode, placeCentered in double mode,
     * fitAroundPoint otherwise. Any value without its own case there is handled the same way.
     */
    public static final int POSITION_AUTO = -1;

    /**
     * Bar positions 16 to 19 are applied by offsetForPosition in filter and double mode and go to
     * fitAroundPoint for other charts. In smart mode paintLabel also matches labelPosition against
     * these values.
     */
    public static final int POSITION_BAR_OUTSIDETOP = 16;

    /**
     * In filter mode this moves the label one offset along y from the anchor: forward for
     * non-negative values, and backward past its own height for negative ones.
     */
    public static final int POSITION_BAR_INSIDETOP = 17;

    /**
     * Centers the label on the bar: the anchor moves by half the bar extent minus half the label
     * size. For example, in filter mode an extent of 100 and a label height of 12 move y by 44 for
     * a non-negative value.
     */
    public static final int POSITION_BAR_INSIDECENTER = 18;

    /**
     * Moves the label by nearly the full extent from the anchor. In filter mode a non-negative
     * value also subtracts the label height, offset and halfPenWidth.
     */
    public static final int POSITION_BAR_INSIDEBOTTOM = 19;

    /**
     * Line positions 32 to 37 are corner shifts done by shiftToCorner when neither filter nor
     * double mode is on; in those two modes they go to fitAroundPoint. Pie mode forces TOPCENTER
     * in paint.
     */
    public static final int POSITION_LINE_TOPCENTER = 32;

    public static final int POSITION_LINE_TOPLEFT = 33;

    public static final int POSITION_LINE_TOPRIGHT = 34;

    public static final int POSITION_LINE_BOTTOMLEFT = 35;

    public static final int POSITION_LINE_BOTTOMCENTER = 36;

    public static final int POSITION_LINE_BOTTOMRIGHT = 37;

    /**
     * Pie values 48 to 51 have no case in placeInPosition, so they take its automatic branch.
     */
    public static final int POSITION_PIE_STICKER = 48;

    public static final int POSITION_PIE_SLIMLEG = 49;

    public static final int POSITION_PIE_BESTFIT = 50;

    public static final int POSITION_PIE_ONSLICES = 51;

    /**
     * Smart label placement switched on.
     */
    public static final int POSITION_SMARTSHOW_ON = 1;

    /**
     * Smart label placement switched off.
     */
    public static final int POSITION_SMARTSHOW_OFF = 0;

    /**
     * Used both to measure labels in paint and to draw them. The constructors that take no
     * Graphics2D leave it to setGraphics.
     */
    private Graphics2D graphics;

    /**
     * Source of the series and category counts, the chart type codes and the values. It is cast to
     * Chart1DDataSet for value lookup and formatting.
     */
    private ChartDataSet dataSet;

    private Chart2DLayer layer;

    private Chart2DPaper paper;

    /**
     * Anchor coordinates as [x, y] pairs in one flat row-major array. The entry for series i and
     * column j is at i * columnNumber + j, counted from series 0 even when startIndex is larger.
     */
    private float[][] points;

    /**
     * Signed bar length per [series][column]. It is added along y in filter mode and along x in
     * double mode, and its absolute value is compared with label sizes.
     */
    private float[][] extents;

    /**
     * Working label position. Helpers change it in place and several return this same array, so a
     * candidate must be undone with loadPoint before another is tried.
     */
    private float[] point = new float[2];

    /**
     * Gap added between anchor and label by the shift helpers. It starts at 0, which puts labels
     * directly against the anchor.
     */
    private int offset = 0;

    /**
     * Number of columns laid out per series. -1 means unset, and paint or isSmartLabelVertical
     * then take the category size; any other value marks a scrolled window of categories.
     */
    private int columnNumber = -1;

    /**
     * Set by paint when the primary chart type is 1. Extents then run along x, and the wall
     * corners are read in a different order.
     */
    private boolean doubleMode = false;

    /**
     * Set when the primary chart type is 0, so extents run along y. getSmartLabelShowInfo
     * recomputes it itself.
     */
    private boolean filterMode = false;

    /**
     * Set for primary type 5. placeBeside then centers labels, and paint forces the TOPCENTER
     * position.
     */
    private boolean pieMode = false;

    /**
     * Sign of the current value, with zero counted as positive, decided per cell in paint before
     * placement. For percentage-only labels it is the sign of the ratio.
     */
    private boolean positiveValue = false;

    /**
     * True when the chart subtype is 512. Stacked bars skip avoidOverlap and never get a second
     * candidate position.
     */
    private boolean stackedMode = false;

    /**
     * Width and height of the current label, measured in paint with the full hint style including
     * rotation. updateOutline and most shifts use these values.
     */
    private float[] labelSize = new float[2];

    /**
     * Limits for fitAroundPoint and placeForHeight, checked through outsideBound. [0] and [1] are
     * the x limits tested by low and high edge, [2] is the y limit tested with pos - size, and [3]
     * is the y limit tested with pos + size. Pie mode sets them to 0..Integer.MAX_VALUE.
     */
    private float[] bounds = new float[4];

    private int startIndex;

    private int endIndex;

    /**
     * One of the POSITION_ constants; in pie mode paint replaces it with TOPCENTER.
     */
    private int labelPosition;

    /**
     * Rectangle of the current candidate. updateOutline rebuilds it, and isFree tests it against
     * labelBounds.
     */
    private GeneralPath outline = new GeneralPath();

    /**
     * Rectangles of labels already painted by placeInPosition, indexed [series][column]. paint
     * allocates a fresh array each call.
     */
    private Rectangle[][] labelBounds;

    /**
     * Label for the current cell. Helpers set it to null to mean no place was found, and
     * placeInPosition and paintLabel then draw nothing.
     */
    private ChartLabelBase label;

    private ChartTextStyle textStyle;

    /**
     * Denominators for percentage labels, indexed by the valueRef chosen per cell: the series
     * index, the column index or 0.
     */
    private double[] totals;

    private boolean hintFlag = false;

    private ChartDataSetModel model;

    /**
     * When true, paint sends every label through checkLabelsFit and paintLabel instead of the
     * position rules.
     */
    private boolean smartShow = false;

    /**
     * Bar thickness from setBarWidth. Smart mode compares label sizes with it, and
     * getSmartLabelShowInfo returns no zones below 2.
     */
    private float barWidth;

    /**
     * Result of the smart-mode test. True while the labels fit unrotated; false tells paintLabel
     * to try the text turned by pi/2.
     */
    private boolean labelsFit;

    /**
     * Cleared in double mode when the X axis position is 4. Non-negative values then keep the
     * anchor x for INSIDETOP and use the other INSIDEBOTTOM formula.
     */
    boolean shiftAllowed = true;

    /**
     * Inclusive column range [first, last] to paint, set by setFilteredPaintColumn; null paints
     * every column.
     */
    public int[] paintCol = null;

    /**
     * Half the X axis pen width, refreshed by paint and subtracted or added in the INSIDEBOTTOM
     * shifts.
     */
    private float halfPenWidth = 0;

    /*-------------------- Constructors --------------------*/

    public Graph2DStaticHint(Graphics2D g2d, ChartDataSet data,
            Chart2DPaper paper, Chart2DLayer layer, float[][] points,
            float originY, float[][] extents, int start, int end, int type) {

        // Keeps references to the caller's arrays, which are read directly later. This form sets
        // no model or totals, so percentage label types need another constructor.
        this.graphics = g2d;
        this.dataSet = data;
        this.paper = paper;
        this.layer = layer;
        this.points = points;
        this.extents = extents;
        this.startIndex = start;
        this.endIndex = end;
        this.labelPosition = type;
    }

    public Graph2DStaticHint(ChartDataSetModel model, ChartDataSet data,

                Chart2DPaper paper, Chart2DLayer layer, float[][] points,
            float originY, float[][] extents, int start, int end, int type,
            double[] totals, boolean hintFlag) {
        // This form stores no Graphics2D. setGraphics must provide one before paint, which
        // measures and draws with it.
        this.model = model;
        this.dataSet = data;
        this.paper = paper;
        this.layer = layer;
        this.points = points;
        this.extents = extents;
        this.startIndex = start;
        this.endIndex = end;
        this.labelPosition = type;
        this.totals = totals;
        this.hintFlag = hintFlag;
    }

    public Graph2DStaticHint(ChartDataSetModel model, Graphics2D g2d, ChartDataSet data,
                Chart2DPaper paper, Chart2DLayer layer, float[][] points,
            float originY, float[][] extents, int start, int end, int type,
            double[] totals, boolean hintFlag) {
        // Sets every input that paint reads: the model for percent filters, graphics, extents and
        // totals.
        this.model = model; 
        this.graphics = g2d;
        this.dataSet = data;
        this.paper = paper;
        this.layer = layer;
        this.points = points;
        this.extents = extents;
        this.startIndex = start;
        this.endIndex = end;
        this.labelPosition = type;
        this.totals = totals;
        this.hintFlag = hintFlag;
    }

    public Graph2DStaticHint(ChartDataSetModel model, Graphics2D g2d, ChartDataSet data,
                Chart2DPaper paper, Chart2DLayer layer, float[][] points,
                int start, int end, int type, double[] totals) {
        // No extents are stored here, so placement paths that read extents[i][j] need another
        // constructor.
        this.model = model;
        this.graphics = g2d;
        this.dataSet = data;
        this.paper = paper;
                this.layer = layer;
        this.points = points;
        this.startIndex = start;
                this.endIndex = end;
        this.labelPosition = type;
        this.totals = totals;
    }

    public Graph2DStaticHint(Graphics2D g2d, ChartDataSet data,
                Chart2DPaper paper, Chart2DLayer layer, float[][] points,
                int start, int end, int type) {
        // Sets neither model, totals nor extents, so percentage labels and extent-based placement
        // need another constructor.
        this.graphics = g2d;
        this.dataSet = data;
        this.paper = paper;
                this.layer = layer;
        this.points = points;
        this.startIndex = start;
                this.endIndex = end;
        this.labelPosition = type;
    }

    /*-------------------- Setters --------------------*/
    /**
     * Sets the column number in case of given points are orthogonal matrix.
     * 
     * @param number
     *            column number
     */
    public void setColumnNumber(int number) {
        // Takes effect only if called before paint, which fills in the column count only while it
        // is still -1.
        this.columnNumber = number;
    }

    /*-------------------- Painting --------------------*/
    /**
     * Paint hint values.
     */
    public void paint() {
        // Without X axis properties, halfPenWidth keeps its previous value.
        if (paper.getProperties().getAxisXProperties() != null) {
            halfPenWidth = paper.getProperties().getAxisXProperties().getAxisPen().getPenWidth();
            halfPenWidth /= 2;
        }
        // By default there is one column per category.
        if (columnNumber == -1) {
            columnNumber = dataSet.getCategorySize();
        }

        int seriesNumber = dataSet.getSeriesSize();
        // Fresh each pass, so overlap tests only see labels painted in this call.
        labelBounds = new Rectangle[seriesNumber][columnNumber];
        int type = ChartTypeInfo.getPrimType(dataSet
                .getChartDataSetInfo().getChartType());
        // Primary type 5 runs in pie mode. Bounds become 0..Integer.MAX_VALUE and the position is
        // forced to TOPCENTER, which placeInPosition handles with shiftToCorner.
        if (type == 5) {
            bounds[0] = 0;
            bounds[1] = Integer.MAX_VALUE;
            bounds[2] = 0;
            bounds[3] = Integer.MAX_VALUE;
            labelPosition = POSITION_LINE_TOPCENTER;
            this.pieMode = true;
        } else {
            if (type == 1) {
                this.doubleMode = true;
            }

            if (type == 0) {
                this.filterMode = true;
            }

            this.stackedMode = ChartTypeInfo.getSubType(dataSet
                    .getChartDataSetInfo().getChartType()) == 512;

            float[][] wallPoints = layer.getWallCoordinate();
            // In double mode, axis position 4 clears shiftAllowed, which changes two of
            // offsetForPosition's non-negative shifts.
            if (doubleMode && layer.getAxisX().getAxisPosition() == 4) {
                shiftAllowed = false;
            }
            // The wall corner array is read by orientation. In double mode x runs from corner 0 to
            // corner 2 and y from corner 1 to corner 0. Otherwise x runs from corner 0 to corner 1
            // and y from corner 2 to corner 0.
            if (doubleMode) {
                bounds[0] = wallPoints[0][0];
                bounds[1] = wallPoints[2][0];
                bounds[2] = wallPoints[1][1];
                bounds[3] = wallPoints[0][1];
            } else {
                bounds[0] = wallPoints[0][0];
                bounds[1] = wallPoints[1][0];
                bounds[2] = wallPoints[2][1];
                bounds[3] = wallPoints[0][1];
            }

        }
        boolean specialOperation = false;
        // A column count that differs from the category size means only a window of categories is
        // laid out. Value lookups then shift the category by paper.platform.showScrollLabelStart().
        if (columnNumber != dataSet.getCategorySize()) {
            specialOperation = true;
        }

         
        // For primary types 2 and 3 each percentage is taken against totals[i], the entry for the
        // series, overriding the valueRef chosen below.
        boolean shouldUseTotalPerSeries = type == 2
                                                    || type == 3;
        // The shared hint style is changed in place, so word wrap stays off for every later
        // measurement.
        this.textStyle = paper.properties.getHintTextStyle();
        textStyle.setWordWrapper(false);
        // Signed remainder. It is zero only for exact multiples of 2*pi, and in non-smart mode
        // only those labels go through placeInPosition.
        double angle = textStyle.getRotation() % (2 * Math.PI);
        
        String percentageStr = null;
        int index = 0;
        boolean suppressZeroLabel = paper.properties.getGraphProperties().isSuppressZeroLabel();
        // Series run from startIndex to endIndex exclusive, but the points index still counts from
        // series 0.
        for (int i = startIndex; i < endIndex; i++) {
            for (int j = 0; j < columnNumber; j++) {
                index = i * columnNumber + j;
                // Columns outside the inclusive paintCol range are skipped before any measuring.
                if (paintCol != null && (j < paintCol[0] || j > paintCol[1])) {
                    continue;
                }
                // valueRef picks the totals entry. One-group models use 0 when there is a single
                // series or column, the series index when neither filter nor double mode is on,
                // and the column index otherwise. Other models use the column index.
                int valueRef;
                if (dataSet.getChartDataSetModel().isOneGroup()) {
                    if (seriesNumber == 1 || columnNumber == 1) {
                        valueRef = 0;
                    } else {
                        if (!filterMode && !doubleMode) {
                            valueRef = i;
                        } else {
                            valueRef = j;
                        }
                    }
                } else {
                    valueRef = j;
                }
                if (shouldUseTotalPerSeries) {
                    valueRef = i;
                }
                // The anchor is copied into point so the helpers can move it without altering
                // points.
                point[0] = points[index][0];
                point[1] = points[index][1];
                Number hintValue = null;
                // With a scrolled window, column j is shifted by the platform's first visible
                // label to reach the matching data column.
                if (!specialOperation) {
                    hintValue = ((Chart1DDataSet) dataSet).getOriginValue(
                        i, j);
                } else {
                    hintValue = ((Chart1DDataSet) dataSet).getOriginValue(
                        i, j + paper.platform
                                .showScrollLabelStart());
                }

                String hintText;
                // Label text by value label type: 0 is the formatted value; 2 is the value divided
                // by its total, run through the percent filter; 3 is the formatted value followed
                // by the percentage in parentheses; any other type is an empty string. Example:
                // value 25 with totals[valueRef] 200 passes 0.125 to the filter.
                switch (paper.getProperties().getGraphProperties()
                        .getValueLabelType()) {
                    case 0:
                    hintText = ((Chart1DDataSet) dataSet)
                            .getFormatedHintValue(hintValue);
                        break;
                    // The ratio replaces hintValue, so the sign test below sees the ratio rather
                    // than the raw value.
                    case 2:
                        if (hintValue != null) {
                        hintValue = new Double(hintValue.doubleValue()
                                    / totals[valueRef]);
                        }
                    // When the model has no percent filter, ChartRenderTools builds one.
                    ChartDataFilter percentFilter = model
                            .getHintPercentFilter();
                        if (percentFilter == null) {
                            percentFilter = ChartRenderTools
                            .constructPercentFilter(percentFilter, true);
                        }
                    hintText = percentFilter.filter(hintValue);
                        break;
                    case 3:
                        percentFilter = model.getHintPercentFilter();
                        if (percentFilter == null) {
                            percentFilter = ChartRenderTools.constructPercentFilter(
                                percentFilter, true);
                    }
                        if (hintValue != null) {
                        percentageStr = percentFilter.filter(new Double(
                                    (hintValue.doubleValue()) / totals[valueRef]));
                    }
                        hintText = ((Chart1DDataSet) dataSet)
                                .getFormatedHintValue(hintValue);
                        hintText = hintText + "(" + percentageStr + ")";
                        break;
                    default:
                        hintText = "";
                        break;
                }

                // No hint is drawn for a null value
                if (hintValue != null) {
                    // A suppressed zero still gets a label with empty text and goes through
                    // placement and overlap tracking.
                    positiveValue = hintValue.doubleValue() >= 0;
                    if (suppressZeroLabel && hintValue.doubleValue() == 0) {
                        hintText = "";
                    }
                }

                // Measured with the full style, rotation included, so labelSize matches what is
                // drawn; placeLabelAt measures again without rotation.
                if (hintValue != null) {
                    label = new ChartLabelBase(hintText);
                    label.setChartTextStyle(textStyle);
                    Rectangle2D.Float dimension = (Rectangle2D.Float) textStyle
                            .getDimension(graphics, hintText);
                    labelSize[0] = dimension.width;
                    labelSize[1] = dimension.height;

                    // Unrotated text uses the position rules and overlap tracking. Rotated text
                    // goes to placeBeside, which records no bounds.
                    if (!smartShow) {
                        if (angle == 0) {
                            placeInPosition(i, j);
                        } else {
                            placeBeside(i, j);
                        }
                    } else {
                        // labelsFit is reset and recomputed over every cell before each smart
                        // label, so the smart path measures all labels once per painted label.
                        labelsFit = true;
                        checkLabelsFit();
                        paintLabel(i, j);
                    }
                }
            }
        }
 
    }

    /**
     * Place labels beside symbols.
     * 
     * @param i
     *            series index
     * @param j
     *            category index
     */
    private void placeBeside(int i, int j) {
        // In filter mode, stacked labels sit above (modus 1) a non-negative value and below (modus
        // 2) a negative one. Unstacked labels are centered (modus 0) half the extent along y.
        if (filterMode) {
            if (this.stackedMode) {
                if (positiveValue) {
                    placeLabelAt(point[0], point[1] - offset, label, 1);
                } else {
                    placeLabelAt(point[0], point[1] + offset, label, 2);
                }
            } else {
                point[1] += extents[i][j] / 2;
                placeLabelAt(point[0], point[1], label, 0);
            }
        } else if (doubleMode) {
            if (this.stackedMode) {
                if (positiveValue) {
                    placeLabelAt(point[0] + offset, point[1], label, 4);
                } else {
                    placeLabelAt(point[0] - offset, point[1], label, 3);
                }
            } else {
                point[0] -= extents[i][j] / 2;
                placeLabelAt(point[0], point[1], label, 0);
            }
        } else if (pieMode) {
            placeLabelAt(point[0], point[1], label, 0);
        } else {
            // Other charts put non-negative labels above the anchor and negative ones below.
            if (positiveValue) {
                placeLabelAt(point[0], point[1] - offset, label, 1);
            } else {
                placeLabelAt(point[0], point[1] + offset, label, 2);
            }
        }
        // placeLabelAt has already written the drawing position into point; the corners it returns
        // are not needed here.
        label.paint(graphics, point[0], point[1]);
    }

    /**
     * Places labels in the given position mods.
     * 
     * @param i
     *            integer
     * @param j
     *            integer
     */
    private void placeInPosition(int i, int j) {
        // In filter or double mode, bar positions shift along the bar by extents[i][j]; other
        // charts fall back to fitAroundPoint. Line positions work the other way round: a plain
        // corner shift for other charts, fitAroundPoint for bars.
        switch (this.labelPosition) {
        case Graph2DStaticHint.POSITION_BAR_INSIDETOP:
            if (filterMode || doubleMode) {
                offsetForPosition(Graph2DStaticHint.POSITION_BAR_INSIDETOP,
                        extents[i][j]);
            } else {
                fitAroundPoint(i);
            }
            break;
        case Graph2DStaticHint.POSITION_BAR_INSIDECENTER:
            if (filterMode || doubleMode) {
                offsetForPosition(Graph2DStaticHint.POSITION_BAR_INSIDECENTER,
                        extents[i][j]);
            } else {
                fitAroundPoint(i);
            }
            break;
        case Graph2DStaticHint.POSITION_BAR_INSIDEBOTTOM:
            if (filterMode || doubleMode) {
                offsetForPosition(Graph2DStaticHint.POSITION_BAR_INSIDEBOTTOM,
                        extents[i][j]);
            } else {
                fitAroundPoint(i);
            }
            break;
        case Graph2DStaticHint.POSITION_LINE_TOPLEFT:
            if (filterMode || doubleMode) {
                fitAroundPoint(i);
            } else {
                shiftToCorner(POSITION_LINE_TOPLEFT);
            }
            break;
        case Graph2DStaticHint.POSITION_LINE_TOPRIGHT:
            if (filterMode || doubleMode) {
                fitAroundPoint(i);
            } else {
                shiftToCorner(POSITION_LINE_TOPRIGHT);
            }
            break;
        case Graph2DStaticHint.POSITION_LINE_TOPCENTER:
            if (filterMode || doubleMode) {
                fitAroundPoint(i);
            } else {
                shiftToCorner(POSITION_LINE_TOPCENTER);
            }
            break;
        case Graph2DStaticHint.POSITION_LINE_BOTTOMLEFT:
            if (filterMode || doubleMode) {
                fitAroundPoint(i);
            } else {
                shiftToCorner(POSITION_LINE_BOTTOMLEFT);
            }
            break;
        case Graph2DStaticHint.POSITION_LINE_BOTTOMRIGHT:
            if (filterMode || doubleMode) {
                fitAroundPoint(i);
            } else {
                shiftToCorner(POSITION_LINE_BOTTOMRIGHT);
            }
            break;
        case Graph2DStaticHint.POSITION_LINE_BOTTOMCENTER:
            if (filterMode || doubleMode) {
                fitAroundPoint(i);
            } else {
                shiftToCorner(POSITION_LINE_BOTTOMCENTER);
            }
            break;
        case Graph2DStaticHint.POSITION_BAR_OUTSIDETOP:
            if (filterMode || doubleMode) {
                offsetForPosition(Graph2DStaticHint.POSITION_BAR_OUTSIDETOP,
                        extents[i][j]);
            } else {
                fitAroundPoint(i);
            }
            break;
        case Graph2DStaticHint.POSITION_NONE:
            break;
        // Automatic choice: filter mode weighs label height against the bar in placeForHeight,
        // double mode uses placeCentered, and other charts fit around the point.
        case Graph2DStaticHint.POSITION_AUTO:
        default:
            if (filterMode || doubleMode) {
                if (filterMode) {
                    placeForHeight(extents[i][j]);
                } else {
                    placeCentered(extents[i][j]);
                }
            } else {
                fitAroundPoint(i);
            }
            break;
        } // end of switch ()

        // fitAroundPoint and placeForHeight null the label when no side fits inside bounds; such
        // labels are neither recorded nor drawn.
        if (label == null) {
            return;
        }

        // The outline must match point before isFree runs. avoidOverlap moves point again, so the
        // outline is rebuilt after it.
        updateOutline();

        // Only unstacked bars get a second candidate; stacked labels are tested once.
        if ((filterMode || doubleMode) && !stackedMode) {
            avoidOverlap(i, j);
            updateOutline();
        }

        // A label that still hits an earlier one is dropped, not moved any further.
        if (isFree(i, j)) {
            label.locate();
            label.paint(graphics, point[0], point[1]);
            // The rectangle is stored with y at point[1] minus the height, the same shape
            // updateOutline traces, with coordinates truncated to ints.
            labelBounds[i][j] = new Rectangle((int) point[0],
                    (int) (point[1] - labelSize[1]), (int) labelSize[0],
                    (int) labelSize[1]);
        }

    }

    /**
     * Fits the label around the symbol.
     * 
     * @param i
     *            integer
     * @return float[]
     */
    private float[] fitAroundPoint(int i) {
        // Tries above the anchor first, where label height plus offset must not pass bounds[2].
        // Horizontally it centers, unless half the width crosses a side; then it moves wholly to
        // the other side if width plus offset fits there, and otherwise gives up. Example: x
        // limits 0..400, x = 10, width 40: 10 - 20 < 0 and 10 + 40 <= 400, so TOPRIGHT.
        if (!outsideBound(point[1], labelSize[1] + offset, bounds[2], 2)) {
            if (outsideBound(point[0], labelSize[0] / 2, bounds[0], 0)) {
                if (!outsideBound(point[0], labelSize[0] + offset, bounds[1],
                        1)) {
                    point = shiftToCorner(POSITION_LINE_TOPRIGHT);
                } else {
                    label = null;
                }
            } else {
                if (outsideBound(point[0], labelSize[0] / 2, bounds[1], 1)) {
                    if (!outsideBound(point[0], labelSize[0] + offset,
                            bounds[0], 0)) {
                        point = shiftToCorner(POSITION_LINE_TOPLEFT);
                    } else {
                        label = null;
                    }
                } else {
                    point = shiftToCorner(POSITION_LINE_TOPCENTER);
                }
            }
        } else if (!outsideBound(point[1], labelSize[1] + offset, bounds[3], 3)) {
            if (outsideBound(point[0], labelSize[0] / 2, bounds[0], 0)) {
                if (!outsideBound(point[0], labelSize[0] + offset, bounds[1],
                        1)) {
                    point = shiftToCorner(POSITION_LINE_BOTTOMRIGHT);
                } else {
                    label = null;
                }
            } else {
                if (outsideBound(point[0], labelSize[0] / 2, bounds[1], 1)) {
                    if (!outsideBound(point[0], labelSize[0] + offset,
                            bounds[0], 0)) {
                        point = shiftToCorner(POSITION_LINE_BOTTOMLEFT);
                    } else {
                        label = null;
                    }
                } else {
                    point = shiftToCorner(POSITION_LINE_BOTTOMCENTER);
                }
            }
        } else {
            // If it fits neither above nor below, the label is dropped.
            label = null;
        }
        // Returns the same point array it changed.
        return point;
    }

    /**
     * Places labels according their size and type.
     * 
     * @param size
     *            float
     * @return float[]
     */
    private float[] placeForHeight(float size) {
        // A label taller than the bar, and every stacked label, goes outside the bar end, provided
        // the centered label stays within both x limits.
        if (labelSize[1] > size || stackedMode) {
            if (!outsideBound(point[0], labelSize[0] / 2, bounds[0], 0)
                    && !outsideBound(point[0], labelSize[0] / 2, bounds[1], 1)) {
                point = offsetForPosition(POSITION_BAR_OUTSIDETOP, size);
            } else {
                label = null;
            }
        } else {
            // Otherwise the label goes inside the bar's middle when it stays within bounds[3], and
            // outside the end when it does not. Example: size 30 and height 12 need (30 + 12) / 2
            // = 21 pixels past the anchor.
            if (!outsideBound(point[0], labelSize[0] / 2, bounds[0], 0)
                    && !outsideBound(point[0], labelSize[0] / 2, bounds[1], 1)) {
                if (!outsideBound(point[1], (size + labelSize[1]) / 2, bounds[3],
                        3)) {
                    point = offsetForPosition(POSITION_BAR_INSIDECENTER, size);
                } else {
                    point = offsetForPosition(POSITION_BAR_OUTSIDETOP, size);
                }
            } else {
                label = null;
            }
        }
        return point;
    }

    /**
     * Places labels centered according their size.
     * 
     * @param size
     *            float
     * @return float[]
     */
     private float[] placeCentered(float size) {
        // Stacked labels go outside the bar end; the others are centered inside the bar.
        if (this.stackedMode) {
            point = offsetForPosition(POSITION_BAR_OUTSIDETOP, size);
        } else {
            if (!outsideBound(point[0], (labelSize[0] + size) / 2, bounds[0], 0)) {
                point = offsetForPosition(POSITION_BAR_INSIDECENTER, size);
            } else {
                point = offsetForPosition(POSITION_BAR_INSIDECENTER, size);
            }
        }
        return point;
    }

    /**
     * Shifts label to the specified corner.
     * 
     * @param corner
     *            integer
     * @return float[]
     */
    private float[] shiftToCorner(int corner) {
        // Moves point by the label size and offset. Example: TOPLEFT with a 40 x 12 label and
        // offset 0 turns (100, 50) into (60, 38); the CENTER variants shift x by half the width.
        // Unknown corners leave point unchanged.
        switch (corner) {
        case POSITION_LINE_TOPCENTER:
            point[0] -= labelSize[0] / 2;
            point[1] -= labelSize[1] + offset;
            break;
        case POSITION_LINE_TOPLEFT:
            point[0] -= labelSize[0] + offset;
            point[1] -= labelSize[1] + offset;
            break;
        case POSITION_LINE_TOPRIGHT:
            point[0] += offset;
            point[1] -= labelSize[1] + offset;
            break;
        case POSITION_LINE_BOTTOMLEFT:
            point[0] -= labelSize[0] + offset;
            point[1] += offset;
            break;
        case POSITION_LINE_BOTTOMRIGHT:
            point[0] += offset;
            point[1] += offset;
            break;
        case POSITION_LINE_BOTTOMCENTER:
            point[0] -= labelSize[0] / 2;
            point[1] += offset;
            break;
        default:
            break;
        } // end of switch ()
        return point;
    }

    /**
     * Places the label to the required position.
     * 
     * @param pos
     *            integer
     * @param size
     *            float
     * @return float[]
     */
    private float[] offsetForPosition(int pos, float size) {
        // Filter mode centers x and moves y along the bar; the other modes center y and move x.
        // Non-negative and negative values move in opposite directions, and size is the bar
        // length.
        switch (pos) {
        case POSITION_BAR_INSIDETOP:
            if (filterMode) {
                point[0] -= labelSize[0] / 2;
                if (!positiveValue) {
                    point[1] -= offset + labelSize[1];
                } else {
                    point[1] += offset;
                }
            } else {
                point[1] -= labelSize[1] / 2;
                if (!positiveValue) {
                    point[0] += offset;
                } else {
                    if (shiftAllowed) {
                        point[0] -= labelSize[0] + offset;
                    }
                }
            }
            break;
        // Example in filter mode with size 100 and height 12: a non-negative value moves y by (100
        // - 12) / 2 = 44, and a negative value moves y back by (100 + 12) / 2 = 56.
        case POSITION_BAR_INSIDECENTER:
            if (filterMode) {
                point[0] -= labelSize[0] / 2;
                if (!positiveValue) {
                    point[1] -= (size + labelSize[1]) / 2;
                } else {
                    point[1] += (size - labelSize[1]) / 2;
                }
            } else {
                point[1] -= labelSize[1] / 2;
                if (!positiveValue) {
                    point[0] += (size - labelSize[0]) / 2;
                } else {
                    point[0] -= (labelSize[0] + size) / 2;
                }
            }
            break;
        // Without shiftAllowed, a non-negative value in double mode also moves back by the label
        // width, and subtracts halfPenWidth instead of adding it.
        case POSITION_BAR_INSIDEBOTTOM:
            if (filterMode) {
                point[0] -= labelSize[0] / 2;
                if (!positiveValue) {
                    point[1] -= size - offset;
                } else {
                    point[1] += size - labelSize[1] - offset - halfPenWidth;
                }
            } else {
                point[1] -= labelSize[1] / 2;
                if (!positiveValue) {
                    point[0] += size - offset - labelSize[0];
                } else {
                    if (shiftAllowed) {
                        point[0] = point[0] - size - offset + halfPenWidth;
                    } else {
                        point[0] = point[0] - size - offset - labelSize[0] - halfPenWidth;
                    }
                }
            }
            break;
        // Puts the label on the anchor's outer side. Filter mode moves y back by the label height
        // plus offset for non-negative values; double mode places non-negative labels offset past
        // the anchor and negative ones before it by width plus offset.
        case POSITION_BAR_OUTSIDETOP:
            if (filterMode) {
                point[0] -= labelSize[0] / 2;
                if (!positiveValue) {
                    point[1] += offset;
                } else {
                    point[1] -= offset + labelSize[1];
                }
            } else {
                point[1] -= labelSize[1] / 2;
                if (!positiveValue) {
                    point[0] -= offset + labelSize[0];
                } else {
                    point[0] += offset;
                }
            }

            break;
        }
        // Any other pos leaves point unchanged.
        return point;

    }

    /**
     * Controls if point is outside the specified bounds.
     * 
     * @param pos
     *            float
     * @param size
     *            float
     * @param bound
     *            float
     * @param type
     *            int
     * @return boolean
     */
    private boolean outsideBound(float pos, float size, float bound, int type) {
        // Types 0 and 2 test the low edge with pos - size; types 1 and 3 test the high edge with
        // pos + size. A value exactly on the bound counts as inside, and unknown types return
        // false.
        boolean result = false;
        switch (type) {
        case 0: // low x
            result = pos - size < bound;
            break;
        case 1: // high x
            result = pos + size > bound;
            break;
        case 2: // high y
            result = pos - size < bound;
            break;
        case 3:// low y
            result = pos + size > bound;
            break;
        }
        return result;
    }

    /**
     * Tests if a point is free to paint the label.
     * 
     * @param i
     *            integer
     * @param j
     *            integer
     * @return boolean
     */
    private boolean isFree(int i, int j) {
        // Compares the outline with each recorded rectangle whose series is at most i and whose
        // column is at most j. The current cell is still empty here, because it is recorded only
        // after this test passes.
        for (int p = 0; p <= i; p++) {
            for (int d = 0; d <= j; d++) {
                if ((labelBounds[p][d] != null)
                        && outline.intersects(labelBounds[p][d])) {
                    {
                        return false;
                    }
                }

            }
        }
        return true;
    }

    /**
     * Tries to place the label in a good position to the free places in the
     * layer.
     * 
     * @param i
     *            integer
     * @param j
     *            integer
     */
    private void avoidOverlap(int i, int j) {
        // Double mode restarts at the anchor. A label narrower than the bar moves back by its
        // width, plus offset, and is retested; if it still collides it goes offset past the anchor
        // instead. A wider label goes straight past the anchor. placeInPosition retests the final
        // position.
        if (doubleMode) {
            if (!isFree(i, j)) {
                loadPoint(i, j);
                if (labelSize[0] < extents[i][j]) {
                    point[0] -= labelSize[0]; 
                    point[0] -= labelSize[0] < extents[i][j] + offset ? offset
                            : 0;
                    updateOutline();
                    if (!isFree(i, j)) {
                        loadPoint(i, j);
                        point[0] += offset;
                    }
                } else {
                    point[0] += offset;
                }
            }
        } else {
            // Other bar modes: a label shorter than the bar tries BOTTOMCENTER, then TOPCENTER
            // after a collision; a taller one goes straight to TOPCENTER. A negative extent always
            // fails the size test.
            if (!isFree(i, j)) {
                loadPoint(i, j);
                if (labelSize[1] < extents[i][j]) {
                    point = shiftToCorner(POSITION_LINE_BOTTOMCENTER);
                    updateOutline();

                    if (!isFree(i, j)) {
                        loadPoint(i, j);
                        point = shiftToCorner(POSITION_LINE_TOPCENTER);
                    }
                } else {
                    point = shiftToCorner(POSITION_LINE_TOPCENTER);
                }
            }
        }
    }
 
    /**
     * Places label in the given angles.
     * 
     * @param x
     *            float
     * @param y
     *            float
     * @param label
     *            ChartLabelBase
     * @param modus
     *            placement relative to (x, y): 0 centered, 1 above, 2 below,
     *            3 left, 4 right
     * @return the computed label corners
     */
    private float[][] placeLabelAt(float x, float y, ChartLabelBase label,
            int modus) {
        // Only the magnitude of the rotation is used, so -pi/4 is placed like +pi/4.
        double PI = Math.PI;
        double rotation = Math.abs(label.getChartTextStyle().getRotation())
                % (2 * PI);
        double sin = Math.sin(rotation);
        double cos = Math.cos(rotation);
        // These are exact floating tests: rotatedZero holds for 0 and pi, rotatedHalfPI for pi/2
        // and 3*pi/2.
        boolean rotatedZero = rotation % PI == 0;
        boolean rotatedHalfPI = !rotatedZero ? rotation % (PI / 2) == 0 : false;

        // Sizes are unrotated, so the formulas below can swap width and height themselves.
        Rectangle2D.Float dim = measureLabel(label.getLabelText());
        float width = dim.width;
        float height = dim.height;
        // This local array shadows the labelBounds field, so the overlap record is untouched. Only
        // row 0 is filled; rows 1 to 3 stay zero.
        float[][] labelBounds = new float[4][2];

        // At pi (cos < 0) the text runs backwards, so the corner is taken on the +x side. Example:
        // modus 1, anchor (100, 50), label 40 x 12 gives (120, 38), and the correction below moves
        // it to (80, 26).
        if (rotatedZero) {
            if (cos < 0) {
                switch (modus) {
                case 0:
                    labelBounds[0][0] = x + width / 2;
                    labelBounds[0][1] = y - height / 2;
                    break;
                case 1:
                    labelBounds[0][0] = x + width / 2;
                    labelBounds[0][1] = y - height;
                    break;
                case 2:
                    labelBounds[0][0] = x + width / 2;
                    labelBounds[0][1] = y;
                    break;
                case 3:
                    labelBounds[0][0] = x;
                    labelBounds[0][1] = y - height;
                    break;
                case 4:
                    labelBounds[0][0] = x + width;
                    labelBounds[0][1] = y - height / 2;
                    break;
                } // end of switch ()
            } else {
                // At 0 the corner is the left end of the text. Example: modus 1, anchor (100, 50),
                // width 40 gives (80, 50), and the correction below lifts y by 12 to 38.
                switch (modus) {
                case 0:
                    labelBounds[0][0] = x - width / 2;
                    labelBounds[0][1] = y + height / 2;
                    break;
                case 1:
                    labelBounds[0][0] = x - width / 2;
                    labelBounds[0][1] = y;
                    break;
                case 2:
                    labelBounds[0][0] = x - width / 2;
                    labelBounds[0][1] = y + height;
                    break;
                case 3:
                    labelBounds[0][0] = x - width;
                    labelBounds[0][1] = y + height / 2;
                    break;
                case 4:
                    labelBounds[0][0] = x;
                    labelBounds[0][1] = y + height / 2;
                    break;
                } // end of switch ()
            }
        } else {
            // At pi/2 and 3*pi/2, width and height swap roles because the text runs along y.
            if (rotatedHalfPI) {
                if (sin > 0) {
                    switch (modus) {
                    case 0:
                        labelBounds[0][0] = x - height / 2;
                        labelBounds[0][1] = y - width / 2;
                        break;
                    case 1:
                        labelBounds[0][0] = x - height / 2;
                        labelBounds[0][1] = y - width;
                        break;
                    case 2:
                        labelBounds[0][0] = x - height / 2;
                        labelBounds[0][1] = y;
                        break;
                    case 3:
                        labelBounds[0][0] = x - height;
                        labelBounds[0][1] = y - width / 2;
                        break;
                    case 4:
                        labelBounds[0][0] = x;
                        labelBounds[0][1] = y - width / 2;
                        break;
                    } // end of switch ()
                } else {
                    switch (modus) {
                    case 0:
                        labelBounds[0][0] = x + height / 2;
                        labelBounds[0][1] = y + width / 2;
                        break;
                    case 1:
                        labelBounds[0][0] = x + height / 2;
                        labelBounds[0][1] = y;
                        break;
                    case 2:
                        labelBounds[0][0] = x + height / 2;
                        labelBounds[0][1] = y + width;
                        break;
                    case 3:
                        labelBounds[0][0] = x;
                        labelBounds[0][1] = y + width / 2;
                        break;
                    case 4:
                        labelBounds[0][0] = x + height;
                        labelBounds[0][1] = y + width / 2;
                        break;
                    } // end of switch ()
                }
            } else {
                // For other angles, centering subtracts half of the rotated width vector (cos,
                // sin) and half of the perpendicular height vector from the anchor.
                if (modus == 0) {
                    labelBounds[0][0] = (float) (x - width * cos / 2
                            - height * sin / 2);
                    labelBounds[0][1] = (float) (y - width * sin / 2
                            + height * cos / 2);
                } else {
                    // For the other modes, the quadrant of (sin, cos) decides whether the text's
                    // far end meets the anchor (full rotated width back) or its start does (half
                    // height only). With both positive, above and left take the far end and below
                    // and right the start; the other quadrants pair the modes differently.
                    if (sin > 0 && cos > 0) {
                        switch (modus) {
                        case 1:
                        case 3:
                            labelBounds[0][0] = (float) (x - width * cos
                                    - height * sin / 2);
                            labelBounds[0][1] = (float) (y - width * sin
                                    + height * cos / 2);
                            break;
                        case 2:
                        case 4:
                            labelBounds[0][0] = (float) (x - height * sin / 2);
                            labelBounds[0][1] = (float) (y + height * cos / 2);
                            break;
                        } // end of switch ()
                    } // end of if ()
                    else if (sin > 0 && cos < 0) {
                        switch (modus) {
                        case 1:
                        case 4:
                            labelBounds[0][0] = (float) (x - width * cos
                                    - height * sin / 2);
                            labelBounds[0][1] = (float) (y - width * sin
                                    + height * cos / 2);
                            break;
                        case 2:
                        case 3:
                            labelBounds[0][0] = (float) (x - height * sin / 2);
                            labelBounds[0][1] = (float) (y + height * cos / 2);
                            break;
                        } // end of switch ()
                    } // end of if ()
                    else if (sin < 0 && cos < 0) {
                        switch (modus) {
                        case 1:
                        case 3:
                            labelBounds[0][0] = (float) (x - height * sin / 2);
                            labelBounds[0][1] = (float) (y + height * cos / 2);
                            break;
                        case 2:
                        case 4:
                            labelBounds[0][0] = (float) (x - width * cos
                                    - height * sin / 2);
                            labelBounds[0][1] = (float) (y - width * sin
                                    + height * cos / 2);
                            break;
                        } // end of switch ()
                    } // end of if ()
                    else if (sin < 0 && cos > 0) {
                        switch (modus) {
                        case 1:
                        case 4:
                            labelBounds[0][0] = (float) (x - height * sin / 2);
                            labelBounds[0][1] = (float) (y + height * cos / 2);
                            break;
                        case 2:
                        case 3:
                            labelBounds[0][0] = (float) (x - width * cos
                                    - height * sin / 2);
                            labelBounds[0][1] = (float) (y - width * sin
                                    + height * cos / 2);
                            break;
                        } // end of switch ()
                    } // end of if ()
                }
            } // end of if ()
        }

        // The corner becomes the drawing position and is corrected by rotation range. Two branches
        // use labelSize, the rotated measure from paint, rather than the unrotated width and
        // height.
        point[0] = labelBounds[0][0];
        point[1] = labelBounds[0][1];
        if (rotation < PI / 2) {
            point[1] -= (height * cos);
        } // end of if ()
        else if (!ChartMath.isEquals(rotation, PI / 2)) {
            if (rotation < PI) {
                point[0] += (width * cos - height * sin / 2);
                point[1] += (height * cos);
            } else if (rotatedZero) {
                point[0] -= width;
                point[1] -= height;
            } else if (rotation < 1.5 * PI) {
                point[0] -= labelSize[0];
                point[1] += (width * sin);
            } else if (ChartMath.isEquals(rotation, 1.5 * PI)) {
                point[0] -= height;
                point[1] -= (width);
            } else {
                point[0] += (height * sin);
                point[1] -= labelSize[1];
            }
        }

        // The position itself is delivered through point; the array returned holds only the first
        // corner.
        return labelBounds;

    }

    /**
     * Reads the point[] values from points[].
     * 
     * @param i
     *            int
     * @param j
     *            int
     */
    private void loadPoint(int i, int j) {
        // Restores the original anchor after a helper has moved point, using the same flat index
        // as paint.
        point[0] = points[i * columnNumber + j][0];
        point[1] = points[i * columnNumber + j][1];
    }

    /**
     * Updates the shape boundaries to the actual point.
     */
    private void updateOutline() {
        // Traces a closed label-sized rectangle, with point as its corner of smallest x and
        // largest y, extending to y minus the label height. reset clears the previous candidate
        // first.
        outline.reset();
        outline.moveTo(point[0], point[1]);
        outline.lineTo(point[0], point[1] - labelSize[1]);
        outline.lineTo(point[0] + labelSize[0], point[1] - labelSize[1]);
        outline.lineTo(point[0] + labelSize[0], point[1]);
        outline.lineTo(point[0], point[1]);
    }

    /**
     * Measures the label dimensions.
     * 
     * @param text
     *            label text
     * @return Rectangle2D.Float
     */
    private Rectangle2D.Float measureLabel(String text) {
        // Works on a clone, so zeroing the rotation leaves the shared hint style unchanged.
        ChartTextStyle style = (ChartTextStyle) textStyle.clone();
        style.setRotation(0);
        Rectangle2D.Float dim = (Rectangle2D.Float) style.getDimension(text);
        return dim;
    }

    /**
     * Paints the smart labels (if necessary).
     * 
     * @param i
     *            int
     * @param j
     *            int
     */
    private void paintLabel(int i, int j) {
        // Nothing is painted when placement dropped the label or it has no text.
        if (label == null) {
            return;
        }
        if (this.label.getLabelText() == null) {
            return;
        }
        // Unrotated size of the text, compared with barWidth and the bar length to choose flat or
        // turned drawing.
        ChartTextStyle style = (ChartTextStyle) textStyle.clone();
        style.setRotation(0);
        Rectangle2D.Float dim = (Rectangle2D.Float) style
                .getDimension(this.label.getLabelText());

        float[] p = null;

        // Subtype 512 uses the stacked rules, and every other subtype uses the default rules
        // below. point still holds the raw anchor from paint, so offsetForPosition starts from it.
        switch (ChartTypeInfo.getSubType(dataSet.getChartDataSetInfo()
                .getChartType())) {
        case 512: {
            if (filterMode) {
                // Flat text needs its width within barWidth, labelsFit set and its height below
                // the bar length. Turned text needs labelsFit cleared, its height below barWidth
                // and its width below the bar length.
                if ((dim.width <= barWidth) && (labelsFit)) {
                    if (dim.height < Math.abs(extents[i][j])) {
                        p = offsetForPosition(labelPosition, Math
                                .abs(extents[i][j]));
                        label.locate();
                        label.paint(graphics, p[0], p[1]);
                    }
                } else if ((dim.height < barWidth) && !(labelsFit)
                        && (dim.width < Math.abs(extents[i][j]))) {
                    // Turned by pi/2 and measured again, so dimL holds the turned box's size.
                    style.setRotation(Math.PI / 2);
                    Rectangle2D.Float dimL = (Rectangle2D.Float) style
                            .getDimension(this.label.getLabelText());
                    p = new float[2];
                    p[0] = points[i * columnNumber + j][0];
                    p[1] = points[i * columnNumber + j][1];
                    // Positions other than the three inside ones leave p at the anchor.
                    switch (labelPosition) {
                    case POSITION_BAR_INSIDETOP:
                        p[0] -= dimL.width / 2;
                        // Moves one offset into the bar in the direction of its extent; a negative
                        // bar also lifts the label by its turned height.
                        p[1] += extents[i][j] >= 0 ? offset : -offset;
                        p[1] -= extents[i][j] < 0 ? dimL.height : 0;
                        break;
                    case POSITION_BAR_INSIDECENTER:
                        p[0] -= dimL.width / 2;
                        p[1] += extents[i][j] / 2;
                        p[1] -= dimL.height / 2;
                        break;
                    case POSITION_BAR_INSIDEBOTTOM:
                        p[0] -= dimL.width / 2;
                        // Example: extent 80 and turned height 30 give p[1] + 48, two pixels short
                        // of the bar end. A negative extent is simply added.
                        p[1] += extents[i][j] > 0 ? extents[i][j] - dimL.height
                                - 2 : extents[i][j];
                        break;
                    }

                    // The label keeps the turned style, but paint creates a new label for each
                    // cell, so later cells start flat again.
                    label.setChartTextStyle(style);
                    label.locate();
                    label.paint(graphics, p[0], p[1]);
                }
            } else { 
                // For stacked horizontal bars, flat text needs its width within the bar length,
                // its height below barWidth and labelsFit set.
                if ((dim.width <= Math.abs(extents[i][j])) && (dim.height < barWidth)
                        && (labelsFit)) {
                    p = offsetForPosition(labelPosition, Math.abs(extents[i][j]));
                    label.locate();
                    label.paint(graphics, p[0], p[1]);
                } else if ((dim.height < Math.abs(extents[i][j]))
                        && (dim.width < barWidth) && (!labelsFit)) {
                    style.setRotation(Math.PI / 2);
                    Rectangle2D.Float dimL = (Rectangle2D.Float) style
                            .getDimension(this.label.getLabelText());
                    p = new float[2];
                    p[0] = points[i * columnNumber + j][0];
                    p[1] = points[i * columnNumber + j][1];
                    // Turned text is centered on the anchor y. For a non-negative extent it ends
                    // at the anchor x, and when it is longer than the bar it moves forward by the
                    // excess. Example: extent 30 and turned width 40 give x - 40 + 10 = x - 30.
                    p[1] -= dimL.height / 2;
                    float diff = Math.abs(extents[i][j]) - dimL.width;
                    p[0] = extents[i][j] >= 0 ? p[0] - dimL.width : p[0];
                    if ((diff < 0) && (extents[i][j] >= 0)) {
                        p[0] += Math.abs(diff);
                    }
                    label.setChartTextStyle(style);
                    label.locate();
                    label.paint(graphics, p[0], p[1]);
                }
            }
            break;
        }
        default:
            // With the default subtypes in filter mode, flat text is chosen by size alone, without
            // looking at labelsFit.
            if (filterMode) {
                if ((dim.width < barWidth)
                        && (dim.height < Math.abs(extents[i][j]))) {
                    p = new float[2];
                    p[0] = points[i * columnNumber + j][0];
                    p[1] = points[i * columnNumber + j][1];
                    // Placed here rather than by offsetForPosition. INSIDETOP goes one offset into
                    // the bar, INSIDECENTER on the bar midpoint, and INSIDEBOTTOM at the far end,
                    // with the height added or removed by the extent's sign.
                    switch (labelPosition) {
                    case POSITION_BAR_INSIDETOP:
                        p[0] -= dim.width / 2;
                        p[1] = extents[i][j] >= 0 ? p[1] + offset : p[1]
                                - dim.height - offset;
                        break;
                    case POSITION_BAR_INSIDECENTER:
                        p[0] -= dim.width / 2;
                        p[1] += extents[i][j] / 2;
                        p[1] -= dim.height / 2;
                        break;
                    case POSITION_BAR_INSIDEBOTTOM:
                        p[0] -= dim.width / 2;
                        p[1] += extents[i][j];
                        p[1] -= extents[i][j] >= 0 ? dim.height : 0;
                        break;
                    }

                    label.locate();
                    label.paint(graphics, p[0], p[1]);
                } else if ((dim.width < Math.abs(extents[i][j]))
                        && (dim.height < barWidth) && (!labelsFit)) {
                    // Turned text is used only when labelsFit is cleared and the text fits across
                    // the bar width and along its length.
                    style.setRotation(Math.PI / 2);
                    Rectangle2D.Float dimL = (Rectangle2D.Float) style
                            .getDimension(this.label.getLabelText());
                    p = new float[2];
                    p[0] = points[i * columnNumber + j][0];
                    p[1] = points[i * columnNumber + j][1];

                    switch (labelPosition) {
                    case POSITION_BAR_INSIDETOP:
                        p[0] -= dimL.width / 2;
                        p[1] += extents[i][j] >= 0 ? offset
                                : -dimL.height - offset;
                        break;
                    case POSITION_BAR_INSIDECENTER:
                        p[0] -= dimL.width / 2;
                        p[1] = extents[i][j] >= 0 ? p[1] + extents[i][j] / 2
                                - dimL.height / 2 : p[1] + extents[i][j] / 2
                                - dimL.height / 2;
                        break;
                    case POSITION_BAR_INSIDEBOTTOM:
                        p[0] -= dimL.width / 2;
                        p[1] = extents[i][j] >= 0 ? (p[1] + extents[i][j]
                                - dimL.height - offset) : p[1] + extents[i][j];
                        break;
                    }
                    label.setChartTextStyle(style);
                    label.locate();
                    label.paint(graphics, p[0], p[1]);
                }
            } else {
                // For horizontal bars, flat text goes through offsetForPosition when it fits both
                // ways and labelsFit is set.
                if ((dim.width < Math.abs(extents[i][j]))
                        && (dim.height < barWidth) && labelsFit) {
                    p = offsetForPosition(labelPosition, Math.abs(extents[i][j]));
                   
                    label.locate();
                    label.paint(graphics, p[0], p[1]);
                } 
                else if ((dim.height < Math.abs(extents[i][j]))
                        && (dim.width < barWidth) && (!labelsFit)) {
                    style.setRotation(Math.PI / 2);
                    Rectangle2D.Float dimL = (Rectangle2D.Float) style
                            .getDimension(this.label.getLabelText());
                    p = new float[2];
                    p[0] = points[i * columnNumber + j][0];
                    p[1] = points[i * columnNumber + j][1];

                    // Turned text: INSIDETOP ends one offset before the anchor for non-negative
                    // extents and starts one offset after it for negative ones. INSIDECENTER
                    // centers on the bar midpoint, and INSIDEBOTTOM goes to the far end.
                    switch (labelPosition) {
                    case POSITION_BAR_INSIDETOP:
                        p[1] -= dimL.height / 2;
                        p[0] += extents[i][j] >= 0 ? -dimL.width - offset
                                : offset;
                        break;
                    case POSITION_BAR_INSIDECENTER:
                        p[1] -= dimL.height / 2;
                        p[0] = extents[i][j] >= 0 ? p[0] - extents[i][j] / 2
                                - dimL.width / 2 : p[0] + Math
                                .abs(extents[i][j] / 2) - dimL.width / 2;
                        break;
                    case POSITION_BAR_INSIDEBOTTOM:
                        p[1] -= dimL.height / 2;
                        p[0] = extents[i][j] >= 0 ? p[0] - extents[i][j] : p[0]
                                + Math.abs(extents[i][j]) - dimL.width;
                        break;
                    }

                    label.setChartTextStyle(style);
                    label.locate();
                    label.paint(graphics, p[0], p[1]);
                }
            }
            break;
        } // end of switch ()
    }

    /**
     * Use ALL labels to determine whether smart labels "fit" i.e. are short
     * enough and the size of the bars.
     */
    void checkLabelsFit() { 
        // Primary type 1 always fits. Apart from that case this method only clears labelsFit, so
        // callers set it to true first.
        int type = ChartTypeInfo.getPrimType(dataSet.getChartDataSetInfo().getChartType());
        if (type == 1) { 
            labelsFit = true;
            return;
        }
        ChartTextStyle style = (ChartTextStyle) textStyle.clone();
        style.setRotation(0);
        
        boolean specialOperation = false;
        if (columnNumber != dataSet.getCategorySize()) {
            specialOperation = true;
        }        

        Number value = null;
        String percentageStr = null;
        boolean shouldUseTotalPerSeries = type == 2
                                                    || type == 3;
        int seriesNumber = dataSet.getSeriesSize();

        // Each label's text is rebuilt exactly as paint builds it, so the test measures what will
        // be drawn.
        for (int i = startIndex; i < endIndex; i++) {
            for (int j = 0; j < columnNumber; j++) {//取出value
                if (!specialOperation) {
                    value = ((Chart1DDataSet) dataSet).getOriginValue(
                        i, j);
                } else {
                    value = ((Chart1DDataSet) dataSet).getOriginValue(
                        i, j + paper.platform
                                .showScrollLabelStart());
                }
                int valueRef = 0;

                if (dataSet.getChartDataSetModel().isOneGroup()) {
                    if (seriesNumber == 1 || columnNumber == 1) {
                        valueRef = 0;
                    } else {
                        if (!filterMode && !doubleMode) {
                            valueRef = i;
                        } else {
                            valueRef = j;
                        }
                    }
                } else {
                    valueRef = j;
                }
                if (shouldUseTotalPerSeries) {
                    valueRef = i;
                }

                // Cells without a value are not measured.
                if (value == null) {
                    continue;
                }

            String hintText;
            switch (paper.getProperties().getGraphProperties()
                        .getValueLabelType()) {
                case 0:
                hintText = ((Chart1DDataSet) dataSet).getFormatedHintValue(value);
                    break;
                case 2:
                    if (value != null) {
                    value = new Double(value.doubleValue()
                                / totals[valueRef]);
                    }
                ChartDataFilter percentFilter = model
                        .getHintPercentFilter();
                    if (percentFilter == null) {
                        percentFilter = ChartRenderTools
                    .constructPercentFilter(percentFilter, true);
                    }
                hintText = percentFilter.filter(value);
                    break;
                case 3:
                    percentFilter = model.getHintPercentFilter();
                    if (percentFilter == null) {
                        percentFilter = ChartRenderTools.constructPercentFilter(percentFilter,
                                                                    true);
                }
                    if (value != null) {
                    percentageStr = percentFilter.filter(new Double(
                                (value.doubleValue()) / totals[valueRef]));
                    }
                    hintText = ((Chart1DDataSet) dataSet).getFormatedHintValue(value);
                    hintText = hintText + "(" + percentageStr + ")";
                    break;
                default:
                    hintText = "";
                    break;
                }

                Rectangle2D.Float dim = (Rectangle2D.Float) style.getDimension(hintText);
                // The first label that would need turning decides. In filter mode that is one
                // wider than barWidth, shorter than barWidth and narrower than the bar length;
                // otherwise it is one wider than the bar length but narrower than barWidth and
                // shorter than the bar length. Example: barWidth 20, label 30 x 12 and bar 50 in
                // filter mode clear labelsFit.
                if (filterMode) {
                    if ((dim.width > barWidth) && (dim.height < barWidth) 
                        && (dim.width < Math.abs(extents[i][j])))  { 
                        labelsFit = false;
                        return;
                    }
                } else if ((dim.width > Math.abs(extents[i][j])) 
                    && (dim.width < barWidth) 
                    && (dim.height < Math.abs(extents[i][j]))) { 
                    labelsFit = false;
                    return;
                }
                
            }
        }

    } 

    /**
     * Takes effect at the next paint, which then chooses between smart and position-based
     * placement.
     */
    public void setIsSmartShow(boolean smart) {
        this.smartShow = smart;
    }

    /**
     * Must be set before smart painting or getSmartLabelShowInfo, since both compare label sizes
     * with it.
     */
    public void setBarWidth(float width) {
        this.barWidth = width;
    }

    /**
     * Checks whether the smart labels fit when painted unrotated.
     * 
     * @return true if the labels fit
     */
    protected boolean isSmartLabelVertical() {
        // Prepares the same state paint would, the column count and the word-wrap-free hint style,
        // so this can run before any paint.
        if (columnNumber == -1) {
            columnNumber = dataSet.getCategorySize();
        }
        boolean specialOperation = false;
        if (columnNumber != dataSet.getCategorySize()) {
            specialOperation = true;
        }        
        this.textStyle = paper.properties.getHintTextStyle();
        textStyle.setWordWrapper(false);

        // Reset so that checkLabelsFit only has to clear it.
        labelsFit = true;

        checkLabelsFit();
        return labelsFit;
    }

    /**
     * Collects the smart label layout.
     * 
     * @return a vector holding whether labels are shown rotated, followed by
     *         the per-label visibility flags
     */
    protected Vector getSmartLabelShowInfo() {
        Vector ret = new Vector();

        int type = ChartTypeInfo.getPrimType(dataSet.getChartDataSetInfo()
                .getChartType());
        // filterMode is recomputed here from the primary type; doubleMode and stackedMode are left
        // as they are.
        if (type == 0) {
            filterMode = true;
        } else {
            filterMode = false;
        }

        boolean[][] labelZone = null;
         
        boolean specialOperation = false;
        if (columnNumber != dataSet.getCategorySize()) {
            specialOperation = true;
        }

        this.textStyle = paper.properties.getHintTextStyle();
        textStyle.setWordWrapper(false);

        Number value = null;
        String percentageStr = null;
        Rectangle2D.Float dim;

        // Bars under 2 pixels get no zones, and the result is [false, null].
        if (barWidth < 2) {
            ret.add(new Boolean(false));
            ret.add(labelZone);
            return ret;
        }

        // Called for its side effects, setting labelsFit and the hint style before the zones are
        // filled.
        isSmartLabelVertical();
        // Zone rows are relative to startIndex, while the points and extents rows are not.
        labelZone = new boolean[endIndex - startIndex][columnNumber];

        ChartTextStyle style = (ChartTextStyle) textStyle.clone();
        style.setRotation(0);
        int stackType = ChartTypeInfo.getSubType(dataSet.getChartDataSetInfo().getChartType());

        boolean shouldUseTotalPerSeries = type == 2
                || type == 3;
        int seriesNumber = dataSet.getSeriesSize();
         
        for (int i = startIndex; i < endIndex; i++) {
            for (int j = 0; j < columnNumber; j++) 
            {//取出value
                int valueRef;
                if (dataSet.getChartDataSetModel().isOneGroup()) {
                    if (seriesNumber == 1 || columnNumber == 1) {
                        valueRef = 0;
                    } else {
                        if (!filterMode && !doubleMode) {
                            valueRef = i;
                        } else {
                            valueRef = j;
                        }
                    }
                } else {
                    valueRef = j;
                }
                if (shouldUseTotalPerSeries) {
                    valueRef = i;
                }
                if (!specialOperation) {
                    value = ((Chart1DDataSet) dataSet).getOriginValue(
                        i, j);
                } else {
                    value = ((Chart1DDataSet) dataSet).getOriginValue(
                        i, j + paper.platform
                                .showScrollLabelStart());
                }

                // A missing value leaves its zone false.
                if (value == null) {
                    continue;
                }

                String hintText;
                switch (paper.getProperties().getGraphProperties()
                        .getValueLabelType()) {
                    case 0:
                    hintText = ((Chart1DDataSet) dataSet)
                            .getFormatedHintValue(value);
                        break;
                    case 2:
                        if (value != null) {
                        value = new Double(value.doubleValue()
                                    / totals[valueRef]);
                    }
                    ChartDataFilter percentFilter = model
                            .getHintPercentFilter();
                        if (percentFilter == null) {
                        percentFilter = ChartRenderTools
                            .constructPercentFilter(percentFilter, true);
                    }
                    hintText = percentFilter.filter(value);
                        break;
                    case 3:
                        percentFilter = model.getHintPercentFilter();
                        if (percentFilter == null) {
                            percentFilter = ChartRenderTools.constructPercentFilter(
                                percentFilter, true);
                    }
                        if (value != null) {
                        percentageStr = percentFilter.filter(new Double(
                                    (value.doubleValue()) / totals[valueRef]));
                    }
                        hintText = ((Chart1DDataSet) dataSet)
                                .getFormatedHintValue(value);
                        hintText = hintText + "(" + percentageStr + ")";
                        break;
                    default:
                        hintText = "";
                        break;
                }


                dim = (Rectangle2D.Float) style.getDimension(hintText);

                // In filter mode a label is visible when it fits flat (width within barWidth while
                // labelsFit is set) or turned (height below barWidth and width below the bar
                // length while labelsFit is cleared).
                if (filterMode) {
                    if ((dim.width <= barWidth) && (labelsFit)) {
                        labelZone[i - startIndex][j] = true;

                    } else if (dim.height < barWidth
                            && dim.width < Math.abs(extents[i][j]) 
                            && !(labelsFit)) {
                        labelZone[i - startIndex][j] = true;

                    } else {
                        labelZone[i - startIndex][j] = false;

                    }

                } else {

                    // In other modes, flat needs its width within the bar length and its height
                    // below barWidth while labelsFit is set. Turned needs its height below the bar
                    // length and its width below barWidth.
                    if ((dim.width <= Math.abs(extents[i][j])) && (dim.height < barWidth)
                        && (labelsFit)) {
                        labelZone[i - startIndex][j] = true;

                    } else if (dim.height < Math.abs(extents[i][j]) 
                            && (dim.width < barWidth) 
                            && (!labelsFit)) {
                        labelZone[i - startIndex][j] = true;

                    } else {
                        labelZone[i - startIndex][j] = false;

                    }

                }

            }

        }

        // A first element of true means the labels are to be turned.
        ret.add(new Boolean(!labelsFit));
        ret.add(labelZone);

        return ret;

    }

    /**
     * Supplies the drawing context for instances built without one; it must be set before paint.
     */
    public void setGraphics(Graphics2D g2d) {
        this.graphics = g2d;
    }

    /**
     * Expects two entries, the first and last column to paint, both inclusive; null clears the
     * filter.
     */
    public void setFilteredPaintColumn(int[] index) {
        this.paintCol = index;
    }
 
}

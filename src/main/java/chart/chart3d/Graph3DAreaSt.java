/*
 * Builds and paints a 3D area chart in which each series is a ribbon of constant depth over the
 * gaps between categories, crossed by translucent bands at up to two threshold heights. init turns
 * the dataset into absolute heights (optionally percent shares). It then creates a top strip and a
 * base strip for every series and gap, plus three threshold pieces per gap and threshold whose
 * segments are tallied in segmentCounts. When paper.getAxisX1().custommerConstant() is true, it
 * also adds threshold pieces before the first and after the last category. transform projects all
 * of these through a matrix and refreshes three view flags from the paper's shown-face bits, which
 * paint uses to choose its back-to-front drawing order. search, searchLinkInfo and getItemShapes
 * hit-test against the transformed strip vertices, so they need init and transform to have run
 * first.
 */
package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGraphicsUtil;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.List;

/**
 * Uses the paper, dataset, properties, status, selectedSeriesIndex and drilldown fields that it
 * does not declare itself; geometry exists only after init, and screen vertices only after
 * transform.
 */
public class Graph3DAreaSt extends Chart3DObject {

    int[] intType;
    /**
     * One flag per series and gap. init allocates it with every entry false, and bottomCover reads
     * it only to pick the order in which the top and base surfaces are added.
     */
    boolean[][] areaSurface;
    /**
     * Top surface of series i over the gap between categories j and j + 1, so the second dimension
     * is categoryCount - 1; filled by init and projected by transform.
     */
    protected Chart3DStrip[][] strip;
    /**
     * Base strip matching strip[i][j], with the same x and depth span but laid at the paper's
     * origin height instead of the data value.
     */
    protected Chart3DStrip[][] bottom;
    /**
     * Fill per series, indexed by series number in init and the face painters; entry 0 also fills
     * every threshold piece.
     */
    protected ChartFillPattern[] pattern;
    protected ChartCompass compass;
    int categoryCount;
    int seriesCount;
    boolean contour;
    private ChartPenStyle contourPen;
    /**
     * Scratch path shared by the face painters and the cover methods; each of them resets it
     * first, so only the latest outline is ever held.
     */
    GeneralPath drawArea;
    /**
     * The three view flags are recomputed by updateFlags on every transform from
     * paper.getShownFace(): outer from bit 5, inner from bit 0 inverted, toUp from bit 3.
     */
    protected boolean outerAscending;
    protected boolean innerAscending;
    protected boolean toUpAscending;
    /**
     * Per-axis scale from the paper; init overwrites index 2 with half the paper depth, and a
     * height is a value times unit[1].
     */
    float[] unit;
    Rectangle drawSelectedOutLine = new Rectangle();
    /**
     * Absolute data value per series and category, with null read as 0, divided by the category
     * total when the y axis shows percent.
     */
    float[][] values;
    /**
     * Threshold pieces per gap and threshold: [0] is the slab from depth 0 to the ribbon, [1] the
     * slab from the ribbon to full depth, and [2] collects the segments placed inside the ribbon's
     * own depth.
     */
    protected Chart3DStrip[][][] areas;
    /**
     * Starts at 2, and that is the size init gives areas and segmentCounts, because it allocates
     * them before it recomputes this count from the threshold settings.
     */
    int thresholdCount = 2;
    /**
     * Threshold values sorted ascending by init, with thresholdColors swapped in step so each
     * color stays with its value.
     */
    float[] thresholdValues;
    /**
     * Per gap and threshold, how many segments of areas[j][t][2] belong to each of four slots.
     * paint reads slot 3's segments from index 0, then slot 1's, slot 0's and slot 2's, each block
     * offset by the counts before it.
     */
    int[][][] segmentCounts;
    Color[] thresholdColors;
    float thresholdTransparency;
    /**
     * Built only when the x axis's custommerConstant() is true. For each threshold, [0] covers x
     * from 0 to the first category and [1] from the last category to the paper width.
     */
    protected Chart3DStrip[][] sideArea;

    /**
     * Captures the data sizes, the pattern fills and the threshold transparency; no strip exists
     * until init runs.
     */
    Graph3DAreaSt(ChartDataSet dataset, Chart3DPaper paper1) {
        super(dataset, paper1);
        this.dataset = dataset;
        intType = paper1.getIntType();
        paper = paper1;
        categoryCount = dataset.getCategorySize();
        seriesCount = dataset.getSeriesSize();
        pattern = paper1.getChartPlatform().getFillPatternByArarry(0);
        thresholdTransparency = paper1.getProperties().getGraphProperties().getThresholdFillTransparency();
    }

    public void locate() {
    }

    /**
     * With fewer than two categories init built no strips, so there is nothing to project.
     */
    void transform(ChartMatrix matrix) {
        if (categoryCount < 2) {
            return;
        }
        for (int i = 0; i < seriesCount; i++) {
            if (strip[i] == null) {
                continue;
            }
            for (int j = 0; j < strip[i].length; j++) {
                strip[i][j].transform(matrix);
                bottom[i][j].transform(matrix);
            }
        }

        // Loops to thresholdCount, not the allocated size, because pieces past that count are
        // never created and stay null.
        for (int j = 0; j < categoryCount - 1; j++) {
            for (int i = 0; i < thresholdCount; i++) {
                for (int k = 0; k < 3; k++) {
                    areas[j][i][k].transform(matrix);
                }
            }
        }
        // sideArea is null unless init took the custommerConstant() branch.
        if ((sideArea != null) && (sideArea.length > 0)) {
            for (int i = 0; i < thresholdCount; i++) {
                for (int j = 0; j < sideArea[i].length; j++) {
                    sideArea[i][j].transform(matrix);
                }
            }
        }

        // paint and the cover methods read these flags, so they are refreshed together with each
        // new projection.
        updateFlags();
    }

    /**
     * drawArea and the contour settings are set before the early return; everything else depends
     * on there being at least one gap.
     */
    public void init() {
        drawArea = new GeneralPath();
        contour = paper.getProperties().getGraphProperties().isContour();
        contourPen = properties.getGraphProperties().getContourPen();

        // One category means no gap: no strip is built, and transform, paint, search and the shape
        // queries all return early on the same test.
        if (categoryCount < 2) {
            return;
        }

        setCompass(paper.getCompass());

        strip = new Chart3DStrip[seriesCount][categoryCount - 1];
        bottom = new Chart3DStrip[seriesCount][categoryCount - 1];
        areas = new Chart3DStrip[categoryCount - 1][thresholdCount][3];
        segmentCounts = new int[categoryCount - 1][thresholdCount][4];

        unit = paper.getUnit();
        // unit[2] becomes half the paper depth, so the ribbon is centred at depth unit[2].
        unit[2] = paper.getLength()[2] / 2.0F;
        // The ribbon is 30 deep but never more than half the paper depth: with a paper depth of
        // 40, unit[2] is 20 and so is tempZUnit.
        float tempZUnit = 30.0F;
        if (tempZUnit > unit[2]) {
            tempZUnit = unit[2];
        }
        float tempY = 0.0F;
        float tempOY = paper.getOriginY();
        float tempXLen = unit[0];
        float tempX = 0.0F;

        // Front of the ribbon, placed so the ribbon straddles the centre: depth 100 gives unit[2]
        // 50, tempZUnit 30 and a front at 35.
        float tempFrontZ = unit[2] - tempZUnit / 2.0F;
        values = new float[seriesCount][categoryCount];
        areaSurface = new boolean[seriesCount][categoryCount - 1];

        // One divisor per category, used only in percent mode.
        float[] sumVals = new float[categoryCount];
        // In this mode every entry gets the same grand total, because the inner loop adds up every
        // category's sum: for sums 2, 3 and 5, each sumVals[k] is 10.
        if (dataset.getChartDataSetModel().isOneGroupForBar()) {
            for (int k = 0; k < categoryCount; k++) {
                for (int axisCatNum = 0; axisCatNum < categoryCount; axisCatNum++) {
                    sumVals[k] += (float)  ((Chart1DDataSet) dataset).getAbsoluteValueSumOfCategory(axisCatNum);
                }
                // A zero total becomes 1, so the percent division below leaves zero values at 0
                // instead of dividing by zero.
                sumVals[k] = (sumVals[k] == 0.0D) ? 1.0F : sumVals[k];
            }
        } else {
            for (int k = 0; k < categoryCount; k++) {
                sumVals[k] = (float)  ((Chart1DDataSet) dataset).getAbsoluteValueSumOfCategory(k);
                sumVals[k] = (sumVals[k] == 0.0D) ? 1.0F : sumVals[k];
            }
        }

        for (int j = 0; j < seriesCount; j++) {
            for (int k = 0; k < categoryCount; k++) {
                // Heights use magnitudes: null becomes 0 and -4 becomes 4.
                Number value = ((Chart1DDataSet) dataset).getValue(j, k);
                float magnitude;
                if (value == null) {
                    magnitude = 0.0F;
                } else {
                    magnitude = Math.abs(value.floatValue());
                }
                values[j][k] = magnitude;

            }

        }

        // In percent mode each value becomes its share of its category's divisor; with a divisor
        // of 4, a value of 3 becomes 0.75.
        if (((ChartNumericAxisProperties )paper.yAxis
                .getProperties()).getIsShowPercent()) {
            for (int j = 0; j < seriesCount; j++) {
                for (int k = 0; k < categoryCount; k++) {
                    values[j][k] = values[j][k] / sumVals[k];
                }
            }
        }

        // The enabled threshold lines decide the number of bands, and each kept line brings its
        // own value and color.
        if (paper.getProperties().getGraphProperties().isShowThresholdLine()
                && paper.getProperties().getGraphProperties()
                        .isShowThresholdLine2()) {
            thresholdCount = 2;
            thresholdValues = new float[thresholdCount];
            this.thresholdColors = new Color[thresholdCount];
            thresholdValues[0] = (float) paper.getProperties()
                    .getGraphProperties().getThresholdValue();
            thresholdValues[1] = (float) paper.getProperties()
                    .getGraphProperties().getThresholdValue2();
            thresholdColors[0] = paper.getProperties().getGraphProperties()
                    .getThresholdLineColor();
            thresholdColors[1] = paper.getProperties().getGraphProperties()
                    .getThresholdLineColor2();
        } else if (paper.getProperties().getGraphProperties()
                .isShowThresholdLine()) {
            thresholdCount = 1;
            thresholdValues = new float[thresholdCount];
            this.thresholdColors = new Color[thresholdCount];
            thresholdValues[0] = (float) paper.getProperties()
                    .getGraphProperties().getThresholdValue();
            thresholdColors[0] = paper.getProperties().getGraphProperties()
                    .getThresholdLineColor();
        } else if (paper.getProperties().getGraphProperties()
                .isShowThresholdLine2()) {
            thresholdCount = 1;
            thresholdValues = new float[thresholdCount];
            this.thresholdColors = new Color[thresholdCount];
            thresholdValues[0] = (float) paper.getProperties()
                    .getGraphProperties().getThresholdValue2();
            thresholdColors[0] = paper.getProperties().getGraphProperties()
                    .getThresholdLineColor2();
        } else {
            // With no line enabled both arrays are empty, and every threshold loop below does
            // nothing.
            thresholdCount = 0;
            thresholdValues = new float[thresholdCount];
            this.thresholdColors = new Color[thresholdCount];
        }

        // Orders the thresholds ascending and moves the colors with their values: 80 then 20 ends
        // as 20 then 80, with the two colors exchanged.
        for (int k1 = 0; k1 < thresholdCount; k1++) {
            float ft = 0.0F;
            for (int i2 = k1; i2 < thresholdCount; i2++) {
                if (thresholdValues[k1] > thresholdValues[i2]) {
                    ft = thresholdValues[i2];
                    thresholdValues[i2] = thresholdValues[k1];
                    thresholdValues[k1] = ft;
                    Color cr = thresholdColors[i2];
                    thresholdColors[i2] = thresholdColors[k1];
                    thresholdColors[k1] = cr;
                }
            }

        }
        // fts holds each threshold's screen height. Any nonzero height below 2 gets 3 added, so
        // 1.5 becomes 4.5, while exactly 0 stays 0.
        float[] fts = new float[thresholdCount];
        for (int j = 0; j < thresholdCount; j++) {
            fts[j] = paper.availableLength(thresholdValues[j] * unit[1]);
            if ((fts[j] < 2.0F) && (fts[j] != 0.0F)) {
                fts[j] += 3.0F;
            }
        }

        
        float startX = tempX;
        float startZ = tempFrontZ;

        // Heights at each gap's two ends. The series loop overwrites them for every series, so the
        // threshold pieces below follow the last series.
        float[][] yPoints = new float[categoryCount - 1][2];
        for (int l = 0; l < categoryCount - 1; l++) {
            yPoints[l][0] = 0.0F;
            yPoints[l][1] = 0.0F;
        }
        // Each side piece is colored like its threshold, with the shared transparency.
        if (paper.getAxisX1().custommerConstant()) {
            sideArea = new Chart3DStrip[thresholdCount][2];
            for (int j = 0; j < thresholdCount; j++) {
                sideArea[j][0] = new Chart3DStrip(pattern[0], contour,
                        contourPen);
                sideArea[j][1] = new Chart3DStrip(pattern[0], contour,
                        contourPen);
                sideArea[j][0].setThresholdColor(thresholdColors[j],
                        thresholdTransparency);
                sideArea[j][1].setThresholdColor(thresholdColors[j],
                        thresholdTransparency);
            }
        }

        // The cast is unconditional, but axisX1 is used only where custommerConstant() is true.
        ChartCategoryAxis axisX1 = (ChartCategoryAxis) paper.getAxisX1();
        if (paper.getAxisX1().custommerConstant()) {
            for (int j = 0; j < thresholdCount; j++) {

                Object categoryName = getChartDataSet().getChartDataSetModel()
                        .getCategoryName(0);

                // x is the first category's axis position. The left piece gets 0 as its start and
                // x as its width, which fills the space before that category.
                float x = axisX1.getX(categoryName, unit[0]);
                float xandw = axisX1.getX(categoryName, unit[0]);

                // unit[2] * 2 is the whole paper depth, since unit[2] was set to half of it.
                sideArea[j][0].setLineVertex1(0.0F, fts[j], 0.0F, 0.0F,
                        unit[2] * 2.0F, x);

                float lastX = axisX1.getX(getChartDataSet()
                        .getChartDataSetModel().getCategoryName(
                                categoryCount - 1), unit[0]);

                // The right piece starts at the last category and is paper.getLength()[0] - lastX
                // wide, which reaches the paper's full width.
                sideArea[j][1].setLineVertex1(lastX, fts[j], 0.0F, 0.0F,
                        unit[2] * 2.0F, paper.getLength()[0] - lastX);

            }

        }
        // startX walks the x position across the gaps and is reset for each series. With even spacing
        // each gap is unit[0] wide; otherwise the gap's ends come from the axis positions of
        // categories j and j + 1.
        for (int i = 0; i < seriesCount; i++) {

            // endZ equals startZ, so each strip is level in depth; its thickness comes from the
            // tempZUnit argument.
            float endZ = startZ;
            for (int j = 0; j < categoryCount - 1; j++) {

                float startHeight = values[i][j] * unit[1];
                float endHeight = values[i][j + 1] * unit[1];

                // Even spacing: each gap is one unit[0] wide, so with tempX at 0 the third gap
                // runs from 2 * unit[0] to 3 * unit[0].
                float endX = startX + tempXLen;

                if (paper.getAxisX1().custommerConstant()) {
                    startX = axisX1.getX(getChartDataSet().getChartDataSetModel()
                            .getCategoryName(j), unit[0]);
                    endX = axisX1.getX(getChartDataSet().getChartDataSetModel()
                            .getCategoryName(j + 1), unit[0]);
                }

                strip[i][j] = new Chart3DStrip(pattern[i], contour, contourPen);
                strip[i][j].setAreaSurfaceVertex(startX, paper.availableLength(startHeight),
                        startZ, endX, paper.availableLength(endHeight), endZ, tempZUnit);
                // The base strip repeats the x and depth span at the origin height, so the space
                // between strip and bottom is the series' area.
                bottom[i][j] = new Chart3DStrip(pattern[i], contour, contourPen);
                bottom[i][j].setAreaSurfaceVertex(startX, paper
                        .availableOriginY(tempOY), startZ, endX, paper
                        .availableOriginY(tempOY), endZ, tempZUnit);

                // Passes the end on as the next start, so consecutive strips share an edge.
                startX = endX;
                yPoints[j][0] = startHeight;
                yPoints[j][1] = endHeight;
            }
            startX = tempX;
        }

        // Builds the threshold pieces of each gap against the last series' heights, converted with
        // availableLength.
        for (int j = 0; j < categoryCount - 1; j++) {
            float startY = paper.availableLength(yPoints[j][0]);
            float endY = paper.availableLength(yPoints[j][1]);

            // Counts for slots 0 to 2 start at 0, and slot 3 is also 0 because segmentCounts is
            // newly allocated on each init. Each threshold gets three pieces in its own color.
            for (int j2 = 0; j2 < thresholdCount; j2++) {
                segmentCounts[j][j2][0] = 0;
                segmentCounts[j][j2][1] = 0;
                segmentCounts[j][j2][2] = 0;

                areas[j][j2][0] = new Chart3DStrip(pattern[0], contour,contourPen);
                areas[j][j2][1] = new Chart3DStrip(pattern[0], contour,contourPen);
                areas[j][j2][2] = new Chart3DStrip(pattern[0], contour,contourPen);
                areas[j][j2][0].setThresholdColor(thresholdColors[j2], thresholdTransparency);
                areas[j][j2][1].setThresholdColor(thresholdColors[j2], thresholdTransparency);
                areas[j][j2][2].setThresholdColor(thresholdColors[j2], thresholdTransparency);
            }

            float gapX = 0.0F;
            float gapWidth = 0.0F;
            // With axis positions the gap runs from category j to category j + 1; positions 40 and
            // 100 give gapX 40 and a width of 60.
            if (paper.getAxisX1().custommerConstant()) {
                float x = axisX1.getX(getChartDataSet().getChartDataSetModel()
                        .getCategoryName(j), unit[0]);
                gapX = x;

                float wx = axisX1.getX(getChartDataSet().getChartDataSetModel()
                        .getCategoryName(j + 1), unit[0])
                        - x;

                if (j != categoryCount - 2) {
                    wx = axisX1.getX(getChartDataSet().getChartDataSetModel()
                            .getCategoryName(j + 1), unit[0])
                            - x;
                }

                gapWidth = wx;

            } else {
                // Even spacing: gap j starts at j * unit[0] and is one unit wide.
                gapX = j * unit[0];
                gapWidth = unit[0];
            }
            // Where a line crosses the segment between heights startY and endY, the crossing point is
            // interpolated. For ends at 10 and 30 (in either order), a line at 20 and a width of
            // 40, the fraction is 0.5. A falling segment starts the piece 20 in, and a rising one
            // keeps the first 20. In both branches the conditions force startY != endY, so the divisor
            // is never zero. Crossings above the origin height go in slot 1. Otherwise, when the
            // lower end is at or below the origin, the full width is used and counted in slot 3.
            for (int j2 = 0; j2 < thresholdCount; j2++) {
                if ((fts[j2] <= startY) && (fts[j2] > endY)) {
                    if (fts[j2] > tempOY) {
                        areas[j][j2][2].setLineVertex1(gapX
                                + (fts[j2] - startY) / (endY - startY) * gapWidth,
                                fts[j2], unit[2] - tempZUnit / 2.0F, 0.0F,
                                tempZUnit, gapWidth
                                        - (fts[j2] - startY) / (endY - startY)
                                        * gapWidth);
                        segmentCounts[j][j2][1] = segmentCounts[j][j2][1] + 1;
                    } else if (endY <= tempOY) {
                        areas[j][j2][2].setLineVertex1(gapX, fts[j2],
                                unit[2] - tempZUnit / 2.0F, 0.0F, tempZUnit,
                                gapWidth);
                        segmentCounts[j][j2][3] = segmentCounts[j][j2][3] + 1;
                    }
                } else if ((fts[j2] > startY) && (fts[j2] <= endY)) {
                    if (fts[j2] > tempOY) {
                        areas[j][j2][2].setLineVertex1(gapX, fts[j2], unit[2]
                                - tempZUnit / 2.0F, 0.0F, tempZUnit,
                                (fts[j2] - startY) / (endY - startY) * gapWidth);
                        segmentCounts[j][j2][1] = segmentCounts[j][j2][1] + 1;
                    } else if (startY <= tempOY) {
                        areas[j][j2][2].setLineVertex1(gapX, fts[j2], unit[2]
                                - tempZUnit / 2.0F, 0.0F, tempZUnit, gapWidth);
                        segmentCounts[j][j2][3] = segmentCounts[j][j2][3] + 1;
                    }
                }

            }

            // A line above both ends and above the origin, or level with both ends, takes the full
            // gap width and counts in slot 0.
            for (int j2 = 0; j2 < thresholdCount; j2++) {
                if ((fts[j2] > startY)
                        && (fts[j2] > endY)
                        && (fts[j2] > tempOY)) {
                    areas[j][j2][2].setLineVertex1(gapX, fts[j2], unit[2]
                            - tempZUnit / 2.0F, 0.0F, tempZUnit, gapWidth);
                    segmentCounts[j][j2][0] = segmentCounts[j][j2][0] + 1;
                } else if ((fts[j2] == startY)
                        && (fts[j2] == endY)) {
                    areas[j][j2][2].setLineVertex1(gapX, fts[j2], unit[2]
                            - tempZUnit / 2.0F, 0.0F, tempZUnit, gapWidth);
                    segmentCounts[j][j2][0] = segmentCounts[j][j2][0] + 1;
                }
            }
            // The two slabs outside the ribbon span the full gap at the threshold height. With
            // depth 100 and tempZUnit 30, [0] gets 0 and 35 and [1] gets 65 and 35, around the 35
            // and 30 given to the middle piece.
            for (int j2 = 0; j2 < thresholdCount; j2++) {
                areas[j][j2][0].setLineVertex1(gapX, fts[j2], 0.0F, 0.0F,
                        unit[2] - tempZUnit / 2.0F, gapWidth);
                areas[j][j2][1].setLineVertex1(gapX, fts[j2], unit[2]
                        + tempZUnit / 2.0F, 0.0F, unit[2] - tempZUnit / 2.0F, gapWidth);
                
            }

        }

    }

    /**
     * Paints back to front: one side piece first and the opposite one last, and for each gap one
     * slab before the ribbon and the other after it. The series end caps and profiles are painted
     * between those two passes, and selection outlines last.
     */
    public void paint(Graphics2D graphics2d) {
        if (categoryCount < 2) {
            return;
        }
        // k picks the side piece painted first; the final block paints the other one (m is always
        // 1 - k). Thresholds go upward when toUpAscending and downward otherwise.
        if (paper.getAxisX1().custommerConstant()) {
            int k = 0;
            if (!innerAscending) {
                k = 1;
            }
            if (toUpAscending) {
                for (int i = 0; i < thresholdCount; i++) {
                    sideArea[i][k].drawArea(graphics2d, 0);
                }
            } else {
                for (int i = thresholdCount - 1; i >= 0; i--) {
                    sideArea[i][k].drawArea(graphics2d, 0);
                }

            }

        }
        int lastIndex = seriesCount - 1;
        // Gaps go left to right when innerAscending and right to left otherwise: with 5
        // categories, j = 0 maps to k = 3.
        for (int j = 0; j < categoryCount - 1; j++) {
            int k = j;
            if (!innerAscending) {
                k = categoryCount - j - 1 - 1;
            }
            // Paints the slab that is not painted in the second gap pass below.
            for (int i = 0; i < thresholdCount; i++) {
                if (!outerAscending) {
                	areas[k][i][1].drawArea(graphics2d, 0);
                } else {
                	areas[k][i][0].drawArea(graphics2d, 0);
                }
            }
            // This is the same bit as toUpAscending. When it is set, the segments of slots 2 and 3
            // go under the ribbon surfaces and those of slots 1 and 0 over them; otherwise the
            // order flips. Indices follow the layout of segmentCounts: slot 3 first, then 1, 0 and
            // 2.
            if ((paper.getShownFace() >> 3 & 1) == 1) {
                for (int i = 0; i < thresholdCount; i++) {
                    for (int m = 0; m < segmentCounts[k][i][2]; m++) {
                    	areas[k][i][2]
                                .drawArea(graphics2d, m
                                        + segmentCounts[k][i][0]
                                        + segmentCounts[k][i][1]
                                        + segmentCounts[k][i][3]);
                    }
                    for (int m = 0; m < segmentCounts[k][i][3]; m++) {
                    	areas[k][i][2].drawArea(graphics2d, m);
                    }
                }
                // For each gap only the first series' base and the last series' top surface are
                // painted.
                bottom[0][k].drawAreaSurface(graphics2d, contour);
                strip[lastIndex][k].drawAreaSurface(graphics2d, contour);
                for (int i = 0; i < thresholdCount; i++) {
                    for (int m = 0; m < segmentCounts[k][i][1]; m++) {
                    	areas[k][i][2].drawArea(graphics2d, m
                                + segmentCounts[k][i][3]);
                    }
                    for (int m = 0; m < segmentCounts[k][i][0]; m++) {
                    	areas[k][i][2].drawArea(graphics2d, m
                                + segmentCounts[k][i][1]
                                + segmentCounts[k][i][3]);
                    }
                }

            } else {
                for (int i = 0; i < thresholdCount; i++) {
                    for (int m = 0; m < segmentCounts[k][i][0]; m++) {
                    	areas[k][i][2].drawArea(graphics2d, m
                                + segmentCounts[k][i][1]
                                + segmentCounts[k][i][3]);
                    }
                    for (int m = 0; m < segmentCounts[k][i][1]; m++) {
                    	areas[k][i][2].drawArea(graphics2d, m
                                + segmentCounts[k][i][3]);
                    }
                }

                strip[lastIndex][k].drawAreaSurface(graphics2d, contour);
                bottom[0][k].drawAreaSurface(graphics2d, contour);

                for (int i = 0; i < thresholdCount; i++) {
                    for (int m = 0; m < segmentCounts[k][i][3]; m++) {
                    	areas[k][i][2].drawArea(graphics2d, m);
                    }
                    for (int m = 0; m < segmentCounts[k][i][2]; m++) {
                    	areas[k][i][2].drawArea(graphics2d, m
                                + segmentCounts[k][i][1]
                                + segmentCounts[k][i][0]
                                + segmentCounts[k][i][3]);
                    }
                }

            }

        }

        // Series faces go from the last series to the first, with each end cap before its profile.
        for (int axisCatNum = seriesCount - 1; axisCatNum >= 0; axisCatNum--) {
            paintInnerFace(graphics2d, axisCatNum);
            paintOuterFace(graphics2d, axisCatNum);
        }
        // Same gap order as the first pass, now painting the slab that was left out before the
        // ribbon.
        for (int i = 0; i < categoryCount - 1; i++) {
            int j = i;
            if (!innerAscending) {
                j = categoryCount - 1 - i - 1;
            }

            for (int k1 = 0; k1 < thresholdCount; k1++) {
                if (!outerAscending) {
                	areas[j][k1][0].drawArea(graphics2d, 0);
                } else {
                	areas[j][k1][1].drawArea(graphics2d, 0);
                }
            }

        }
        if (paper.getAxisX1().custommerConstant()) {
            int m = 0;
            if (innerAscending) {
                m = 1;
            }
            if (toUpAscending) {
                for (int i = 0; i < thresholdCount; i++) {
                    sideArea[i][m].drawArea(graphics2d, 0);
                }
            } else {
                for (int i = thresholdCount - 1; i >= 0; i--) {
                    sideArea[i][m].drawArea(graphics2d, 0);
                }
            }

        }
        paintSelectedOutLines(graphics2d);

    }

    public Shape getShapeBySeries(int index) {

        return null;
    }

    /**
     * item indexes a gap, so valid values run from 0 to categoryCount - 2.
     */
    public Shape getShapeByItem(int series, int item) {
        return strip[series][item].toHtml();

    }

    /**
     * Hit-tests series in order and, within each, gaps in order, so the lowest series that matches
     * wins. A hit sets selectedSeriesIndex and drilldown to {series, category} and returns the
     * hint; a miss leaves -1 and null.
     */
    public String[] search(int x, int y) {
        drilldown = null;
        if (categoryCount < 2) {
            selectedSeriesIndex = -1;
            return null;
        }

        for (int i = 0; i < seriesCount; i++) {
            for (int j = 0; j < categoryCount - 1; j++) {
                // inSide tests the point at category j, which is the start of gap j.
                boolean isynamic = inSide(i, j, x, y);
                if (isynamic) {
                	String[] s;
                	// Either the three strings from ChartHintLabel or only the formatted value of
                	// that data point.
                	if (paper.getProperties().isShowCategoryAndSeries()) {
                		s = new String[3];
        				ChartHintLabel chartHintLabel = new ChartHintLabel(this,dataset, paper, 3);
        				s = chartHintLabel.hintLabelShowCategoryAndSeries(i, j);
					} else {
						s = new String[1];
						s[0] = dataset.getFormatedHintValue(((Chart1DDataSet) dataset)
			                    .getValue(i, j));
					}
                    
                    selectedSeriesIndex = i;
                    drilldown = new int[2];
                    drilldown[0] = i;
                    drilldown[1] = j;
                    return s;
                }
                // The last category has no gap of its own, so on the last gap its end (vertices 1
                // and 2) is tested too, and a hit there maps to category j + 1. The y band works
                // out to vy1 - 5 through vy1 + 10, as in inSide.
                if (j == categoryCount - 2) {
                    float vx1 = strip[i][j].tVertex[1][0];
                    float vx2 = strip[i][j].tVertex[2][0];
                    float vy1 = strip[i][j].tVertex[1][1];
                    float vy2 = strip[i][j].tVertex[1][1] + 5.0F;
                    float insideEpsilon = 5.0F;
                    if ((x >= vx1 - insideEpsilon) && (x <= vx2 + insideEpsilon)
                            && (y <= Math.max(vy1 + insideEpsilon, vy2 + insideEpsilon))
                            && (y >= Math.min(vy1 - insideEpsilon, vy2 - insideEpsilon))) {
                    	String[] s;
                    	if (paper.getProperties().isShowCategoryAndSeries()) {
                    		s = new String[3];
            				ChartHintLabel chartHintLabel = new ChartHintLabel(this,dataset, paper, 3);
            				s = chartHintLabel.hintLabelShowCategoryAndSeries(i, j+1);
    					} else {
    						s = new String[1];
    						s[0] = dataset.getFormatedHintValue(((Chart1DDataSet) dataset)
    			                    .getValue(i, j+1));
    					}
                        selectedSeriesIndex = i;
                        drilldown = new int[2];
                        drilldown[0] = i;
                        drilldown[1] = j + 1;
                        return s;
                    }
                }

            }

        }
        selectedSeriesIndex = -1;
        return null;
    }

    /**
     * Tests a box around the start edge of strip[i][j]: x from vertex 0 minus 5 to vertex 3 plus
     * 5, and y from vy1 - 5 to vy1 + 10, since the larger of vy1 + 10 and vy1 - 5 is always vy1 +
     * 10. For vy1 = 100 the band is 95 to 110.
     */
    public boolean inSide(int i, int j, int x, int y) {
        float epsilon = 5.0F;
        float vx1 = strip[i][j].tVertex[0][0];
        float vx2 = strip[i][j].tVertex[3][0];
        float vy1 = strip[i][j].tVertex[0][1];
        float vy2 = strip[i][j].tVertex[0][1] + epsilon;
        return  ((x >= vx1 - epsilon) && (x <= vx2 + epsilon)
                && (y <= Math.max(vy2 + epsilon, vy1 - epsilon)) && (y >= Math
                .min(vy2 + epsilon, vy1 - epsilon)));
    }

    /**
     * Fills the end cap of series i between its strip and its base. Without innerAscending it uses
     * the start of gap 0 (vertices 0 and 3); otherwise it uses the end of the last gap (vertices 1
     * and 2).
     */
    protected void paintInnerFace(Graphics2D graphics2d, int i) {

        int j = strip[i].length - 1;

        drawArea.reset();
        if (!innerAscending) {
            drawArea.moveTo(bottom[i][0].tVertex[0][0],
                    bottom[i][0].tVertex[0][1]);
            drawArea.lineTo(strip[i][0].tVertex[0][0], strip[i][0].tVertex[0][1]);
            drawArea.lineTo(strip[i][0].tVertex[3][0], strip[i][0].tVertex[3][1]);
            drawArea.lineTo(bottom[i][0].tVertex[3][0],
                    bottom[i][0].tVertex[3][1]);
            drawArea.lineTo(bottom[i][0].tVertex[0][0],
                    bottom[i][0].tVertex[0][1]);
        } else {
            drawArea.moveTo(bottom[i][j].tVertex[1][0],
                    bottom[i][j].tVertex[1][1]);
            drawArea.lineTo(strip[i][j].tVertex[1][0], strip[i][j].tVertex[1][1]);
            drawArea.lineTo(strip[i][j].tVertex[2][0], strip[i][j].tVertex[2][1]);
            drawArea.lineTo(bottom[i][j].tVertex[2][0],
                    bottom[i][j].tVertex[2][1]);
            drawArea.lineTo(bottom[i][j].tVertex[1][0],
                    bottom[i][j].tVertex[1][1]);
        }
        if (pattern[i] != null) {
            pattern[i].fill(graphics2d, drawArea);
        }
        // contour is re-read here, and paintOuterFace uses the value left by this call, because
        // paint calls this method first for each series.
        contour = paper.getProperties().getGraphProperties().isContour();
        if (contour) {
            contourPen.draw(graphics2d, drawArea);
        }
        // The selection marker appears only while status is 1 and this series is the selected one.
        if ((i == selectedSeriesIndex) && (status == 1)) {
            ChartGraphicsUtil.drawSelectedShape(graphics2d, drawArea);
        }

    }

    /**
     * Fills the side profile of series i: up from the base, along one edge of every strip (vertex
     * 0, or vertex 3 when outerAscending), across the last strip's end, down to its base and back
     * to the start.
     */
    protected void paintOuterFace(Graphics2D graphics2d, int i) {

        int j = strip[i].length - 1;

        drawArea.reset();
        if (!outerAscending) {
            drawArea.moveTo(bottom[i][0].tVertex[0][0],
                    bottom[i][0].tVertex[0][1]);
            for (int k = 0; k <= j; k++) {
                drawArea.lineTo(strip[i][k].tVertex[0][0],
                        strip[i][k].tVertex[0][1]);
            }
            drawArea.lineTo(strip[i][j].tVertex[1][0], strip[i][j].tVertex[1][1]);
            drawArea.lineTo(bottom[i][j].tVertex[1][0],
                    bottom[i][j].tVertex[1][1]);
            drawArea.lineTo(bottom[i][0].tVertex[0][0],
                    bottom[i][0].tVertex[0][1]);
        } else {
            drawArea.moveTo(bottom[i][0].tVertex[3][0],
                    bottom[i][0].tVertex[3][1]);
            for (int k = 0; k <= j; k++) {
                drawArea.lineTo(strip[i][k].tVertex[3][0],
                        strip[i][k].tVertex[3][1]);
            }
            drawArea.lineTo(strip[i][j].tVertex[2][0], strip[i][j].tVertex[2][1]);
            drawArea.lineTo(bottom[i][j].tVertex[2][0],
                    bottom[i][j].tVertex[2][1]);
            drawArea.lineTo(bottom[i][0].tVertex[3][0],
                    bottom[i][0].tVertex[3][1]);
        }
        if (pattern[i] != null) {
            pattern[i].fill(graphics2d, drawArea);
        }
        if (contour) {
            contourPen.draw(graphics2d, drawArea);
        }
        if ((i == selectedSeriesIndex) && (status == 1)) {
            ChartGraphicsUtil.drawSelectedShape(graphics2d, drawArea);
        }

    }

    /**
     * Called at the end of every transform, so the flags follow the latest projection.
     */
    private void updateFlags() {
        updateInnerAscending();
        updateOuterAscending();
        updateToUpAscending();
    }

    private void updateOuterAscending() {
        if ((paper.getShownFace() >> 5 & 1) == 1) {
            outerAscending = true;
        } else {
            outerAscending = false;
        }
    }

    /**
     * A set bit 0 means gaps are painted in reverse, so innerAscending is the inverse of that bit.
     */
    private void updateInnerAscending() {
        if ((paper.getShownFace() & 1) == 1) {
            innerAscending = false;
        } else {
            innerAscending = true;
        }
    }

    private void updateToUpAscending() {
        if ((paper.getShownFace() >> 3 & 1) == 1) {
            toUpAscending = true;
        } else {
            toUpAscending = false;
        }
    }

    public void setCompass(ChartCompass c) {

        compass = c;
    }

    /**
     * Same cap outline as paintInnerFace, returned as an Area; building it overwrites drawArea.
     */
    protected Area innerFaceCover(int i) {

        int j = strip[i].length - 1;

        drawArea.reset();
        if (!innerAscending) {
            drawArea.moveTo(bottom[i][0].tVertex[0][0],
                    bottom[i][0].tVertex[0][1]);
            drawArea.lineTo(strip[i][0].tVertex[0][0], strip[i][0].tVertex[0][1]);
            drawArea.lineTo(strip[i][0].tVertex[3][0], strip[i][0].tVertex[3][1]);
            drawArea.lineTo(bottom[i][0].tVertex[3][0],
                    bottom[i][0].tVertex[3][1]);
            drawArea.lineTo(bottom[i][0].tVertex[0][0],
                    bottom[i][0].tVertex[0][1]);
        } else {
            drawArea.moveTo(bottom[i][j].tVertex[1][0],
                    bottom[i][j].tVertex[1][1]);
            drawArea.lineTo(strip[i][j].tVertex[1][0], strip[i][j].tVertex[1][1]);
            drawArea.lineTo(strip[i][j].tVertex[2][0], strip[i][j].tVertex[2][1]);
            drawArea.lineTo(bottom[i][j].tVertex[2][0],
                    bottom[i][j].tVertex[2][1]);
            drawArea.lineTo(bottom[i][j].tVertex[1][0],
                    bottom[i][j].tVertex[1][1]);
        }
        return new Area(drawArea);

    }

    /**
     * Same profile outline as paintOuterFace, returned as an Area; building it overwrites
     * drawArea.
     */
    protected Area outerFaceCover(int i) {
        int j = strip[i].length - 1;

        drawArea.reset();
        if (!outerAscending) {
            drawArea.moveTo(bottom[i][0].tVertex[0][0],
                    bottom[i][0].tVertex[0][1]);
            for (int k = 0; k <= j; k++) {
                drawArea.lineTo(strip[i][k].tVertex[0][0],
                        strip[i][k].tVertex[0][1]);
            }
            drawArea.lineTo(strip[i][j].tVertex[1][0], strip[i][j].tVertex[1][1]);
            drawArea.lineTo(bottom[i][j].tVertex[1][0],
                    bottom[i][j].tVertex[1][1]);
            drawArea.lineTo(bottom[i][0].tVertex[0][0],
                    bottom[i][0].tVertex[0][1]);
        } else {
            drawArea.moveTo(bottom[i][0].tVertex[3][0],
                    bottom[i][0].tVertex[3][1]);
            for (int k = 0; k <= j; k++) {
                drawArea.lineTo(strip[i][k].tVertex[3][0],
                        strip[i][k].tVertex[3][1]);
            }
            drawArea.lineTo(strip[i][j].tVertex[2][0], strip[i][j].tVertex[2][1]);
            drawArea.lineTo(bottom[i][j].tVertex[2][0],
                    bottom[i][j].tVertex[2][1]);
            drawArea.lineTo(bottom[i][0].tVertex[3][0],
                    bottom[i][0].tVertex[3][1]);
        }
        return new Area(drawArea);

    }

    /**
     * Unions the top and base surfaces of every gap of series i, visiting gaps in the order set by
     * innerAscending.
     */
    protected Area bottomCover(int i) {
        Area area = new Area();
        for (int j = 0; j < strip[i].length; j++) {
            int k = j;
            if (!innerAscending) {
                k = strip[i].length - j - 1;
            }
            if ((paper.getShownFace() >> 3 & 1) == 1) {
                if (areaSurface[i][k]) {
                    area.add(strip[i][k].areaSurface());
                    area.add(bottom[i][k].areaSurface());
                } else {
                    area.add(bottom[i][k].areaSurface());
                    area.add(strip[i][k].areaSurface());
                }
            }else if (areaSurface[i][k]) {
                area.add(bottom[i][k].areaSurface());
                area.add(strip[i][k].areaSurface());
            } else {
                area.add(strip[i][k].areaSurface());
                area.add(bottom[i][k].areaSurface());
            }
        }

        return area;
    }

    /**
     * Builds one hit rectangle per series and category from the transformed strip vertices, padded
     * by 5 on every side. Because vy1 and vy2 come from the same y, each box is 10 tall: x 40 to
     * 60 at y 100 gives x 35 to 65 and y 95 to 105.
     */
    public Shape[][] getItemShapes(int flag) {
        if (categoryCount < 2) {
            return null;
        }
        Shape[][] shapes = new Shape[seriesCount][categoryCount];
        float epsilon = 5.0F;
        for (int k = 0; k < seriesCount; k++) {
            for (int i1 = 0; i1 < categoryCount; i1++) {
                float vx1;
                float vx2;
                float vy1;
                float vy2;
                // No gap starts at the last category, so the end vertices of gap i1 - 1 are used
                // instead.
                if (i1 == categoryCount - 1) {
                    vx1 = Math.min(strip[k][i1 - 1].tVertex[1][0],
                            strip[k][i1 - 1].tVertex[2][0]);
                    vx2 = Math.max(strip[k][i1 - 1].tVertex[2][0],
                            strip[k][i1 - 1].tVertex[1][0]);
                    vy1 = Math.max(strip[k][i1 - 1].tVertex[1][1],
                            strip[k][i1 - 1].tVertex[1][1]);
                    vy2 = Math.min(strip[k][i1 - 1].tVertex[1][1],
                            strip[k][i1 - 1].tVertex[1][1]);
                } else {
                    vx1 = Math.min(strip[k][i1].tVertex[0][0],
                            strip[k][i1].tVertex[3][0]);
                    vx2 = Math.max(strip[k][i1].tVertex[3][0],
                            strip[k][i1].tVertex[0][0]);
                    vy1 = Math.min(strip[k][i1].tVertex[0][1],
                            strip[k][i1].tVertex[0][1]);
                    vy2 = Math.max(strip[k][i1].tVertex[0][1],
                            strip[k][i1].tVertex[0][1]);
                }
                shapes[k][i1] = new GeneralPath();
                ((GeneralPath) shapes[k][i1]).moveTo(vx1 - epsilon, vy2
                        + epsilon);
                ((GeneralPath) shapes[k][i1])
                        .lineTo(vx2 + epsilon, vy2 + epsilon);
                ((GeneralPath) shapes[k][i1]).lineTo(vx2 + epsilon, vy1
                        - epsilon);
                ((GeneralPath) shapes[k][i1]).lineTo(vx1 - epsilon, vy1
                        - epsilon);
                ((GeneralPath) shapes[k][i1]).lineTo(vx1 - epsilon, vy2
                        + epsilon);

            }

        }

        return shapes;

    }

    public boolean contains(int x, int y) {
        return false;
    }

    public int searchSeries(int x, int y) {
        return 0;

    }

    /**
     * Outlines every strip of the selected series, but only while status is 1.
     */
    private void paintSelectedOutLines(Graphics2D graphics2d) {
        if (categoryCount < 2) {
            return;
        }
        for (int i = 0; i < seriesCount; i++) {
            if (strip[i] == null) {
                continue;
            }
            for (int j = 0; j < strip[i].length; j++) {
                if ((selectedSeriesIndex == i) && (status == 1)) {
                    strip[i][j].drawSelectedOutLine(graphics2d);
                }
            }
        }
    }
    
    /**
     * Uses the same hit test as search but returns link info from the dataset's condition for the
     * series and category that were hit. The link list is indexed by series, then category, and
     * the first hit returns even when it has no condition or link, giving null.
     */
    public int[] searchLinkInfo(int x, int y) {
		int[] linkInfo = null;
		
		if (categoryCount < 2) {
			return null;
		}

		for (int i = 0; i < seriesCount; i++) {
			for (int j = 0; j < categoryCount - 1; j++) {
				boolean isynamic = inSide(i, j, x, y);
				if (isynamic) {
					
					ChartShowValueCondition cond = dataset.getCondition(i, j);
					if (cond != null) {
						if (cond.getChartLink() != null) {
							ChartDataUsedInfo opt = (ChartDataUsedInfo) ((List) cond.getChartLink()
									.get(i)).get(j);
							linkInfo = opt.getChartLinkInfo();
						}
					}
					return linkInfo;

				}
				if (j == categoryCount - 2) {
					float vx1 = strip[i][j].tVertex[1][0];
					float vx2 = strip[i][j].tVertex[2][0];
					float vy1 = strip[i][j].tVertex[1][1];
					float vy2 = strip[i][j].tVertex[1][1] + 5.0F;
					float insideEpsilon = 5.0F;
					if ((x >= vx1 - insideEpsilon) && (x <= vx2 + insideEpsilon)
							&& (y <= Math.max(vy1 + insideEpsilon, vy2 + insideEpsilon))
							&& (y >= Math.min(vy1 - insideEpsilon, vy2 - insideEpsilon))) {
						ChartShowValueCondition cond = dataset
								.getCondition(i, j + 1);
						if (cond != null) {
							if (cond.getChartLink() != null) {
								ChartDataUsedInfo opt = (ChartDataUsedInfo) ((List) cond
										.getChartLink().get(i)).get(j + 1);
								linkInfo = opt.getChartLinkInfo();
							}
						}
						return linkInfo;
						
					}
				}
			}
		}
		return null;
	}
}

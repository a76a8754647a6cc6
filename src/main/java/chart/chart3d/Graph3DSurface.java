/*
 * Renders a grid of values as a shaded 3D surface whose colour bands follow the value-axis ticks,
 * and hit-tests the data points for hints and links. init turns each value into a point on a
 * series-by-category grid and splits every grid cell into two triangles along a diagonal through
 * its highest corner. It then cuts each triangle into band pieces at tick-level heights, each
 * filled with that band's pattern. transform moves all geometry through the view matrix and reads
 * the shown-face bits to set two reversal flags; paint uses them to order the cells, and search
 * and searchLinkInfo use them to test points in the opposite order. init must run before
 * transform, paint or any search, because only init builds the arrays they read; with fewer than
 * two series or categories, init, transform, paint and both searches return early.
 */
package chart.chart3d;

import chart.ChartEnv;
import chart.ChartShowValueCondition;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartFillPattern;
import chart.util.ChartHintLabel;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.List;

/**
 * Every grid array uses the series index first (xOption values, placed along z) and the category
 * index second (yOption values, placed along x).
 */
public class Graph3DSurface extends Chart3DObject {

    private ChartDataSet surfaceData;
    private Chart3DPaper chart3D;
    private int[] axisSequence;

    /**
     * One small box per data point, indexed [series][category] and centred on the point; it is
     * used for hit-testing and item shapes and is not drawn by paint.
     */
    private ChartCube[][] tagCube;
    /**
     * Half the side of each hit box; init adds 2 before building the boxes, so after the first
     * init they are WORDWRAPPER_GAP + 2 from the centre on each side.
     */
    private int offset = ChartEnv.WORDWRAPPER_GAP;
    /**
     * The two triangles of each grid cell, indexed [series cell][category cell]; strip is apex,
     * opposite corner and first side corner, and sizeStrip is apex, opposite corner and third side
     * corner. Only their contour outlines are drawn.
     */
    private Chart3DStrip[][] strip;
    private Chart3DStrip[][] sizeStrip;
    /**
     * Band pieces of each cell, indexed [series cell][category cell][band][triangle], where
     * triangle 0 belongs to strip and 1 to sizeStrip; only the first firstLength or secondLength
     * entries are moved and drawn.
     */
    private Chart3DStrip[][][][] stripSide;
    /**
     * One fill pattern per value band; band k is filled with fillPattern[k].
     */
    private ChartFillPattern[] fillPattern;
    /**
     * Category count, which is also the number of grid points along x.
     */
    private int yOption;
    /**
     * Series count, which is also the number of grid points along z.
     */
    private int xOption;
    /**
     * Scratch corners of the cell being built, reordered by init into apex, first side, opposite,
     * third side.
     */
    private float[][] tagVertex;
    /**
     * Number of band pieces in each cell's first and second triangle, as returned by countSpan;
     * paint and transform loop only up to these counts.
     */
    private int[][] firstLength;
    private int[][] secondLength;
    /**
     * Lowest band index of each cell's triangles, as returned by levelIndex.
     */
    private int[][] firstStartIndex;
    private int[][] secondStartIndex;
    /**
     * View flags set in transform from the shown-face bits; they choose the traversal direction in
     * paint, search and searchLinkInfo.
     */
    private boolean xReverse;
    private boolean zReverse;
    /**
     * Pixels per data unit along x (categories), y (values) and z (series).
     */
    private float[] unit;
    /**
     * Tick pace of the value axis in data units; one band spans one pace.
     */
    private float yScale;
    /**
     * Pixel y of the chart origin, added to every scaled value; levelIndex and countSpan subtract
     * it again to recover data values.
     */
    private float baseY = 0;
    /**
     * Triangle vertices sorted by y as highest, middle, lowest, in the shape contourVertices
     * expects.
     */
    private float[][] subSortOne;
    private float[][] subSortTwo;
    private float fristLabelValue;
    /**
     * True when the value axis's first label differs from its minimum; band 0 then runs from the
     * minimum up to the first label, and every later band starts on a label.
     */
    private boolean isSpecial;
    /**
     * Pixel shift subtracted from each band boundary so that, when isSpecial, boundary k falls on
     * firstLabel + (k - 1) * pace. Example: minimum 3, first label 5, pace 10 gives a shift of 8
     * units, so boundary 1 is at 5 and boundary 2 at 15; otherwise the shift is 0.
     */
    private float myHinhochay;

    /**
     * Reads the grid size from the dataset and the surface fill patterns from the platform; no
     * geometry exists until init runs.
     */
    public Graph3DSurface(ChartDataSet dataset, Chart3DPaper chart) {
        super(dataset, chart);
        surfaceData = dataset;
        axisSequence = chart.getIntType();
        this.chart3D = chart;
        yOption = dataset.getCategorySize();
        xOption = dataset.getSeriesSize();
        fillPattern = chart.getChartPlatform().getChartFillPatternForSurface(chart);
    }

    /**
     * Fills and grids every cell's band pieces and, when the contour property is on, outlines the
     * cell's two triangles, visiting cells in an order set by the reversal flags.
     */
    @Override
    public void paint(Graphics2D g2) {

        // A surface needs at least a 2x2 grid; init leaves the arrays unbuilt in the same case, so
        // this guard also keeps them from being read.
        if (xOption < 2 || yOption < 2) {
            return;
        }
        for (int i = 0; i < xOption - 1; i++) {
            int iTemp = i;
            // Without zReverse, series rows are visited from the last cell down: with 4 series,
            // iTemp runs 2, 1, 0; with zReverse, it runs 0, 1, 2.
            if (!zReverse) {
                iTemp = xOption - 1 - i - 1;
            }

            for (int j = 0; j < yOption - 1; j++) {
                int jTemp = j;
                // Same rule for category columns, driven by xReverse.
                if (!xReverse) {
                    jTemp = yOption - 1 - j - 1;
                }

                // The flag also decides which triangle goes first: with zReverse, triangle 0's
                // bands are drawn, then its outline, then triangle 1's bands and sizeStrip's
                // outline; without it the order is swapped, so the later triangle paints over the
                // earlier one.
                if (zReverse) {
                    for (int s = 0; s < firstLength[iTemp][jTemp]; s++) {
                        if (stripSide[iTemp][jTemp][s][0] != null) {
                            stripSide[iTemp][jTemp][s][0].fillSurface(g2);
                            stripSide[iTemp][jTemp][s][0].drawSurfaceGrid(g2);
                        }
                    }
                    if (strip[iTemp][jTemp] != null) {

                        if (chart3D.getProperties().getGraphProperties().isContour()) {
                            strip[iTemp][jTemp].drawSurfaceContour(g2);
                        }
                        for (int s = 0; s < secondLength[iTemp][jTemp]; s++) {
                            if (stripSide[iTemp][jTemp][s][1] != null) {
                                stripSide[iTemp][jTemp][s][1].fillSurface(g2);
                                stripSide[iTemp][jTemp][s][1].drawSurfaceGrid(g2);
                            }
                        }
                        if (sizeStrip[iTemp][jTemp] != null && chart3D.getProperties().getGraphProperties().isContour()) {
                            sizeStrip[iTemp][jTemp].drawSurfaceContour(g2);

                        }
                    }

                } else {
                    for (int s = 0; s < secondLength[iTemp][jTemp]; s++) {
                        if (stripSide[iTemp][jTemp][s][1] != null) {
                            stripSide[iTemp][jTemp][s][1].fillSurface(g2);
                            stripSide[iTemp][jTemp][s][1].drawSurfaceGrid(g2);
                        }
                    }
                    if (sizeStrip[iTemp][jTemp] != null) {
                        if (chart3D.getProperties().getGraphProperties().isContour()) {
                            sizeStrip[iTemp][jTemp].drawSurfaceContour(g2);
                        }
                        for (int s = 0; s < firstLength[iTemp][jTemp]; s++) {
                            if (stripSide[iTemp][jTemp][s][0] != null) {
                                stripSide[iTemp][jTemp][s][0].fillSurface(g2);
                                stripSide[iTemp][jTemp][s][0].drawSurfaceGrid(g2);
                            }
                        }
                        if (strip[iTemp][jTemp] != null && chart3D.getProperties().getGraphProperties().isContour()) {
                            strip[iTemp][jTemp].drawSurfaceContour(g2);
                        }

                    }
                }


            }
        }
    }

    /**
     * Applies the view matrix to every hit box and every surface piece, then refreshes the
     * reversal flags for the new view, so it must run before paint for the flags to match the
     * geometry.
     */
    @Override
    public void transform(ChartMatrix m) {
        if (yOption < 2 || xOption < 2) {
            return;
        }
        for (int i = 0; i < xOption; i++) {
            for (int j = 0; j < yOption; j++) {
                if (tagCube[i][j] != null) {
                    tagCube[i][j].transform(m);
                }
            }
        }
        for (int i = 0; i < xOption - 1; i++) {
            for (int j = 0; j < yOption - 1; j++) {
                if (strip[i][j] != null) {
                    strip[i][j].transform(m);
                    // Band pieces are moved only inside this block, when both triangles exist;
                    // init creates both for every cell.
                    if (sizeStrip[i][j] != null) {
                        sizeStrip[i][j].transform(m);
                        for (int s = 0; s < firstLength[i][j]; s++) {
                            if (stripSide[i][j][s][0] != null) {
                                stripSide[i][j][s][0].transform(m);
                            }
                        }
                        for (int s = 0; s < secondLength[i][j]; s++) {
                            if (stripSide[i][j][s][1] != null) {
                                stripSide[i][j][s][1].transform(m);
                            }
                        }
                    }
                }
            }
        }

        // With exactly two categories, xReverse keeps its current value, and with exactly two
        // series zReverse does; both start false.
        if (yOption - 1 != 1) {
            updateReverseCategories();
        }
        if (xOption != 2) {
            updateReverseSeries();
        }
    }

    /**
     * zReverse mirrors bit 5 of the shown-face mask: 32 (binary 100000) sets it and 31 (binary
     * 011111) clears it.
     */
    private void updateReverseSeries() {
        if (((chart3D.getShownFace() >> 5) & 1) == 1) {
            zReverse = true;
        } else {
            zReverse = false;
        }
    }

    /**
     * xReverse is the inverse of bit 0: an odd mask clears it and an even mask sets it.
     */
    private void updateReverseCategories() {
        if ((chart3D.getShownFace() & 1) == 1) {
            xReverse = false;
        } else {
            xReverse = true;
        }

    }

    /**
     * Returns the hint text of the first data point whose hit box contains (x, y) and records that
     * point as the selection and drill-down target. Points are tested in the reverse of paint's
     * cell order.
     */
    @Override
    public String[] search(int x, int y) {
        // Cleared first so that a miss leaves no old drill-down target behind.
        drilldown = null;
        String[] values = null;
        if (xOption < 2 || yOption < 2) {
            selectedSeriesIndex = -1;
            return null;
        }
        for (int i = 0; i < xOption; i++) {
            int iTemp = i;

            if (zReverse) {
                iTemp = xOption - i - 1;
            }
            for (int j = 0; j < yOption; j++) {
                int jTemp = j;
                if (xReverse) {
                    jTemp = yOption - j - 1;
                }
                // Hit test against the point's transformed box; the first match ends the search.
                if (tagCube[iTemp][jTemp].inBar(iTemp, jTemp, x, y)) {

                    // With category and series display on, ChartHintLabel builds the strings, and
                    // its result replaces the array allocated just before.
                    if (chart3D.getProperties().isShowCategoryAndSeries()) {
                        values = new String[3];
                        values = new ChartHintLabel(this, dataset, chart3D,
                                3).hintLabelShowCategoryAndSeries(iTemp, jTemp);

                    } else {
                        // Otherwise the single string comes from the raw dataset value, not the 0
                        // that init substitutes for a null value.
                        values = new String[1];
                        values[0] = dataset.getFormatedHintValue(
                                ((Chart1DDataSet) dataset).getValue(iTemp,
                                jTemp));
                    }
                    selectedSeriesIndex = iTemp;

                    // The drill-down target is {series index, category index}.
                    drilldown = new int[2];
                    drilldown[0] = iTemp;
                    drilldown[1] = jTemp;
                    return values;
                }
            }
        }
        selectedSeriesIndex = -1;
        return null;
    }

    @Override
    public void locate() {
    }

    /**
     * Builds all geometry in data-to-pixel space: first a hit box around each point, then, per
     * cell, the two triangles along the chosen diagonal and the band pieces they are cut into.
     */
    @Override
    public void init() {
        if (yOption < 2 || xOption < 2) {
            return;
        }
        // index holds corner numbers while the split diagonal is chosen.
        int index[] = new int[4];
        int firstIndex = 0;
        int secondIndex = 0;
        int thirdIndex = 0;
        int fourthIndex = 0;
        // Values as floats, with a null value treated as 0.
        float val[][] = new float[xOption][yOption];
        float tmp[][] = new float[4][3];
        // length is the number of fill patterns, which is also the number of band slots allocated
        // per triangle in stripSide.
        int length = fillPattern.length;

        tagVertex = new float[4][3];
        unit = chart3D.getUnit();

        // initMin is the value-axis minimum; band boundaries are counted in paces from it, or from
        // the first label when isSpecial.
        float initMin = (float) ((ChartNumericAxis) chart3D.yAxis).
                getMin();

        subSortOne = new float[3][3];
        subSortTwo = new float[3][3];

        fristLabelValue = ((ChartNumericAxis) chart3D.yAxis).
                getFristLabel();

        if (fristLabelValue != initMin) {
            isSpecial = true;
        } else {
            isSpecial = false;
        }

        tagCube = new ChartCube[xOption][yOption];

        strip = new Chart3DStrip[xOption - 1][yOption - 1];

        sizeStrip = new Chart3DStrip[xOption - 1][yOption - 1];
        firstLength = new int[xOption - 1][yOption - 1];
        secondLength = new int[xOption - 1][yOption - 1];
        firstStartIndex = new int[xOption - 1][yOption - 1];
        secondStartIndex = new int[xOption - 1][yOption - 1];

        baseY = chart3D.getOriginY();
        yScale = (float) ((ChartNumericAxis) chart3D.yAxis).
                getTickPace();

        float[][] startVertex = new float[length * 2 + 1][3];
        float[][] endVertex = new float[length * 2 + 1][3];
        Chart3DStrip[] startStrip = new Chart3DStrip[length];
        Chart3DStrip[] endStrip = new Chart3DStrip[length];

        stripSide = new Chart3DStrip[xOption - 1][yOption - 1][length][2];
        // The shift is one pace minus the gap between minimum and first label, converted to pixels
        // with unit[1].
        if (isSpecial) {
            myHinhochay = (yScale - (fristLabelValue - initMin));
            myHinhochay *= unit[1];
        } else {
            myHinhochay = 0;
        }


        for (int i = 0; i < xOption; i++) {
            for (int j = 0; j < yOption; j++) {
                Number value = ((Chart1DDataSet) dataset).
                        getValue(i, j);

                if (value == null) {
                    val[i][j] = 0;
                } else {
                    val[i][j] = value.floatValue();
                }
            }
        }

        // Widens the hit-box half-size before the boxes are built.
        offset = offset + 2;
        // Each box is a cube of side 2 * offset around x = unit[0] * category, z = unit[2] *
        // series, y = baseY + unit[1] * availableValue(value); its first four vertices are at y +
        // offset and the last four at y - offset.
        for (int i = 0; i < xOption; i++) {
            for (int j = 0; j < yOption; j++) {
                tagCube[i][j] = new ChartCube();
                float availY = chart3D.availableValue(val[i][j]);
                float yTempTop = availY * unit[1] +
                        baseY;

                float xTempTop = unit[0] * j;
                float zTempTop = unit[2] * i;

                tagCube[i][j].addVertex(xTempTop - offset, yTempTop + offset, zTempTop - offset);
                tagCube[i][j].addVertex(xTempTop - offset, yTempTop + offset, zTempTop + offset);
                tagCube[i][j].addVertex(xTempTop + offset, yTempTop + offset, zTempTop + offset);
                tagCube[i][j].addVertex(xTempTop + offset, yTempTop + offset, zTempTop - offset);

                tagCube[i][j].addVertex(xTempTop - offset, yTempTop - offset, zTempTop - offset);
                tagCube[i][j].addVertex(xTempTop - offset, yTempTop - offset, zTempTop + offset);
                tagCube[i][j].addVertex(xTempTop + offset, yTempTop - offset, zTempTop + offset);
                tagCube[i][j].addVertex(xTempTop + offset, yTempTop - offset, zTempTop - offset);
            }
        }


        // Per cell, corners 0 to 3 are (category j, series i), (j+1, i), (j+1, i+1), (j, i+1),
        // going round the cell, so 0-2 and 1-3 are the diagonals.
        for (int i = 0; i < xOption - 1; i++) {
            for (int j = 0; j < yOption - 1; j++) {
                strip[i][j] = new Chart3DStrip(chart3D.getProperties().getGraphProperties().isContour(), properties.getGraphProperties().getContourPen());
                sizeStrip[i][j] = new Chart3DStrip(chart3D.getProperties().getGraphProperties().isContour(), properties.getGraphProperties().getContourPen());

                // Placeholder pieces fill every band slot; the code below replaces the first count
                // slots of each triangle.
                for (int index1 = 0; index1 < length; index1++) {
                    stripSide[i][j][index1][0] = new Chart3DStrip(fillPattern[0], chart3D.getProperties().getGraphProperties().isContour(),
                            properties.getGraphProperties().getContourPen());
                    stripSide[i][j][index1][1] = new Chart3DStrip(fillPattern[0], chart3D.getProperties().getGraphProperties().isContour(),
                            properties.getGraphProperties().getContourPen());
                }

                float availY1 = chart3D.availableValue(val[i][j]);
                float yTempBottom1 = availY1 * unit[1] +
                        baseY;

                float availY2 = chart3D.availableValue(val[i][j + 1]);
                float yTempBottom2 = availY2 * unit[1] +
                        baseY;

                float availY3 = chart3D.availableValue(val[i + 1][j + 1]);
                float yTempBottom3 = availY3 * unit[1] +
                        baseY;

                float availY4 = chart3D.availableValue(val[i + 1][j]);
                float yTempBottom4 = availY4 * unit[1] +
                        baseY;


                float xTempBottom1 = unit[0] * j;
                float xTempBottom2 = unit[0] * (j + 1);
                float xTempBottom3 = xTempBottom2;
                float xTempBottom4 = xTempBottom1;


                float zTempBottom1 = unit[2] * i;
                float zTempBottom2 = zTempBottom1;
                float zTempBottom3 = unit[2] * (i + 1);
                float zTempBottom4 = zTempBottom3;


                tagVertex[0][0] = xTempBottom1;
                tagVertex[0][1] = yTempBottom1;
                tagVertex[0][2] = zTempBottom1;

                tagVertex[1][0] = xTempBottom2;
                tagVertex[1][1] = yTempBottom2;
                tagVertex[1][2] = zTempBottom2;

                tagVertex[2][0] = xTempBottom3;
                tagVertex[2][1] = yTempBottom3;
                tagVertex[2][2] = zTempBottom3;

                tagVertex[3][0] = xTempBottom4;
                tagVertex[3][1] = yTempBottom4;
                tagVertex[3][2] = zTempBottom4;

                tmp[0][0] = xTempBottom1;
                tmp[0][1] = yTempBottom1;
                tmp[0][2] = zTempBottom1;

                tmp[1][0] = xTempBottom2;
                tmp[1][1] = yTempBottom2;
                tmp[1][2] = zTempBottom2;

                tmp[2][0] = xTempBottom3;
                tmp[2][1] = yTempBottom3;
                tmp[2][2] = zTempBottom3;

                tmp[3][0] = xTempBottom4;
                tmp[3][1] = yTempBottom4;
                tmp[3][2] = zTempBottom4;


                // find the highest corner of the cell; the cell is split into two triangles along a diagonal
                float temp = -Float.MAX_VALUE;
                // Strict > keeps the first corner found when several corners share the highest y.
                for (int s = 0; s < 4; s++) {
                    if (tagVertex[s][1] > temp) {
                        fourthIndex = s;
                        temp = tagVertex[s][1];
                    }
                }
                // The corner diagonally opposite the highest one: 0 pairs with 2 and 1 with 3, so
                // a highest corner of 3 gives 1.
                secondIndex = fourthIndex + 2 > 3 ? fourthIndex - 2 : fourthIndex + 2;
                index[0] = fourthIndex > secondIndex ? secondIndex : fourthIndex;

                // firstIndex and thirdIndex become the other diagonal: index[0] is 0 or 1, giving
                // 1 and 3 or 0 and 2.
                firstIndex = index[0] - 1 < 0 ? index[0] + 1 : index[0] - 1;
                thirdIndex = firstIndex + 2;
                // When another corner ties the highest and the other diagonal's heights sum
                // higher, the split moves to that diagonal. Its higher corner becomes the apex,
                // and the old pair become side corners, larger x first. Example: corner heights 5,
                // 5, 1, 2 give apex 0 and opposite 2; 5 + 2 = 7 > 5 + 1 = 6, so the split moves to
                // 1-3 with apex 1.
                if (tagVertex[fourthIndex][1] == Math.max(tagVertex[firstIndex][1], tagVertex[thirdIndex][1]) &&
                        tagVertex[firstIndex][1] + tagVertex[thirdIndex][1] > tagVertex[fourthIndex][1] + tagVertex[secondIndex][1]) {
                    index[0] = fourthIndex;
                    index[1] = secondIndex;
                    index[2] = firstIndex;
                    index[3] = thirdIndex;
                    if (tagVertex[index[2]][1] > tagVertex[index[3]][1]) {
                        fourthIndex = index[2];
                        secondIndex = index[3];
                    } else {
                        fourthIndex = index[3];
                        secondIndex = index[2];
                    }
                    if (tagVertex[index[0]][0] > tagVertex[index[1]][0]) {
                        firstIndex = index[0];
                        thirdIndex = index[1];
                    } else {
                        firstIndex = index[1];
                        thirdIndex = index[0];
                    }
                }

                // Reorders the corners into apex, first side, opposite, third side; the values are
                // copied from tmp because tagVertex is overwritten while the original positions
                // are still being read.
                for (int k = 0; k < 3; k++) {
                    tagVertex[0][k] = tmp[fourthIndex][k];
                    tagVertex[1][k] = tmp[firstIndex][k];
                    tagVertex[2][k] = tmp[secondIndex][k];
                    tagVertex[3][k] = tmp[thirdIndex][k];
                }
                // Both triangles share the diagonal from the apex (tagVertex[0]) to the opposite
                // corner (tagVertex[2]).
                strip[i][j].setSurfaceVertex(tagVertex[0][0], tagVertex[0][1], tagVertex[0][2],

                        tagVertex[2][0], tagVertex[2][1], tagVertex[2][2],

                        tagVertex[1][0], tagVertex[1][1], tagVertex[1][2]);
                sizeStrip[i][j].setSurfaceVertex(tagVertex[0][0], tagVertex[0][1], tagVertex[0][2],

                        tagVertex[2][0], tagVertex[2][1], tagVertex[2][2],

                        tagVertex[3][0], tagVertex[3][1], tagVertex[3][2]
                );

                // Sorts triangle 0's vertices as highest (the apex), middle, lowest, then finds
                // the band of the lowest vertex and how many bands the triangle crosses;
                // firstIndex and secondIndex are reused here as band start and count.
                if (tagVertex[2][1] >= tagVertex[1][1]) {
                    subSortOne = triangle(tagVertex[0][0], tagVertex[0][1], tagVertex[0][2], tagVertex[2][0], tagVertex[2][1], tagVertex[2][2],
                            tagVertex[1][0], tagVertex[1][1], tagVertex[1][2]);
                    firstIndex = levelIndex(tagVertex[1][1], initMin, yScale);
                    secondIndex = countSpan(tagVertex[0][1], tagVertex[1][1], yScale, initMin);
                    float[][] firstTagVertex = contourVertices(subSortOne, secondIndex, firstIndex, yScale, initMin);
                    Chart3DStrip[] segmentStips = buildStrips(firstTagVertex, secondIndex, firstIndex, yScale, initMin, chart3D.getProperties().getGraphProperties().isContour());
                    for (int t = 0; t < secondIndex; t++) {
                        stripSide[i][j][t][0] = segmentStips[t];
                    }

                    firstLength[i][j] = secondIndex;
                    firstStartIndex[i][j] = firstIndex;

                } else {
                    subSortOne = triangle(tagVertex[0][0], tagVertex[0][1], tagVertex[0][2], tagVertex[1][0], tagVertex[1][1], tagVertex[1][2],
                            tagVertex[2][0], tagVertex[2][1], tagVertex[2][2]);
                    secondIndex = levelIndex(tagVertex[2][1], initMin, yScale);
                    thirdIndex = countSpan(tagVertex[0][1], tagVertex[2][1], yScale, initMin);
                    float[][] firstTagVertex = contourVertices(subSortOne, thirdIndex, secondIndex, yScale, initMin);
                    Chart3DStrip[] segmentStips = buildStrips(firstTagVertex, thirdIndex, secondIndex, yScale, initMin, chart3D.getProperties().getGraphProperties().isContour());
                    for (int t = 0; t < thirdIndex; t++) {
                        stripSide[i][j][t][0] = segmentStips[t];
                    }

                    firstLength[i][j] = thirdIndex;
                    firstStartIndex[i][j] = secondIndex;
                }
                // Same steps for triangle 1, with the third side corner in place of the first.
                if (tagVertex[2][1] >= tagVertex[3][1]) {
                    subSortTwo = triangle(tagVertex[0][0], tagVertex[0][1], tagVertex[0][2], tagVertex[2][0], tagVertex[2][1], tagVertex[2][2],
                            tagVertex[3][0], tagVertex[3][1], tagVertex[3][2]);
                    secondIndex = levelIndex(tagVertex[3][1], initMin, yScale);
                    thirdIndex = countSpan(tagVertex[0][1], tagVertex[3][1], yScale, initMin);
                    float[][] outputTagVertex = contourVertices(subSortTwo, thirdIndex, secondIndex, yScale, initMin);
                    Chart3DStrip[] segmentStips = buildStrips(outputTagVertex, thirdIndex, secondIndex, yScale, initMin, chart3D.getProperties().getGraphProperties().isContour());
                    for (int t = 0; t < thirdIndex; t++) {
                        stripSide[i][j][t][1] = segmentStips[t];
                    }
                    secondLength[i][j] = thirdIndex;
                    secondStartIndex[i][j] = secondIndex;

                } else {
                    subSortTwo = triangle(tagVertex[0][0], tagVertex[0][1], tagVertex[0][2], tagVertex[3][0], tagVertex[3][1], tagVertex[3][2],
                            tagVertex[2][0], tagVertex[2][1], tagVertex[2][2]);
                    secondIndex = levelIndex(tagVertex[2][1], initMin, yScale);
                    thirdIndex = countSpan(tagVertex[0][1], tagVertex[2][1], yScale, initMin);
                    float[][] outputTagVertex = contourVertices(subSortTwo, thirdIndex, secondIndex, yScale, initMin);
                    Chart3DStrip[] segmentStips = buildStrips(outputTagVertex, thirdIndex, secondIndex, yScale, initMin, chart3D.getProperties().getGraphProperties().isContour());

                    for (int t = 0; t < thirdIndex; t++) {
                        stripSide[i][j][t][1] = segmentStips[t];
                    }
                    secondLength[i][j] = thirdIndex;
                    secondStartIndex[i][j] = secondIndex;
                }
            }
        }
    }

    /**
     * Packs three points into rows of [x, y, z].
     */
    private float[][] triangle(float a, float b, float c, float d, float e, float f, float l, float g,
            float h) {
        float vertex[][] = new float[3][3];
        vertex[0][0] = a;
        vertex[0][1] = b;
        vertex[0][2] = c;

        vertex[1][0] = d;
        vertex[1][1] = e;
        vertex[1][2] = f;

        vertex[2][0] = l;
        vertex[2][1] = g;
        vertex[2][2] = h;
        return vertex;
    }

    /**
     * Band index of a pixel height: the height is turned back into a data value and counted in
     * whole paces above _max, truncated. When isSpecial, band 0 lies below the first label and
     * counting restarts from the label at 1. Example without isSpecial: minimum 0, pace 10, value
     * 25 gives 2; value 50 with five patterns gives 5, returned as 4.
     */
    private int levelIndex(float _aNumber, float _max, float pace) {
        _aNumber = (_aNumber - baseY) / unit[1];
        int index = 0;
        float newNumber = 0;
        float availY = chart3D.availableValue(_aNumber);
        int np = fillPattern.length;
        if (isSpecial) {
            if (availY > fristLabelValue) {
                index++;
            }
            newNumber = availY - fristLabelValue;
        } else {
            newNumber = availY - _max;
        }

        index += (int) (newNumber / pace);

        if (index == np) {
            return np - 1;
        } else {
            return index;
        }
    }

    /**
     * Number of bands a triangle crosses between its top height value1 and its bottom height
     * value2, never less than 1: the top's pace count is rounded up and the bottom's rounded down.
     * Example with minimum 0 and pace 10: top 25 and bottom 3 give 3 - 0 = 3 bands, and top 7 and
     * bottom 3 give 1.
     */
    private int countSpan(float value1, float value2, float pace, float colomuCenter) {
        value1 = (value1 - baseY) / unit[1];
        value2 = (value2 - baseY) / unit[1];
        float availY1 = chart3D.availableValue(value1);
        float availY2 = chart3D.availableValue(value2);
        int countStart = 0;
        int countTotal = 0;
        float residueFirst = 0;
        float residueSecond = 0;
        if (isSpecial) {
            // Both ends below the first label place the whole triangle in band 0.
            if (availY1 < fristLabelValue && availY2 < fristLabelValue) {
                return 1;
            } else if (availY2 < fristLabelValue) {
                countTotal++;
                residueSecond = 0;
                residueFirst = availY1 - fristLabelValue;
            } else {
                residueFirst = availY1 - fristLabelValue;
                residueSecond = availY2 - fristLabelValue;
            }
        } else {
            residueFirst = availY1 - colomuCenter;
            residueSecond = availY2 - colomuCenter;
        }

        // The compound assignment truncates the float quotient into the int.
        countStart += (residueFirst / pace);
        // trailing is the fraction of a pace still missing above the top. A top within 0.001 pace
        // below a boundary counts as lying on it and is not rounded up. Example: residue 25 and
        // pace 10 give |5 - 10| / 10 = 0.5, so the count rises from 2 to 3.
        float trailing = (residueFirst % pace == 0) ? 0 :
                Math.abs(Math.abs(residueFirst % pace) -
                        pace);
        trailing = trailing / pace;
        if (trailing >= 0.001) {
            countStart++;
        }
        countTotal += countStart - (int) Math.floor(residueSecond / pace);
        // A flat triangle on a boundary, such as top and bottom both at 10 with pace 10, gives 1 -
        // 1 = 0, which is raised to 1.
        if (countTotal == 0) {
            countTotal = 1;
        }
        return countTotal;
    }

    /**
     * Builds the point list for a triangle sorted highest, middle, lowest. For each inner band
     * boundary, the crossing on the long lowest-to-highest edge goes to slot 2i and the crossing
     * on the short side to slot 2i + 1. The lowest, middle and highest vertices go to slots
     * 2*count - 2, 2*count - 1 and 2*count.
     */
    private float[][] contourVertices(float[][] _vertex, int count, int startIndex, float pace, float _max) {
        float interval = pace * unit[1];
        // Pixel height of _max, the base that boundaries are counted from.
        float yZero = (_max * unit[1]) + baseY;

        float[][] verticalList = new float[count * 2 + 1][3];
        float delta = 0;
        float h = 0;
        verticalList[2 * count][0] = _vertex[0][0];
        verticalList[2 * count][1] = _vertex[0][1];
        verticalList[2 * count][2] = _vertex[0][2];

        verticalList[2 * count - 1][0] = _vertex[1][0];
        verticalList[2 * count - 1][1] = _vertex[1][1];
        verticalList[2 * count - 1][2] = _vertex[1][2];

        verticalList[2 * count - 2][0] = _vertex[2][0];
        verticalList[2 * count - 2][1] = _vertex[2][1];
        verticalList[2 * count - 2][2] = _vertex[2][2];

        // A single band needs no crossings, so slots 0, 1 and 2 hold lowest, middle and highest.
        if (count > 1) {
            for (int i = 0; i < count - 1; i++) {

                // Upper boundary of band startIndex + i, in pixels.
                h = yZero + interval * (startIndex + i + 1) - myHinhochay;
                // A zero-height edge would divide by zero; delta 0 puts the point on the lower end
                // instead.
                if (_vertex[0][1] - _vertex[2][1] == 0) {
                    delta = 0;
                } else {
                    // delta is the fraction of the way from the lowest vertex toward the highest:
                    // lowest y 0, highest 30 and h 10 give 1/3.
                    delta = (h - _vertex[2][1]) / (_vertex[0][1] - _vertex[2][1]);
                }

                verticalList[2 * i][0] = _vertex[2][0] + (_vertex[0][0] - _vertex[2][0]) * delta;
                verticalList[2 * i][1] = h;
                verticalList[2 * i][2] = _vertex[2][2] + (_vertex[0][2] - _vertex[2][2]) * delta;

                // A boundary below the middle vertex's y crosses the lowest-to-middle edge;
                // otherwise it crosses the middle-to-highest edge.
                if (h < _vertex[1][1]) {
                    if (_vertex[1][1] - _vertex[2][1] == 0) {
                        delta = 0;
                    } else {
                        delta = (h - _vertex[2][1]) / (_vertex[1][1] - _vertex[2][1]);
                    }
                    verticalList[2 * i + 1][0] = _vertex[2][0] + (_vertex[1][0] - _vertex[2][0]) * delta;
                    verticalList[2 * i + 1][1] = h;
                    verticalList[2 * i + 1][2] = _vertex[2][2] + (_vertex[1][2] - _vertex[2][2]) * delta;
                } else {

                    if (_vertex[0][1] - _vertex[1][1] == 0) {
                        delta = 0;
                    } else {
                        delta = (h - _vertex[1][1]) / (_vertex[0][1] - _vertex[1][1]);
                    }


                    verticalList[2 * i + 1][0] = _vertex[1][0] + (_vertex[0][0] - _vertex[1][0]) * delta;
                    verticalList[2 * i + 1][1] = h;
                    verticalList[2 * i + 1][2] = _vertex[1][2] + (_vertex[0][2] - _vertex[1][2]) * delta;

                }


            }
        }
        return verticalList;
    }

    /**
     * Cuts a triangle into count band pieces from the contourVertices list, piece i filled with
     * fillPattern[startIndex + i]. The lowest and highest pieces are triangles or quadrilaterals.
     * Inner pieces are quadrilaterals, or pentagons when the middle vertex falls inside them.
     */
    private Chart3DStrip[] buildStrips(float[][] _vertex, int count, int startIndex, float pace, float _max, boolean contour) {
        float interval = pace * unit[1];
        float yZero = (_max * unit[1]) + baseY;
        int patternCount = fillPattern.length;
        float h = 0;
        float h1 = 0;

        Chart3DStrip[] strip = new Chart3DStrip[count];
        // One band: the whole triangle from slots 0 to 2.
        if (count == 1) {
            strip[0] = new Chart3DStrip(fillPattern[startIndex], chart3D.getProperties().getGraphProperties().isContour(), properties.getGraphProperties().getContourPen());
            strip[0].setSurfaceVertex(_vertex[0][0], _vertex[0][1], _vertex[0][2], _vertex[1][0], _vertex[1][1], _vertex[1][2], _vertex[2][0], _vertex[2][1], _vertex[2][2]);
        } else {
            for (int i = 0; i < count; i++) {
                strip[i] = new Chart3DStrip(fillPattern[startIndex + i], chart3D.getProperties().getGraphProperties().isContour(), properties.getGraphProperties().getContourPen());

                // h is the upper and h1 the lower boundary of this band; boundary 0 gets no shift,
                // so the lowest band starts at _max itself.
                h = yZero + interval * (startIndex + i + 1) - myHinhochay;
                h1 = yZero + interval * (startIndex + i) - ((startIndex + i > 0) ? myHinhochay : 0);

                if (i == 0 || i == count - 1) {
                    if (i == 0) {
                        // The first piece includes the middle vertex when its upper boundary lies
                        // above it, giving the two first crossings, the middle vertex and the
                        // lowest vertex; otherwise it is the triangle of the crossings and the
                        // lowest vertex.
                        if (h > _vertex[2 * count - 1][1]) {
                            strip[0].setSurfaceVertex(_vertex[0][0], _vertex[0][1], _vertex[0][2],
                                    _vertex[1][0], _vertex[1][1], _vertex[1][2],
                                    _vertex[2 * count - 1][0], _vertex[2 * count - 1][1], _vertex[2 * count - 1][2],
                                    _vertex[2 * count - 2][0], _vertex[2 * count - 2][1], _vertex[2 * count - 2][2]);
                        } else {
                            strip[0].setSurfaceVertex(_vertex[0][0], _vertex[0][1], _vertex[0][2],
                                    _vertex[1][0], _vertex[1][1], _vertex[1][2],
                                    _vertex[2 * count - 2][0], _vertex[2 * count - 2][1], _vertex[2 * count - 2][2]);
                        }
                    } else {
                        // The last piece is a triangle from the previous crossings up to the
                        // highest vertex when its lower boundary is already above the middle
                        // vertex, and a quadrilateral that includes the middle vertex otherwise.
                        if (h1 > _vertex[2 * count - 1][1]) {
                            strip[count - 1].setSurfaceVertex(_vertex[2 * (i - 1)][0], _vertex[2 * (i - 1)][1], _vertex[2 * (i - 1)][2],
                                    _vertex[2 * (i - 1) + 1][0], _vertex[2 * (i - 1) + 1][1], _vertex[2 * (i - 1) + 1][2],
                                    _vertex[2 * count][0], _vertex[2 * count][1], _vertex[2 * count][2]);
                        } else {
                            strip[count - 1].setSurfaceVertex(_vertex[2 * (i - 1)][0], _vertex[2 * (i - 1)][1], _vertex[2 * (i - 1)][2],
                                    _vertex[2 * (i - 1) + 1][0], _vertex[2 * (i - 1) + 1][1], _vertex[2 * (i - 1) + 1][2],
                                    _vertex[2 * count - 1][0], _vertex[2 * count - 1][1], _vertex[2 * count - 1][2],
                                    _vertex[2 * count][0], _vertex[2 * count][1], _vertex[2 * count][2]);
                        }
                    }
                } else {


                    // An inner band whose boundaries enclose the middle vertex takes it as a fifth
                    // corner.
                    if (h > _vertex[2 * count - 1][1] && h1 < _vertex[2 * count - 1][1]) {
                        strip[i].setSurfaceVertex(_vertex[2 * (i - 1)][0], _vertex[2 * (i - 1)][1], _vertex[2 * (i - 1)][2],
                                _vertex[2 * (i - 1) + 1][0], _vertex[2 * (i - 1) + 1][1], _vertex[2 * (i - 1) + 1][2],
                                _vertex[2 * count - 1][0], _vertex[2 * count - 1][1], _vertex[2 * count - 1][2],
                                _vertex[2 * i + 1][0], _vertex[2 * i + 1][1], _vertex[2 * i + 1][2],
                                _vertex[2 * i][0], _vertex[2 * i][1], _vertex[2 * i][2]);
                    } else {
                        strip[i].setSurfaceVertex(_vertex[2 * (i - 1)][0], _vertex[2 * (i - 1)][1], _vertex[2 * (i - 1)][2],
                                _vertex[2 * (i - 1) + 1][0], _vertex[2 * (i - 1) + 1][1], _vertex[2 * (i - 1) + 1][2],
                                _vertex[2 * i + 1][0], _vertex[2 * i + 1][1], _vertex[2 * i + 1][2],
                                _vertex[2 * i][0], _vertex[2 * i][1], _vertex[2 * i][2]);
                    }
                }
            }
        }
        return strip;
    }

    @Override
    public Shape getShapeBySeries(int x) {
        return null;
    }

    /**
     * The first argument indexes the series dimension of tagCube and the second the category
     * dimension, as getItemShapes calls it; init must have built the boxes.
     */
    @Override
    public Shape getShapeByItem(int category, int series) {
        return tagCube[category][series].toHtml();
    }

    /**
     * Ignores its argument and returns the hit shapes of all points, indexed [series][category].
     */
    @Override
    public Shape[][] getItemShapes(int series) {

        if (xOption < 2 || yOption < 2) {
            return null;
        }
        Shape s[][] = new Shape[xOption][yOption];
        for (int i = 0; i < xOption; i++) {
            for (int j = 0; j < yOption; j++) {
                s[i][j] = getShapeByItem(i, j);
            }
        }
        return s;
    }

    public boolean contains(int x, int y) {
        return false;
    }

    @Override
    public int searchSeries(int x, int y) {
        return 0;
    }

    /**
     * Finds the first point hit at (x, y), in the same order as search, and returns its link info
     * from the dataset's condition; a miss, a missing condition or a missing link list gives null.
     */
    @Override
    public int[] searchLinkInfo(int x, int y) {
        int[] link = null;
        if (xOption < 2 || yOption < 2) {
            return null;
        }
        for (int i = 0; i < xOption; i++) {
            int iTemp = i;

            if (zReverse) {
                iTemp = xOption - i - 1;
            }
            for (int j = 0; j < yOption; j++) {
                int jTemp = j;
                if (xReverse) {
                    jTemp = yOption - j - 1;
                }
                if (tagCube[iTemp][jTemp].inBar(iTemp, jTemp, x, y)) {
                    ChartShowValueCondition condition = dataset.getCondition(iTemp, jTemp);
                    if (condition == null) {
                        return null;
                    }
                    List linkList = condition.getChartLink();
                    if (linkList == null) {
                        return null;
                    }
                    // The link list is indexed [series][category], like the grid.
                    link = ((ChartDataUsedInfo) ((List) linkList.get(iTemp)).get(jTemp)).getChartLinkInfo();
                    return link;
                }
            }
        }
        return null;
    }
}

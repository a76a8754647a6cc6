/*
 * Builds the drawing geometry for a line chart that also has filled areas under each series. init
 * fills raw [x, y] points for every series and visible column, optionally replacing a null value
 * with a y interpolated between its nearest non-null neighbours. locate maps those points to
 * screen space and builds per-segment line shapes (flat strokes, or depth ribbons shifted per
 * series), per-series and per-segment area polygons, and per-point item markers. Everything is
 * shared through inherited fields such as value, lines/tLines, seriesShapes, lineShapes,
 * areaShapes and itemShapes. init must run before locate, because locate transforms lines and
 * relies on the interpolated values.
 */
package chart.chart2d;

import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.util.ChartMath;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.List;

public class Graph2DLineA extends Graph2DLine {
    Graph2DLineA(ChartDataSet dataset, Chart2DPaper p, Chart2DLayer layer) {
        super(dataset, p, layer);
    }

    Graph2DLineA(ChartDataSet dataset, Chart2DPaper p, Chart2DLayer layer, int index) {
        super(dataset, p, layer, index);
    }

    /**
     * Computes the untransformed position of every visible point into lines. On a crossNullPoint
     * chart it also writes interpolated y values into value before the positions are taken.
     */
    public void init() {
        super.init();
        // j below is a visible position and j + offset is the matching dataset column, so only the
        // scrolled-in window of col columns is laid out.
        int col = getVisibleColumnCount();
        int offset = getScrollOffset();
        // Two x placements: the category axis places each point by its label through getLineX, and
        // otherwise points are spaced evenly as startX + j * unitX.
        if (layer.getAxisX().custommerConstant()) {
            // Labels are looked up at j + startIndex, the first label the scroll shows, while data
            // values are read at j + offset.
            int startIndex = paper.platform.showScrollLabelStart();
            for (int i = 0; i < row; i++) {
                for (int j = 0; j < col; j++) {
                    Object label = getChartDataSet().getChartDataSetModel().getCategoryName(j
                        + startIndex);
                    Number v = ((Chart1DDataSet) dataset).getValue(i, j + offset);
                    if (crossNullPoint && v == null) {
                        float[] startPoint = new float[2];
                        float[] endPoint = new float[2];
                        // The two returned indices are the nearest non-null columns before and
                        // after this one, with -1 where none exists on that side.
                        int[] v1 = ((Chart1DDataSet) dataset).getNotNullBeforeAndAfterIndex(i, j
                            + offset);
                        if (v1[0] != -1) {
                            Object l1 = getChartDataSet().getChartDataSetModel().getCategoryName(
                                v1[0]);
                            // Neighbour x positions come from their own labels, so uneven category
                            // spacing is respected in the interpolation.
                            startPoint[0] = (float) (startX + ((ChartCategoryAxis) layer.getAxisX())
                                .getLineX(l1, unitX));
                            startPoint[1] = (float) value[i][v1[0]];
                        }
                        if (v1[1] != -1) {
                            Object l2 = getChartDataSet().getChartDataSetModel().getCategoryName(
                                v1[1]);
                            endPoint[0] = (float) (startX + ((ChartCategoryAxis) layer.getAxisX())
                                .getLineX(l2, unitX));
                            endPoint[1] = (float) value[i][v1[1]];
                        }
                        // Only a null with non-null values on both sides is filled in. A leading
                        // or trailing null keeps whatever value already holds.
                        if (v1[0] != -1 && v1[1] != -1) {
                            value[i][j + offset] = ChartMath.getYforUsedStartAndEndPoint(startPoint,
                                endPoint, startX
                                    + ((ChartCategoryAxis) layer.getAxisX()).getLineX(label, unitX));

                        }

                    }
                    // lines is row-major: series i, visible column j sits at index col * i + j,
                    // holding [x, y] before the layer transform.
                    lines[col * i + j][0] = (float) (startX + ((ChartCategoryAxis) layer.getAxisX())
                        .getLineX(label, unitX));
                    // The y is scaled by unitY after layer.availableValue adjusts the value;
                    // locate converts it to screen space.
                    lines[col * i + j][1] = (float) (unitY * layer.availableValue(value[i][j]));
                }

            }

        } else {
            // Same pass as above, but with evenly spaced columns, so x positions are computed from
            // indices instead of labels.
            for (int i = 0; i < row; i++) {
                for (int j = 0; j < col; j++) {
                    // a null point is interpolated from its nearest non-null neighbours
                    if (crossNullPoint && ((Chart1DDataSet) dataset).getValue(i, j + offset) == null) {
                        float[] startPoint = new float[2];
                        float[] endPoint = new float[2];
                        int[] v = ((Chart1DDataSet) dataset).getNotNullBeforeAndAfterIndex(i, j
                            + offset);
                        if (v[0] != -1) {
                            if (v[0] < offset) {
                                // A neighbour scrolled off to the left gets a negative distance.
                                // For example, offset 3, v[0] = 1 and unitX 20 give startX - 40,
                                // two steps left of the first visible column. Both branches equal
                                // startX + (v[0] - offset) * unitX.
                                startPoint[0] = (float) (startX - (offset - v[0]) * unitX);
                            } else {
                                startPoint[0] = (float) (startX + (v[0] - offset) * unitX);
                            }
                            startPoint[1] = (float) value[i][v[0]];
                        }
                        if (v[1] != -1) {
                            if (v[1] < offset) {
                                endPoint[0] = (float) (startX - (offset - v[1]) * unitX);
                            } else {
                                endPoint[0] = (float) (startX + (v[1] - offset) * unitX);
                            }
                            endPoint[1] = (float) value[i][v[1]];
                        }
                        if (v[0] != -1 && v[1] != -1) {
                            // The new y is read off the line between the two neighbours at this
                            // column's x. For example, neighbours at (100, 10) and (140, 30) give
                            // 20 for a column at x 120.
                            value[i][j + offset] = ChartMath.getYforUsedStartAndEndPoint(startPoint,
                                endPoint, startX + j * unitX);

                        }

                    }
                    // Evenly spaced x: column j sits j steps of unitX right of startX.
                    lines[col * i + j][0] = (float) (startX + j * unitX);
                    lines[col * i + j][1] = (float) (unitY * layer.availableValue(value[i][j]));

                }
            }
        }
    }

    /**
     * Turns the raw points into screen shapes, series by series. It first builds line segments
     * between adjacent visible columns, then the area shape, and finally the clickable item
     * markers, which are subject to the paper's filter.
     */
    public void locate() {
        super.locate();

        // tLines must be filled before any segment or marker below reads it. It keeps the same col
        // * i + j layout as lines.
        layer.transformPoints(lines, tLines);

        // startIndex is used here only for the filter range check on item markers.
        int startIndex = paper.platform.showScrollLabelStart();
        int offset = getScrollOffset();
        int col = getVisibleColumnCount();
        GeneralPath nullPath = new GeneralPath();
        for (int i = 0; i < row; i++) {
            // depthPath is reused across series and segments, so it is cleared before each series.
            depthPath.reset();

            int[] s;
            if (!layer.getAxisX().custommerConstant()) {
                // There are col - 1 segments, segment j joining visible column j to j + 1. With
                // one or zero visible columns, no segment is built.
                for (int j = 0; j < col - 1; j++) {
                    noDepthPath.reset();
                    if (!crossNullPoint) {
                        // Without crossNullPoint, a segment with either end null is not drawn.
                        if (((Chart1DDataSet) dataset).getValue(i, j + offset) == null
                            || ((Chart1DDataSet) dataset).getValue(i, j + 1 + offset) == null) {
                            ((List) lineShapes.get(i)).add(null);
                            continue;
                        }
                        // In depth mode a segment is a quadrilateral ribbon. It is drawn at the
                        // series' own depth slot, and its back edge is shifted one slot deeper by
                        // offsetW / row and offsetH / row.
                        if (layer.isDepth()) {
                            float[] s0 = computeDepthPoint(i, tLines[col * i + j][0] - startOffsetW,
                                tLines[col * i + j][1] + startOffsetH, offsetW, offsetH);
                            float[] s1 = computeDepthPoint(i, tLines[col * i + j + 1][0]
                                - startOffsetW, tLines[col * i + j + 1][1] + startOffsetH, offsetW,
                                offsetH);
                            depthPath.moveTo(s0[0], s0[1]);
                            depthPath.lineTo(s1[0], s1[1]);
                            depthPath.lineTo(s1[0] - offsetW / row, s1[1] + offsetH / row);
                            depthPath.lineTo(s0[0] - offsetW / row, s0[1] + offsetH / row);
                            ((GeneralPath) seriesShapes[i]).append(depthPath, false);
                            ((List) lineShapes.get(i)).add(new GeneralPath(depthPath));
                            depthPath.reset();
                        } else {

                            // Flat mode: a single stroke between the two transformed points,
                            // appended both to the series outline and, as a copy, to the
                            // per-segment list.
                            noDepthPath.moveTo(tLines[col * i + j][0], tLines[col * i + j][1]);
                            noDepthPath.lineTo(tLines[col * i + j + 1][0], tLines[col * i + j + 1][1]);
                            ((GeneralPath) seriesShapes[i]).append(noDepthPath, false);
                            ((List) lineShapes.get(i)).add(new GeneralPath(noDepthPath));

                        }

                    } else {
                        // A null start point is drawn only when it lies between two non-null
                        // values. Its y was already interpolated in init, so the segment bridges
                        // the gap.
                        if (((Chart1DDataSet) dataset).getValue(i, j + offset) == null) {
                            s = ((Chart1DDataSet) dataset).getNotNullBeforeAndAfterIndex(i, j
                                + offset);
                            // A null before the first or after the last non-null value produces no
                            // segment, so the line does not run past the data.
                            if (s[0] == -1 || s[1] == -1) {
                                continue;
                            }
                            if (layer.isDepth()) {
                                float[] s0 = computeDepthPoint(i, tLines[col * i + j][0]
                                    - startOffsetW, tLines[col * i + j][1] + startOffsetH, offsetW,
                                    offsetH);
                                float[] s1 = computeDepthPoint(i, tLines[col * i + j + 1][0]
                                    - startOffsetW, tLines[col * i + j + 1][1] + startOffsetH,
                                    offsetW, offsetH);
                                depthPath.moveTo(s0[0], s0[1]);
                                depthPath.lineTo(s1[0], s1[1]);
                                depthPath.lineTo(s1[0] - offsetW / row, s1[1] + offsetH / row);
                                depthPath.lineTo(s0[0] - offsetW / row, s0[1] + offsetH / row);
                                ((GeneralPath) seriesShapes[i]).append(depthPath, false);
                                ((List) lineShapes.get(i)).add(new GeneralPath(depthPath));
                                depthPath.reset();
                            } else {
                                noDepthPath.moveTo(tLines[col * i + j][0], tLines[col * i + j][1]);
                                noDepthPath
                                    .lineTo(tLines[col * i + j + 1][0], tLines[col * i + j + 1][1]);
                                ((GeneralPath) seriesShapes[i]).append(noDepthPath, false);
                                ((List) lineShapes.get(i)).add(new GeneralPath(noDepthPath));
                            }
                        } else {
                            // A non-null start point is joined to the next column only when the
                            // dataset reports a later non-null value. Trailing segments after the
                            // last value are therefore left out.
                            if (((Chart1DDataSet) dataset).haveNextNotNullValue(i, j + offset)) {

                                if (layer.isDepth()) {
                                    float[] s0 = computeDepthPoint(i,
                                        tLines[col * i + j][0] - startOffsetW, tLines[col * i + j][1]
                                            + startOffsetH, offsetW, offsetH);
                                    float[] s1 = computeDepthPoint(i, tLines[col * i + j + 1][0]
                                        - startOffsetW, tLines[col * i + j + 1][1] + startOffsetH,
                                        offsetW, offsetH);
                                    depthPath.moveTo(s0[0], s0[1]);
                                    depthPath.lineTo(s1[0], s1[1]);
                                    depthPath.lineTo(s1[0] - offsetW / row, s1[1] + offsetH / row);
                                    depthPath.lineTo(s0[0] - offsetW / row, s0[1] + offsetH / row);
                                    ((GeneralPath) seriesShapes[i]).append(depthPath, false);
                                    ((List) lineShapes.get(i)).add(new GeneralPath(depthPath));
                                    depthPath.reset();
                                } else {

                                    noDepthPath.moveTo(tLines[col * i + j][0], tLines[col * i + j][1]);
                                    noDepthPath.lineTo(tLines[col * i + j + 1][0],
                                        tLines[col * i + j + 1][1]);
                                    ((GeneralPath) seriesShapes[i]).append(noDepthPath, false);
                                    ((List) lineShapes.get(i)).add(new GeneralPath(noDepthPath));

                                }

                            }

                        }
                    }

                }

            } else {

                // Same segment rules on the category axis. Here a segment with a null end is
                // skipped without adding a placeholder to lineShapes.
                for (int j = 0; j < col - 1; j++) {
                    noDepthPath.reset();
                    if (!crossNullPoint) {
                        if (((Chart1DDataSet) dataset).getValue(i, j + offset) == null
                            || ((Chart1DDataSet) dataset).getValue(i, j + offset + 1) == null) {
                            continue;
                        }
                        if (layer.isDepth()) {
                            float[] s0 = computeDepthPoint(i, tLines[col * i + j][0] - startOffsetW,
                                tLines[col * i + j][1] + startOffsetH, offsetW, offsetH);
                            float[] s1 = computeDepthPoint(i, tLines[col * i + j + 1][0]
                                - startOffsetW, tLines[col * i + j + 1][1] + startOffsetH, offsetW,
                                offsetH);
                            depthPath.moveTo(s0[0], s0[1]);
                            depthPath.lineTo(s1[0], s1[1]);
                            depthPath.lineTo(s1[0] - offsetW / row, s1[1] + offsetH / row);
                            depthPath.lineTo(s0[0] - offsetW / row, s0[1] + offsetH / row);
                            ((GeneralPath) seriesShapes[i]).append(depthPath, false);
                            ((List) lineShapes.get(i)).add(new GeneralPath(depthPath));
                            depthPath.reset();

                        } else {

                            noDepthPath.moveTo(tLines[col * i + j][0], tLines[col * i + j][1]);
                            noDepthPath.lineTo(tLines[col * i + j + 1][0], tLines[col * i + j + 1][1]);
                            ((GeneralPath) seriesShapes[i]).append(noDepthPath, false);
                            ((List) lineShapes.get(i)).add(new GeneralPath(noDepthPath));

                        }

                    } else {
                        // Null start point on the category axis: bridged only when non-null values
                        // exist on both sides, as above.
                        if (((Chart1DDataSet) dataset).getValue(i, j + offset) == null) {
                            s = ((Chart1DDataSet) dataset).getNotNullBeforeAndAfterIndex(i, j
                                + offset);
                            if (s[0] == -1 || s[1] == -1) {
                                continue;
                            }
                            if (layer.isDepth()) {
                                float[] s0 = computeDepthPoint(i, tLines[col * i + j][0]
                                    - startOffsetW, tLines[col * i + j][1] + startOffsetH, offsetW,
                                    offsetH);
                                float[] s1 = computeDepthPoint(i, tLines[col * i + j + 1][0]
                                    - startOffsetW, tLines[col * i + j + 1][1] + startOffsetH,
                                    offsetW, offsetH);
                                depthPath.moveTo(s0[0], s0[1]);
                                depthPath.lineTo(s1[0], s1[1]);
                                depthPath.lineTo(s1[0] - offsetW / row, s1[1] + offsetH / row);
                                depthPath.lineTo(s0[0] - offsetW / row, s0[1] + offsetH / row);
                                ((GeneralPath) seriesShapes[i]).append(depthPath, false);
                                ((List) lineShapes.get(i)).add(new GeneralPath(depthPath));
                                depthPath.reset();

                            } else {

                                noDepthPath.moveTo(tLines[col * i + j][0], tLines[col * i + j][1]);
                                noDepthPath.lineTo(tLines[col * i + j + 1][0],
                                    tLines[col * i + j + 1][1]);
                                ((GeneralPath) seriesShapes[i]).append(noDepthPath, false);
                                ((List) lineShapes.get(i)).add(new GeneralPath(noDepthPath));

                            }

                        } else {
                            // Non-null start point on the category axis: joined onward only when
                            // the dataset reports a later non-null value.
                            if (((Chart1DDataSet) dataset).haveNextNotNullValue(i, j + offset)) {
                                if (layer.isDepth()) {
                                    float[] s0 = computeDepthPoint(i,
                                        tLines[col * i + j][0] - startOffsetW, tLines[col * i + j][1]
                                            + startOffsetH, offsetW, offsetH);
                                    float[] s1 = computeDepthPoint(i, tLines[col * i + j + 1][0]
                                        - startOffsetW, tLines[col * i + j + 1][1] + startOffsetH,
                                        offsetW, offsetH);
                                    depthPath.moveTo(s0[0], s0[1]);
                                    depthPath.lineTo(s1[0], s1[1]);
                                    depthPath.lineTo(s1[0] - offsetW / row, s1[1] + offsetH / row);
                                    depthPath.lineTo(s0[0] - offsetW / row, s0[1] + offsetH / row);
                                    ((GeneralPath) seriesShapes[i]).append(depthPath, false);
                                    ((List) lineShapes.get(i)).add(new GeneralPath(depthPath));
                                    depthPath.reset();

                                } else {
                                    noDepthPath.moveTo(tLines[col * i + j][0], tLines[col * i + j][1]);
                                    noDepthPath.lineTo(tLines[col * i + j + 1][0],
                                        tLines[col * i + j + 1][1]);
                                    ((GeneralPath) seriesShapes[i]).append(noDepthPath, false);
                                    ((List) lineShapes.get(i)).add(new GeneralPath(noDepthPath));
                                }

                            }
                        }
                    }

                }
            }
            // Both branches make the same call; buildAreaShape chooses the x placement itself.
            // Series 0 is handled first by this loop, which buildAreaShape relies on for its
            // baseline.
            if(layer.getAxisX().custommerConstant()){
                buildAreaShape(i);
            }else{
                buildAreaShape(i);
            }
        }

        // r[0] < 0 means no filter. Otherwise only label positions j + startIndex within [r[0],
        // r[1]] inclusive get markers. For example, r = {2, 5} and startIndex 1 admit visible
        // columns 1 to 4.
        int[] r = this.paper.getFilterConstant();
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                if ((r[0] < 0 || ((j + startIndex >= r[0]) && j + startIndex <= r[1]))
                    && ((Chart1DDataSet) dataset).getValue(i, j + offset) != null) {
                    // Markers are placed at the transformed point and only for non-null data, so
                    // interpolated gap points get none.
                    float x = tLines[col * i + j][0];
                    float y = tLines[col * i + j][1];
                    // The depth marker outlines a square of half-size gap that is swept back by
                    // the full depth (startOffsetW + offsetW, startOffsetH + offsetH). Its hit
                    // area spans the whole depth, not only this series' slot.
                    if (layer.isDepth()) {

                        ((GeneralPath) itemShapes[i][j]).moveTo(x - gap, y + gap);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x - gap - startOffsetW - offsetW, y + gap
                            + startOffsetH + offsetH);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x + gap - startOffsetW - offsetW, y + gap
                            + startOffsetH + offsetH);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x + gap, y + gap);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x + gap, y - gap);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x + gap - startOffsetW - offsetW, y - gap
                            + startOffsetH + offsetH);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x - gap - startOffsetW - offsetW, y - gap
                            + startOffsetH + offsetH);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x - gap, y - gap);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x - gap, y + gap);

                        // depthlines holds a short line at this series' depth position, reaching
                        // back one slot (offsetW / row, offsetH / row).
                        depthlines[i][j] = new Line2D.Float();
                        float[] s0 = computeDepthPoint(i, x - startOffsetW, y + startOffsetH,
                            offsetW, offsetH);

                        depthlines[i][j].setLine(s0[0], s0[1], s0[0] - offsetW / row, s0[1]
                            + offsetH / row);

                    } else {
                        ((GeneralPath) itemShapes[i][j]).moveTo(x - gap, y + gap);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x + gap, y + gap);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x + gap, y - gap);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x - gap, y - gap);
                        ((GeneralPath) itemShapes[i][j]).lineTo(x - gap, y + gap);

                    }
                }
            }
        }

    }

    /**
     * Shifts a point left by offsetW / row and down by offsetH / row for each series index, giving
     * each series its own depth slot. For example, offsetW 30, offsetH 12, row 3 and series 2 move
     * the point by (-20, +8); series 0 is unchanged.
     */
    float[] computeDepthPoint(int series, float x, float y, float offsetW, float offsetH) {
        float[] retVal = new float[2];
        retVal[0] = x - offsetW / row * series;
        retVal[1] = y + offsetH / row * series;
        return retVal;
    }

    /**
     * Builds one series' filled area in two forms. The first is a single outline in
     * seriesAreaShapes from the baseline up to the data points; the second is one closed
     * quadrilateral per segment in areaShapes.
     */
    void buildAreaShape(int series) {
        // The baseline (tlastpoint) is computed only for series 0. Later series reuse what that
        // call left there, so series 0 must be built first.
        if(series == 0){
            int col = getVisibleColumnCount(); 
            if(!layer.getAxisX().custommerConstant()){
                for (int j = 0; j < col; j++) {
                    lastpoint[j][0] = (float) (startX + j * unitX);
                    // The baseline y is the layer's adjusted value for 0, scaled by unitY, at each
                    // visible column.
                    lastpoint[j][1] = (float) (layer.availableValue(0) * unitY);
                }
            }else{
                int startIndexxx = paper.platform.showScrollLabelStart();
                for (int j = 0; j < getVisibleColumnCount(); j++) {
                    Object label = getChartDataSet().getChartDataSetModel().getCategoryName(j
                        + startIndexxx);
                    lastpoint[j][0] = (float) (startX + ((ChartCategoryAxis) layer.getAxisX())
                        .getLineX(label, unitX));
                    lastpoint[j][1] = (float) (layer.availableValue(0) * unitY);
                }

            }
            
            layer.transformPoints(lastpoint, tlastpoint);
        }    
        // The outline starts at the baseline under the last column and walks leftward to column 0.
        // The loop further on then walks the data points rightward and drops back to the start.
        // For example, with 3 columns the order is B2, B1, B0, P0, P1, P2, B2.
        for (int i = getVisibleColumnCount() - 1; i >= 0; i--) {
            if (i == getVisibleColumnCount() - 1) {
                ((GeneralPath) seriesAreaShapes[series]).moveTo(tlastpoint[i][0], tlastpoint[i][1]);
            } else {            
                ((GeneralPath) seriesAreaShapes[series]).lineTo(tlastpoint[i][0], tlastpoint[i][1]);
            }
        }        
        
        // Point positions are recomputed here with the same placement as init, reading value for
        // visible column j.
        if (!layer.getAxisX().custommerConstant()) { 
            for (int j = 0; j < getVisibleColumnCount(); j++) {
                point[j][0] = (float) (startX + j * unitX);
                point[j][1] = (float) (unitY * layer.availableValue(value[series][j]));
            }
        } else {
            int startIndex = paper.platform.showScrollLabelStart();
            for (int j = 0; j < getVisibleColumnCount(); j++) {
                Object label = getChartDataSet().getChartDataSetModel().getCategoryName(j
                    + startIndex);
                point[j][0] = (float) (startX + ((ChartCategoryAxis) layer.getAxisX()).getLineX(
                    label, unitX));
                point[j][1] = (float) (layer.availableValue(value[series][j]) * unitY);
            }

        }
        // tpoint receives the screen positions that the outline and segment polygons use.
        layer.transformPoints(point, tpoint);

        for (int i = 0; i < getVisibleColumnCount(); i++) {
            ((GeneralPath) seriesAreaShapes[series]).lineTo(tpoint[i][0], tpoint[i][1]);
        }
        // Guard for zero columns, where index getVisibleColumnCount() - 1 would be -1.
        if (getVisibleColumnCount() > 0) {
            ((GeneralPath) seriesAreaShapes[series]).lineTo(tlastpoint[getVisibleColumnCount() - 1][0], tlastpoint[getVisibleColumnCount() - 1][1]);
        }

        int col = getVisibleColumnCount();
        int offset = getScrollOffset();

        // Per-segment polygons are built only when areaShapes already has a list for this series.
        // That list is cleared first so repeated locate calls do not pile up shapes.
        if (areaShapes.size() > series) {
            ((List) areaShapes.get(series)).clear();
            // The path and both point buffers are reused for each segment; a copy of the path is
            // what gets stored.
            GeneralPath seriesAreaShape = new GeneralPath();
            float[][] areaPoints = new float[4][2];
            float[][] tareaPoints = new float[4][2];
            
            if (!layer.getAxisX().custommerConstant()) {
                // Segment j covers the strip between visible columns j and j + 1. The corners run
                // bottom-left, bottom-right, top-right, top-left.
                for (int j = 0; j < col - 1; j++) {
                    seriesAreaShape.reset();
                    areaPoints[0][0] = (float) (startX + j * unitX);
                    areaPoints[1][0] = (float) (startX + (j + 1) * unitX);
                    areaPoints[2][0] = areaPoints[1][0];
                    areaPoints[3][0] = areaPoints[0][0];

                    // The bottom corners sit at raw y 0 before layer.transformPoints maps them into tareaPoints.
                    // The top corners sit at the two adjacent values.
                    areaPoints[0][1] = 0;
                    areaPoints[1][1] = 0;
                    // The top corners use the layer-adjusted values of the two adjacent columns,
                    // matching the line drawn above them.
                    areaPoints[2][1] = (float) (layer.availableValue(value[series][j + 1]) * unitY);
                    areaPoints[3][1] = (float) (layer.availableValue(value[series][j]) * unitY);

                    layer.transformPoints(areaPoints, tareaPoints);

                    seriesAreaShape.moveTo(tareaPoints[0][0], tareaPoints[0][1]);
                    seriesAreaShape.lineTo(tareaPoints[1][0], tareaPoints[1][1]);
                    seriesAreaShape.lineTo(tareaPoints[2][0], tareaPoints[2][1]);
                    seriesAreaShape.lineTo(tareaPoints[3][0], tareaPoints[3][1]);
                    seriesAreaShape.lineTo(tareaPoints[0][0], tareaPoints[0][1]);
                    // The path already returns to its first corner; closePath seals it as a closed
                    // polygon.
                    seriesAreaShape.closePath();
                    ((List) areaShapes.get(series)).add(new GeneralPath(seriesAreaShape));

                }

            } else {
 
                // On the category axis the strip edges come from the labels at i + offset and i +
                // offset + 1, so uneven category spacing gives strips of different widths.
                for (int i = 0; i < col - 1; i++) {
                    seriesAreaShape.reset();
                    Object label = getChartDataSet().getChartDataSetModel().getCategoryName(i
                        + offset);
                    Object label2 = getChartDataSet().getChartDataSetModel().getCategoryName(
                        i + offset + 1);
                    areaPoints[0][0] = (float) (startX + ((ChartCategoryAxis) layer.getAxisX())
                        .getLineX(label, unitX));
                    areaPoints[1][0] = (float) (startX + ((ChartCategoryAxis) layer.getAxisX())
                        .getLineX(label2, unitX));
                    areaPoints[2][0] = areaPoints[1][0];
                    areaPoints[3][0] = areaPoints[0][0];

                    areaPoints[0][1] = 0;
                    areaPoints[1][1] = 0;
                    areaPoints[2][1] = (float) (layer.availableValue(value[series][i + 1]) * unitY);
                    areaPoints[3][1] = (float) (layer.availableValue(value[series][i]) * unitY);

                    layer.transformPoints(areaPoints, tareaPoints);

                    seriesAreaShape.moveTo(tareaPoints[0][0], tareaPoints[0][1]);
                    seriesAreaShape.lineTo(tareaPoints[1][0], tareaPoints[1][1]);
                    seriesAreaShape.lineTo(tareaPoints[2][0], tareaPoints[2][1]);
                    seriesAreaShape.lineTo(tareaPoints[3][0], tareaPoints[3][1]);
                    seriesAreaShape.lineTo(tareaPoints[0][0], tareaPoints[0][1]);
                    seriesAreaShape.closePath();
                    ((List) areaShapes.get(series)).add(new GeneralPath(seriesAreaShape));
                }

            }
        }

    }

    /**
     * Draws one segment for series seriesIndex from visible column startIndex to currentIndex,
     * which need not be adjacent. It uses the same depth-ribbon or flat stroke as locate and
     * appends the result to seriesShapes and lineShapes.
     */
    protected void locateContinuosPath(int seriesIndex, int startIndex, int currentIndex,
        int col, float[] lastPoint, float[] nextPoint) {
        // Depth mode builds the same ribbon as locate, at this series' depth slot and one slot
        // deep.
        if (layer.isDepth()) {

            float[] s0 = computeDepthPoint(seriesIndex, tLines[col * seriesIndex + startIndex][0]
                - startOffsetW, tLines[col * seriesIndex + startIndex][1] + startOffsetH, offsetW,
                offsetH);
            float[] s1 = computeDepthPoint(seriesIndex, tLines[col * seriesIndex + currentIndex][0]
                - startOffsetW, tLines[col * seriesIndex + currentIndex][1] + startOffsetH,
                offsetW, offsetH);
            depthPath.moveTo(s0[0], s0[1]);
            depthPath.lineTo(s1[0], s1[1]);
            depthPath.lineTo(s1[0] - offsetW / row, s1[1] + offsetH / row);
            depthPath.lineTo(s0[0] - offsetW / row, s0[1] + offsetH / row);
            ((GeneralPath) seriesShapes[seriesIndex]).append(depthPath, false);
            ((List) lineShapes.get(seriesIndex)).add(new GeneralPath(depthPath));

        } else {

            // Flat mode copies the two screen endpoints into the caller's lastPoint and nextPoint
            // arrays before drawing, so the caller can read them afterwards. The depth branch
            // leaves those arrays untouched.
            noDepthPath.reset();
            lastPoint[0] = tLines[col * seriesIndex + startIndex][0];
            lastPoint[1] = tLines[col * seriesIndex + startIndex][1];
            nextPoint[0] = tLines[col * seriesIndex + currentIndex][0];
            nextPoint[1] = tLines[col * seriesIndex + currentIndex][1];
            noDepthPath.moveTo(lastPoint[0], lastPoint[1]);
            noDepthPath.lineTo(nextPoint[0], nextPoint[1]);
            ((GeneralPath) seriesShapes[seriesIndex]).append(noDepthPath, false);
            ((List) lineShapes.get(seriesIndex)).add(new GeneralPath(noDepthPath));

        }

    }

}

/*
 * Builds the outline shapes for a stacked area chart, with an optional 3D depth effect. After the
 * base placement, locate works through the rows and fills each series polygon; in depth mode it
 * also adds a top face for the last row and a right-side face at the last category, then builds
 * droplines. The fill methods share the inherited point buffers (point, tpoint, lastpoint,
 * tlastpoint, tlastpoint2, dPoint, tDPoint) and the reusable topPath and rightPath. fillSeries
 * must therefore see rows in ascending order, because each non-custom row starts from the outline
 * the previous row left in tlastpoint.
 */
package chart.chart2d;

import chart.data.ChartDataSet;

import java.awt.geom.GeneralPath;

/**
 * 堆积面积图
 *
 */
public class Graph2DAreaSt
        extends Graph2DArea {

    Graph2DAreaSt(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
        super(dataset, paper, layer);
    }

    Graph2DAreaSt(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer, int dstype) {
        super(dataset, paper, layer, dstype);
    }

    public void init() {
        super.init();
    }

    public void locate() {
        super.locate();

        // Rows must run from 0 upward: fillSeries seeds the baseline only when the row index is 0,
        // and every later row builds on the outline stored by the row before it.
        for (int i = 0; i < row; i++) {
            if (layer.isDepth()) {
                // Both paths are appended whole into the row's face shapes, so they are cleared
                // first; otherwise a row's faces would also carry the previous row's outlines.
                topPath.reset();
                rightPath.reset();

                // The top and right faces are extruded by offsetW/offsetH, while the front polygon
                // is shifted by depthW/depthH.
                fillTopFace(i, offsetW, offsetH);
                fillSeries(i, depthW, depthH);
                // fillRightFace transforms its baseline into a local array, so the outline that
                // fillSeries carries to the next row in tlastpoint is kept.
                fillRightFace(i, offsetW, offsetH);
            } else {
                // Without depth, this method does not build the top and right face shapes; only
                // the front polygon and the item markers are built.
                fillSeries(i, 0f, 0f);
            }
        }

        // Runs once every row has stored its transformed y values in droplinePoints.
        super.construtDroplines();
    }

    void fillRightFace(int i, float depthW, float depthH) {
        // Builds the side quad at the last category for row i, from the baseline up to the row's
        // value, shifted by startOffsetW/startOffsetH and extruded by depthW left and depthH down.
        // Both branches read index cCount - 1, so at least one item is required.
        int j = 0;
        int cCount = itemCount();

        if (layer.getAxisX() != null
                && layer.getAxisX().custommerConstant()) {
            // Category positions come from the axis, so local index j maps to category showscroll
            // + j of the data model.
            int showscroll = paper.platform.showScrollLabelStart();
            // 起始点
            for (j = 0; j < cCount; j++) {
                Object category = dataset.getChartDataSetModel().getCategoryName(showscroll + j);
                lastpoint[j][0] = startX + layer.getAxisX().getX(category, unitX);
                lastpoint[j][1] = unitY * layer.availableValue(value[i][j]);
            }

            // Only two points are needed: a[0] is the baseline at the last category's x, and a[1]
            // is the row's value at that x.
            float[][] a = new float[2][2];
            float[][] t = new float[2][2];
            // 第一个点
            a[1][0] = a[0][0] = lastpoint[cCount - 1][0];
            a[0][1] = unitY * layer.availableValue(0.0f);
            a[1][1] = lastpoint[cCount - 1][1];

            layer.transformPoints(a, t);

            rightPath.moveTo(t[0][0] - startOffsetW,
                             t[0][1] + startOffsetH);
            // 闭合点
            rightPath.lineTo(t[1][0] - startOffsetW,
                             t[1][1] + startOffsetH);
            // 与闭合点重合的点
            rightPath.lineTo(t[1][0] - startOffsetW - depthW,
                             t[1][1] + startOffsetH + depthH);
            // 第一个点的补点
            rightPath.lineTo(t[0][0] - startOffsetW - depthW,
                             t[0][1] + startOffsetH + depthH);
            ((GeneralPath) seriesRightFaceShapes[i]).append(rightPath, false);
        } else {
            // lastpoint is overwritten with the baseline at evenly spaced x; e.g. startX 20, unitX
            // 50 and j 2 give x 120.
            for (j = 0; j < cCount; j++) {
                lastpoint[j][0] = startX + j * unitX;
                lastpoint[j][1] = layer.availableValue(0.0f) * unitY;
            }

            float[][] tbase = new float[lastpoint.length][2];
            layer.transformPoints(lastpoint, tbase);

            for (j = 0; j < cCount; j++) {
                // 本行点
                point[j][0] = startX + j * unitX;
                point[j][1] = unitY * layer.availableValue(value[i][j]);
            }
            // Recomputes the row's points exactly as fillSeries does, so tpoint ends with the same
            // values it already held.
            layer.transformPoints(point, tpoint);

            // The quad runs from value to baseline, then to the extruded baseline and the extruded
            // value, all at the last category.
            rightPath.moveTo(tpoint[cCount - 1][0] - startOffsetW, tpoint[cCount - 1][1] + startOffsetH);
            rightPath.lineTo(tbase[cCount - 1][0] - startOffsetW, tbase[cCount - 1][1] + startOffsetH);
            rightPath.lineTo(tbase[cCount - 1][0] - startOffsetW - depthW, tbase[cCount - 1][1] + startOffsetH + depthH);
            rightPath.lineTo(tpoint[cCount - 1][0] - startOffsetW - depthW, tpoint[cCount - 1][1] + startOffsetH + depthH);
            ((GeneralPath) seriesRightFaceShapes[i]).append(rightPath, false);
        }
    }

    /**
     * 填充顶部面
     */
    void fillTopFace(int ii, float depthW, float depthH) {
        // dPoint stores every row in one flat array, with row ii at indices cCount * ii to cCount
        // * ii + cCount - 1; e.g. with 5 categories, row 2 uses indices 10 to 14.
        int j = 0;
        int cCount = itemCount();

        if (layer.getAxisX() != null
                && layer.getAxisX().custommerConstant()) {
            // With axis-placed categories, only the last (topmost) row gets a top face, so earlier
            // rows return before computing anything.
            if (ii != row - 1) {
                return;
            }
            int showscroll = paper.platform.showScrollLabelStart();
            // 起始点
            for (j = 0; j < cCount; j++) {
                Object category = getChartDataSet().getChartDataSetModel().getCategoryName(showscroll + j);
                dPoint[cCount * ii + j][0] = startX + layer.getAxisX().getX(category, unitX);
                dPoint[cCount * ii + j][1] = unitY * layer.availableValue(value[ii][j]);
            }

            layer.transformPoints(dPoint, tDPoint);

            // Adds one quad for each pair of neighbouring categories, pushed back by
            // depthW/depthH, so n categories give n - 1 quads.
            for (j = 0; j < cCount - 1; j++) {
                topPath.moveTo(tDPoint[cCount * ii + j][0] - startOffsetW, tDPoint[cCount * ii + j][1] + startOffsetH);
                topPath.lineTo(tDPoint[cCount * ii + j + 1][0] - startOffsetW, tDPoint[cCount * ii + j + 1][1] + startOffsetH);
                topPath.lineTo(tDPoint[cCount * ii + j + 1][0] - startOffsetW - depthW, tDPoint[cCount * ii + j + 1][1] + startOffsetH + depthH);
                topPath.lineTo(tDPoint[cCount * ii + j][0] - startOffsetW - depthW, tDPoint[cCount * ii + j][1] + startOffsetH + depthH);

                ((GeneralPath) seriesTopFaceShapes[ii]).append(topPath, false);
            }

        } else {
            // Unlike the custom branch, every row stores its points in dPoint, but only the last
            // row draws.
            for (j = 0; j < cCount; j++) {
                // 本行点
                dPoint[cCount * ii + j][0] = startX + j * unitX;
                dPoint[cCount * ii + j][1] = unitY * layer.availableValue(value[ii][j]);
            }
            layer.transformPoints(dPoint, tDPoint);

            // 只画最后一行
            if (ii == row - 1) {
                for (j = 0; j < itemCount() - 1; j++) {
                    topPath.moveTo(tDPoint[cCount * ii + j][0] - startOffsetW, tDPoint[cCount * ii + j][1] + startOffsetH);
                    topPath.lineTo(tDPoint[cCount * ii + j + 1][0] - startOffsetW, tDPoint[cCount * ii + j + 1][1] + startOffsetH);
                    topPath.lineTo(tDPoint[cCount * ii + j + 1][0] - startOffsetW - depthW, tDPoint[cCount * ii + j + 1][1] + startOffsetH + depthH);
                    topPath.lineTo(tDPoint[cCount * ii + j][0] - startOffsetW - depthW, tDPoint[cCount * ii + j][1] + startOffsetH + depthH);

                    ((GeneralPath) seriesTopFaceShapes[ii]).append(topPath, false);

                }
            }
        }
    }

    /**
     * 填充对应的多边形
     */
    void fillSeries(int j, float depthW, float depthH) {

        // Writes row j's front polygon into seriesShapes[j], a marker per point into
        // itemShapes[j], and the transformed y values into droplinePoints[j]. All front geometry
        // is shifted left by depthW and down by depthH.
        int i = 0;
        int cCount = itemCount();

        if (layer.getAxisX() != null
                && layer.getAxisX().custommerConstant()) {
            int showscroll = paper.platform.showScrollLabelStart();
            // 起始点
            for (i = 0; i < cCount; i++) {
                Object category = dataset.getChartDataSetModel().getCategoryName(showscroll + i);
                point[i][0] = startX + layer.getAxisX().getX(category, unitX);
                point[i][1] = unitY * layer.availableValue(value[j][i]);
            }

            layer.transformPoints(point, tpoint);

            // In this branch the polygon drops to the baseline at the first and last category x,
            // so each row's area reaches down to zero instead of resting on the row below.
            float srcPts[][] = new float[2][2];
            float dstPts[][] = new float[2][2];

            srcPts[0][0] = point[0][0];
            srcPts[1][1] = srcPts[0][1] = unitY * layer.availableValue(0.0f);
            srcPts[1][0] = point[cCount - 1][0];

            layer.transformPoints(srcPts, dstPts);
            ((GeneralPath) seriesShapes[j]).moveTo(dstPts[0][0] - depthW, dstPts[0][1] + depthH);

            for (i = 0; i < cCount; i++) {
                ((GeneralPath) seriesShapes[j]).lineTo(tpoint[i][0] - depthW, tpoint[i][1] + depthH);   // 本行
            }

            ((GeneralPath) seriesShapes[j]).lineTo(dstPts[1][0] - depthW, dstPts[1][1] + depthH);
            ((GeneralPath) seriesShapes[j]).closePath();

        } else {
            // Only the first row seeds the baseline, which also becomes bottomDroplinePoints;
            // later rows find the previous row's transformed outline already in tlastpoint.
            if (j == 0) {
                for (i = 0; i < cCount; i++) {
                    lastpoint[i][0] = startX + i * unitX;
                    lastpoint[i][1] = layer.availableValue(0.0f) * unitY;
                }

                layer.transformPoints(lastpoint, tlastpoint);
                layer.transformPoints(lastpoint, bottomDroplinePoints);
            }

            // 倒序连接上一行的点
            for (i = cCount - 1; i >= 0; i--) {
                if (i == cCount - 1) {
                    ((GeneralPath) seriesShapes[j]).moveTo(tlastpoint[i][0] - depthW, tlastpoint[i][1] + depthH);
                } else {
                    ((GeneralPath) seriesShapes[j]).lineTo(tlastpoint[i][0] - depthW, tlastpoint[i][1] + depthH);
                }
            }

            for (i = 0; i < cCount; i++) {
                // 本行点
                point[i][0] = startX + i * unitX;
                point[i][1] = unitY * layer.availableValue(value[j][i]);

            }

            layer.transformPoints(point, tpoint);
            // The previous outline's last point is saved in tlastpoint2 before tlastpoint is
            // overwritten, because the band's final edge returns to it. For example, if that point
            // was (200, 80), tlastpoint2 keeps (200, 80) while tlastpoint takes this row's points.
            for (i = 0; i < cCount; i++) {
                if (i == cCount - 1) {
                    tlastpoint2[i][0] = tlastpoint[i][0];
                    tlastpoint2[i][1] = tlastpoint[i][1];
                }
                tlastpoint[i][0] = tpoint[i][0];
                tlastpoint[i][1] = tpoint[i][1];
            }

            for (i = 0; i < cCount; i++) {
                ((GeneralPath) seriesShapes[j]).lineTo(tpoint[i][0] - depthW, tpoint[i][1] + depthH);   // 本行
            }

            // That point equals the first moveTo, so the band closes without closePath. The guard
            // skips it when there are no items.
            if (cCount > 0) {
                // 回退点
                ((GeneralPath) seriesShapes[j]).lineTo(tlastpoint2[cCount - 1][0] - depthW, tlastpoint2[cCount - 1][1] + depthH);
            }
        }

        // Each marker is a square of half-size gap around the point; e.g. gap 3 at (100, 50) spans
        // x 97 to 103 and y 47 to 53. In depth mode, its edges are joined to a copy moved
        // startOffsetW + depthW left and startOffsetH + depthH down.
        for (i = 0; i < cCount; i++) {
            float x = tpoint[i][0];
            float y = tpoint[i][1];
            if (layer.isDepth()) {
                ((GeneralPath) itemShapes[j][i]).moveTo(x - gap, y + gap);
                ((GeneralPath) itemShapes[j][i]).lineTo(x - gap - startOffsetW - depthW, y + gap + startOffsetH + depthH);
                ((GeneralPath) itemShapes[j][i]).lineTo(x + gap - startOffsetW - depthW, y + gap + startOffsetH + depthH);

                ((GeneralPath) itemShapes[j][i]).lineTo(x + gap, y + gap);
                ((GeneralPath) itemShapes[j][i]).lineTo(x + gap, y - gap);
                ((GeneralPath) itemShapes[j][i]).lineTo(x + gap - startOffsetW - depthW, y - gap + startOffsetH + depthH);
                ((GeneralPath) itemShapes[j][i]).lineTo(x - gap - startOffsetW - depthW, y - gap + startOffsetH + depthH);
                ((GeneralPath) itemShapes[j][i]).lineTo(x - gap, y - gap);
                ((GeneralPath) itemShapes[j][i]).lineTo(x - gap, y + gap);
            } else {
                ((GeneralPath) itemShapes[j][i]).moveTo(x - gap, y + gap);
                ((GeneralPath) itemShapes[j][i]).lineTo(x + gap, y + gap);
                ((GeneralPath) itemShapes[j][i]).lineTo(x + gap, y - gap);
                ((GeneralPath) itemShapes[j][i]).lineTo(x - gap, y - gap);
                ((GeneralPath) itemShapes[j][i]).lineTo(x - gap, y + gap);
            }

            droplinePoints[j][i] = tpoint[i][1];
        }
    }
}

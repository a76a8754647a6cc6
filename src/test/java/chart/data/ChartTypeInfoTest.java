/*
 * Checks that every code in BUILTINTYPES splits into primary type, sub type, effect and series
 * type and can be rebuilt from them. It also checks that a ChartDefinition read from JSON derives
 * its separating indices, min-max mode, chart flags and coordinate layers from its data set types.
 */
package chart.data;

import static chart.data.ChartTypeInfo.*;
import static org.junit.jupiter.api.Assertions.*;

import chart.ChartDefinition;
import chart.ChartRenderInfo;

import org.junit.jupiter.api.Test;

class ChartTypeInfoTest {

    @Test
    void builtInTypesRoundTrip() {
        // flag is the set of bits by which rows 18 and 11 differ. All of them lie above the low 20
        // bits, and they mark a sparkline.
        int flag = BUILTINTYPES[18][0] ^ BUILTINTYPES[11][0];
        assertTrue(flag != 0 && (flag & 0xFFFFF) == 0);
        int[] sparkPrims = { 0, 2, 4, 11 };
        for (int r = 0; r < BUILTINTYPES.length; r++)
            for (int t : BUILTINTYPES[r]) {
                // Rows 15 to 18 are sparkline rows whose primary types are 0, 2, 4 and 11. Every
                // other row's primary type equals its row index.
                boolean spark = r >= 15 && r <= 18;
                assertEquals(spark ? sparkPrims[r - 15] : r, getPrimType(t));
                assertEquals(spark, isSparkLineChart(t));
                // Rebuilding each code from its parts, plus flag for sparklines, shows that no
                // bits lie outside those fields.
                assertEquals(t, getPrimType(t) | getSubType(t) | getEffect(t) | getSeriesType(t) | (spark ? flag : 0));
            }
        // {row, column, prim, sub, effect, series type} as the paper factories and the model read them
        int[][] expected = { { 0, 0, 0, 512, 0, 0 }, { 0, 1, 0, 0, 0, 0 }, { 0, 2, 0, 256, 0, 0 },
                { 0, 6, 0, 768, 4096, 0 }, { 1, 3, 1, 512, 4096, 0 }, { 2, 0, 2, 768, 0, 0 }, { 3, 4, 3, 0, 4096, 0 },
                { 4, 2, 4, 256, 0, 0 }, { 6, 2, 6, 512, 0, 0 }, { 7, 0, 7, 0, 4096, 0 }, { 8, 2, 8, 512, 0, 65536 },
                { 9, 0, 9, 0, 0, 131072 }, { 10, 0, 10, 512, 0, 65536 }, { 10, 1, 10, 256, 0, 131072 },
                { 10, 2, 10, 0, 0, 196608 } };
        for (int[] e : expected) {
            int t = BUILTINTYPES[e[0]][e[1]];
            assertArrayEquals(new int[] { e[2], e[3], e[4], e[5] },
                    new int[] { getPrimType(t), getSubType(t), getEffect(t), getSeriesType(t) });
        }
    }

    @Test
    void definitionDerivesFlagsAndLayersFromTheTypes() {
        ChartDefinition d = new ChartDefinition();
        // 4608 carries effect 4096 (3D) and the second set goes to axis 1. Two data sets give the
        // separating index {0,1,2}, one group each.
        d.readFromString("{\"DataSets\":[{\"ChartType\":4608},{\"ChartType\":770,\"AxisInfo\":1}],\"Motion\":true}");
        assertArrayEquals(new int[] { 0, 1, 2 }, d.getSeparatingIndex());
        assertEquals(0, d.getChartDataSetInfos()[0].minMaxMode);
        assertTrue(d.is3DEffect() && d.isComboChart() && d.isMotionChart() && !d.isSparklineChart());
        ChartRenderInfo ri = new ChartRenderInfo();
        d.getCoordinateInfo(ri);
        assertTrue(ri.is3DEffect && ri.primLayer.isHasWall());
        assertEquals(1, ri.primLayer.getCoordinateType());
        assertEquals(1, ri.secLayer.getCoordinateType());
        // Reading a sparkline type replaces the earlier sets: min-max mode becomes 1 and no
        // secondary layer is made.
        d.readFromString("{\"DataSets\":[{\"ChartType\":" + BUILTINTYPES[15][1] + "}]}");
        assertEquals(1, d.getChartDataSetInfos()[0].minMaxMode);
        assertTrue(d.isSparklineChart() && !d.is3DEffect() && !d.isComboChart());
        ri = new ChartRenderInfo();
        d.getCoordinateInfo(ri);
        assertNull(ri.secLayer);
        assertEquals(1, ri.primLayer.getCoordinateType());
    }
}

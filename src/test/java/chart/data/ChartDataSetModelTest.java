/*
 * Builds ChartDataSetModel objects from a JSON chart definition plus category, series and
 * value-pool lists, then checks the typed data sets the model hands back for clustered, stacked
 * and single-series bars, scatter, bubble and stock types, along with filter routing, fake data
 * and filtered names. Most tests go through build, which copies the definition's settings into the
 * model and calls init before any data set is read. The pool nests three deep: a list of groups,
 * each a list of series rows, each row holding one value per category. For scatter, bubble and
 * stock types, the definition's SeparatingIndex decides how many groups a data set takes.
 */
package chart.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chart.ChartDefinition;

import org.junit.jupiter.api.Test;

/**
 * Models built the way ChartAppletPropertiesLoader.createChartDataSetModel builds them.
 */
class ChartDataSetModelTest {

    /**
     * Returns a mutable ArrayList of its arguments, so nested calls build the pool. The raw types
     * let a row mix Integers with Strings, like the "15" in the clustered test.
     */
    static List l(Object... o) {
        return new ArrayList(Arrays.asList(o));
    }

    /**
     * The constructor takes the definition's data set infos and separating index. The setters then
     * pass on value types, show flags, value names, category and series names, no data window (all
     * -1) and no reversing or swapping. init comes last, after every setter.
     */
    static ChartDataSetModel build(String def, List cats, List series, List pool) {
        ChartDefinition d = new ChartDefinition();
        d.readFromString(def);
        ChartDataSetModel m = new ChartDataSetModel(cats, series, pool, new ChartDefaultValueMap(),
                d.getChartDataSetInfos(), d.getSeparatingIndex());
        m.setIndexValueTypes(d.getIndexedValueTypes());
        m.setAllShowValue(d.getAllShowValues());
        m.initSpecialValue();
        m.setDataWindow(-1, -1, -1, -1);
        m.setValuesName(d.getIndexedValueNames());
        m.addValueNames();
        m.setReverseSeries(false);
        m.setReverseCategory(false);
        m.setSwapGroup(false);
        m.setCategoryNmae(d.getCategory());
        m.setSeriesN(d.getSeries());
        m.init();
        return m;
    }

    @Test
    void clusteredBarKeepsValuesAndLabelsBySeries() {
        // The string "15" is read as 15.0. The category 1 sum is 20 + 15 = 35 and the series 0 sum
        // is 10 + 20 + 30 = 60. The minimum is 0.0 even though the smallest value is 5.
        ChartDataSetModel m = build("{\"DataSets\":[{\"ChartType\":512}],\"ValueNames\":[\"Sales\"],\"Category\":\"Region\"}",
                l("Q1", "Q2", "Q3"), l("N", "S"), l(l(l(10, 20, 30), l(5, "15", 25))));
        Chart1DDataSet set = (Chart1DDataSet) m.getChartDataSet(0);
        assertEquals(2, set.getSeriesSize());
        assertEquals(15.0, set.getValue(1, 1).doubleValue());
        assertEquals(35.0, set.getSumOfCategory(1));
        assertEquals(60.0, set.getSumOfSeries(0));
        assertEquals(0.0, set.getMin());
        assertEquals(30.0, set.getMax());
        assertEquals(l("N", "S"), set.getLegendSeriesLabels());
        assertEquals("Sales", set.getValuesName(0));
    }

    @Test
    void stackedBarAccumulatesByDefaultAndKeepsOriginValues() {
        String def = "{\"DataSets\":[{\"ChartType\":0}],\"ValueNames\":[\"V\"]}";
        Chart1DDataSet set = (Chart1DDataSet) build(def, l("a", "b", "c"), l("N", "S"),
                l(l(l(10, -20, 30), l(5, 15, 25)))).getChartDataSet(0);
        // Without a Cumulative key, series 1 already holds running totals: category 2 gives 30 +
        // 25 = 55, while series 0 keeps -20. The minimum and maximum come from these totals.
        assertEquals(-20.0, set.getValue(0, 1).doubleValue());
        assertEquals(55.0, set.getValue(1, 2).doubleValue());
        assertEquals(-20.0, set.getMin());
        assertEquals(55.0, set.getMax());
        // The replace turns the type entry into {"ChartType":0,"Cumulative":true}. That is the
        // only "0}" in def.
        set = (Chart1DDataSet) build(def.replace("0}", "0,\"Cumulative\":true}"), l("a", "b", "c"), l("N", "S"),
                l(l(l(10, -20, 30), l(5, 15, 25)))).getChartDataSet(0);
        // -20 + 15 = -5 is the running total at category 1, while getOriginValues still holds
        // series 1's raw row.
        assertEquals(-5.0, set.getValue(1, 1).doubleValue());
        assertArrayEquals(new Number[] { 5, 15, 25 }, set.getOriginValues()[1]);
    }

    @Test
    void singleSeriesBarIsLabelledByCategoryAndPercentOfTotal() {
        // A null series list marks a single group, so the legend shows the category names. The
        // largest percent is 5 / (3 + 4 + 5).
        ChartDataSetModel m = build("{\"DataSets\":[{\"ChartType\":512}],\"ValueNames\":[\"V\"]}",
                l("A", "B", "C"), null, l(l(l(3, 4, 5))));
        Chart1DDataSet set = (Chart1DDataSet) m.getChartDataSet(0);
        assertTrue(m.isOneGroupForBar());
        assertEquals(l("A", "B", "C"), set.getLegendSeriesLabels());
        assertEquals(5 / 12.0, set.calculatePercentMinMaxPercentOfCategory()[1], 1e-9);
    }

    @Test
    void secondaryFilterGoesToTheSecondaryAxisSet() {
        ChartDefinition d = new ChartDefinition();
        // Data set 0 asks for AxisInfo 1, and the pool gives each data set one group of one row.
        d.readFromString("{\"DataSets\":[{\"ChartType\":512,\"AxisInfo\":1},{\"ChartType\":770}],\"ValueNames\":[\"A\",\"B\"]}");
        ChartDataSetModel m = new ChartDataSetModel(l("x", "y"), l("s"), l(l(l(1, 2)), l(l(3, 4))),
                new ChartDefaultValueMap(), d.getChartDataSetInfos(), d.getSeparatingIndex());
        m.setValuesName(d.getIndexedValueNames());
        ChartDataFilter prim = new ChartDataFilter(), sec = new ChartDataFilter();
        m.setPrimFilter(prim);
        m.setSecFilter(sec);
        m.init();
        // The first data set, placed on axis 1, takes the secondary filter, and the second takes
        // the primary one.
        assertSame(sec, m.getChartDataSet(0).getDataFilter());
        assertSame(prim, m.getChartDataSet(1).getDataFilter());
    }

    @Test
    void fakeDataHasOneSeriesListPerSeriesName() {
        ChartDefinition d = new ChartDefinition();
        d.readFromString("{\"DataSets\":[{\"ChartType\":512}],\"ValueNames\":[\"V\"],\"Series\":\"S\"}");
        ChartDataSetModel m = new ChartDataSetModel();
        // After init there are 3 series, matching the length of the last name array.
        m.createFakeData(d, new double[] { 0, 10, 0, 100, 0, 100 }, new String[] { "a", "b" },
                new String[] { "x", "y", "z" });
        m.init();
        assertEquals(3, m.getChartDataSet(0).getSeriesSize());
    }

    @Test
    void scatterPairsGroupsAsXAndY() {
        // With SeparatingIndex [0,2], group 0 supplies X and group 1 supplies Y. getX(1,2) is S2's
        // third X, 4, and getY(0,1) is S1's second Y, 7. getMax is the Y maximum.
        ChartDataSetModel m = build("{\"DataSets\":[{\"ChartType\":65544}],\"SeparatingIndex\":[0,2]}",
                l("c1", "c2", "c3"), l("S1", "S2"), l(l(l(1, 2, 3), l(2, 3, 4)), l(l(5, 7, 6), l(1, 1, 2))));
        Chart2DDataSet set = (Chart2DDataSet) m.getChartDataSet(0);
        assertEquals(4, set.getX(1, 2).intValue());
        assertEquals(7, set.getY(0, 1).intValue());
        assertEquals(4.0, set.getXMax());
        assertEquals(7.0, set.getMax());
        assertEquals(l("S1", "S2"), set.getLegendSeriesLabels());
        // With no separating index there is one group, and X comes from the numeric categories, so
        // category 2 gives 3. A null series list gets the default label.
        set = (Chart2DDataSet) build("{\"DataSets\":[{\"ChartType\":65544}]}", l(1, 2, 3), null,
                l(l(l(5, 7, 6)))).getChartDataSet(0);
        assertEquals(3, set.getX(0, 2).intValue());
        assertEquals(l("Series1"), set.getLegendSeriesLabels());
    }

    @Test
    void bubbleReadsXYAndSize() {
        // The three groups supply X, Y and Size: getX(1,0) = 3, getY(1,1) = 40 and getZ(0,1) = 6.
        // Each maximum is taken from its own group.
        Chart3DDataSet set = (Chart3DDataSet) build(
                "{\"DataSets\":[{\"ChartType\":131081}],\"SeparatingIndex\":[0,3],\"ValueNames\":[\"X\",\"Y\",\"Size\"]}",
                l("a", "b"), l("P", "Q"), l(l(l(1, 2), l(3, 4)), l(l(10, 20), l(30, 40)), l(l(5, 6), l(7, 8))))
                .getChartDataSet(0);
        assertFalse(set.isUseCategoryAsX());
        assertEquals(3, set.getX(1, 0).intValue());
        assertEquals(40, set.getY(1, 1).intValue());
        assertEquals(6, set.getZ(0, 1).intValue());
        assertEquals(4.0, set.getXMax());
        assertEquals(40.0, set.getYMax());
        assertEquals(8.0, set.getZMax());
        assertArrayEquals(new String[] { "X", "Y", "Size" }, set.getValueNames());
        assertEquals(l("P", "Q"), set.getLegendSeriesLabels());
        // With only Y and Size groups, X comes from the category position. For index 1 it is 2.
        set = (Chart3DDataSet) build("{\"DataSets\":[{\"ChartType\":131081}],\"SeparatingIndex\":[0,2],\"ValueNames\":[\"Y\",\"Size\"]}",
                l("a", "b"), null, l(l(l(10, 20)), l(l(5, 6)))).getChartDataSet(0);
        assertTrue(set.isUseCategoryAsX());
        assertEquals(2, set.getX(0, 1).intValue());
        assertEquals(6, set.getZ(0, 1).intValue());
        assertEquals(l("Series1"), set.getLegendSeriesLabels());
    }

    @Test
    void stockSetsReadOpenHighLowClose() {
        List cats = l("d1", "d2");
        // The four groups are open, high, low and close. X is the high (15), Y the low (8) and Z
        // the close (15 at d2). The minimum is 0.0 even though the lowest value is 8, and unlike
        // scatter, a null series list leaves the legend empty.
        Chart4DDataSet ohlc = (Chart4DDataSet) build("{\"DataSets\":[{\"ChartType\":196618}],\"SeparatingIndex\":[0,4]}",
                cats, null, l(l(l(10, 12)), l(l(15, 16)), l(l(8, 11)), l(l(12, 15)))).getChartDataSet(0);
        assertEquals(1, ohlc.getSeriesSize());
        assertEquals(12, ohlc.getOpen(0, 1).intValue());
        assertEquals(15, ohlc.getX(0, 0).intValue());
        assertEquals(8, ohlc.getY(0, 0).intValue());
        assertEquals(15, ohlc.getZ(0, 1).intValue());
        assertEquals(16.0, ohlc.getMax());
        assertEquals(0.0, ohlc.getMin());
        assertTrue(ohlc.getLegendSeriesLabels().isEmpty());
        // With three groups, X is the high (16 at d2), and the close of -3 sets the minimum.
        Chart3DDataSet hlc = (Chart3DDataSet) build("{\"DataSets\":[{\"ChartType\":131338}],\"SeparatingIndex\":[0,3]}",
                cats, null, l(l(l(15, 16)), l(l(8, 11)), l(l(12, -3)))).getChartDataSet(0);
        assertEquals(16, hlc.getX(0, 1).intValue());
        assertEquals(-3.0, hlc.getMin());
        // With two groups, Y is the low (11 at d2), and the maximum 16 comes from the high.
        Chart2DDataSet hl = (Chart2DDataSet) build("{\"DataSets\":[{\"ChartType\":66058}],\"SeparatingIndex\":[0,2]}",
                cats, null, l(l(l(15, 16)), l(l(8, 11)))).getChartDataSet(0);
        assertEquals(11, hl.getY(0, 1).intValue());
        assertEquals(16.0, hl.getMax());
    }

    @Test
    void oddScatterGroupAndEmptyHighLowStayPairedAsXAndY() {
        Chart2DDataSet set = (Chart2DDataSet) build("{\"DataSets\":[{\"ChartType\":65544}],\"SeparatingIndex\":[0,3]}",
                l("c1", "c2"), l("S"), l(l(l(1, 2)), l(l(5, 7)), l(l(9, 8)))).getChartDataSet(0);
        assertEquals(2, set.getX(0, 1).intValue());
        assertEquals(0, set.getX(1, 0).intValue()); // the unpaired last group is Y with X 0
        assertEquals(8, set.getY(1, 1).intValue());
        set = (Chart2DDataSet) build("{\"DataSets\":[{\"ChartType\":66058}],\"SeparatingIndex\":[0,2]}",
                l(), null, l()).getChartDataSet(0); // no categories: placeholder high and low groups
        assertEquals(1, set.getSeriesSize());
    }

    @Test
    void filteredNameListsMapByIndexLikeSingleNames() {
        ChartDataSetModel m = build("{\"DataSets\":[{\"ChartType\":512}],\"ValueNames\":[\"V\"]}",
                l("a", "b", "c"), l("N", "S"), l(l(l(1, 2, 3), l(4, 5, 6))));
        // Each filter renames one index: category 1 becomes "B" and series 0 becomes "First". The
        // other names pass through unchanged.
        m.setCategoryFilter(chart.util.ChartRenderTools.mapChartDataFilter("4{1}->B"));
        m.setSeriesFilter(chart.util.ChartRenderTools.mapChartDataFilter("4{0}->First"));
        assertArrayEquals(new String[] { "a", "B", "c" }, m.getFilteredCategoryNames());
        assertArrayEquals(new String[] { "First", "S" }, m.getFilteredSeriesNames());
    }
}

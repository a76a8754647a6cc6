/*
 * Adds an open value to each point of the three-value stock set. initDataSeries passes every group
 * after the first to the parent's series building and keeps group 0 as separate open series.
 * calculateMinMax then finds the open range next to the X, Y and Z bounds, and getMin and getMax
 * widen the overall range to include it.
 */
package chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Open-high-low-close stock data: group 0 holds the open values, groups 1-3 high, low and close,
 * read as X, Y and Z as in the high-low-close set. One series per model series.
 */
public class Chart4DDataSet extends Chart3DDataSet {
	List open;
	double minOpen;
	double maxOpen;

	public Chart4DDataSet(ChartDataSetModel model, List data, ChartDataSetInfo info) {
		super(model, data, info);
	}

	/**
	 * Sample open-high-low-close groups, one series each.
	 */
	static List generateSeriesValues(int categoryCount, int groupCount, double min, double max) {
		return percentGroups(categoryCount, groupCount, min, max, new float[][] { ChartDataSetModel.fakeRow0,
				ChartDataSetModel.xPercents, ChartDataSetModel.yPercents, ChartDataSetModel.fakeRow3 });
	}

	public void initDataSeries() {
		List groups = convertSubListToArrayList(this.data);
		// With the usual four groups, three remain, an odd count, so the parent reads high as X
		// and the low, close pair as Y and Z.
		initSeries(groups.subList(1, groups.size()));
		this.open = new ArrayList();
		// getOpen(i, j) uses the same series index as getX, so the two line up when the remaining
		// groups form a single pair.
		for (int v = 0; v < this.model.getSeriesCount(); v++) {
			Chart1DDataSeries serie = new Chart1DDataSeries();
			List values = (List) ((List) groups.get(0)).get(v);
			for (int u = 0; u < this.model.getCategoryCount(); u++)
				serie.addValue(this.model.getValueMap().getValue(values.get(u)));
			this.open.add(serie);
		}
	}

	public void calculateMinMax() {
		super.calculateMinMax();
		// Like the other bounds, the open bounds start at 0, so all-positive opens still give a
		// minimum of 0; in any mode but 0 both stay 0.
		this.minOpen = this.maxOpen = 0;
		for (int i = 0; this.info.minMaxMode == 0 && i < getSeriesSize(); i++)
			for (int j = 0; j < getCategorySize(); j++) {
				Number v = getOpen(i, j);
				if (v != null) {
					this.minOpen = Math.min(this.minOpen, v.doubleValue());
					this.maxOpen = Math.max(this.maxOpen, v.doubleValue());
				}
			}
	}

	public double getMin() {
		return Math.min(super.getMin(), this.minOpen);
	}

	public double getMax() {
		return Math.max(super.getMax(), this.maxOpen);
	}

	public Number getOpen(int seriesIndex, int categoryIndex) {
		return ((Chart1DDataSeries) this.open.get(seriesIndex)).getValue(categoryIndex);
	}
}

package chart.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Data set with three values per point: bubble charts (X, Y, size) and high-low-close stock charts
 * (high, low, close as X, Y, Z). With an odd number of groups group 0 holds X for every (Y, Z) pair
 * of groups after it; with an even number the groups are (Y, Z) pairs and X comes from the
 * categories (their numbers, or 1..n). Series run pair by pair, each pair giving one series per
 * model series.
 */
public class Chart3DDataSet extends Chart2DDataSet {
	double minZ;
	double maxZ;
	boolean useCategoryAsX;

	public Chart3DDataSet(ChartDataSetModel model, List data, ChartDataSetInfo info) {
		super(model, data, info);
	}

	/**
	 * Random sample groups [group][series][category]: X in [lowerX, upperX] for group 0 of an odd
	 * group count, the others in [lowerY, upperY].
	 */
	static List generateRandomSeries(int categoryCount, int seriesCount, int groupCount, double lowerY, double upperY,
			double lowerX, double upperX) {
		List data = new ArrayList();
		Random generator = new Random();
		for (int g = 0; g < groupCount; g++) {
			boolean x = g == 0 && groupCount % 2 == 1;
			double lower = x ? lowerX : lowerY, upper = x ? upperX : upperY;
			List group = new ArrayList();
			for (int s = 0; s < seriesCount; s++) {
				List values = new ArrayList();
				for (int c = 0; c < categoryCount; c++)
					values.add(new Double(lower + generator.nextDouble() * (upper - lower)));
				group.add(values);
			}
			data.add(group);
		}
		return data;
	}

	/**
	 * Sample high-low-close groups, one series each.
	 */
	static List generateSeriesValues(int categoryCount, int groupCount, double min, double max) {
		return percentGroups(categoryCount, groupCount, min, max, new float[][] { ChartDataSetModel.xPercents,
				ChartDataSetModel.yPercents, ChartDataSetModel.fakeRow3 });
	}

	/**
	 * Group g takes the percentages of rows[g % rows.length] of the range [min, max].
	 */
	static List percentGroups(int categoryCount, int groupCount, double min, double max, float[][] rows) {
		List data = new ArrayList();
		for (int g = 0; g < groupCount; g++) {
			List values = new ArrayList();
			float[] row = rows[g % rows.length];
			for (int c = 0; c < categoryCount; c++)
				values.add(new Double(min + row[c % row.length] / 100f * (max - min)));
			List group = new ArrayList();
			group.add(values);
			data.add(group);
		}
		return data;
	}

	public void initDataSeries() {
		initSeries(convertSubListToArrayList(this.data));
	}

	void initSeries(List groups) {
		int seriesCount = this.model.getSeriesCount();
		int categoryCount = this.model.getCategoryCount();
		ChartValueMap valueMap = this.model.getValueMap();
		this.useCategoryAsX = groups.size() % 2 == 0;
		this.series = new ArrayList();
		for (int i = this.useCategoryAsX ? 0 : 1; i + 1 < groups.size(); i += 2) {
			for (int v = 0; v < seriesCount; v++) {
				Chart3DDataSeries serie = new Chart3DDataSeries();
				List yValues = (List) ((List) groups.get(i)).get(v);
				List zValues = (List) ((List) groups.get(i + 1)).get(v);
				for (int u = 0; u < categoryCount; u++) {
					Object x;
					if (!this.useCategoryAsX)
						x = ((List) ((List) groups.get(0)).get(v)).get(u);
					else if (this.model.isNumberCatgoryName())
						x = this.model.getCategoryName(u);
					else
						x = new Integer(u + 1);
					serie.addValue(valueMap.getValue(x), valueMap.getValue(yValues.get(u)),
							valueMap.getValue(zValues.get(u)));
				}
				this.series.add(serie);
			}
		}
	}

	/**
	 * Like Chart2DDataSet, every bound starts at 0 and is only computed for minMaxMode 0.
	 */
	public void calculateMinMax() {
		double[] b = new double[6];
		if (this.info.minMaxMode == 0)
			for (int i = 0; i < getSeriesSize(); i++)
				for (int j = 0; j < getCategorySize(); j++)
					for (int k = 0; k < 3; k++) {
						Number v = k == 0 ? getX(i, j) : k == 1 ? getY(i, j) : getZ(i, j);
						if (v != null) {
							b[2 * k] = Math.min(b[2 * k], v.doubleValue());
							b[2 * k + 1] = Math.max(b[2 * k + 1], v.doubleValue());
						}
					}
		this.minX = b[0];
		this.maxX = b[1];
		this.minY = b[2];
		this.maxY = b[3];
		this.minZ = b[4];
		this.maxZ = b[5];
	}

	public double getMin() {
		return Math.min(this.minX, Math.min(this.minY, this.minZ));
	}

	public double getMax() {
		return Math.max(this.maxX, Math.max(this.maxY, this.maxZ));
	}

	public double getZMin() {
		return this.minZ;
	}

	public double getZMax() {
		return this.maxZ;
	}

	public String[] getValueNames() {
		return this.valuesName;
	}

	public boolean isUseCategoryAsX() {
		return this.useCategoryAsX;
	}

	public Number getX(int seriesIndex, int categoryIndex) {
		return ((Chart3DDataSeries) this.series.get(seriesIndex)).getX(categoryIndex);
	}

	public Number getY(int seriesIndex, int categoryIndex) {
		return ((Chart3DDataSeries) this.series.get(seriesIndex)).getY(categoryIndex);
	}

	public Number getZ(int seriesIndex, int categoryIndex) {
		return ((Chart3DDataSeries) this.series.get(seriesIndex)).getZ(categoryIndex);
	}
}

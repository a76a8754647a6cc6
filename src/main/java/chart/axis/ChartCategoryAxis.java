package chart.axis;

import chart.ChartLabelBase;
import chart.data.ChartDataFilter;
import chart.properties.ChartAxisProperties;
import chart.properties.ChartUnitProperties;
import chart.util.ChartMath;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Axis over the category names: one label per category, formatted through the filter. A unit is
 * the width of one category; in line units the categories sit on the tick marks (n - 1 units over
 * the axis), otherwise in the middle of their band (n units).
 * <p>
 * With a constant interval (custommerConstant: asked for by the paper and the unit properties, and
 * the categories are numbers or dates) the axis is a value scale instead: it runs from start to
 * end in steps of one major unit (automatic or from the unit properties), a unit is the width of
 * one step, the labels are the tick values inside the scroll window {start, end} (fractions of the
 * whole range), and categories are placed by their value.
 */
public class ChartCategoryAxis extends ChartAxis {
	private List categories;
	private List labelList;
	private boolean lineUnit;
	private boolean useCustommerConstant;
	private boolean valued;
	private boolean dates;
	private float[] scrollInfo;
	/** Constant scale: first and last value, step, and the visible window; dates as milliseconds. */
	private double start, end, pace, visStart, visEnd;

	public ChartCategoryAxis(ChartAxisProperties props, List categoryNames) {
		super(props);
		categories = categoryNames;
		for (int i = 0; i < categories.size() && !valued; i++) {
			Object o = categories.get(i);
			valued = o instanceof Number || o instanceof Date;
			dates = o instanceof Date;
		}
	}

	@Override
	public void init() {
		labelList = custommerConstant() ? buildTicks() : categories;
		ChartDataFilter f = filter != null ? filter : new ChartDataFilter();
		paintingLabels = new ChartLabelBase[labelList.size()];
		for (int i = 0; i < paintingLabels.length; i++) {
			Object v = labelList.get(i);
			String text = v == null ? null : f.filter(v, i);
			paintingLabels[i] = new ChartLabelBase(text == null ? "" : text);
			paintingLabels[i].setChartTextStyle(properties.getLabelTextStyle());
		}
		super.init();
	}

	/** Builds the constant scale and returns the tick values inside the scroll window. */
	private List buildTicks() {
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (int i = 0; i < categories.size(); i++) {
			double v = value(categories.get(i));
			if (!Double.isNaN(v)) {
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		}
		ChartUnitProperties u = properties.getUnitProperties();
		boolean autoUnit = u.getAutoMajorUnit() || u.getMajorUnitInt() <= 0;
		if (dates) {
			int[] unit = autoUnit ? ChartMath.getTimeUnit((long) (max - min))
					: new int[] { u.getMajorUnitDateType(), u.getMajorUnitInt() };
			pace = ChartMath.getTime(unit[0], Math.max(unit[1], 1));
			start = u.getAutoStart() || u.getStartTime() == -1 ? min : u.getStartTime();
			end = u.getAutoEnd() || u.getEndTime() == -1 ? start + Math.ceil((max - start) / pace) * pace : u.getEndTime();
		} else {
			double raw = (max - min) / 10, mag = Math.pow(10, Math.floor(Math.log10(raw))), r = raw / mag;
			pace = !autoUnit ? u.getMajorUnitInt() : raw > 0 ? (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * mag : 1;
			start = Math.floor(min / pace) * pace;
			end = Math.ceil(max / pace) * pace;
		}
		if (!(end > start)) {
			end = start + pace;
		}
		float[] window = scrollInfo == null ? new float[] { 0, 1 } : scrollInfo;
		visStart = start + window[0] * (end - start);
		visEnd = start + window[1] * (end - start);
		if (!(visEnd > visStart)) {
			visStart = start;
			visEnd = end;
		}
		List ticks = new ArrayList();
		int skip = firstSkip > 1 ? firstSkip : 1;
		for (long k = (long) Math.ceil((visStart - start) / pace - 1e-6); start + k * pace <= visEnd + pace * 1e-6; k += skip) {
			double v = start + k * pace;
			ticks.add(dates ? (Object) new Date((long) v) : Double.valueOf(v));
		}
		return ticks;
	}

	private static double value(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : o instanceof Date ? ((Date) o).getTime() : Double.NaN;
	}

	@Override
	public boolean custommerConstant() {
		return useCustommerConstant && valued && properties.getUnitProperties().getUseConstantInterva();
	}

	@Override
	public void setUseCustommerConstant(boolean useCustommerConstant) {
		this.useCustommerConstant = useCustommerConstant;
	}

	public boolean isLineUnit() {
		return lineUnit;
	}

	@Override
	public void setIsLineUnit(boolean isLineUnit) {
		lineUnit = isLineUnit;
	}

	/** Pixels per category, or per major step on a constant scale. */
	@Override
	public float getUnit(float length) {
		if (custommerConstant()) {
			return (float) (length * pace / (visEnd - visStart));
		}
		int n = categories.size() - (lineUnit ? 1 : 0);
		return length / (n < 1 ? 1 : n);
	}

	/** The axis length that the given unit gives. */
	public float getAxisLength(float unit) {
		if (custommerConstant()) {
			return (float) ((visEnd - visStart) / pace * unit);
		}
		int n = categories.size() - (lineUnit ? 1 : 0);
		return unit * (n < 1 ? 1 : n);
	}

	/** Position of a category's bar centre from the axis start. */
	@Override
	public float getX(Object category, float unit) {
		if (custommerConstant()) {
			return (float) ((value(category) - visStart) / pace * unit);
		}
		return (categories.indexOf(category) + (lineUnit ? 0f : 0.5f)) * unit;
	}

	/** Position of a category's point; line and area graphs add their own half-unit offset. */
	@Override
	public float getLineX(Object category, float unit) {
		return custommerConstant() ? getX(category, unit) : categories.indexOf(category) * unit;
	}

	/** The smallest gap between two categories, in pixels. */
	@Override
	public float getMinUnit(float unit) {
		if (!custommerConstant()) {
			return unit;
		}
		double[] v = new double[categories.size()];
		for (int i = 0; i < v.length; i++) {
			v[i] = value(categories.get(i));
		}
		java.util.Arrays.sort(v);
		double gap = Double.MAX_VALUE;
		for (int i = 1; i < v.length; i++) {
			if (v[i] > v[i - 1]) {
				gap = Math.min(gap, v[i] - v[i - 1]);
			}
		}
		return gap == Double.MAX_VALUE ? unit : (float) (gap / pace * unit);
	}

	/** The visible start and end of a constant scale, as numbers or dates. */
	@Override
	public Object[] getConstantStartEnd() {
		if (!custommerConstant()) {
			return null;
		}
		return dates ? new Object[] { new Date((long) visStart), new Date((long) visEnd) }
				: new Object[] { Double.valueOf(visStart), Double.valueOf(visEnd) };
	}

	@Override
	public void setScrollInfo(float[] offsetSize) {
		scrollInfo = offsetSize;
	}

	/** The scroll window; before one is set a constant scale proposes its first window. */
	@Override
	public float[] getScrollInfo() {
		if (scrollInfo == null && custommerConstant()) {
			return ChartMath.getScrollInfo(properties, categories);
		}
		return scrollInfo;
	}

	@Override
	public boolean isScroll() {
		return scrollInfo != null;
	}

	/**
	 * On a constant scale whose steps are closer than the minimum tick distance, labels every
	 * ceil(distance / step)-th tick and rebuilds the labels. Needs setLength first.
	 */
	@Override
	public void setTickSkipNum() {
		if (firstSkip >= 1 || !custommerConstant()) {
			return;
		}
		float step = getUnit(length);
		if (step > 0 && step < minTickmarkDis) {
			firstSkip = (int) Math.ceil(minTickmarkDis / step);
			init();
		}
	}

	@Override
	public int getTickSkipNum() {
		return firstSkip;
	}

	/** The values behind the labels: the categories, or the tick values of a constant scale. */
	public List getLabelList() {
		return labelList;
	}

	/** The papers hand the dimension values on; the category axis draws from its labels alone. */
	public void setDimValue(Vector v) {
	}

	@Override
	public String[] getLabelsForHtml() {
		return getLabels();
	}
}

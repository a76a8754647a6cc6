/*
 * Holds one axis's settings as plain mutable state that the loader fills through setters and the
 * renderer reads back. About half the accessors forward to the major or minor
 * ChartTickMarkProperties instance instead of using a field of their own, so a write through
 * either path lands on the same value. Getters hand out the live objects rather than copies, so
 * changing a returned pen, style or tick-mark object changes this axis.
 */
package chart.properties;

import chart.axis.ChartAxis;
import chart.data.ChartDataFilter;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;

/**
 * Properties of an axis: line, grid, tick marks, labels, placement and scrolling. The major tick
 * settings (type, length, pen, label style, label step and count, shown labels) live in the major
 * tick-mark properties and the minor type and length in the minor ones, so the setters the loader
 * uses and the tick-mark view ChartAxis reads stay the same values. A label count of 0 or less
 * means every label is drawn.
 */
public class ChartAxisProperties {
	/**
	 * Both tick-mark instances are created once per axis and have no setter, so the forwarding
	 * accessors below always reach the same objects that ChartAxis gets from the getters.
	 */
	ChartTickMarkProperties majorTickMarkProperties = new ChartTickMarkProperties();
	ChartTickMarkProperties minorTickMarkProperties = new ChartTickMarkProperties();
	/**
	 * Replaceable through setUnitProperties, so code that kept the old instance stops seeing later
	 * changes.
	 */
	ChartUnitProperties unitProperties = new ChartUnitProperties();
	ChartPenStyle axisPen = new ChartPenStyle();
	ChartPenStyle gridPen = new ChartPenStyle();
	/**
	 * The boolean and int fields start at false and 0 and minorDataFilter starts null;
	 * displayAreaPercent is the only field with a non-zero default.
	 */
	boolean showGrid;
	boolean bestEffort;
	boolean labelFontAutomaticOrientation;
	boolean showLabelTips;
	int labelAxisGap;
	int labelPosition;
	int placement;
	int positionAxis;
	boolean scrollableChart;
	int scrollableVisibleValue;
	int displayAreaPercent = 20;
	boolean showChartInScroll;
	boolean autoScaleYAxis;
	ChartDataFilter minorDataFilter;

	public ChartAxisProperties() {
		// Only the major labels are switched on; the minor instance keeps showMarkLabels false
		// until someone sets it.
		majorTickMarkProperties.showMarkLabels = true;
	}

	public ChartTickMarkProperties getMajorTickMarkProperties() {
		return majorTickMarkProperties;
	}

	public ChartTickMarkProperties getMinorTickMarkProperties() {
		return minorTickMarkProperties;
	}

	public ChartUnitProperties getUnitProperties() {
		return unitProperties;
	}

	public void setUnitProperties(ChartUnitProperties unitProperties) {
		this.unitProperties = unitProperties;
	}

	public ChartPenStyle getAxisPen() {
		return axisPen;
	}

	public void setAxisPen(ChartPenStyle axisPen) {
		this.axisPen = axisPen;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	/**
	 * The Boolean argument is unboxed into a primitive field, so passing null throws
	 * NullPointerException; every Boolean setter in this class behaves the same way.
	 */
	public void setShowGrid(Boolean showGrid) {
		this.showGrid = showGrid;
	}

	public ChartPenStyle getGridPen() {
		return gridPen;
	}

	public void setGridPen(ChartPenStyle gridPen) {
		this.gridPen = gridPen;
	}

	public boolean isShowTickMarkLabels() {
		return majorTickMarkProperties.showMarkLabels;
	}

	public void setShowTickMarkLabels(Boolean show) {
		majorTickMarkProperties.showMarkLabels = show;
	}

	public ChartPenStyle getTickMarkPen() {
		return majorTickMarkProperties.tickMarkPen;
	}

	/**
	 * Replaces the pen object inside the major tick-mark properties, so
	 * getMajorTickMarkProperties().getTickMarkPen() returns this same pen afterwards.
	 */
	public void setTickMarkPen(ChartPenStyle pen) {
		majorTickMarkProperties.tickMarkPen = pen;
	}

	public int getTickMarkType() {
		return majorTickMarkProperties.tickMarkType;
	}

	public void setTickMarkType(int type) {
		majorTickMarkProperties.tickMarkType = type;
	}

	/**
	 * The field is a float, but setTickMarkLength takes an int, so a length set through this class
	 * reads back as a whole number, for example 3 becomes 3.0f.
	 */
	public float getTickMarkLength() {
		return majorTickMarkProperties.tickMarkLength;
	}

	public void setTickMarkLength(int length) {
		majorTickMarkProperties.tickMarkLength = length;
	}

	public int getMinorTickMarkType() {
		return minorTickMarkProperties.tickMarkType;
	}

	public void setMinorTickMarkType(int type) {
		minorTickMarkProperties.tickMarkType = type;
	}

	public float getMinorTickMarkLength() {
		return minorTickMarkProperties.tickMarkLength;
	}

	public void setMinorTickMarkLength(int length) {
		minorTickMarkProperties.tickMarkLength = length;
	}

	public ChartTextStyle getLabelTextStyle() {
		return majorTickMarkProperties.tickMarkLabel;
	}

	public void setLabelTextStyle(ChartTextStyle style) {
		majorTickMarkProperties.tickMarkLabel = style;
	}

	/**
	 * Starts at 1, the initial value in ChartTickMarkProperties, until setLabelEveryNTickMarks
	 * changes it.
	 */
	public int getLabelEveryNTickMarks() {
		return majorTickMarkProperties.labelEveryTickMark;
	}

	public void setLabelEveryNTickMarks(int n) {
		majorTickMarkProperties.labelEveryTickMark = n;
	}

	public int getNumOfLabels() {
		return majorTickMarkProperties.labelNumber;
	}

	public void setNumOfLabels(int n) {
		majorTickMarkProperties.labelNumber = n;
		// A count of 0 or less also switches the major tick marks to automatic label numbering:
		// setNumOfLabels(0) stores 0 with autoLabelNumber true, while setNumOfLabels(5) stores 5
		// with it false.
		majorTickMarkProperties.autoLabelNumber = n <= 0;
	}

	public boolean isBestEffort() {
		return bestEffort;
	}

	public void setBestEffort(Boolean bestEffort) {
		this.bestEffort = bestEffort;
	}

	/**
	 * The int field is widened to float, so the gap is always a whole number.
	 */
	public float getLabelAxisGap() {
		return labelAxisGap;
	}

	public void setLabelAxisGap(int gap) {
		this.labelAxisGap = gap;
	}

	public int getPlacement() {
		return placement;
	}

	public void setPlacement(int placement) {
		this.placement = placement;
	}

	public int getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(int labelPosition) {
		this.labelPosition = labelPosition;
	}

	public boolean IsLabelFontAutomaticOrientation() {
		return labelFontAutomaticOrientation;
	}

	public void setLabelFontAutomaticOrientation(Boolean auto) {
		this.labelFontAutomaticOrientation = auto;
	}

	public boolean IsShowLabelTips() {
		return showLabelTips;
	}

	public void setShowLabelTips(Boolean show) {
		this.showLabelTips = show;
	}

	public int getPositionAxis() {
		return positionAxis;
	}

	public void setPositionAxis(int positionAxis) {
		this.positionAxis = positionAxis;
	}

	/** Labels sit on the tick marks rather than between them. */
	public boolean labelOnTickmark() {
		// Computed from positionAxis on each call, so it follows setPositionAxis at once and needs
		// no separate flag kept in step.
		return positionAxis == ChartAxis.POSITION_AXIS_ON_TICKMARKS;
	}

	public boolean getScrollableChart() {
		return scrollableChart;
	}

	public void setScrollableChart(Boolean scrollable) {
		this.scrollableChart = scrollable;
	}

	public int getScrollableVisibleValue() {
		return scrollableVisibleValue;
	}

	public void setScrollableVisibleValue(int value) {
		this.scrollableVisibleValue = value;
	}

	public int getDisplayAreaPercent() {
		return displayAreaPercent;
	}

	/**
	 * No range check is made, so a value outside 0 to 100 is stored as given.
	 */
	public void setDisplayAreaPercent(int percent) {
		this.displayAreaPercent = percent;
	}

	public boolean getIsShowChartInScroll() {
		return showChartInScroll;
	}

	public void setIsShowChartInScroll(Boolean show) {
		this.showChartInScroll = show;
	}

	public boolean isAutoScaleYAxis() {
		return autoScaleYAxis;
	}

	public void setAutoScaleYAxis(Boolean auto) {
		this.autoScaleYAxis = auto;
	}

	/**
	 * This setter is the only way the class fills minorDataFilter.
	 */
	public void setMinorDataFilter(ChartDataFilter filter) {
		this.minorDataFilter = filter;
	}
}

package chart.properties;

import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;

/**
 * Settings of one kind of tick mark (major or minor) of an axis: type, length, pen, label style
 * and which labels are shown. ChartAxisProperties keeps its own tick settings in its major and
 * minor instances, so both views agree. The correlate and auto-rotate flags are stored only.
 */
public class ChartTickMarkProperties {
	int tickMarkType;
	float tickMarkLength;
	ChartPenStyle tickMarkPen = new ChartPenStyle();
	ChartTextStyle tickMarkLabel = new ChartTextStyle();
	boolean showMarkLabels;
	boolean autoLabelNumber = true;
	int labelNumber;
	int labelEveryTickMark = 1;
	boolean autoRotate;
	boolean corelateLabelFormat;
	boolean correlateLabel;
	boolean correlateTickMark;

	public int getTickMarkType() {
		return tickMarkType;
	}

	public float getTickMarkLength() {
		return tickMarkLength;
	}

	public ChartPenStyle getTickMarkPen() {
		return tickMarkPen;
	}

	public void setTickMarkPen(ChartPenStyle tickMarkPen) {
		this.tickMarkPen = tickMarkPen;
	}

	public ChartTextStyle getTickMarkLabel() {
		return tickMarkLabel;
	}

	public void setTickMarkLabel(ChartTextStyle tickMarkLabel) {
		this.tickMarkLabel = tickMarkLabel;
	}

	public boolean getShowMarkLabels() {
		return showMarkLabels;
	}

	public void setShowTickMarkLabels(Boolean show) {
		this.showMarkLabels = show;
	}

	public boolean getAutoLabelNumber() {
		return autoLabelNumber;
	}

	public void setAutoLabelNumber(Boolean auto) {
		this.autoLabelNumber = auto;
	}

	public int getLabelNumber() {
		return labelNumber;
	}

	public void setLabelNumber(int labelNumber) {
		this.labelNumber = labelNumber;
	}

	public int getLabelEveryTickMark() {
		return labelEveryTickMark;
	}

	public void setLabelEveryTickMark(int labelEveryTickMark) {
		this.labelEveryTickMark = labelEveryTickMark;
	}

	public void setAutoRotate(Boolean autoRotate) {
		this.autoRotate = autoRotate;
	}

	public void setCorelateLabelFormat(Boolean corelate) {
		this.corelateLabelFormat = corelate;
	}

	public void setCorrelateLabel(Boolean correlate) {
		this.correlateLabel = correlate;
	}

	public void setCorrelateTickMark(Boolean correlate) {
		this.correlateTickMark = correlate;
	}
}

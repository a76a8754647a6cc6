package chart.properties;

import chart.util.ChartRenderTools;

import java.awt.Color;

/**
 * Colour-by-summary (heat map) settings: colours kept as strings in the form of
 * ChartRenderTools.mapStringToColor, start and end values, and whether zero maps to white. Nothing
 * sets them yet, so every getter gives its default (null colours mean white to the reader).
 */
public class ChartColorBySummaryProperties {
	String startColor;
	String endColor;
	Object startValue;
	Object endValue;
	boolean mapZeroToWhite;

	public Color getStartColorObject() {
		return ChartRenderTools.mapStringToColor(startColor);
	}

	public Color getEndColorObject() {
		return ChartRenderTools.mapStringToColor(endColor);
	}

	public Object getStartValue() {
		return startValue;
	}

	public Object getEndValue() {
		return endValue;
	}

	public boolean getMapZeroToWhite() {
		return mapZeroToWhite;
	}
}

package chart.properties;

import java.awt.Color;

/**
 * Colour-by-summary (heat map) settings: start and end colours and values, and whether zero maps to
 * white. Nothing in the input sets them, so every getter gives the default (null colours mean white
 * to the reader).
 */
public class ChartColorBySummaryProperties {
	public Color getStartColorObject() {
		return null;
	}

	public Color getEndColorObject() {
		return null;
	}

	public Object getStartValue() {
		return null;
	}

	public Object getEndValue() {
		return null;
	}

	public boolean getMapZeroToWhite() {
		return false;
	}
}

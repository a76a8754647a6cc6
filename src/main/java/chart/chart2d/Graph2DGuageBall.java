/*
 * Holds one arc with a gradient fill and an optional outline; callers set the arc, the pattern
 * and, when contour is on, the pen before calling paint.
 */
package chart.chart2d;

import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class Graph2DGuageBall {

	Arc2D arc;
	
	ChartGradientPattern pattern;

	private boolean contour;

	private ChartPenStyle contourPen;

	Graph2DGuageBall() {
		
	}

	public void paint(Graphics2D g) {
		// Fills before outlining so the contour stays visible on top.
		if(arc==null)return;
		pattern.fill(g, arc);
		 if(contour)contourPen.draw(g, arc);
	}

	public void setArc(Arc2D arc) {

		this.arc = arc;

	}

	public void setPattern(ChartGradientPattern pattern) {
		this.pattern = pattern;
	}

	public void setContour(boolean b) {
     
		this.contour=b;
	}

	public void setContourPen(ChartPenStyle contourPen) {

		this.contourPen = contourPen;
	}

}// End class Graph2DGuageBall

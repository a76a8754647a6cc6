package chart.chart2d;

import java.awt.Graphics2D;

/**
 * Layer of the graphs that place themselves in paper pixels (pie, gauges, LED): the transform
 * stays the identity and the layer draws no axis, grid or wall of its own.
 */
public class Chart2DPieLayer extends Chart2DLayer {
	public Chart2DPieLayer(Chart2DPaper paper) {
		super(paper);
	}

	public void transformNormal() {
		unit();
	}

	public void locate() {
	}

	public void paintAxis(Graphics2D g) {
	}
}

package chart.chart2d;

import chart.axis.ChartNumericRadarAxis;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Layer of the radar chart: one spoke per category around the paper centre, category 0 pointing
 * up and the others following counter-clockwise, the value axis along the spokes and the grid as
 * webs through the ticks.
 */
public class Chart2DRadarLayer extends Chart2DLayer {
	public Chart2DRadarLayer(Chart2DPaper paper) {
		super(paper);
	}

	/**
	 * Spoke length for a paper whose shorter side is shortSide: half of it scaled, less room for
	 * the category names.
	 */
	public float getRadarAxisLength(int shortSide) {
		Dimension d = ((ChartNumericRadarAxis) axisY).getMaxDimensionOfCategoryLabels();
		return shortSide * Math.min(scaleX, scaleY) / 2 - Math.max(d.width, d.height) - 5;
	}

	public void locate() {
		ChartNumericRadarAxis a = (ChartNumericRadarAxis) axisY;
		int n = paper.model.getCategoryNames().size();
		float cx = bounds.width / 2f, cy = bounds.height / 2f;
		float r = getRadarAxisLength(Math.min(bounds.width, bounds.height));
		// [0] is the centre, [j + 1] the end of spoke j, as Graph2DRadar places its points.
		float[][] spokes = new float[n + 1][2];
		float[][] names = new float[n][2];
		spokes[0][0] = cx;
		spokes[0][1] = cy;
		for (int j = 0; j < n; j++) {
			double angle = 2 * Math.PI * j / n + Math.PI / 2;
			spokes[j + 1][0] = cx + r * (float) Math.cos(angle);
			spokes[j + 1][1] = cy + r * (float) Math.sin(angle);
			names[j][0] = cx + (r + 5) * (float) Math.cos(angle);
			names[j][1] = cy + (r + 5) * (float) Math.sin(angle);
		}
		transform(spokes, spokes);
		transform(names, names);
		Line2D.Float[] paths = new Line2D.Float[n];
		for (int j = 0; j < n; j++)
			paths[j] = new Line2D.Float(spokes[0][0], spokes[0][1], spokes[j + 1][0], spokes[j + 1][1]);
		// Tick i lies at fraction f[i] of the spokes; the labels go along spoke 0.
		float[] f = new float[a.getNumOfTick() + 1];
		float[][] ticks = new float[f.length][2];
		for (int i = 0; i < f.length; i++) {
			f[i] = (float) ((a.getLabelStartValue() + i * a.getTickPace() - a.getMin()) / (a.getMax() - a.getMin()));
			ticks[i][0] = spokes[0][0] + f[i] * (spokes[1][0] - spokes[0][0]);
			ticks[i][1] = spokes[0][1] + f[i] * (spokes[1][1] - spokes[0][1]);
		}
		a.setAxisPoint(spokes);
		a.setLabelPoint(ticks);
		a.setRadarColumnNamePosition(names);
		a.setRadarAxisAreaPath(paths);
		gridY = new Line2D[a.getProperties().isShowGrid() ? f.length * n : 0];
		for (int k = 0; k < gridY.length; k++) {
			float[] p = spokes[k % n + 1], q = spokes[(k + 1) % n + 1], c = spokes[0];
			float t = f[k / n];
			gridY[k] = new Line2D.Float(c[0] + t * (p[0] - c[0]), c[1] + t * (p[1] - c[1]), c[0] + t * (q[0] - c[0]), c[1] + t * (q[1] - c[1]));
		}
	}

	public void paintAxis(Graphics2D g) {
		if (axisY.isShow())
			axisY.paint(g);
	}
}

package chart.chart2d;

import chart.ChartShowValueCondition;
import chart.data.Chart2DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTexturePattern;
import chart.properties.ChartNodeProperties;
import chart.util.ChartHintLabel;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Scatter chart: one node at (x, y) per item of a Chart2DDataSet, on numeric X and Y axes.
 * Graph2DScatterL joins the points of a series with straight lines, Graph2DScatterS with a curve.
 */
public class Graph2DScatterN extends Chart2DObject {
	/**
	 * 0 nodes only, 1 straight lines, 2 curved lines.
	 */
	int lineType = 0;
	private int row, col;
	/**
	 * Indexed [series][category] {x, y}: in value space, and on the paper.
	 */
	private float[][][] points, tpoints;
	/**
	 * False where x or y is null; such items are neither drawn nor hit.
	 */
	private boolean[][] valid;
	private Shape[][] itemShapes;
	private GeneralPath[] seriesShapes;
	private String[][][] hintLabels;
	private Graph2DLineNode[] nodes;
	private ChartPenStyle linePen;
	private Graph2DScatterCurve curve = new Graph2DScatterCurve();

	public Graph2DScatterN(ChartDataSet ds, Chart2DPaper paper, Chart2DLayer layer) {
		super(ds, paper, layer);
	}

	@Override
	public void init() {
		super.init();
		Chart2DDataSet ds = (Chart2DDataSet) dataset;
		row = ds.getSeriesSize();
		col = ds.getCategorySize();
		points = new float[row][col][2];
		tpoints = new float[row][col][2];
		valid = new boolean[row][col];
		itemShapes = new Shape[row][col];
		seriesShapes = new GeneralPath[row];
		hintLabels = new String[row][col][];
		nodes = new Graph2DLineNode[row];
		linePen = new ChartPenStyle();
		linePen.setPenWidth(objectProperties.getLineThickness());
		// Series take the line nodes in turn, as line charts do; without any, the node has the
		// paper's node style and size, filled with the series pattern.
		List nodeList = objectProperties.getLineNodeList();
		for (int i = 0; i < row; i++) {
			nodes[i] = new Graph2DLineNode(0, 0, objectProperties.getLineNodeStyle(),
					objectProperties.getLineNodeWidth(), objectProperties.getLineNodeHeight());
			if (nodeList != null && nodeList.size() > 0)
				nodes[i].setProperties((ChartNodeProperties) nodeList.get(i % nodeList.size()));
			else {
				nodes[i].setFillPattern(seriesPattern[i]);
				nodes[i].setPenStyle(objectProperties.getLineNodePen());
			}
			seriesShapes[i] = new GeneralPath();
			for (int j = 0; j < col; j++) {
				itemShapes[i][j] = new GeneralPath();
				Number x = ds.getX(i, j), y = ds.getY(i, j);
				valid[i][j] = x != null && y != null;
				if (!valid[i][j])
					continue;
				points[i][j][0] = layer.getUnitX() * layer.availableValueX(x.floatValue());
				points[i][j][1] = layer.getUnitY() * layer.availableValue(y.floatValue());
				String[] xy = { "X: " + ds.getFormatedHintValue(x), "Y: " + ds.getFormatedHintValue(y) };
				if (layer.isShowCategoryAndSeries()) {
					String[] cs = ChartHintLabel.hintLabelForScatter(ds, paper.model, i, j).split("\n", -1);
					xy = new String[] { cs[0], cs[1], xy[0], xy[1] };
				}
				hintLabels[i][j] = xy;
			}
		}
	}

	/**
	 * Maps the points onto the paper; each item is hit in a 10-pixel square around its point.
	 */
	@Override
	public void locate() {
		for (int i = 0; i < row; i++) {
			layer.transformPoints(points[i], tpoints[i]);
			seriesShapes[i].reset();
			for (int j = 0; j < col; j++) {
				if (!valid[i][j])
					continue;
				itemShapes[i][j] = new Rectangle2D.Float(tpoints[i][j][0] - 5, tpoints[i][j][1] - 5, 10, 10);
				seriesShapes[i].append(itemShapes[i][j], false);
			}
		}
	}

	/**
	 * Draws each series' line (L and S) in the series colour and pen of the line thickness, then
	 * its nodes.
	 */
	@Override
	public void paint(Graphics2D g) {
		for (int i = 0; i < row; i++) {
			int n = 0;
			float[][] p = new float[col][];
			for (int j = 0; j < col; j++)
				if (valid[i][j])
					p[n++] = tpoints[i][j];
			if (lineType > 0 && n > 1 && linePen.getPenWidth() > 0 && seriesPattern[i] != null) {
				float[][] line = new float[n][];
				System.arraycopy(p, 0, line, 0, n);
				Stroke stroke = g.getStroke();
				g.setStroke(linePen.createStroke());
				g.setColor(colorOf(seriesPattern[i]).getColor());
				if (lineType == 2) {
					curve.drawCurve(g, line);
				} else {
					GeneralPath path = new GeneralPath();
					path.moveTo(line[0][0], line[0][1]);
					for (int k = 1; k < n; k++)
						path.lineTo(line[k][0], line[k][1]);
					g.draw(path);
				}
				g.setStroke(stroke);
			}
			for (int k = 0; k < n; k++) {
				nodes[i].setLoc((int) p[k][0], (int) p[k][1]);
				nodes[i].drawNode(g);
			}
		}
	}

	private static ChartColorPattern colorOf(ChartFillPattern p) {
		if (p instanceof ChartColorPattern)
			return (ChartColorPattern) p;
		if (p instanceof ChartGradientPattern)
			return ((ChartGradientPattern) p).getStartColor();
		if (p instanceof ChartTexturePattern)
			return ((ChartTexturePattern) p).getForeground();
		return new ChartColorPattern();
	}

	/**
	 * Returns the hint of the topmost item under the point and records {series, category} in
	 * drilldown, or null when nothing is hit.
	 */
	@Override
	public String[] search(int x, int y) {
		drilldown = null;
		for (int i = row - 1; i >= 0; i--)
			for (int j = col - 1; j >= 0; j--)
				if (itemShapes[i][j].contains(x, y)) {
					drilldown = new int[] { i, j };
					return hintLabels[i][j];
				}
		return null;
	}

	@Override
	public int searchSeries(int x, int y) {
		for (int i = 0; i < row; i++)
			if (seriesShapes[i].contains(x, y))
				return i;
		return -1;
	}

	@Override
	public int[] searchLinkInfo(int x, int y) {
		for (int i = row - 1; i >= 0; i--)
			for (int j = col - 1; j >= 0; j--)
				if (itemShapes[i][j].contains(x, y)) {
					ChartShowValueCondition condition = dataset.getCondition(i, j);
					if (condition == null || condition.getChartLink() == null)
						return null;
					return ((ChartDataUsedInfo) ((List) condition.getChartLink().get(i)).get(j))
							.getChartLinkInfo();
				}
		return null;
	}

	@Override
	public Shape getShapeByItem(int series, int item) {
		return itemShapes[series][item];
	}

	@Override
	public Shape getShapeBySeries(int series) {
		return seriesShapes[series];
	}

	@Override
	Shape[][] getItemShapes() {
		return itemShapes;
	}

	@Override
	float[][] getStaticHintLocation() {
		return null;
	}
}

package chart.chart2d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart2DDataSet;
import chart.data.Chart3DDataSet;
import chart.data.Chart4DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Open-high-low-close stock chart from a Chart4DDataSet, one item per series and category: the
 * high-low line in the stock line colour, and the body from open to close in the stock up colour
 * (close not below open) or down colour. Graph2DStockHLC draws the line with a close tick,
 * Graph2DStockOC the body only.
 */
public class Graph2DStockOHLC extends Chart2DObject {
	/**
	 * The values an item holds, in data set order: the open of a Chart4DDataSet, then X, Y, Z.
	 */
	String kinds = "OHLC";
	// series, shown categories, and the first shown category on a scroll chart
	private int row, count, offset;
	/**
	 * Indexed [series][category] {open, high, low, close}, null where missing or not held.
	 */
	private Number[][][] values;
	/**
	 * Seven points per item from (series * count + category) * 7: high, low, open left, open
	 * right, close right, close left, close centre; in value space and on the paper.
	 */
	private float[][] vertex, tVertex;
	private Shape[][] itemShapes;
	private GeneralPath[] seriesShapes;
	private String[][][] hintLabels;

	public Graph2DStockOHLC(ChartDataSet ds, Chart2DPaper paper, Chart2DLayer layer) {
		super(ds, paper, layer);
	}

	/**
	 * The p-th value of an item in data set order.
	 */
	private Number value(int series, int category, int p) {
		if (dataset instanceof Chart4DDataSet) {
			if (p == 0)
				return ((Chart4DDataSet) dataset).getOpen(series, category);
			p--;
		}
		Chart2DDataSet ds = (Chart2DDataSet) dataset;
		return p == 0 ? ds.getX(series, category) : p == 1 ? ds.getY(series, category)
				: ((Chart3DDataSet) ds).getZ(series, category);
	}

	/**
	 * Reads the visible categories (the scroll window on a scroll chart). The series of a
	 * category stand side by side, together as wide as the bar width.
	 */
	@Override
	public void init() {
		super.init();
		row = dataset.getSeriesSize();
		boolean scroll = paper.isScrollChart();
		count = scroll ? getScrollLabelCount() : dataset.getCategorySize();
		offset = scroll && !layer.getAxisX().custommerConstant() ? paper.getChartPlatform()
				.showScrollLabelStart() : 0;
		values = new Number[row][count][4];
		vertex = new float[row * count * 7][];
		tVertex = new float[row * count * 7][2];
		itemShapes = new Shape[row][count];
		seriesShapes = new GeneralPath[row];
		hintLabels = new String[row][count][];
		String[] names = paper.model.getValuesName();
		int first = dataset.getShowValueBeginIndex();
		float unitX = layer.getUnitX(), unitY = layer.getUnitY();
		float width = unitX * objectProperties.getBarWidth() / row;
		float startX = ((ChartCategoryAxis) layer.getAxisX()).isLineUnit() ? 0 : unitX / 2;
		for (int i = 0; i < row; i++) {
			seriesShapes[i] = new GeneralPath();
			for (int j = 0; j < count; j++) {
				int c = j + offset;
				List hint = new ArrayList();
				hint.add(dataset.getFormatedHintCategoryValue(paper.model.getCategoryName(c), c));
				float[] y = new float[4];
				for (int k = 0; k < 4; k++) {
					int p = kinds.indexOf("OHLC".charAt(k));
					Number v = p < 0 ? null : value(i, c, p);
					values[i][j][k] = v;
					if (v == null)
						continue;
					y[k] = unitY * layer.availableValue(v.floatValue());
					hint.add((names != null && first + p < names.length ? names[first + p] : "OHLC".substring(k, k + 1))
							+ ": " + dataset.getFormatedHintValue(v));
				}
				hintLabels[i][j] = (String[]) hint.toArray(new String[hint.size()]);
				float x = startX + j * unitX + (i - (row - 1) / 2f) * width;
				float[][] item = { { x, y[1] }, { x, y[2] }, { x - width / 2, y[0] }, { x + width / 2, y[0] },
						{ x + width / 2, y[3] }, { x - width / 2, y[3] }, { x, y[3] } };
				System.arraycopy(item, 0, vertex, (i * count + j) * 7, 7);
			}
		}
	}

	/**
	 * Maps the points onto the paper; an item is hit within 3 pixels of its drawn points.
	 */
	@Override
	public void locate() {
		layer.transformPoints(vertex, tVertex);
		for (int i = 0; i < row; i++) {
			seriesShapes[i].reset();
			for (int j = 0; j < count; j++) {
				Rectangle2D r = null;
				for (int k = 0; k < 7; k++) {
					if (values[i][j][k < 2 ? k + 1 : k < 4 ? 0 : 3] == null)
						continue;
					float[] t = tVertex[(i * count + j) * 7 + k];
					if (r == null)
						r = new Rectangle2D.Float(t[0], t[1], 0, 0);
					else
						r.add(t[0], t[1]);
				}
				itemShapes[i][j] = r == null ? (Shape) new GeneralPath() : new Rectangle2D.Double(r.getX() - 3,
						r.getY() - 3, r.getWidth() + 6, r.getHeight() + 6);
				seriesShapes[i].append(itemShapes[i][j], false);
			}
		}
	}

	@Override
	public void paint(Graphics2D g) {
		Color line = objectProperties.getStockLineColor();
		float[][] t = tVertex;
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < count; j++) {
				Number[] v = values[i][j];
				int b = (i * count + j) * 7;
				g.setColor(line);
				if (v[1] != null && v[2] != null)
					g.draw(new Line2D.Float(t[b][0], t[b][1], t[b + 1][0], t[b + 1][1]));
				if (v[0] != null && v[3] != null) {
					GeneralPath body = new GeneralPath();
					body.moveTo(t[b + 2][0], t[b + 2][1]);
					for (int k = 3; k < 6; k++)
						body.lineTo(t[b + k][0], t[b + k][1]);
					body.closePath();
					g.setColor(v[3].doubleValue() >= v[0].doubleValue() ? objectProperties
							.getStockUpBarColor() : objectProperties.getStockDownBarColor());
					g.fill(body);
					g.setColor(line);
					g.draw(body);
				} else if (v[3] != null) {
					g.draw(new Line2D.Float(t[b + 6][0], t[b + 6][1], t[b + 4][0], t[b + 4][1]));
				}
			}
		}
	}

	/**
	 * Returns the hint of the topmost item under the point and records {series, category} (the
	 * category counted from the first, not from the scroll window) in
	 * drilldown, or null when nothing is hit.
	 */
	@Override
	public String[] search(int x, int y) {
		drilldown = null;
		for (int i = row - 1; i >= 0; i--)
			for (int j = 0; j < count; j++)
				if (itemShapes[i][j].contains(x, y)) {
					drilldown = new int[] { i, j + offset };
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
			for (int j = 0; j < count; j++)
				if (itemShapes[i][j].contains(x, y)) {
					ChartShowValueCondition condition = dataset.getCondition(i, j + offset);
					if (condition == null || condition.getChartLink() == null)
						return null;
					return ((ChartDataUsedInfo) ((List) condition.getChartLink().get(i)).get(j + offset))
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

/*
 * Draws a mean line over a category chart. init reads one mean per category from the dataset and
 * scales it by the layer's Y unit, dividing first by the category's absolute-value sum in percent
 * mode. It stores the unscaled points plus a hint label per category. locate maps those points to
 * screen positions and builds a square hit path, 10 across, around each; search, getShapeByItem
 * and drawMeanValueY test against these paths. paint draws the line in one of three styles chosen
 * by the mean line type, then nodes at the visible positions, so calls must run init, then locate,
 * then paint or the hit tests.
 */
package chart.chart2d;

import chart.ChartLabelBase;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * 均线。
 */
public class Graph2DMeanLine extends Chart2DObject {

	/**
	 * Reused by paintLine and reset on every call.
	 */
	private GeneralPath meanPath;
	
	/**
	 * 折点
	 */
	private GeneralPath[] itemPaths;

	/**
	 * 数据集系列长度
	 */
	private int seriesSize;

	/**
	 * Category count read once in the constructor; every per-category array is sized by it.
	 */
	private int categoryCount;

	/**
	 * 数值原始位置。
	 */
	private float[][] points;

	/**
	 * 显示位置
	 */
	private float[][] locations;

	/**
	 * 节点对象。 
	 */
	private Graph2DLineNode node;

	/**
	 * 离散点。
	 */
	private Graph2DScatterCurve scatterCurve;

	/**
	 * 是否绘制实线。
	 */
	private boolean draw;

	/**
	 * 是否为 Y1 轴均线（决定提示文字前缀）。
	 */
	private boolean drawNode;

	/**
	 * Read only in init, so setPercent must be called before init to take effect.
	 */
	private boolean percent;

	/**
	 * 均值。
	 */
	private double[] meanValues;

	private ChartPenStyle penStyle;

	private ChartColorPattern borderPattern;

	/**
	 * One single-entry label per category, returned as-is by search.
	 */
	private String[][] labels;

	private ChartTextStyle hintStyle;
	
	private float nodeScale = 0;

	Graph2DMeanLine(ChartDataSet _dataset, Chart2DPaper _paper,
			Chart2DLayer _layer, boolean draw, boolean drawNode, float nodeScale) {
		super(_dataset, _paper, _layer);
		this.meanPath = new GeneralPath();
		this.scatterCurve = new Graph2DScatterCurve();
		this.penStyle = new ChartPenStyle();
		this.borderPattern = new ChartColorPattern();
		this.draw = draw;
		this.drawNode = drawNode;
		this.categoryCount = _dataset.getCategorySize();
		this.seriesSize = _dataset.getSeriesSize();
		this.nodeScale = nodeScale;
		hintStyle = this.paper.getProperties().getHintTextStyle();
		this.hintStyle.setWordWrapper(false);
	}

	@Override
	public void init() {
		// Arrays are rebuilt on each init, so earlier locations and hit paths are discarded.
		this.points = new float[categoryCount][2];
		this.locations = new float[categoryCount][2];
		this.meanValues = ((Chart1DDataSet) dataset).getMeanValue();
		this.labels = new String[categoryCount][1];
		float unitW = this.layer.getUnitX();
		float unitH = this.layer.getUnitY();
		node = new Graph2DLineNode();
		float nodeWidth = unitW * this.nodeScale;
		itemPaths = new GeneralPath[this.categoryCount];
		this.borderPattern
				.setColor(paper.getProperties().getGraphProperties()
						.getMeanLineColor());
		this.penStyle.setPenColor(this.borderPattern);
		double v = 0;
		StringBuffer label = new StringBuffer();
		int begin = 0;
		// The platform's first data position becomes the offset of the first shown category when
		// it is in range; a missing or out-of-range value gives 0.
		int[] positionX = this.paper.getChartPlatform().getDataPosition();
		if (positionX != null && positionX.length > 0) {
			if (positionX[0] < 0 || positionX[0] >= categoryCount) {
				begin = 0;
			} else {
				begin = positionX[0];
			}
		}
		float start_ = 0;
		// Line-unit axes put points on category boundaries; otherwise points sit half a unit in,
		// at the centre of each slot.
		if (((ChartCategoryAxis) this.layer.getAxisX()).isLineUnit()) {
			start_ = 0;
		} else {
			start_ = unitW / 2;
		}
		for (int col = 0; col < this.categoryCount; col++) {
			itemPaths[col] = new GeneralPath();
			// E.g. with unitW 40 on a non-line-unit axis, category 2 sits at 20 + 2 * 40 = 100.
			this.points[col][0] = start_ + col * unitW;
			if (begin == 0) {
				if (percent) {
					double sum = ((Chart1DDataSet) this.dataset).getAbsoluteValueSumOfCategory(col);
					// Percent mode divides the mean by the category's absolute-value sum, using 1
					// when that sum is 0 so nothing is divided by zero.
					this.points[col][1] = (float) (unitH * this.meanValues[col] / (sum == 0 ? 1 : sum));
				} else {
					this.points[col][1] = (float) (unitH * this.meanValues[col]);
				}
			} else {
				// With an offset, categories past the end keep Y 0 from the new array; e.g. begin
				// 3 and 5 categories fill cols 0 and 1 from means 3 and 4 and leave cols 2 to 4 at
				// 0.
				if (col + begin >= 0 && col + begin < this.categoryCount) {
					if (percent) {
						double sum = ((Chart1DDataSet) this.dataset).getAbsoluteValueSumOfCategory(col + begin);
						this.points[col][1] = (float) (unitH * this.meanValues[col + begin] / (sum == 0 ? 1 : sum));
					} else {
						this.points[col][1] = (float) (unitH
								* this.meanValues[col + begin]);
					}
				}
			}
			label.setLength(0);
			if (this.drawNode) {
				label.append("Y1: ");
			} else {
				label.append("Y2: ");
			}
			// The label uses the mean at col itself, not at col + begin.
			label.append(this.meanValues[col]);
			labels[col][0] = label.toString();
		}
	}

	@Override
	public void paint(Graphics2D g2D) {
		Graphics2D g2D_ = null;
		Rectangle iBounds = null;
		int size = this.categoryCount;
		// Type 1 draws a polyline, types 2 and 3 hand the positions to the scatter curve along
		// with the type, and any other type draws only the nodes.
		switch (paper.getProperties().getGraphProperties().getMeanLineType()) {
		case 1:
			paintLine(g2D);
			break;
		case 2:
			g2D.setStroke(penStyle.createStroke());
			g2D.setColor(paper.getProperties().getGraphProperties()
					.getMeanLineColor());
			// Type 2 marks the curve as bench when draw is false; type 3 leaves isBench as it was.
			this.scatterCurve.isBench = !this.draw;
			this.scatterCurve.col = this.categoryCount;
			// On scrolling charts only the visible label count is drawn, capped at categoryCount.
			int showSize = this.paper.isScrollChart() ? this.paper
					.getChartPlatform().showScrollLabelCount() : size;
			showSize = (showSize > this.categoryCount) ? this.categoryCount
					: showSize;
			this.scatterCurve.col = showSize;
			this.scatterCurve.tpoint1 = this.locations;
			// Painting goes through a copy clipped to the graph area, so the caller's clip is
			// untouched; the copy is disposed afterwards.
			g2D_ = (Graphics2D) g2D.create();
			iBounds = this.paper.getGraphArea();
			if (iBounds != null) {
				g2D_.clipRect(iBounds.x, iBounds.y, iBounds.width,
						iBounds.height);
			}
			this.scatterCurve.paint(g2D_, paper.getProperties()
					.getGraphProperties().getMeanLineType());
			g2D_.dispose();
			break;
		case 3:
			g2D.setStroke(penStyle.createStroke());
			g2D.setColor(paper.getProperties().getGraphProperties()
					.getMeanLineColor());
			showSize = this.paper.isScrollChart() ? this.paper
					.getChartPlatform().showScrollLabelCount()
					: size;
			showSize = (showSize > this.categoryCount) ? this.categoryCount
					: showSize;
			this.scatterCurve.col = showSize;
			this.scatterCurve.tpoint1 = this.locations;
			g2D_ = (Graphics2D) g2D.create();
			iBounds = this.paper.getGraphArea();
			if (iBounds != null) {
				g2D_.clipRect(iBounds.x, iBounds.y, iBounds.width,
						iBounds.height);
			}
			this.scatterCurve.paint(g2D_, paper.getProperties()
					.getGraphProperties().getMeanLineType());
			g2D_.dispose();
			break;
		default:
			break;
		}
		drawNodes(g2D, this.paper.getProperties().getGraphProperties()
				.getMeanLineNodeStyle());
	}

	@Override
	public Shape getShapeBySeries(int series) {
		return null;
	}

	/**
	 * series is ignored: there is one hit path per category.
	 */
	@Override
	public Shape getShapeByItem(int series, int item) {
		return this.itemPaths[item];
	}

	private void paintLine(Graphics2D g2D) {
		// At least two points are needed to form a line.
		if (this.categoryCount <= 1) {
			return;
		}
		Graphics2D g2D_ = (Graphics2D) g2D.create();
		Rectangle iBounds = this.paper.getGraphArea();
		if (iBounds != null) {
			g2D_.clipRect(iBounds.x, iBounds.y, iBounds.width, iBounds.height);
		}
		this.meanPath.reset();
		this.meanPath.moveTo(this.locations[0][0], this.locations[0][1]);
		int size = this.paper.isScrollChart() ? this.paper.getChartPlatform()
				.showScrollLabelCount() : this.categoryCount;
		size = (size > this.categoryCount) ? this.categoryCount : size;
		for (int col = 1; col < size; col++) {
			this.meanPath.lineTo(this.locations[col][0], this.locations[col][1]);
		}

		this.penStyle.draw(g2D_, meanPath);
		g2D_.dispose();
	}

	/**
	 * 绘制节点。
	 */
	private void drawNodes(Graphics2D g2D, int style) {
		Rectangle lBounds = null;
		ChartColorPattern pattern = new ChartColorPattern(paper
				.getProperties().getGraphProperties().getMeanLineColor());
		this.node.getBorderPen().setPenWidth(1);
		this.node.getBorderPen().setPenColor(pattern);
		this.node.setFillPattern(pattern);
		Graphics2D g2D_ = (Graphics2D) g2D.create();
		if (this.paper.getGraphArea() != null) {
			// The clip is a clone of the graph area widened by 2 to the right and bottom, so the
			// area rectangle itself is left unchanged.
			lBounds = (Rectangle) this.paper.getGraphArea().clone();
			lBounds.width += 2;
			lBounds.height += 2;
			g2D_.clipRect(lBounds.x, lBounds.y, lBounds.width, lBounds.height);
		}
		int size = this.paper.isScrollChart() ? this.paper.getChartPlatform()
				.showScrollLabelCount() : this.categoryCount;
		size = (size > this.categoryCount) ? this.categoryCount : size;
		// Loops over visible categories despite the variable name; positions are truncated to int.
		for (int series = 0; series < size; series++) {
			this.node.drawNode(g2D_, (int) this.locations[series][0], (int) this.locations[series][1], style, paper.getProperties().getGraphProperties().getLineNodeWidth(), 
					paper.getProperties().getGraphProperties().getLineNodeHeight());
		}
		g2D_.dispose();
	}

	public void drawMeanValueY(Graphics2D g2D, int x, int y) {
		StringBuffer label = new StringBuffer();
		Rectangle2D rec = null;
		rec = (Rectangle2D.Float) this.paper.getProperties().getHintTextStyle()
				.getDimension(g2D, label.toString());
		ChartLabelBase tollTip = new ChartLabelBase("");
		for (int col = 0; col < this.categoryCount; col++) {
			// The first hit path containing the point wins; the tooltip is drawn 10 right of and
			// 10 above the cursor with the dataset's formatted mean.
			if (this.itemPaths[col].contains(x, y)) {
				label.setLength(0);
				if (this.drawNode)
					label.append("Y1: ");
				else
					label.append("Y2: ");

				label.append(this.dataset.getChartDataSetModel()
						.getFormatedHintValue(this.meanValues[col]));
				tollTip.setLabelText(label.toString());
				tollTip.locate();
				tollTip.paint(g2D, x + 10, y - 10);
				return;
			}
		}
	}
	
	@Override
	public String[] search(int x, int y) {
		for (int col = 0; col < this.categoryCount; col++) {
			if (this.itemPaths[col].contains(x, y)) {
				return this.labels[col];
			}
		}
		return null;
	}

	@Override
	public void locate() {
		// locations is overwritten from points each time, so repeated locate calls do not apply
		// the depth shift twice.
		layer.transformPoints(points, locations);
		// Depth mode shifts every location left by layer.depthLeft and down by layer.depthDown.
		if (layer.isDepth()) {

			for (int col = 0; col < this.categoryCount; col++) {
				locations[col][0] = locations[col][0] - layer.depthLeft;

				locations[col][1] = locations[col][1] + layer.depthDown;
			}
		}
		// 每个节点周围的命中区域半宽
		int rec_step = 5;
		for (int col = 0; col < this.categoryCount; col++) {
			// Each hit path runs from the lower-left corner round the square and back to it.
			this.itemPaths[col].reset();
			this.itemPaths[col].moveTo(locations[col][0] - rec_step,
					locations[col][1] + rec_step);
			this.itemPaths[col].lineTo(locations[col][0] - rec_step,
					locations[col][1] - rec_step);
			this.itemPaths[col].lineTo(locations[col][0] + rec_step,
					locations[col][1] - rec_step);
			this.itemPaths[col].lineTo(locations[col][0] + rec_step,
					locations[col][1] + rec_step);
			this.itemPaths[col].lineTo(locations[col][0] - rec_step,
					locations[col][1] + rec_step);
		}
	}

	/**
	 * No static hints, item shapes, containment or link info here: these members return null,
	 * false or 0.
	 */
	@Override
	float[][] getStaticHintLocation() {
		return null;
	}

	@Override
	Shape[][] getItemShapes() {
		return null;
	}

	public boolean contains(int iX, int iY) {
		return false;
	}

	@Override
	public int searchSeries(int iX, int iY) {
		return 0;
	}

	public void setPercent(boolean percent) {
		this.percent = percent;
	}
	@Override
	public int[] searchLinkInfo(int iX, int iY) {
		return null;
	}

}

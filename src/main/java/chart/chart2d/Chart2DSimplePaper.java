package chart.chart2d;

import chart.ChartCoordinatePaper;
import chart.ChartObject;
import chart.ChartPlatform;
import chart.data.ChartDataSet;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartCoordinatePaperProperties;
import chart.properties.ChartNodeProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * A simplified coordinate paper that draws the scrollbar of a chart
 * coordinate paper.
 */
public class Chart2DSimplePaper extends Chart2DPaper {
	Chart2DScrollbar scrollbar = null;

	ChartCoordinatePaper mainPaper; // the main coordinate paper this scrollbar belongs to
	/** whether the scrollbar runs vertically */
	boolean inverted = false;

	/** border rectangles of the scrollbar area */
	Rectangle[] borderRects;

	/** border line pattern for benchmark graphics */
	private ChartColorPattern borderPattern;

	protected BufferedImage img = null;

	/** fill pattern of the area that indicates the scrolled range */
	protected ChartColorPattern fillPattern = null;

	/** whether show chart in scroll bar */
	protected boolean showChartInScroll = false;

	/**
	 * Constructor
	 * 
	 * @param platform
	 * @param coords
	 * @param properties
	 */
	public Chart2DSimplePaper(ChartPlatform platform, ChartCoordinatePaper coords,
			ChartCoordinatePaperProperties properties) {
		super(platform, properties);
		this.mainPaper = coords;
		// Must run after mainPaper is assigned, since the defaults copy several settings from the
		// main paper's properties.
		setDefalutValue();
	}

	@Override
	public void init() {

		super.init();
		if (primaryXAxis != null) {
			scrollbar = new Chart2DScrollbar(null, this, primaryXAxis);
		} else if (secondaryXAxis != null) {
			scrollbar = new Chart2DScrollbar(null, this, secondaryXAxis);
		}
		scrollbar.init();

		scrollbar.setScrollLabelCount(platform.showScrollLabelCount());
		scrollbar.setIsBench(inverted);
		scrollbar.setLabelFilter(platform.getDataSetModel()
				.getCategoryFilter());

		// Created only once, so updateBorderAreas can change the rectangles in place on later
		// layouts.
		if (this.borderRects == null) {
			borderRects = new Rectangle[2];
			borderRects[0] = new Rectangle();
			borderRects[1] = new Rectangle();
		}

		// Only set when still null, so a pattern assigned earlier survives repeated init calls.
		if (fillPattern == null) {
			fillPattern = new ChartColorPattern(new Color(255, 171, 63));
			fillPattern.setAlpha(0.7f);
		}

		if (borderPattern == null) {
			borderPattern = new ChartColorPattern(Color.black);
			borderPattern.setAlpha(0.75f);
		}
	}

	/**
	 * Sets default properties of the benchmark graphics.
	 */
	public void setDefalutValue() {
		List adss = platform.getDataSetModel()
				.getChartDataSets();
		detectInvertedFromDataSets(adss);

		// Non-inverted reserves 15 pixels at the bottom and 2 at the top; inverted reserves 15 on
		// the left and 2 on the right. fillScrollPolygon and updateBorderAreas rely on these
		// offsets.
		if (!inverted) {
			properties.setBottomMargin(15);
			properties.setLeftMargin(0);
			properties.setTopMargin(2);
			properties.setRightMargin(0);
		} else {
			properties.setLeftMargin(15);
			properties.setBottomMargin(0);
			properties.setTopMargin(0);
			properties.setRightMargin(2);
		}
		// All axes are hidden; the rest copies the main paper's look so the miniature chart
		// matches it.
		properties.setShowAxisX(false);
		properties.setShowAxisY(false);
		properties.setShowAxisY2(false);
		properties.getAxisXProperties().setPositionAxis(1);
		properties.getGraphProperties().setBulletDataSize("1;1;1");
		ChartFillPattern[] list = new ChartFillPattern[] {
				new ChartColorPattern(new java.awt.Color(127, 127, 127)),
				new ChartColorPattern(new java.awt.Color(178, 178, 178)),
				new ChartColorPattern(new java.awt.Color(204, 204, 204)) };
		ChartFillPattern[] list1 = new ChartFillPattern[] { new ChartColorPattern(
				new java.awt.Color(0, 0, 0)) };
		properties.getGraphProperties().setQualitativeRangesColorList(list);
		properties.getGraphProperties()
				.setComparativeMeasureColorList(list1);
		properties.getGraphProperties().setQualitativeRangesWidth(80);
		properties.getGraphProperties()
				.setComparativeMeasureWidth(70);
		properties.getGraphProperties().setSpecialFeatureMeasureWidth(50);
		properties.getGraphProperties().setIsHorizontal(
				mainPaper.getProperties().getGraphProperties()
						.getIsHorizontal());

		properties.getGraphProperties().setContour(false);

		properties.setReversePaintingOrder(mainPaper.getProperties()
				.isReversePaintingOrder());

		properties.getGraphProperties().setVaryColorbyValues(
				mainPaper.getProperties().getGraphProperties()
						.isVaryColorbyValues());

		properties.getGraphProperties().setStockLineColor(
				mainPaper.getProperties().getGraphProperties()
						.getStockLineColor());
		properties.getGraphProperties()
				.setStockUpBarColor(
						mainPaper.getProperties().getGraphProperties()
								.getStockUpBarColor());
		properties.getGraphProperties().setStockDownBarColor(
				mainPaper.getProperties().getGraphProperties()
						.getStockDownBarColor());
		properties.getAxisXProperties().setUnitProperties(
				mainPaper.getProperties().getAxisXProperties()
						.getUnitProperties().dup());
		properties.getGraphProperties().setBarWidth(
				mainPaper.getProperties().getGraphProperties().getBarWidth());
		properties.getGraphProperties().setBarGap(
				mainPaper.getProperties().getGraphProperties().getBarGap());
		properties.setIsIgnoreNullValue(mainPaper.getProperties()
				.isIgnoreNullValue());
	}

	/** the bounds that the layout in locate() was last done for */
	private Rectangle located = null;

	@Override
	public void locate() {
		// Layout, border rectangles and the label style are set again only when the bounds have
		// changed; other calls only resize the scrollbar and re-read the show-chart flag.
		if (!getBounds().equals(located)) {
			super.locate();
			updateBorderAreas();
			properties.getGraphProperties().setContour(false);

			if (mainPaper != null && mainPaper.getAxisX1() != null) {
				scrollbar.setLabelTextStyle(mainPaper.getAxisX1().getProperties()
						.getLabelTextStyle());
			}
			located = getBounds();
		}

		scrollbar.setBounds(new Rectangle(0, 0, super.getWidth(),
				super.getHeight()));
		scrollbar.locate();

		if (mainPaper == null || mainPaper.getAxisX1() == null
				|| mainPaper.getAxisX1().getProperties() == null) {
			showChartInScroll = false;
		} else {
			if (mainPaper.getAxisX1().getProperties()
					.getIsShowChartInScroll()) {
				showChartInScroll = true;
			} else {
				showChartInScroll = false;
			}
		}

		// fall back to the secondary X axis setting
		if (!showChartInScroll && mainPaper instanceof Chart2DPaper) {
			if (mainPaper == null || ((Chart2DPaper)mainPaper).getAxisX2() == null
					|| ((Chart2DPaper)mainPaper).getAxisX2().getProperties() == null) {
				showChartInScroll = false;
			} else {
				if (((Chart2DPaper)mainPaper).getAxisX2().getProperties()
						.getIsShowChartInScroll()) {
					showChartInScroll = true;
				} else {
					showChartInScroll = false;
				}
			}
		}
	}

	/**
	 * Paints the benchmark graphics.
	 * 
	 * @param g
	 *            Java 2D graphics renderer.
	 */
	@Override
	public void paint(Graphics2D g) {
		// draw border lines
		drawBorderLine(g);

		// if show data, paint the data
		if (showChartInScroll) {
			// Same painting order as the main paper, taken from its reverse-painting setting.
			if ( properties.isReversePaintingOrder() ) {
				for (int l = chartObjects.length - 1; l >= 0; l--) {
					chartObjects[l].paint(g);
				}
			} else {
				for (int l = 0; l < chartObjects.length; l++) {
					chartObjects[l].paint(g);
				}
			}
		}

		// fill the area that indicates the scrolled range
		if (scrollbar != null && scrollbar.scrollVertex != null) {
			fillScrollPolygon(g, scrollbar.scrollVertex);
		}

		// draw the scrollbars of the charts
		if (scrollbar != null) {
			scrollbar.paint(g);
		}
	}

	/**
	 * Fills the area that indicates the scrolled range.
	 * 
	 * @param g
	 *            Java 2D graphics renderer.
	 * @param vertexs
	 *            The vertexs of the area.
	 */
	private void fillScrollPolygon(Graphics2D g, float[][] vertexs) {
		if (vertexs != null && fillPattern != null) {
			GeneralPath pth = new GeneralPath();
			// Expects at least four vertices. The shifts of 12 and 15 pixels keep the fill clear
			// of the margins reserved in setDefalutValue.
			if (!inverted) {
				pth.moveTo(vertexs[0][0], vertexs[0][1]);
				pth.lineTo(vertexs[1][0], vertexs[1][1]);
				pth.lineTo(vertexs[2][0], vertexs[2][1] - 12);
				pth.lineTo(vertexs[3][0], vertexs[3][1] - 12);
			} else {
				pth.moveTo(vertexs[0][0] + 15, vertexs[0][1]);
				pth.lineTo(vertexs[1][0] + 15, vertexs[1][1]);
				pth.lineTo(vertexs[2][0], vertexs[2][1]);
				pth.lineTo(vertexs[3][0], vertexs[3][1]);
			}
			pth.closePath();

			fillPattern.fill(g, pth);
		}
	}

	/**
	 * Draws the border line for the benchmark graphics.
	 * 
	 * @param g
	 *            Java 2D graphics renderer.
	 */
	private void drawBorderLine(Graphics2D g) {
		if (this.borderRects != null && borderPattern != null) {
			ChartPenStyle pp = new ChartPenStyle(borderPattern);
			pp.setPenWidth(1.0f);
			// Only the second rectangle is stroked, as a 1-pixel line.
			pp.draw(g, borderRects[1]);
		}
	}

	/**
	 * Update the benchmark graphics border rects.
	 */
	private void updateBorderAreas() {
		if (borderRects != null) {
			// Non-inverted: rectangle 1 is a 1-pixel line along the top edge. Inverted: it is a
			// 1-pixel vertical line two pixels in from the right edge.
			if (!inverted) {
				borderRects[0].x = 0;
				borderRects[0].y = getBounds().height - 2;
				borderRects[0].width = getBounds().width;
				borderRects[0].height = 1;
				
				borderRects[1].x = 0;
				borderRects[1].y = 0;
				borderRects[1].width = getBounds().width;
				borderRects[1].height = 1;
			} else {
				borderRects[0].x = 0;
				borderRects[0].y = 0;
				borderRects[0].width = 1;
				borderRects[0].height = getBounds().height;
				
				borderRects[1].x = getBounds().width - 2;
				borderRects[1].y = 0;
				borderRects[1].width = 1;
				borderRects[1].height = getBounds().height;

			}
		}
	}

	/**
	 * Gets the string value of the specific item. The scrollbar has none.
	 * 
	 * @param i
	 *            Data series index.
	 * @param j
	 *            Category series index.
	 * @return Always null.
	 */
	@Override
	public String[] getHintValue(int i, int j) {
		return null;
	}

	/**
	 * Searches the chart type of the data series that should be expanded by a
	 * specific point.
	 * 
	 * @param x
	 *            x coordinates of the specific point.
	 * @param y
	 *            y coordinates of the specific point.
	 */
	@Override
	public void searchSelectedLineIndex(int x, int y) {
	}

	/**
	 * Detects from the data set models whether the scrollbar runs vertically.
	 * 
	 * @param ads
	 *            Data set models.
	 */
	private void detectInvertedFromDataSets(List ads) {

		if (ads == null) {
			return;
		}

		// The first data set whose primary type is 1 or 11 decides the direction. For type 11 the
		// main paper's horizontal flag decides; later data sets are not examined. With no matching
		// data set, inverted stays false.
		for (int i = 0; i < ads.size(); i++) {
			ChartDataSet ds = (ChartDataSet) ads.get(i);
			int type = ChartTypeInfo.getPrimType(ds.getChartDataSetInfo()
					.getChartType());

			if (type == 1
					|| type == 11) {
				this.inverted = true;
				if (type == 11) {
					inverted = mainPaper.getProperties().getGraphProperties()
							.getIsHorizontal();
				}
				return;
			}
		}

	}

	/**
	 * Gets the object related to the specific point.
	 * 
	 * @param x
	 *            x coordinate of the point.
	 * @param y
	 *            y coordinate of the point.
	 * @return An object related to the specific point.
	 */
	@Override
	public ChartObject getChartObject(int x, int y) {
		return null;
	}

	/**
	 * Gets the the scrollbar position of a specific point.
	 * 
	 * @param x
	 *            x coordinate of the point.
	 * @param y
	 *            y coordinate of the point.
	 * @return the position where the point is.
	 */
	public int getMousePositionInScrollbar(int x, int y) {
		return scrollbar.getPosition(x, y);
	}

	/**
	 * Sets the scrollbar move length.
	 * 
	 * @param x
	 *            The move distance along x direction.
	 * @param y
	 *            The move distance along y direction.
	 */

	public void setMoveLength(float x, float y) {
		scrollbar.setMoveLength(x, y);
	}

	public int[] getDatePosition() {
		int[] tt = new int[2];
		// Half the gap beside a bar, as a fraction of one category. Example: bar width 0.6, 10
		// categories, start 0.25 and end 0.5 give bw 0.2, start (int)(2.5 + 0.2) = 2 and end
		// (int)(5.0 + 0.8) = 5.
		float bw = (1 - getProperties().getGraphProperties()
				.getBarWidth()) / 2;

		float ts = (float) this.model.getCategoryCount();

		float value = scrollbar.getStartAndEndP()[0] * ts;
		tt[0] = (int) (value + bw);

		value = scrollbar.getStartAndEndP()[1] * ts;
		tt[1] = (int) (value + (1 - bw));

		tt[1] = tt[1] >= model.getCategoryCount() ? model.getCategoryCount()
				: tt[1];
		tt[0] = tt[0] < 0 ? 0 : tt[0];

		// avoid that the selected range of category data is less than 1
		if (tt[1] - tt[0] < 1) {
			if (tt[1] < model.getCategoryCount()) {
				tt[1]++;
			} else {
				if (tt[0] > 0) {
					tt[0]--;
				}
			}
		}
		return tt;
	}

	/**
	 * When manually adjust scrollbar position, set the position to show.
	 */
	public void setShowIndex() {
		ChartCoordinatePaper paper = platform.getChartCoordinatePaper();

		if (paper instanceof Chart2DPaper
				&& ((((Chart2DPaper) paper).getAxisX1() != null && !((Chart2DPaper) paper).getAxisX1()
						.custommerConstant()) || (((Chart2DPaper) paper)
						.getAxisX2() != null && !((Chart2DPaper) paper)
						.getAxisX2().custommerConstant()))) {
			int count = platform.getDataSetModel()
					.getCategoryCount();
			// Clamped to 1 so the divisions below never divide by zero on an empty model.
			count = count > 0 ? count : 1;

			float[] ps = scrollbar.getStartAndEndP();
			float sp = (float) ((1 - getProperties()
					.getGraphProperties().getBarWidth()) / 2 / count);
			float nd = 1.0f / count;

			// Snaps the end up to the next category boundary once it passes the gap before a bar.
			// Example: 4 categories, bar width 0.6 give nd 0.25 and sp 0.05; an end of 0.56 leaves
			// 0.06 ≥ 0.05, so it becomes 0.75.
			if (ps[1] % nd >= sp) {
				ps[1] -= ps[1] % nd;
				ps[1] += nd;
			}

			platform.setScrollbarInfo(ps);
		} else {
			platform.setScrollbarInfo(scrollbar.getStartAndEndP());
		}

	}

	/**
	 * Duplicate the graph properties of the benchmark graphics with the general
	 * graph properties of other chart coordinates.
	 * 
	 * @param ppt
	 *            A <code>ChartCoordinatePaperProperties</code> object.
	 */
	public void dupGraphProperties(ChartCoordinatePaperProperties ppt) {
		getProperties().getGraphProperties().setContour(
				ppt.getGraphProperties().isContour());

		ChartNodeProperties cc = new ChartNodeProperties();
		// The line node list is replaced by one node of shape style 9, whatever the other paper
		// uses.
		cc.setShapeStyle(9);
		ArrayList sl = new ArrayList();
		sl.add(cc);
		getProperties().getGraphProperties().setLineNodeList(sl);

		getProperties().getGraphProperties().setAreaPatternList(
				ppt.getGraphProperties().getAreaPatternList());

		getProperties().getGraphProperties().setLineStyleList(
				ppt.getGraphProperties().getLineStyleList());
	}

	@Override
	public int[] getDrilldown() {
		return null;
	}

	/**
	 * Show the drilldown indicators. They are important when selecting an item
	 * that can be shown in detail in another paper. In this method, we return
	 * false because this characteristic is useless for scrollbar.
	 */
	@Override
	public boolean canUseDepth() {
		return false;
	}

	/**
	 * Gets the drilldown groups.
	 */
	@Override
	public String[] getDrilldownGroup() {
		return null;
	}
	
	/**
	 * Gets the item's shapes by specific axis.
	 * @return 2-d array, always null here
	 */
	@Override
	public Shape[][] getItemShapes(int axisID) { 
		return null;
	}

	/**
	 * Calculate the graph area of main plot area.
	 */
	@Override
	public void calculateGraphArea() {
		super.calculateGraphArea();

		Rectangle rect = super.getBounds();

		// Stretches the graph area over the full bounds along the scroll direction, so the
		// miniature chart spans the whole bar.
		if (graphArea != null) {
			if (!inverted) {
				graphArea.width = rect.width;
			} else {
				graphArea.height = rect.height;
			}
		}
	}
	
	/**
	 * Returns whether the scrollbar is inverted.
	 * @return Whether the scrollbar is inverted.
	 */
	public boolean isBench() {
		return this.inverted;
	}
	
	/**
	 * Return the start and end position of the scroll bar.
	 */
	public float[] getStartAndEndP() {
		return scrollbar.getStartAndEndP();
	}
	
	public Chart2DScrollbar getScrollbar() {
		return this.scrollbar;
	}

	/**
	 * One instance shared by every caller; changing it affects them all.
	 */
	private static ChartColorPattern downLightColor =
		new ChartColorPattern(new Color(189, 189, 189));
	public static ChartColorPattern getDownLightColor() {
		return Chart2DSimplePaper.downLightColor;
	}
}

/*
 * Computes, hit-tests and paints an area graph on a 2D chart layer, with one filled shape per
 * series and one path per category item. init reads the layer's units and depth settings, sizes
 * every per-series and per-item array, and then calls HighLightPattern to fill the scaled values,
 * the hint anchor points and the hover strings. locate clears all series and item paths so they
 * can be rebuilt, then transforms the hint points into tHint. paint draws from the last series to
 * the first, adding outlines, value labels and droplines. search, searchSeries and searchLinkInfo
 * hit-test those shapes after they have been built.
 */
package chart.chart2d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartShading;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.List;

public class Graph2DArea extends Chart2DObject{
	/**
	 * seriesShapes is indexed by series; itemShapes by [series][item], where the item index is
	 * relative to the scroll window start when the chart scrolls.
	 */
	protected Shape[] seriesShapes, seriesTopFaceShapes, seriesRightFaceShapes;
	protected Shape[][] itemShapes;
	
	/**
	 * startX is 0 when the category axis uses line units, else half a category unit so points sit
	 * mid-category.
	 */
	protected float startX, unitX, unitY;
	protected int row, col;
	protected float[][] value;
	/**
	 * hint is flattened as series * itemCount + item, each entry holding [x, y] in unit space;
	 * tHint receives the same points after layer.transformPoints.
	 */
	protected float[][] hint, tHint;
	
	protected float[][] point, tpoint, lastpoint, tlastpoint, tlastpoint2;
	protected int gap = 5;
	
	protected boolean useDropline = false;
	/**
	 * droplinePoints holds a y per [series][item]; bottomDroplinePoints holds the [x, y] base of
	 * each item's dropline.
	 */
	protected float[][] droplinePoints, bottomDroplinePoints;
	protected Line2D[] droplines;
	
	/**
	 * Per [series][item], up to three hover strings that search returns.
	 */
	private String[][][] HighLightPattern;
	
	/**
	 * Absolute-value sum per series with 0 replaced by 1; stays null unless value labels with a
	 * label type are enabled.
	 */
	protected double[] SumOfRows;
	
	protected GeneralPath topPath, rightPath;
	
	protected float depth, depthH = 0, depthW = 0, startOffsetW = 0, startOffsetH = 0,
				offsetW = 0, offsetH = 0;
	/**
	 * 1-based position of this chart among the layer's charts; it multiplies the depth share.
	 */
	protected int offsetN = 1;
	
	protected float[][] dPoint, tDPoint;
	
	protected boolean labelOnTickmark;
	
	public  boolean crossNullPoint = false;
	
	Graph2DArea(ChartDataSet ds, Chart2DPaper paper, Chart2DLayer layer){
		super(ds, paper, layer);
		
	}
	
	Graph2DArea(ChartDataSet ds, Chart2DPaper paper, Chart2DLayer layer, int offsetN){
		super(ds, paper, layer);
		this.offsetN = offsetN;
	}
	
	public void init(){
		super.init();
		crossNullPoint = paper.getProperties().isIgnoreNullValue();
		useDropline = objectProperties.isUseDropline();
		// Depth is split evenly across the layer's charts and projected along the direction angle.
		// For example, depth 30, 3 charts, offsetN 2 and 45 degrees give a share of 10, a start
		// offset of about 7.07 on each axis, and a depth of 20 with depthW and depthH about 14.14.
		double ag = Math.PI / 180 * objectProperties.getDepthDirection();
		depth = objectProperties.getDepth() / layer.getChartCount();
		startOffsetW = (float)(depth * (offsetN - 1) * Math.cos(ag));
		startOffsetH = (float)(depth * (offsetN - 1) * Math.sin(ag));
		// Negative projections are clamped to 0, so a direction pointing left or down adds no
		// offset on that axis.
		startOffsetW = startOffsetW < 0 ? 0 : startOffsetW;
		startOffsetH = startOffsetH < 0 ? 0 : startOffsetH;
		depth = depth * offsetN;
		depthW = (float)(depth * Math.cos(ag));
		depthH = (float)(depth * Math.sin(ag));
		depthW = depthW < 0 ? 0 : depthW;
		depthH = depthH < 0 ? 0 : depthH;
		offsetW = depthW / offsetN;
		offsetH = depthH / offsetN;
		col = dataset.getCategorySize();
		row = dataset.getSeriesSize();
		
		// count can be the scroll window size rather than col, so per-item arrays use count while
		// value uses col.
		int count = itemCount();

		value = new float[row][col];
		hint = new float[row * count][2];	
		tHint = new float[row * count][2];

		unitX = layer.getUnitX();
		unitY = layer.getUnitY();
		HighLightPattern = new String[row][count][3];
		// Labels sit on tick marks only when the X axis position property is 0, the paper supports
		// it and the layer has no depth; this decides the half-unit shift of hint x.
		labelOnTickmark = layer.getAxisX().getProperties().getPositionAxis() == 0 && paper.isSupportLabelOnTickmark() && !layer.useDepth();
		seriesShapes = new Shape[row];
		itemShapes = new Shape[row][count];
		droplinePoints = new float[row][count];
		droplines = new Line2D[count];
		bottomDroplinePoints = new float[count][2];
		// Face paths and depth point arrays exist only for depth layers; other code must not touch
		// them otherwise.
		if(layer.isDepth()){
			seriesTopFaceShapes = new Shape[row];
			seriesRightFaceShapes = new Shape[row];
			for(int i = 0; i < row; i++){
				seriesTopFaceShapes[i] = new GeneralPath();
				seriesRightFaceShapes[i] = new GeneralPath();
			}
			topPath = new GeneralPath();
			rightPath = new GeneralPath();
			dPoint = new float[count * row][2];
			tDPoint = new float[count * row][2];
		}
		for(int i = 0; i < row; i++){
			seriesShapes[i] = new GeneralPath();
			for(int j = 0; j < count; j++){
					itemShapes[i][j] = new GeneralPath();
			}
		}
		
		point = new float[count][2];
		tpoint = new float[count][2];
		lastpoint = new float[count][2];
		tlastpoint = new float[count][2];
		tlastpoint2 = new float[count][2];
		if(((ChartCategoryAxis)layer.getAxisX()).isLineUnit())
			startX = 0;
		else
			startX = unitX / 2;
		
		// Must run last, because it writes into value, hint and HighLightPattern and uses unitX,
		// unitY and labelOnTickmark.
		HighLightPattern();
	}
	
	public void locate(){
		int count = itemCount();
		if(layer.isDepth()){
			for(int i = 0; i < row; i++){
				((GeneralPath)seriesTopFaceShapes[i]).reset();
				((GeneralPath)seriesRightFaceShapes[i]).reset();
			}
		}
		for(int i = 0; i < row; i++){
			((GeneralPath)seriesShapes[i]).reset();
			for(int j = 0; j < count; j++)
				((GeneralPath)itemShapes[i][j]).reset();
		}
		// Shapes are only reset here; hint points are transformed again because units or the
		// layout may have changed.
		layer.transformPoints(hint, tHint);
	}
	
	float[][] getStaticHintLocation() {
		return null;
	}
	
	/**
	 * For an X axis with custom constants, drawing goes to a copy of the graphics clipped to the
	 * scaled graph area, which is disposed at the end.
	 */
	public void paint(Graphics2D g){
		Graphics2D g2d = g;
		if (layer.getAxisX() != null && layer.getAxisX().custommerConstant())
		{
			Rectangle drawRect = paper.getScaledGraphArea();
			g2d = (Graphics2D) g.create();
			g2d.clipRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);
		}
		boolean scrollChart = paper.isScrollChart();
		// Series are painted in reverse, so series 0 lands on top.
		for(int i = row - 1; i >= 0; i--){
			 
			if(seriesPattern[i] != null){
				if(layer.isDepth())
					drawDepthArea(g2d, i);
				else
					seriesPattern[i].fill(g2d ,seriesShapes[i]);
			}
			if(objectProperties.isContour()){
					objectProperties.getContourPen().draw(g2d, seriesShapes[i]);
			}
			if(valueLabelPosition != 0){
				// The label painter gets the unclipped g and the range i to i+1, so each pass
				// labels one series only.
				Graph2DStaticHint staticHint = new Graph2DStaticHint(paper.model, g, dataset, paper, layer, tHint, i, i+1, valueLabelPosition, SumOfRows);
				if(paper.getAxisX1() != null && paper.getAxisX1().custommerConstant())
				{
					staticHint.setFilteredPaintColumn(paper.getFilterConstant());
				}
				if(!scrollChart)
					staticHint.paint();
				else{
					staticHint.setColumnNumber(itemCount());
					staticHint.paint();
				}
			}
		    
		}
		if(!layer.isDepth()){
			int size = itemCount();
			// Droplines are drawn only in flat mode, with the contour pen; the droplines entries
			// are set by construtDroplines.
			if(useDropline){
				for(int i = 0; i < size; i++){
					objectProperties.getContourPen().draw(g2d, droplines[i]);
				}
			}
		}
		if(g2d != g)
			g2d.dispose();
	}
	
	
	
	/**
	 * The top face is filled first with a pattern shaded by -20, then the front shape, then the
	 * right face, so the front covers the top face's edge.
	 */
	public void drawDepthArea(Graphics2D g, int i){
		if(seriesPattern[i] != null){
			  ChartFillPattern topPattern = ChartShading.HighLightPattern(seriesPattern[i], -20);
			  
			  topPattern.fill(g, seriesTopFaceShapes[i]);
			  
			  seriesPattern[i].fill(g, seriesShapes[i]);
			  topPattern.fill(g, seriesRightFaceShapes[i]);
		}
	}
	
	public Shape getShapeBySeries(int i){
		return seriesShapes[i];
	}
	
	public Shape getShapeByItem(int i, int j){
		return itemShapes[i][j];
	}
	
	public Shape[][] getItemShapes(){
		return itemShapes;
	}
	
	/**
	 * Returns the hover strings of the first item path containing the point, scanning series then
	 * items. drilldown stores the series and the absolute category index, with the scroll start
	 * added; both are null when nothing is hit.
	 */
	public String[] search(int x, int y){
		drilldown = null;
		for(int i = 0; i < row; i++){
			for(int j = 0; j < itemCount(); j++){
				if(itemShapes[i][j].contains(x, y)){
					drilldown = new int[2];
					drilldown[0] = i;
					drilldown[1] = j + (paper.isScrollChart() ? paper.platform.showScrollLabelStart() : 0);
					return HighLightPattern[i][j];
				}
			}
		}
		return null;
	}
	
	public boolean contains(int x, int y){
		return false;
	}
	
	/**
	 * Returns the first series whose filled shape contains the point, or -1.
	 */
	public int searchSeries(int x, int y){
		for(int i = 0; i < seriesShapes.length; i++){
			if(seriesShapes[i].contains(x, y))
				return i;
		}
		return -1;
	}
	
	/**
	 * Each dropline runs from the item's bottom point up to the smallest y across all series, the
	 * highest point on screen. For example, an item whose series ys are 120, 80 and 95 gets a top
	 * at 80. With no series it returns before any line is made.
	 */
	protected void construtDroplines(){
		if(row == 0)
			return;
		int size = itemCount();
		float[][] topPoint = new float[size][2];
		for(int i = 0; i < size; i++){
			topPoint[i][0] = bottomDroplinePoints[i][0];
			topPoint[i][1] = droplinePoints[0][i];
			for(int j = 0; j < row; j++){
				topPoint[i][1] = topPoint[i][1] > droplinePoints[j][i] ? droplinePoints[j][i] : topPoint[i][1];
			}

			droplines[i] = new Line2D.Float();
			droplines[i].setLine(bottomDroplinePoints[i][0], bottomDroplinePoints[i][1], topPoint[i][0], topPoint[i][1]);
		}
	}
	
	/**
	 * Percent mode applies when the Y axis shows percent and this is not a Graph2DAreaP. Each
	 * value is divided by its series' absolute sum, with a zero sum taken as 1; for example, 2, 3
	 * and -5 become 0.2, 0.3 and -0.5.
	 */
	void HighLightPattern(){
		
		int count = itemCount();
		float[] sumOfRows = null;
		
		boolean isPercent = ((ChartNumericAxisProperties)layer.axisY.getProperties()).getIsShowPercent() && !(this instanceof Graph2DAreaP);
		
		if(isPercent){
			sumOfRows = new float[row];
			if(dataset.getChartDataSetModel().isOneGroup()){
				for(int i=0; i < sumOfRows.length; i++){
					sumOfRows[i] = (float)((Chart1DDataSet)dataset).getAbsoluteValueSumOfSeries(i);
					sumOfRows[i] = sumOfRows[i] == 0 ? 1 : sumOfRows[i];
				}
			}else{
				for(int i=0; i < sumOfRows.length; i++){
					sumOfRows[i] = (float)((Chart1DDataSet)dataset).getAbsoluteValueSumOfSeries(i);
					sumOfRows[i] = sumOfRows[i] == 0 ? 1 : sumOfRows[i];
				}
			}
		}
		
		if(!paper.isScrollChart()){
			for(int i=0; i<row ; i++){
				for(int j = 0; j < count; j++){
					Number num = ((Chart1DDataSet)dataset).getValue(i, j);
					// A null value stores 0 but leaves that item's hint entry unchanged.
					if(num == null)
						value[i][j]=0;
					else{
						if(isPercent){
							value[i][j] = num.floatValue() / sumOfRows[i];
							hint[(i)*count+j][1]=  unitY * value[i][j];
						}else{
							value[i][j] = num.floatValue();
							hint[(i)*count+j][1]=  unitY * value[i][j];
						}
						// With a custom-constant X1 axis, x comes from the axis by category name;
						// otherwise it is unitX * j, plus half a unit unless labels sit on tick
						// marks. For example, unitX 40 and j 2 give 80, or 100.
						if(paper.getAxisX1() != null && paper.getAxisX1().custommerConstant()){
						    
						    Object category = this.getChartDataSet().getChartDataSetModel().getCategoryName(j);
						    hint[(i)*count+j][0] = layer.getAxisX().getX(category, unitX);
						}else{
						    hint[(i)*count+j][0]=  unitX * j;
						    if(!labelOnTickmark)
						        hint[(i)*count+j][0] += unitX / 2;						    
						}
					}
				}
			}
			
		}else{
			// Data is read at j + n, the absolute category, while arrays are indexed by the window
			// position j.
			int n = paper.platform.showScrollLabelStart();
			for(int i=0; i<row ; i++){
				for(int j = 0; j < count; j++){
					Number num = ((Chart1DDataSet)dataset).getValue(i, j + n);
					if(num == null)
						value[i][j]=0;
					else{
						if(isPercent){
							value[i][j] = num.floatValue() / sumOfRows[i];
							hint[(i)*count+j][1]=  unitY * value[i][j];
						}else{
							value[i][j] = num.floatValue();
							hint[(i)*count+j][1]=  unitY * value[i][j];
						}
						if(paper.getAxisX1() != null && paper.getAxisX1().custommerConstant()){
						    Object category = this.getChartDataSet().getChartDataSetModel().getCategoryName(j + n);
						    hint[(i)*count+j][0] = layer.getAxisX().getX(category, unitX);
						}else{
						    hint[(i)*count+j][0]=  unitX * j;
						    if(!labelOnTickmark)
						        hint[(i)*count+j][0] += unitX / 2;						    
						}
					}
				}
			}
		}
				
		if(paper.getProperties().getGraphProperties().getValueLabelType() != 0){
			if(valueLabelPosition != 0){
				SumOfRows();
			}
		}
		buildHintLabels();
	}
	
	/**
	 * Builds hover text either from category and series labels or, in slot 0 only, from the
	 * formatted original value. The scroll branch skips null values, so their strings stay null.
	 */
	void buildHintLabels(){
		int count = itemCount();
		if(!paper.isScrollChart()){
			for(int i = 0; i < row; i++){
				for(int j = 0; j < count; j++){
					if(layer.isShowCategoryAndSeries()){
						ChartHintLabel chartHintLabel = new ChartHintLabel(this, dataset, paper, 3);
						HighLightPattern[i][j] = chartHintLabel.hintLabelShowCategoryAndSeriesFor2d(i, j);
					}else{
						HighLightPattern[i][j][0] = dataset.getFormatedHintValue(((Chart1DDataSet)dataset).getOriginValue(i, j));
					}
				}
			}
		}else{
			int n = paper.platform.showScrollLabelStart();
			for(int i = 0; i < row; i++){
				for(int j = 0; j < count; j++){
					if(((Chart1DDataSet)dataset).getValue(i, j + n) != null){
						if(layer.isShowCategoryAndSeries()){
							ChartHintLabel chartHintLabel = new ChartHintLabel(this, dataset, paper, 3);
							HighLightPattern[i][j] = chartHintLabel.hintLabelShowCategoryAndSeriesFor2d(i, j + n);
						}else{
							HighLightPattern[i][j][0] = dataset.getFormatedHintValue(((Chart1DDataSet)dataset).getOriginValue(i, j + n));
						}
					}
				}
			}
		}
	}
	
	void SumOfRows(){
		
		SumOfRows = new double[row];
		if(dataset.getChartDataSetModel().isOneGroup()){
			for(int i=0; i < row; i++){
				SumOfRows[i] = ((Chart1DDataSet)dataset).getAbsoluteValueSumOfSeries(i);
				SumOfRows[i] = SumOfRows[i] == 0 ? 1 : SumOfRows[i];
			}
		}else{
			for(int i=0; i < row; i++){
				SumOfRows[i] = ((Chart1DDataSet)dataset).getAbsoluteValueSumOfSeries(i);
				SumOfRows[i] = SumOfRows[i] == 0 ? 1 : SumOfRows[i];
			}
		}
	}
	
	/**
	 * Number of items drawn: the scroll window's label count when scrolling, else every category.
	 */
	int itemCount(){
		if(paper.isScrollChart())
			return getScrollLabelCount();
		return col;
	}
	
	/**
	 * Returns [label start value, label end value] of the numeric Y axis.
	 */
	float[] axisYRange(){
		float[] ff = new float[2];
		float min = 0, max = 0;
		max = (float)((ChartNumericAxis)layer.getAxisY()).getLabelEndValue();
		min = (float)((ChartNumericAxis)layer.getAxisY()).getLabelStartValue();
		ff[0] = min;
		ff[1] = max;
		return ff;
	}
	
	/**
	 * Selection sort returning indices in ascending value order; the >= comparison makes ties pick
	 * the later index. For example, {3, 1, 1} yields {2, 1, 0}. Returns null for null or
	 * single-element input.
	 */
	protected int[] getLineSquence(float[] vals){
		int[] squence = null;
		if(vals != null && vals.length > 1){
			squence = new int[vals.length];
			boolean[] flags = new boolean[vals.length];
			for(int i = 0; i < flags.length; i++)
				flags[i] = true;
			float tempMin = 0;
			for(int i = 0; i < vals.length; i++){
				squence[i] = 0;
				if(i != 0){
					for(int j = 0; j < vals.length; j++){
						if(flags[j]){
							squence[i] = j;
							tempMin = vals[j];
							break;
						}
					}
				}
				else{
					squence[i] = 0;
					tempMin = vals[i];
				}
				for(int j = 0; j < vals.length; j++){
					if(flags[j] && tempMin >= vals[j]){
						tempMin = vals[j];
						squence[i] = j;
					}
				}
				flags[squence[i]] = false;
				tempMin = vals[squence[i]];
			}
		}
		return squence;
	}
	/**
	 * Stops at the first item path containing the point and returns its link info. Returns null
	 * when that item has no condition or link, or when nothing is hit. The link list is indexed by
	 * series and then by absolute category.
	 */
	public int[] searchLinkInfo(int x, int y){		
	    int[] chartLinkInfo = null;
	    int n = paper.isScrollChart() ? paper.platform.showScrollLabelStart() : 0;
	    for(int i = 0; i < row; i++){
			for(int j = 0; j < itemCount(); j++){
				if(itemShapes[i][j].contains(x, y)){
				    ChartShowValueCondition co = dataset.getCondition(i, j + n);
				    if(co != null && co.getChartLink() != null){
				        chartLinkInfo = ((ChartDataUsedInfo)((List<?>)co.getChartLink().get(i)).get(j + n)).getChartLinkInfo();
				    }
					return chartLinkInfo;
				}
			}
		}
		return null;
	}
}

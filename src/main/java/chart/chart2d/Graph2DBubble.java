/*
 * Draws a bubble chart from a dataset where each series/category item has an X value, a Y value
 * and a Z size value. init must run first: it reads the values, builds hint strings for each item,
 * turns X/Y into layer-scaled centres and turns Z into diameters relative to the largest Z. locate
 * then maps the centres to screen space through the layer and rebuilds one circle per item plus a
 * union path per series. paint fills and outlines those shapes, and search, searchSeries,
 * searchLinkInfo and getLimitedItemShapes query them. Per-item arrays are flat, indexed series *
 * categoryCount + category.
 */
package chart.chart2d;

import chart.ChartShowValueCondition;
import chart.axis.ChartNumericAxis;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartGraphicsUtil;
import chart.graphics.ChartPenStyle;
import chart.util.ChartRenderTools;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * 描画オブジェクトの２次元実装クラスです。<br>
 * 
 */
public class Graph2DBubble extends Chart2DObject {

	/**
	 * Union of each series' circles, rebuilt by locate; used for contour drawing and for
	 * searchSeries hit tests.
	 */
	private Shape[] seriesShapes;

	/**
	 * One circle per [series][category]; items missing X, Y or Z keep an empty path after locate,
	 * so hit tests on them fail.
	 */
	private Shape[][] itemShapes;

	private ChartPenStyle contourPen;

	private float axisXMax;

	private float axisXMin;

	private int seriesCount;

	private int categoryCount;

	private float xScale;

	private float yScale;

	/**
	 * Centres in layer units before the screen transform: [0] is X, [1] is Y.
	 */
	private float[][] centers;

	private float[][] screenCenters;

	/**
	 * Z value per item, left at 0 where Z is null.
	 */
	private float[] sizeValues;

	/**
	 * Pixel diameter per item, never below 6 after init.
	 */
	private float[] diameters;

	private float[][] dataValues;

	private float maxZ;

	/**
	 * On a numeric X axis this is the axis tick pace; otherwise it is the axis unit for the graph
	 * width, which then gives the full bubble size directly.
	 */
	private double tickPace;

	/**
	 * Hint strings returned by search: three entries (X, Y, Z) normally, five when the layer shows
	 * category and series.
	 */
	private String[][][] hintLabels;
	
	/**
	 * Only a default; init replaces it from the graph properties. When true, fills and contours
	 * are intersected with the graph area.
	 */
	private boolean cutByXYArea=true;
	
	private boolean highlighted=false;

	Graph2DBubble(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
		super(dataset, paper, layer);
	}

	public void init() {
		super.init();
		contourPen = objectProperties.getContourPen();
		seriesCount = dataset.getSeriesSize();
		categoryCount = dataset.getCategorySize();
		xScale = layer.getUnitX();
		yScale = layer.getUnitY();

		sizeValues = new float[seriesCount * categoryCount];
		diameters = new float[seriesCount * categoryCount];
		centers = new float[seriesCount * categoryCount][2];
		screenCenters = new float[seriesCount * categoryCount][2];
		dataValues = new float[seriesCount * categoryCount][2];
		itemShapes = new Shape[seriesCount][categoryCount];
		seriesShapes = new Shape[seriesCount];
		hintLabels = new String[seriesCount][categoryCount][3];

		for (int i = 0; i < seriesCount; i++) {
			for (int j = 0; j < categoryCount; j++) {
				itemShapes[i][j] = new GeneralPath();
			}
			seriesShapes[i] = new GeneralPath();
		}
		
		maxZ = 0;
		StringBuffer buffer=new StringBuffer();
		for (int i = 0; i < seriesCount; i++) {

			for (int j = 0; j < categoryCount; j++) {
				Number number = ((Chart3DDataSet) dataset).getX(i, j);

				// The five-label builder also writes dataValues and sizeValues for this item, so
				// the maxZ update below still sees its Z value.
				if (layer.isShowCategoryAndSeries()) {

					hintLabels[i][j] = hintLabelShowCategoryAndSeries(5, i, j,
							number);
				}

				else {
                 
					String[] valueNames = ((Chart3DDataSet) dataset)
							.getValueNames();
				

				// X value
				if (number != null) {

					dataValues[i * categoryCount + j][0] = number.floatValue();

					// An even number of value names means X is labelled with the category title
					// plus either the category name or the formatted X; an odd number uses
					// valueNames[0].
					boolean bo = valueNames.length % 2 == 0 ? true : false;
                   
					if (bo) {
                    
						buffer.append(paper.model.getCategoryNmae());
						buffer.append(" : ");

						// X軸のカテゴリラベルをHintLabelに表示する場合
						if (((Chart3DDataSet) dataset).isUseCategoryAsX()) {
							Object object = paper.model.getCategoryNames().get(
									j);
							if (object != null)
								buffer.append(object.toString());

						}

						// X軸のカテゴリラベルをHintLabelに表示しない場合
						else {
							buffer
									.append(dataset
											.getFormatedHintValue(number));
						}

					}// End if(bo)

					else {
						buffer.append(valueNames[0]);
						buffer.append(" : ");
						buffer.append(dataset.getFormatedHintValue(number));
					}
					hintLabels[i][j][0] = buffer.toString();
					buffer.setLength(0);
				}// End if(number!=null)

				// Y value
				number = ((Chart3DDataSet) dataset).getY(i, j);
               
				if (number!= null) {
					dataValues[i * categoryCount + j][1] = number.floatValue();

					int index;
					// t picks a pair of value names per group of model series; example: five names
					// (odd), model series count 2, series 3 gives t = 1, so Y uses index 3 and Z
					// below uses index 4.
					int t = i / paper.model.getSeriesCount();
				
					
					if (valueNames.length % 2 == 0) {

						index = t * 2;
					} else {
						index = t * 2 + 1;
					}

					// Clamped so a short valueNames list reuses its last name instead of indexing
					// past the end.
					index = index < 0 ? 0 : index;
					index = index >= valueNames.length ? valueNames.length - 1
							: index;
					
					buffer.append(valueNames[index]);
					buffer.append(" : ");
					buffer.append(dataset.getFormatedHintValue(number));
					hintLabels[i][j][1] = buffer.toString();
					buffer.setLength(0);
				}

				// Z value
				number = ((Chart3DDataSet) dataset).getZ(i, j);
               
				if (number != null) {
					sizeValues[i * categoryCount + j] = number.floatValue();

				
					int index;
					int t = i / paper.model.getSeriesCount();
				
					if (valueNames.length % 2 == 0) {
						index = t * 2 + 1;

					} else {
						index = t * 2 + 2;
					}

					index = index < 0 ? 0 : index;
					index = index >= valueNames.length ? valueNames.length - 1
							: index;

					buffer.append(valueNames[index]);
					buffer.append(" : ");
					buffer.append(dataset.getFormatedHintValue(number));
					hintLabels[i][j][2] = buffer.toString();
					buffer.setLength(0);
				}

			}// end if(layer.isShowCategoryAndSeries())
				maxZ = maxZ < sizeValues[i * categoryCount + j] ? sizeValues[i
						* categoryCount + j]
						: maxZ;
			}
		}
		

		// 最大Z値はレンダー情報のzMaxを下限とする
		maxZ = maxZ >= (float) paper.getRenderInfo().zMax ? maxZ : (float) paper
				.getRenderInfo().zMax;

		// b marks a non-numeric X axis, where bubbles are placed by category index and sized from
		// the axis unit alone.
		boolean b = false;
		if (layer.getAxisX() instanceof ChartNumericAxis) {
			axisXMax = (float) ((ChartNumericAxis) layer.getAxisX()).getMax();
			axisXMin = (float) ((ChartNumericAxis) layer.getAxisX()).getMin();
			tickPace = ((ChartNumericAxis) layer.getAxisX()).getTickPace();

		}

		else {
			tickPace = layer.getAxisX().getUnit(paper.getGraphArea().width);
			b = true;

		}
		
		
		
		// Overrides the field default every time init runs.
		cutByXYArea=paper.getProperties().getGraphProperties().getCutBubble();
		
		for (int i = 0; i < seriesCount; i++) {

			for (int j = 0; j < categoryCount; j++) {
                  
				if (b == false)
					centers[i * categoryCount + j][0] = xScale
							* layer.availableValueX(dataValues[i * categoryCount
									+ j][0]);
				else
					centers[i * categoryCount + j][0] = xScale * j;

				
					centers[i * categoryCount + j][1] = yScale
							* layer.availableValue(dataValues[i * categoryCount
									+ j][1]);

				
				// Avoids dividing by zero when every Z value and zMax are 0.
				maxZ = maxZ == 0 ? 1 : maxZ;
				// Diameter is Z over the largest Z, times one tick step in pixels; example: Z 5,
				// maxZ 10, tickPace 2, unit 20 gives 0.5 * 2 * 20 = 20.
				if (b == false)
					diameters[i * categoryCount + j] = (float) ((sizeValues[i
							* categoryCount + j] / maxZ)
							* tickPace * layer.getAxisX().getUnit(
							paper.getGraphArea().width));

				else
					diameters[i * categoryCount + j] = (float) ((sizeValues[i
							* categoryCount + j] / maxZ) * tickPace);

				// The 6-pixel floor keeps tiny or zero Z values visible and clickable, including
				// items whose Z is null.
				if (diameters[i * categoryCount + j] < 6) {
					diameters[i * categoryCount + j] = 6;
				}

			}
		}
	}

	
	
	

	public void locate() {

		// Resetting first makes items skipped below end up as empty paths rather than keeping the
		// previous layout's circle.
		for (int i = 0; i < seriesCount; i++) {
			for (int j = 0; j < categoryCount; j++) {
				((GeneralPath) itemShapes[i][j]).reset();
			}
			((GeneralPath) seriesShapes[i]).reset();
		}

		// Converts every layer-unit centre to screen coordinates in one call; screenCenters must
		// already have the same length as centers.
		layer.transformPoints(centers, screenCenters);

		for (int i = 0; i < seriesCount; i++) {
			for (int j = 0; j < categoryCount; j++) {

				 if(((Chart3DDataSet)dataset).getX(i, j)==null||((Chart3DDataSet)dataset).getY(i, j)==null||((Chart3DDataSet)dataset).getZ(i, j)==null)continue;
                 
                  if(diameters[i*categoryCount+j]<0)continue;
				// A 0 to 360 degree arc is a full circle; its bounding box starts half a diameter
				// up and left of the screen centre.
				itemShapes[i][j] = new GeneralPath(new Arc2D.Double(
					  
						screenCenters[i * categoryCount
								+ j][0]
								- diameters[i * categoryCount + j] / 2f,
						screenCenters[i * categoryCount
								+ j][1]
								- diameters[i * categoryCount + j] / 2f,
						diameters[i * categoryCount + j],
						diameters[i * categoryCount + j], 0, 360, 0));

				((GeneralPath) seriesShapes[i]).append(itemShapes[i][j], false);

			}
		}

	}

	
	
	/**
	 * Series paint in ascending order, so later series cover earlier ones; search and
	 * getLimitedItemShapes walk in reverse to match.
	 */
	public void paint(Graphics2D g) {
		for (int i = 0; i < seriesCount; i++) {

			drawBubble(g, i);
             
		}
	}

	public void drawBubble(Graphics2D g, int series) {

		
		
		// b becomes false once a 3D-effect fill is used, and the contour is then skipped.
		boolean b=true;
		if (seriesPattern[series] != null) {
			for (int i = 0; i < categoryCount; i++) {

				// Highlighting fills with a shifted copy of the series pattern, by -30 with the 3D
				// effect and -20 without.
				if (this.highlighted == true) {
					if (objectProperties.isUse3DEffect()) {

						ChartGraphicsUtil.get3DEffectFill(ChartRenderTools
								.highLight(seriesPattern[series], -30)).fill(g,
										cutByXYArea==false?itemShapes[series][i]:clipToGraphArea(itemShapes[series][i]));
						b=false;
					} else {
						ChartRenderTools.highLight(seriesPattern[series], -20)
								.fill(g,cutByXYArea==false?itemShapes[series][i]:clipToGraphArea(itemShapes[series][i]));

					}
				} else {

					if (objectProperties.isUse3DEffect()) {

						ChartGraphicsUtil.get3DEffectFill(seriesPattern[series])
								.fill(g,cutByXYArea==false?itemShapes[series][i]:clipToGraphArea(itemShapes[series][i]));
                
						b=false;
					} else
						seriesPattern[series].fill(g, 
								cutByXYArea==false? itemShapes[series][i]
								:clipToGraphArea(itemShapes[series][i]));
					
					
				}

			}// End for (int i = 0; i < categoryCount; i++)

		}// End if(seriesPattern!=null)

		// The contour outlines the whole series union at once; it is also drawn when the series
		// has no pattern.
		if(this.objectProperties.isContour()&&b)
			contourPen.draw(g, cutByXYArea==false?seriesShapes[series]:clipToGraphArea(seriesShapes[series]));
	}

	/**
	 * Returns the part of the shape inside the graph area, or null for a null shape.
	 */
	Area clipToGraphArea(Shape shape) {
        if(shape==null) return null;
		Area area = new Area(shape);
		area.intersect(new Area(paper.getGraphArea()));
		return area;
	}
	
	float[][] getStaticHintLocation() {
		return null;
	}

	public Shape getShapeBySeries(int series) {

		return seriesShapes[series];
	}

	public Shape getShapeByItem(int series, int category) {

		return itemShapes[series][category];
	}

	public Shape[][] getItemShapes() {

		return itemShapes;
	}
    
	/**
	 * 後に描画されるバブルに既に覆われているバブルを除いたShape配列を返します。
	 * 除かれた要素はnullになります。
	 */
	public Shape[][] getLimitedItemShapes() {
		Shape[][] array;

		// With no items or fewer than two categories, the live itemShapes array is returned
		// instead of a filtered copy.
		if (!(itemShapes != null && itemShapes.length > 0
				&& itemShapes[0] != null && itemShapes[0].length > 1
				&& sizeValues != null
				)) {
			return itemShapes;

		}

		
		 int ct=0;
		GeneralPath[][] path = new GeneralPath[itemShapes.length][itemShapes[0].length];

		Area area = new Area();

		// Walks from the last-painted item back, so each bubble is tested against the bubbles
		// drawn on top of it.
		for (int i = itemShapes.length - 1; i >= 0; i--) {
			for (int j = itemShapes[0].length - 1; j >= 0; j--) {

				if(itemShapes[i][j]==null)continue;
				
				Rectangle2D rect = itemShapes[i][j].getBounds2D();

				// Shrinks the box by one pixel per side before testing; for example, a 20x20 box
				// at (10,10) becomes 18x18 at (11,11), so near-identical bubbles count as covered.
				rect.setRect(rect.getX() + 1, rect.getY() + 1,
						rect.getWidth() - 2, rect.getHeight() - 2);

				// Coverage uses bounding rectangles, not circles, both for the test and for the
				// accumulated area.
				if (!area.contains(rect)) {
					
					path[i][j] = (GeneralPath) itemShapes[i][j];
					area.add(new Area(rect));

				
					ct++;
				}

			}
		}


		

		array = path;

		return array;
	}

	

	/**
	 * Checks topmost items first and records [series, category] in drilldown for the first hit;
	 * drilldown stays null when nothing is hit.
	 */
	public String[] search(int x, int y) {
		drilldown = null;

		for (int i = seriesCount - 1; i >= 0; i--) {
			for (int j = categoryCount - 1; j >= 0; j--) {
				if (itemShapes[i][j].contains(x, y)) {
					drilldown = new int[2];
					drilldown[0] = i;
					drilldown[1] = j;
					return hintLabels[i][j];
				}
			}
		}
		return null;
	}

	public boolean contains(int x, int y) {
		return false;
	}

	/**
	 * Unlike search, this returns the lowest series index whose union contains the point, or -1.
	 */
	public int searchSeries(int x, int y) {

		for (int i = 0; i < seriesShapes.length; i++) {
			if (seriesShapes[i].contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	// generate HintLabels based on different purposes set by users
	public String[] hintLabelShowCategoryAndSeries(int length, int series,
			int category, Number number) {
		// Fills slots 0 series, 1 category, 2 X, 3 Y and 4 Z, so length must be at least 5.
		// Besides text, it stores X, Y and Z into dataValues and sizeValues, which init relies on
		// for centres and maxZ. Slots whose source value or name is missing stay null.
		StringBuffer StringBuffer = new StringBuffer();
		String[] hintLabels = new String[length];

		// show series name
		if (paper.model.getSeriesN() != null) {

			// The series index wraps modulo the number of series names, so extra series reuse
			// names.
			StringBuffer.append(paper.model.getSeriesN()+": ");
			StringBuffer.append(dataset.getFormatedHintSeriesValue(paper.model
					.getSeriesNames().get(series
							% paper.model.getSeriesNames().size()),
					(series % paper.model.getSeriesNames().size())));
			hintLabels[0] = StringBuffer.toString();
			StringBuffer.setLength(0);

		} else {
			hintLabels[0] = "";
			StringBuffer.setLength(0);
		}

		// show category name
		if (paper.model.getCategoryNmae() != null) {

			StringBuffer.append(paper.model.getCategoryNmae());

			if (paper.model.getCategoryName(category) != null) {
				StringBuffer.append(" : ");
				StringBuffer.append(dataset.getFormatedHintCategoryValue(paper.model
						.getCategoryName(category),category));
			}

			hintLabels[1] = StringBuffer.toString();
			StringBuffer.setLength(0);
		}
		
		
		String[] valueNames = ((Chart3DDataSet) dataset)
		.getValueNames();

		// show X value
		if (((Chart3DDataSet) dataset).isUseCategoryAsX()) {
			
			Object object = paper.model.getCategoryNames().get(category);
			
			if (object != null) {
			
				// Falls back to "X" when the model has no category title.
				StringBuffer.append(paper.model.getCategoryNmae()==null?"X":paper.model.getCategoryNmae());
				StringBuffer.append(" : ");
				StringBuffer.append(object.toString());
			
				hintLabels[2] = StringBuffer.toString();
				StringBuffer.setLength(0);
				
				
			}
			
			if (number != null)
				dataValues[series * categoryCount + category][0] = number
						.floatValue();
		}else {
		if (number != null) {
			dataValues[series * categoryCount + category][0] = number
			.floatValue();
		
		boolean bo = valueNames.length % 2 == 0 ? true : false;
		// use TICK LABELS of X axis as the names of category
		if (bo) {

			Object object = paper.model.getCategoryNames().get(category);
			
			
			if (object != null) {
				StringBuffer.append(paper.model.getCategoryNmae()==null?"X":paper.model.getCategoryNmae());
				StringBuffer.append(" : ");
				StringBuffer.append(object.toString());
			}

		}// End if (bo)

		// show valueNames[0]
		else {
			StringBuffer.append(valueNames[0]);
			StringBuffer.append(" : ");
			// Uses the raw number text, unlike the formatted hint values in init.
			StringBuffer.append(number.toString());
		}
		hintLabels[2] = StringBuffer.toString();
		StringBuffer.setLength(0);
		}
		}
		// End if(dataset.isUseCategoryAsX())

		// show series Y
		number = ((Chart3DDataSet) dataset).getY(series, category);
		if (number != null) {

			dataValues[series * categoryCount + category][1] = number
					.floatValue();

			int index;

			if (valueNames.length % 2 == 0)
				index = series / paper.model.getSeriesCount() * 2;
			else
				index = series / paper.model.getSeriesCount() * 2 + 1;
			index = index < 0 ? 0 : index;
			index = index >= valueNames.length ? valueNames.length - 1
					: index;

			
			StringBuffer.append(valueNames[index]);
			StringBuffer.append(" : ");
			StringBuffer.append(number.toString());
			hintLabels[3] = StringBuffer.toString();
			StringBuffer.setLength(0);

		}

		// show series Z

		number = ((Chart3DDataSet) dataset).getZ(series, category);
		if (number != null) {

			sizeValues[series * categoryCount + category] = number.floatValue();

			int index;
			if (valueNames.length % 2 == 0)
				index = series / paper.model.getSeriesCount() * 2+1;
			else
				index = series / paper.model.getSeriesCount() * 2 + 2;
			index = index < 0 ? 0 : index;
			index = index >= valueNames.length ? valueNames.length - 1
					: index;
            

			StringBuffer.append(valueNames[index]);
			StringBuffer.append(" : ");
			StringBuffer.append(number.toString());
			hintLabels[4] = StringBuffer.toString();
			StringBuffer.setLength(0);

		}
	

		return hintLabels;
	}

	public boolean getIsCutByXYArea() {
		
		return cutByXYArea;
	}

	public void setIsCutByXYArea(boolean bo) {
		this.cutByXYArea=bo;
		
	}

	public void setIsDarkFill(boolean bo) {
		
		
	}
	
	/**
	 * Stops at the topmost hit even when it has no link; the link info is looked up as list
	 * [series] then element [category].
	 */
	public int[] searchLinkInfo(int x,int  y){

		int[] rank=null;
		
		for (int i = seriesCount - 1; i >= 0; i--) {
			for (int j = categoryCount - 1; j >= 0; j--) {
				if (itemShapes[i][j].contains(x, y)) {
					
					ChartShowValueCondition condition=dataset.getCondition(i, j);
					
					if(condition!=null){
						
						if(condition.getChartLink()!=null){
							
						rank=((ChartDataUsedInfo) ((List) condition.getChartLink().get(i)).get(j)).getChartLinkInfo();	
						}	
					}
					
					return rank;
				}
			}
		}
		return null;
	}
	
}// End class Graph2DBubble

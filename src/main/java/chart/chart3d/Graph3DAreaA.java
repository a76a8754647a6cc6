/*
 * Builds and paints a 3D area chart in which each series is a ribbon standing in its own depth
 * slot, optionally cut by one or two horizontal threshold planes. init turns dataset values into
 * top strips, base strips and threshold pieces, splitting a segment wherever the value changes
 * sign; transform projects them through a ChartMatrix and derives drawing directions from
 * paper.getShownFace(). paint needs both and draws sides, threshold pieces, strips and faces in
 * that derived order, filling faces by pattern or by value condition. search, getItemShapes and
 * searchLinkInfo test 10-pixel boxes around projected points, skipping points covered by series
 * tested earlier.
 */
package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;
import chart.util.ChartMath;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.List;

/**
 * The fields below carry state from init through transform to paint and the hit tests; every
 * per-series array is indexed by series first.
 */
public class Graph3DAreaA extends Chart3DObject
{
    /**坝的正侧的二维多边形*/
    protected Chart3DStrip[][] strip;

    /**坝的反向的二维多边形*/
    protected Chart3DStrip[][] bottom;

    /**添加了阈值线的坝的正侧的二维多边形*/
    protected Chart3DStrip[][][][] areas;

    /**主色样式*/
    protected ChartFillPattern[] pattern;
    protected ChartCompass compass;
    
    /**线列数*/
    int availableLength;

    /**系列数*/
    int availableOriginY;
    /**
     * Contour flag read in init; when true, paintInnerFace and paintOuterFace outline their faces
     * with contourPen, and every strip is built with the same flag and pen.
     */
    boolean availableValue;
    private ChartPenStyle contourPen;
    
    /**
     * One path shared by paintInnerFace, paintOuterFace, innerFaceCover and outerFaceCover; each
     * resets it first, so its contents hold only until the next of those calls.
     */
    GeneralPath closePath;

    /**图形绘制方向,true正序绘制,false反序绘制*/
    protected boolean outerAscending;
    
    /**图形绘制方向,true正序绘制,false反序绘制*/
    protected boolean innerAscending;
    
    /**图表从下而上还是从上而下绘制,true从下而上,false从上而下绘制*/
    protected boolean toUpAscending;
    
    /**
     * Axis unit array from paper.getUnit(): index 0 is used as the x step per category, index 1 as
     * the scale applied to values, index 2 as the depth of one series slot.
     */
    float[] contains;

     int[] appendCover ;
     /**
      * Scratch hit box, reassigned for every data point in search and searchLinkInfo.
      */
     Rectangle custommerConstant;
     /**
      * Values per [series][category] with null stored as 0, divided by the category totals when
      * the y axis shows percentages.
      */
     float[][] draw;
     /**
      * Number of threshold lines, 0 to 2; init replaces the constructor's 2, and this count sizes
      * the threshold dimension of areas, drawSelectedOutLine, sideArea, fill and drawAreaSurface.
      */
     int drawArea;

    /**
     * Threshold values, sorted ascending in init with fill reordered alongside; paint hands the
     * array to every strip's setValueScope.
     */
    float[] drawAreaSurface ;
     /**
      * Per [series][segment] flag set where that segment's end lies below zero; it has one spare
      * slot because the end point of the last segment marks index length. paint and bottomCover
      * use it to choose whether strip or bottom goes first.
      */
     boolean[][] areaSurface;
     /**
      * Per [series][segment][threshold] counts of lines added to piece 2: index 0 and 2 count
      * full-width lines on the side where drawArea2 is greater or less than openPoint, 1 and 3
      * partial lines where a threshold crosses the data line. paint turns these counts into index
      * offsets for drawArea.
      */
     int[][][][] drawSelectedOutLine;
    /**
     * Threshold colours, kept parallel to drawAreaSurface.
     */
    Color[] fill;
    /**
     * Threshold fill transparency, passed to every setThresholdColor call.
     */
    float floatValue;
    /**
     * Picked up at the start of paint from the platform's first condition; a condition type of 2
     * makes the end and profile faces fill through fillByCondition.
     */
    private ChartShowValueCondition showCondition;
    /**如果X轴模式为自定义模式，则用该类绘制侧面*/
    protected Chart3DStrip[][] sideArea;	
    /**
     * Cleared in init when the properties ask to ignore null values; the geometry then
     * interpolates a null point between its nearest non-null neighbours instead of placing it at
     * zero.
     */
    private boolean nullAsZero=true;
    
    /**
     * Captures counts, series patterns and threshold transparency only; no geometry exists until
     * init runs.
     */
    Graph3DAreaA(ChartDataSet dataset, Chart3DPaper paper)
    {
        super(dataset, paper);
        showCondition=null;
        drawArea = 2;
        custommerConstant = new Rectangle();
        this.dataset = dataset;
        appendCover = paper.getIntType();
        this.paper  = paper;
        availableLength    = dataset.getCategorySize();
        availableOriginY   = dataset.getSeriesSize(); 
        pattern     = paper.getChartPlatform().getFillPatternByArarry(0);
        floatValue=paper.getProperties().getGraphProperties().getThresholdFillTransparency();	
    }


    /**整理数据成绘图信息*/
    public void locate()
    {
    }

    /**使原始数据映射转换成屏幕绘图信息*/
    void transform(ChartMatrix matrix)
    {
        // init allocates nothing for fewer than two categories, so this guard keeps the loops away
        // from null arrays.
        if(availableLength < 2)
            return;
        else
        {
            for(int i=0; i<availableOriginY; i++){
                // Every projected strip has its base and all three threshold pieces per line
                // projected with the same matrix, keeping their screen vertices consistent.
                if(strip[i] != null){
                    for(int j = 0; j<strip[i].length; j++)
                    {
                        strip[i][j].transform(matrix);
                        bottom[i][j].transform(matrix);                        
                        for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            for (int k=0;k<3;k++)
                            	areas[i][j][areaIndex][k].transform(matrix);
                    }
                }
            }
            // sideArea is created only in custom X mode; otherwise it stays null and is skipped.
            if(sideArea!=null&&sideArea.length>0)
            {
            	for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
            		for (int i=0;i<sideArea[areaIndex].length;i++)
            			sideArea[areaIndex][i].transform(matrix);
            }
            // Directions are recomputed after every projection because paint, bottomCover and the
            // cover methods read them to pick drawing order and face vertices.
            updateDirections();
            return;
        }
    }

    /**初始化*/
    public void init()
    {
        // The path, contour settings and null policy are set before the category check, so they
        // exist even for charts that draw nothing.
        closePath = new GeneralPath();
        availableValue = paper.getProperties().getGraphProperties().isContour();  
        contourPen = properties.getGraphProperties().getContourPen();
        /**是否忽略NULL值*/
        nullAsZero=!paper.getProperties().isIgnoreNullValue();
        // Fewer than two categories cannot form a segment; the geometry arrays stay null and every
        // other method checks the same count before using them.
        if(availableLength < 2)
			return;
    	setCompass(paper.getCompass());
		strip = new Chart3DStrip[availableOriginY][];
		bottom = new Chart3DStrip[availableOriginY][];
		areas = new Chart3DStrip[availableOriginY][][][];
		drawSelectedOutLine = new int[availableOriginY][][][];
		// 轴单位
		contains = paper.getUnit();
		// Ribbon depth is 20 units, shrunk to the slot depth when slots are thinner; outDraw
		// centres the ribbon in its slot, e.g. slot 30 and depth 20 give an offset of 5.
		float size=20f;
		float areaWidth=contains[2];
		if(size>areaWidth)
			size=areaWidth;
		float outDraw = 0.0F;
		float openPoint = paper.availableOriginY(paper.getOriginY());// 轴原点对应的屏幕y坐标
		float directDraw = contains[0];
		float startXPoint;// 当前系列在z方向上的起点
		float myValue=contains[2] / 2 - size / 2;
		outDraw = myValue;

	draw = new float[availableOriginY][availableLength];
     areaSurface = new boolean[availableOriginY][];
		// Divisor per category for percentage mode. In one-group mode every entry becomes the sum
		// over all categories, e.g. absolute category sums 3 and 5 give 8 for both; otherwise each
		// entry is its own category's sum, 3 and 5. A zero total becomes 1 so the later division
		// stays finite.
		float[] series_total = new float[availableLength];
		if (dataset.getChartDataSetModel().isOneGroupForBar()) {
			for (int i = 0; i < availableLength; i++) {
				for (int k = 0; k < availableLength; k++) {
					series_total[i] += (float) ((Chart1DDataSet) dataset)
							.getAbsoluteValueSumOfCategory(k);
				}
				series_total[i] = series_total[i] == 0 ? 1 : series_total[i];
			}

		} else {
			for (int i = 0; i < availableLength; i++) {
				series_total[i] = (float) ((Chart1DDataSet) dataset)
						.getAbsoluteValueSumOfCategory(i);
				series_total[i] = series_total[i] == 0 ? 1 : series_total[i];
			}
		}
		// rvv counts, per series, adjacent pairs with strictly opposite signs; nulls count as 0
		// and never trigger. Each such pair later needs an extra segment, e.g. values 2, -1, 3
		// give 2 crossings and 2 + 2 = 4 segments.
		int[] rvv = new int[availableOriginY];
		for (int i = 0; i < availableOriginY; i++) {
			for (int j = 0; j < availableLength - 1; j++) {
				Number startNumber = ((Chart1DDataSet) dataset).getValue(i, j);
				Number endNumber = ((Chart1DDataSet) dataset)
						.getValue(i, j + 1);
				float value = startNumber == null ? 0 : startNumber
						.floatValue();
				float value2 = endNumber == null ? 0 : endNumber.floatValue();
				if (value > 0 && value2 < 0 || value < 0 && value2 > 0) {
					rvv[i]++;
				}
				// The loop runs over pairs, so the final category's value is written only while
				// handling the last pair.
				draw[i][j] = value;
				if (j == availableLength - 2) {
					draw[i][j + 1] = value2;
				}
			}
		}
		// Percentage mode divides each value by its category total, e.g. 2 out of a total of 8
		// becomes 0.25.
		if (((ChartNumericAxisProperties) paper.yAxis.getProperties())
				.getIsShowPercent()) {
			for (int i = 0; i < availableOriginY; i++) {
				for (int j = 0; j < availableLength; j++) {
					draw[i][j] = draw[i][j] / series_total[j];
				}
			}
		}
		if (paper.getProperties().getGraphProperties().isShowThresholdLine()&&paper.getProperties().getGraphProperties().isShowThresholdLine2()) {
			// 画两条阈值线的情况
			drawArea = 2;
			drawAreaSurface = new float[drawArea];
			fill = new Color[drawArea];
			drawAreaSurface[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue();
			drawAreaSurface[1] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue2();
			fill[0] = paper.getProperties().getGraphProperties()
					.getThresholdLineColor();
			fill[1] = paper.getProperties().getGraphProperties()
					.getThresholdLineColor2();
		} else if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine()) {
			// 只有阈值线1
			drawArea = 1;
			drawAreaSurface = new float[drawArea];
			fill = new Color[drawArea];
			drawAreaSurface[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue();
			fill[0] = paper.getProperties().getGraphProperties()
					.getThresholdLineColor();
		} else if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine2()) {
			// 只有阈值线2
			drawArea = 1;
			drawAreaSurface = new float[drawArea];
			fill = new Color[drawArea];
			drawAreaSurface[0] = (float) paper.getProperties()
					.getGraphProperties().getThresholdValue2();
			fill[0] = paper.getProperties().getGraphProperties()
					.getThresholdLineColor2();
		} else {
			drawArea = 0;
			drawAreaSurface = new float[drawArea];
			fill = new Color[drawArea];
		}
		// 排序
		for (int i = 0; i < drawArea; i++) {
			float temp = 0;
			for (int j = i; j < drawArea; j++) {
				// Each pass moves the smallest remaining value into slot i, giving ascending
				// order; colours move with their values, e.g. 80 and 30 become 30 and 80 with
				// their colours exchanged.
				if (drawAreaSurface[i] > drawAreaSurface[j]) {
					temp = drawAreaSurface[j];
					drawAreaSurface[j] = drawAreaSurface[i];
					drawAreaSurface[i] = temp;
					Color tmp = fill[j];
					fill[j] = fill[i];
					fill[i] = tmp;
				}
			}
		}
		// 转为图片上的值
		float[] drawArea2 = new float[drawArea];
		// Thresholds go through the same value scaling as data so they can be compared directly
		// with the data's screen ys.
		for (int j = 0; j < drawArea; j++) {
			drawArea2[j] = paper
					.availableLength(drawAreaSurface[j] * contains[1]);
			// 不要太靠近X轴
			if (drawArea2[j] < 2 && drawArea2[j] != 0) {
				// A line that is non-zero but under 2 units is raised by 3, e.g. 1.5 becomes 4.5;
				// exactly 0 is left alone.
				drawArea2[j] += 3;
			}

		}
		// Sizes come from the segment count including crossings; areas and the counters get a slot
		// per threshold, and areaSurface one spare slot.
		for (int i = 0; i < availableOriginY; i++) {
			int length = availableLength - 1 + rvv[i];
			strip[i] = new Chart3DStrip[length];
			bottom[i] = new Chart3DStrip[length];
			areaSurface[i] = new boolean[length + 1];
			areas[i] = new Chart3DStrip[length][drawArea][3];
			drawSelectedOutLine[i] = new int[length][drawArea][4];
		}
		//如果是自定义模式，则需要绘制左右两个侧面
		if(paper.getAxisX1().custommerConstant()){
			// Two side faces per threshold: index 0 at the left end of the category range and
			// index 1 at the right end.
			sideArea = new Chart3DStrip[drawArea][2];
			for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
			{
				sideArea[areaIndex][0] = new Chart3DStrip(pattern[0], availableValue,contourPen);
				sideArea[areaIndex][1] = new Chart3DStrip(pattern[0], availableValue,contourPen);
				sideArea[areaIndex][0].setThresholdColor(fill[areaIndex], floatValue);
				sideArea[areaIndex][1].setThresholdColor(fill[areaIndex], floatValue);				
			}
			
		}
		float startX = 0;
		float endX=0;
		float endXPonintY = 0;
		float startYPoint;
		ChartCategoryAxis caxis= (ChartCategoryAxis)paper.getAxisX1();
		if(paper.getAxisX1().custommerConstant()){
			/**绘制侧面*/
			for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
			{
				Object categoryFirstName=getChartDataSet().getChartDataSetModel().getCategoryName(0);
				float firstX=caxis.getX(categoryFirstName, contains[0]);
				endX=caxis.getX(categoryFirstName, contains[0]);
				// The left face spans from x 0 to the first category's position, the right face
				// from the last category to the full axis length paper.getLength()[0]; both run
				// through the depth of all series slots.
				sideArea[areaIndex][0].setLineVertex1(0, drawArea2[areaIndex],0,0, contains[2]*availableOriginY, firstX);			
				
				//根据最后一个类目获取坐标
				Object lastCategoryName = getChartDataSet().getChartDataSetModel().getCategoryName(availableLength - 1);
				float lastX = caxis.getX(lastCategoryName, contains[0]);
				
				sideArea[areaIndex][1].setLineVertex1(lastX, drawArea2[areaIndex],0,0, contains[2]*availableOriginY, paper.getLength()[0]-lastX);
			}
			
		}
		// startXPoint is this series' ribbon depth offset and stillCount the number of crossings
		// already split, so the pieces for pair j are written at j + stillCount.
		for (int i = 0; i < availableOriginY; i++) {
			startXPoint = outDraw;
			int stillCount = 0;			
			/**循环每个数据项*/
			for (int j = 0; j < availableLength - 1; j++) {
				/** 忽略空值时，空值点按前后非空点插值 */
					if(!nullAsZero){
						/**当前点为空*/
						if(((Chart1DDataSet) dataset).getValue(i,j)==null)
						{
							// In custom X mode the position comes from the category; otherwise
							// startX still holds the previous segment's end.
							if(paper.getAxisX1().custommerConstant()){
								Object category=getChartDataSet().getChartDataSetModel().getCategoryName(j);
								startX=caxis.getX(category, contains[0]);
							}
				        	float[] point1=new float[2];float[] point2=new float[2];
					        // getNotNullBeforeAndAfterIndex gives the nearest non-null indexes
					        // before and after, -1 where none exists. With both present, the y at
					        // startX is read off the line between those two points; otherwise the
					        // stored 0 is used.
					        int[] notNullIndex=((Chart1DDataSet) dataset).getNotNullBeforeAndAfterIndex(i,j);
					        if(notNullIndex[0]!=-1)
					        {
					        	if(!paper.getAxisX1().custommerConstant())
					        		point1[0]=notNullIndex[0]*directDraw;
					        	else
					        	{
									Object categoryname=getChartDataSet().getChartDataSetModel().getCategoryName(notNullIndex[0]);
									point1[0]=caxis.getX(categoryname, contains[0]);
					        	}
					        	// In this branch a screen y is the value mapped by
					        	// paper.availableValue, scaled by contains[1] and offset by the
					        	// origin's screen y.
					        	point1[1]=paper.availableValue(draw[i][notNullIndex[0]])*contains[1]+openPoint;
					        }
					        if(notNullIndex[1]!=-1)
					        {
					        	if(!paper.getAxisX1().custommerConstant())
					        		point2[0]=notNullIndex[1]*directDraw;
					        	else
					        	{
									Object categoryname=getChartDataSet().getChartDataSetModel().getCategoryName(notNullIndex[1]);
									point2[0]=caxis.getX(categoryname, contains[0]);
					        	}
					        	point2[1]=paper.availableValue(draw[i][notNullIndex[1]])*contains[1]+openPoint;
					        }
					        if(notNullIndex[0]!=-1&&notNullIndex[1]!=-1)
					        startYPoint = ChartMath.getYforUsedStartAndEndPoint(point1, point2, startX);
					        else
								startYPoint = paper.availableValue(draw[i][j]) * contains[1]+ openPoint;
						} else
						{
							// A non-null start uses its own value; custom mode sets startX and
							// endX together from the category.
							startYPoint = paper.availableValue(draw[i][j])
									* contains[1]+ openPoint;
							if(paper.getAxisX1().custommerConstant()){
								Object category=getChartDataSet().getChartDataSetModel().getCategoryName(j);
								startX=endX=caxis.getX(category, contains[0]);
							}												
						}
						// The end point gets the same treatment with category j + 1; outside
						// custom mode endX is one x step past startX.
						if(((Chart1DDataSet) dataset).getValue(i,j+1)==null)
						{
							if(paper.getAxisX1().custommerConstant()){
								Object category=getChartDataSet().getChartDataSetModel().getCategoryName(j+1);
								endX=caxis.getX(category, contains[0]);
							}else
								endX=startX+directDraw;
								
				        	float[] point1=new float[2];float[] point2=new float[2];
					        int[] notNullIndex=((Chart1DDataSet) dataset).getNotNullBeforeAndAfterIndex(i,j+1);
					        if(notNullIndex[0]!=-1)
					        {
					        	if(!paper.getAxisX1().custommerConstant())
					        		point1[0]=notNullIndex[0]*directDraw;
					        	else
					        	{
									Object categoryname=getChartDataSet().getChartDataSetModel().getCategoryName(notNullIndex[0]);
									point1[0]=caxis.getX(categoryname, contains[0]);
					        	}
					        	point1[1]=paper.availableValue(draw[i][notNullIndex[0]])*contains[1]+openPoint;
					        }
					        if(notNullIndex[1]!=-1)
					        {
					        	if(!paper.getAxisX1().custommerConstant())
					        		point2[0]=notNullIndex[1]*directDraw;
					        	else
					        	{
									Object categoryname=getChartDataSet().getChartDataSetModel().getCategoryName(notNullIndex[1]);
									point2[0]=caxis.getX(categoryname, contains[0]);
					        	}
					        	point2[1]=paper.availableValue(draw[i][notNullIndex[1]])*contains[1]+openPoint;
					        }
					        if(notNullIndex[0]!=-1&&notNullIndex[1]!=-1)
					        endXPonintY = ChartMath.getYforUsedStartAndEndPoint(point1, point2, endX);
					        else
								endXPonintY = paper.availableValue(draw[i][j+1])
										* contains[1]+ openPoint;
						} else
						{

							endXPonintY = paper.availableValue(draw[i][j + 1])
									* contains[1] + openPoint;
							if(paper.getAxisX1().custommerConstant()){
								Object category=getChartDataSet().getChartDataSetModel().getCategoryName(j+1);
								endX=caxis.getX(category, contains[0]);
							}
							else
								endX=startX+directDraw;
						}
				}else{
					// Default path: nulls are already 0 in draw, and both ends are scaled by
					// contains[1] and converted with paper.availableLength.
					endX=startX+directDraw;
					if(paper.getAxisX1().custommerConstant()){
						Object category=getChartDataSet().getChartDataSetModel().getCategoryName(j);
						startX=caxis.getX(category, contains[0]);
						category=getChartDataSet().getChartDataSetModel().getCategoryName(j+1);
						endX=caxis.getX(category, contains[0]);											
					}												
					float startValue = draw[i][j];
					float endValue = draw[i][j + 1];
					
					/** 开始值y坐标 */
					startValue = startValue * contains[1];
					/** 结束值y坐标 */
					endValue = endValue * contains[1];
					/** 转化为屏幕y坐标 */
					startYPoint = paper.availableLength(startValue);
					endXPonintY = paper.availableLength(endValue);
					
				}
				// Left x and width used for threshold pieces: category positions in custom mode,
				// otherwise j steps of contains[0], one step wide.
				float myWidth=0.0F;float myStartX=0.0f;
				if(paper.getAxisX1().custommerConstant()){		
					myStartX=startX;
					myWidth=caxis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j+1), contains[0])-startX;
					if(j==availableLength-2)
						myWidth=caxis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(j+1), contains[0])-startX;						
				}else{
					myStartX=contains[0]*j;
					myWidth=contains[0];
				}
				
				/** 根据起点终点判断阈值线 */
				if ((draw[i][j] > 0 && draw[i][j + 1] < 0)
						|| (draw[i][j] < 0 && draw[i][j + 1] > 0)) {
					// 计算出零点
					float x = 0.0F;
					// Solves the data line through (startX, startYPoint) and (endX, endXPonintY)
					// for y = openPoint; e.g. x 0 to 10, ys 30 to 10 and origin 20 give (0*10 +
					// 10*20 - 10*30)/(10 - 30) = 5. Equal ys would divide by zero, so endX is
					// taken instead.
					if (ChartMath.isEquals(endXPonintY, startYPoint)) {
						x = endX;
					} else {
						x = (startX * endXPonintY + (endX - startX)
								* openPoint - endX * startYPoint)
								/ (endXPonintY - startYPoint);
					}
					// 第一个坐标点
					strip[i][j + stillCount] = new Chart3DStrip(pattern[i],
							availableValue,contourPen);
					strip[i][j + stillCount].setAreaSurfaceVertex(startX,
							startYPoint, startXPoint, x, openPoint,startXPoint,size);
					strip[i][j + stillCount].setStartValue(draw[i][j]);
					strip[i][j + stillCount].setEndValue(0);
					// 0点
					strip[i][j + stillCount + 1] = new Chart3DStrip(pattern[i],
							availableValue,contourPen);
					strip[i][j + stillCount + 1].setAreaSurfaceVertex(x,
							openPoint, startXPoint, endX, endXPonintY,	startXPoint,size);
					strip[i][j + stillCount + 1].setStartValue(0);
					strip[i][j + stillCount + 1].setEndValue(draw[i][j + 1]);

					// Two base strips run along the origin under the two halves, split at the same
					// x.
					bottom[i][j + stillCount] = new Chart3DStrip(pattern[i],
							availableValue,contourPen);
					bottom[i][j + stillCount].setAreaSurfaceVertex(startX,
							openPoint, startXPoint, x, openPoint,startXPoint,size);

					bottom[i][j + stillCount + 1] = new Chart3DStrip(pattern[i],
							availableValue,contourPen);
					bottom[i][j + stillCount + 1].setAreaSurfaceVertex(x,
							openPoint, startXPoint, endX, openPoint,	startXPoint,size);

					// Only the half below zero is flagged: the second half when the start is
					// positive, otherwise the first.
					if (draw[i][j] > 0) {
						areaSurface[i][j + stillCount + 1] = true;
					} else {
						areaSurface[i][j + stillCount] = true;
					}
					// Both halves get zeroed counters and three threshold pieces per line,
					// coloured with that line's fill and the shared transparency.
					for (int k = 0; k < 2; k++) {
						for (int areaIndex = 0; areaIndex < drawArea; areaIndex++) {
							drawSelectedOutLine[i][j + stillCount + k][areaIndex][0] = 0;
							drawSelectedOutLine[i][j + stillCount + k][areaIndex][1] = 0;
							drawSelectedOutLine[i][j + stillCount + k][areaIndex][2] = 0;
							drawSelectedOutLine[i][j + stillCount + k][areaIndex][3] = 0;
							areas[i][j + stillCount + k][areaIndex][0] = new Chart3DStrip(
									pattern[0], availableValue,contourPen);
							areas[i][j + stillCount + k][areaIndex][1] = new Chart3DStrip(
									pattern[0], availableValue,contourPen);
							areas[i][j + stillCount + k][areaIndex][2] = new Chart3DStrip(
									pattern[0], availableValue,contourPen);
							areas[i][j + stillCount + k][areaIndex][0]
									.setThresholdColor(fill[areaIndex],
											floatValue);
							areas[i][j + stillCount + k][areaIndex][1]
									.setThresholdColor(fill[areaIndex],
											floatValue);
							areas[i][j + stillCount + k][areaIndex][2]
									.setThresholdColor(fill[areaIndex],
											floatValue);
						}
					}
				// 求阈值线与数据线的交点
				for (int areaIndex = 0; areaIndex < drawArea; areaIndex++) {
						// A threshold y strictly between the end ys crosses the data line. When it
						// is also greater than openPoint the crossing lies on the first half, at
						// fraction (t - startYPoint)/(openPoint - startYPoint) of its width, e.g.
						// 0.5 for ys 30 and 20 with t 25; piece 2 then covers from there to x,
						// counter 1. Otherwise the second half gets the piece, counter 3.
						if (drawArea2[areaIndex] < startYPoint
								&& drawArea2[areaIndex] > endXPonintY) {
							if (drawArea2[areaIndex] > openPoint) {
								areas[i][j + stillCount][areaIndex][2]
										.setLineVertex1(
												myStartX
														+ (drawArea2[areaIndex] - startYPoint)
														/ (openPoint - startYPoint)
														* (x - startX),
												drawArea2[areaIndex], i * contains[2] + contains[2] / 2 - size / 2,0,size, x - startX
														- (drawArea2[areaIndex] - startYPoint)
														/ (openPoint - startYPoint)
														* (x - startX));
								drawSelectedOutLine[i][j + stillCount][areaIndex][1]++;
							} else {
								areas[i][j + stillCount + 1][areaIndex][2]
										.setLineVertex1(x, drawArea2[areaIndex], i * contains[2] + contains[2] / 2 - size / 2,0,
												 size, endX
														- x
														- (drawArea2[areaIndex] - endXPonintY)
														/ (openPoint - endXPonintY)
														* (endX - x));
								drawSelectedOutLine[i][j + stillCount + 1][areaIndex][3]++;
							}
						} else if (drawArea2[areaIndex] > startYPoint
								&& drawArea2[areaIndex] < endXPonintY) {

							if (drawArea2[areaIndex] > openPoint) {
								areas[i][j + stillCount + 1][areaIndex][2]
										.setLineVertex1(x, drawArea2[areaIndex],
												 i * contains[2] + contains[2] / 2 - size / 2,0,size,
												 endX-x
														- (drawArea2[areaIndex] - endXPonintY)
														/ (openPoint - endXPonintY)
														* (endX - x));
								drawSelectedOutLine[i][j + stillCount + 1][areaIndex][1]++;
							} else {
								areas[i][j + stillCount][areaIndex][2]
										.setLineVertex1(
												myStartX
														+ (drawArea2[areaIndex] - startYPoint)
														/ (openPoint - startYPoint)
														* (x - startX),
												drawArea2[areaIndex],  i * contains[2] + contains[2] / 2 - size / 2,0,size, x - startX
														- (drawArea2[areaIndex] - startYPoint)
														/ (openPoint - startYPoint)
														* (x - startX));
								drawSelectedOutLine[i][j + stillCount][areaIndex][3]++;
							}
						}
					}
					// Whole-half pieces: where drawArea2 is greater than openPoint, a threshold
					// greater than an end's y covers that end's full half, counter 0; where it is
					// less, a threshold less than the end's y does, counter 2.
					for (int areaIndex = 0; areaIndex < drawArea; areaIndex++) {
						if (drawArea2[areaIndex] > openPoint) {// on the positive axis
							if (drawArea2[areaIndex] > startYPoint) {
								areas[i][j + stillCount][areaIndex][2]
										.setLineVertex1(myStartX,
												drawArea2[areaIndex], i * contains[2] + contains[2] / 2 - size / 2,0,size, x
														- startX);
								drawSelectedOutLine[i][j + stillCount][areaIndex][0]++;
							}
							if (drawArea2[areaIndex] > endXPonintY) {
								areas[i][j + stillCount + 1][areaIndex][2]
										.setLineVertex1(x,
												drawArea2[areaIndex], i * contains[2] + contains[2] / 2 - size / 2,0,size, endX
														- x);
								drawSelectedOutLine[i][j + stillCount + 1][areaIndex][0]++;
							}
						} else if (drawArea2[areaIndex] < openPoint) {//on the negative axis
							if (drawArea2[areaIndex] < startYPoint) {
								areas[i][j + stillCount][areaIndex][2]
										.setLineVertex1(myStartX,
												drawArea2[areaIndex], i * contains[2] + contains[2] / 2 - size / 2,0,size, x
														- startX);
								drawSelectedOutLine[i][j + stillCount][areaIndex][2]++;
							}
							if (drawArea2[areaIndex] < endXPonintY) {
								areas[i][j + stillCount + 1][areaIndex][2]
										.setLineVertex1(x,
												drawArea2[areaIndex], i * contains[2] + contains[2] / 2 - size / 2,0,size, endX
														- x);
								drawSelectedOutLine[i][j + stillCount + 1][areaIndex][2]++;
							}		

						}
					}

				// Recorded after the pair so later pairs of this series write one slot further
				// along.
				stillCount++;
				} else {
					// No sign change: one strip from start to end with both values kept, and one
					// base strip under it.
					strip[i][j + stillCount] = new Chart3DStrip(pattern[i],
							availableValue,contourPen);
					strip[i][j + stillCount].setAreaSurfaceVertex(startX,
							startYPoint, startXPoint, 
							endX, endXPonintY, startXPoint,size);
					strip[i][j + stillCount].setStartValue(draw[i][j]);
					strip[i][j + stillCount].setEndValue(draw[i][j + 1]);
					bottom[i][j + stillCount] = new Chart3DStrip(pattern[i],
							availableValue,contourPen);
					bottom[i][j + stillCount].setAreaSurfaceVertex(startX,
							openPoint, startXPoint, 
							endX, openPoint, startXPoint,size);

					// Each negative end flags its own index, which for the end point is the
					// following segment.
					if (draw[i][j] < 0) {
						areaSurface[i][j + stillCount] = true;
					}
					if (draw[i][j + 1] < 0) {
						areaSurface[i][j + stillCount + 1] = true;
					}

					for (int areaIndex = 0; areaIndex < drawArea; areaIndex++) {
						drawSelectedOutLine[i][j + stillCount][areaIndex][0] = 0;
						drawSelectedOutLine[i][j + stillCount][areaIndex][1] = 0;
						drawSelectedOutLine[i][j + stillCount][areaIndex][2] = 0;
						drawSelectedOutLine[i][j + stillCount][areaIndex][3] = 0;
						areas[i][j + stillCount][areaIndex][0] = new Chart3DStrip(
								pattern[0], availableValue,contourPen);
						areas[i][j + stillCount][areaIndex][1] = new Chart3DStrip(
								pattern[0], availableValue,contourPen);
						areas[i][j + stillCount][areaIndex][2] = new Chart3DStrip(
								pattern[0], availableValue,contourPen);
						areas[i][j + stillCount][areaIndex][0]
								.setThresholdColor(fill[areaIndex], floatValue);
						areas[i][j + stillCount][areaIndex][1]
								.setThresholdColor(fill[areaIndex], floatValue);
						areas[i][j + stillCount][areaIndex][2]
								.setThresholdColor(fill[areaIndex], floatValue);
					}

					// A threshold crossing inside one segment sits at fraction (t -
					// startYPoint)/(endXPonintY - startYPoint) of myWidth, e.g. ys 40 and 0 with t
					// 10 give 0.75. Depending on the side of openPoint, piece 2 covers from the
					// crossing to the segment end or from the segment start to the crossing, with
					// counter 1 or 3.
					for (int areaIndex = 0; areaIndex < drawArea; areaIndex++) {
						if (drawArea2[areaIndex] < startYPoint
								&& drawArea2[areaIndex] > endXPonintY) {
							if (drawArea2[areaIndex] > openPoint) {
								areas[i][j][areaIndex][2].setLineVertex1(
										myStartX
												+ (drawArea2[areaIndex] - startYPoint)
												/ (endXPonintY - startYPoint)
												* myWidth, drawArea2[areaIndex],
										i * contains[2] + contains[2] / 2 - size / 2,0,size, myWidth
												- (drawArea2[areaIndex] - startYPoint)
												/ (endXPonintY - startYPoint)
												* myWidth);
								drawSelectedOutLine[i][j][areaIndex][1]++;
							} else {
								areas[i][j][areaIndex][2].setLineVertex1(
										myStartX, drawArea2[areaIndex],
										i * contains[2] + contains[2] / 2 - size / 2,0,size,
										(drawArea2[areaIndex] - startYPoint)
												/ (endXPonintY - startYPoint)
												* myWidth);
								drawSelectedOutLine[i][j][areaIndex][3]++;
							}
						} else if (drawArea2[areaIndex] > startYPoint
								&& drawArea2[areaIndex] < endXPonintY) {

							if (drawArea2[areaIndex] > openPoint) {
								areas[i][j][areaIndex][2].setLineVertex1(
										myStartX, drawArea2[areaIndex],
										i * contains[2] + contains[2] / 2 - size / 2,0,size,
										(drawArea2[areaIndex] - startYPoint)
												/ (endXPonintY - startYPoint)
												* myWidth);
								drawSelectedOutLine[i][j][areaIndex][1]++;
							} else {
								areas[i][j][areaIndex][2].setLineVertex1(
										myStartX
												+ (drawArea2[areaIndex] - startYPoint)
												/ (endXPonintY - startYPoint)
												* myWidth, drawArea2[areaIndex],
										i * contains[2] + contains[2] / 2 - size / 2,0,size, myWidth
												- (drawArea2[areaIndex] - startYPoint)
												/ (endXPonintY - startYPoint)
												* myWidth);
								drawSelectedOutLine[i][j][areaIndex][3]++;
							}
						}
					}
					// A threshold on the same side of openPoint as both ends and beyond both ys
					// spans the whole segment, counter 0 or 2; one lying between the ends was
					// handled above and gets no full-width piece.
					for (int areaIndex = 0; areaIndex < drawArea; areaIndex++) {
						// on the positive axis
						if (drawArea2[areaIndex] > startYPoint
								&& drawArea2[areaIndex] > endXPonintY
								&& drawArea2[areaIndex] > openPoint) {
							areas[i][j][areaIndex][2].setLineVertex1(myStartX,
									drawArea2[areaIndex], i * contains[2] + contains[2] / 2 - size / 2,0,
									 size,myWidth);
							drawSelectedOutLine[i][j][areaIndex][0]++;
						} else if (drawArea2[areaIndex] < startYPoint
								&& drawArea2[areaIndex] < endXPonintY
								&& drawArea2[areaIndex] < openPoint) {
							// on the negative axis
							areas[i][j][areaIndex][2].setLineVertex1(myStartX,
									drawArea2[areaIndex], i * contains[2] + contains[2] / 2 - size / 2,0,
									size, myWidth);
							drawSelectedOutLine[i][j][areaIndex][2]++;
						}
					}
				}
				// Outside custom mode the next pair starts where this one ended; custom mode
				// recomputes startX from its category.
				if(!paper.getAxisX1().custommerConstant())
				startX=endX;
				

				// Pieces 0 and 1 carry the threshold plane through the slot space before and after
				// the ribbon, each contains[2]/2 - size/2 deep, so the plane spans the full slot.
				for (int areaIndex = 0; areaIndex < drawArea; areaIndex++) {
					areas[i][j][areaIndex][0].setLineVertex1(myStartX,
							drawArea2[areaIndex], contains[2]*i,0, contains[2] / 2 - size / 2, myWidth);
					areas[i][j][areaIndex][1].setLineVertex1(myStartX,
							drawArea2[areaIndex], contains[2] * i + contains[2]/2 + size/2,0, contains[2] / 2 - size / 2, myWidth);
				}
		}
			// The next series starts at x 0 again with its ribbon one slot deeper, e.g. offsets 5,
			// 35, 65 for slot 30 and depth 20.
			if(!paper.getAxisX1().custommerConstant())
			startX=0;
			outDraw = outDraw + areaWidth;
	 }
}

    /**渲染*/
    public void paint(Graphics2D pg)
    {  
    	// Only the first condition of the platform is used.
    	if(paper.platform.getShowValueConditions()!=null&&paper.platform.getShowValueConditions().getConditions()!=null&&paper.platform.getShowValueConditions().getConditions().size()>0){
    		showCondition=(ChartShowValueCondition) paper.platform.getShowValueConditions().getConditions().get(0);
    	}
    	if(availableLength < 2)
            return;
        int sideAreaIndex = 0;
  	  	if(paper.getAxisX1().custommerConstant())//如果是进行自定义排布
		{
		  	// In custom X mode one side face is painted before the ribbons and the other at the
		  	// end of paint, so the later side lies over the ribbons.
		  	if (!innerAscending)
		  		sideAreaIndex = 1;
		  	 if(toUpAscending)//按阈值线顺序绘制侧面
		        {
		  		for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
		  				sideArea[areaIndex][sideAreaIndex].drawArea(pg,0);
		        }else//逆序绘制侧面
		        {
		        	for(int areaIndex=drawArea-1;areaIndex>=0;areaIndex--)
		        		sideArea[areaIndex][sideAreaIndex].drawArea(pg,0);
		        }
		}
        // Series are visited in reverse when outerAscending is false, so later series overpaint
        // earlier ones in the direction the shown faces require.
        for(int j=0; j<availableOriginY; j++)
        {
        	 int i = j;
             if(!outerAscending){
                 i = availableOriginY - j -1;
             }
             // 绘制阈值线
             for(int k = 0; k<availableLength-1; k++){
            	 int l = k;
            	 if(!innerAscending)
            		 l = availableLength - 1 -k -1;
            	 for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
            	 {
            		// One threshold piece of the slot is drawn before the ribbon and the other
            		// after it (below), so the ribbon covers the first and is covered by the
            		// second.
            		if(!outerAscending)
                 	areas[i][l][areaIndex][1].drawArea(pg,0);            		
            		else
            			areas[i][l][areaIndex][0].drawArea(pg,0);
            	}
            }
            
            // Segments run backwards when innerAscending is false.
            for(int k = 0; k<strip[i].length; k++){
              	  int m = k;
                	 if(!innerAscending){
                    	 m = strip[i].length - k -1;
                     }
                	 // Here startX and endX hold the segment's start and end values, clamped into
                	 // a scope with the axis range. With no positive end, e.g. min -50, max 20,
                	 // values -10 and -60, the scope is 0, -10, -50; with a positive end, e.g. min
                	 // 10, max 100, values 5 and 50, it is 10, 10, 50.
                	 float startX=0,endX=0,startY=0,endY=0;
                 	 startX=strip[i][m].getStartValue();
                 	 endX=strip[i][m].getEndValue();
        			startY=paper.getMinAxisValue();
                	float bfs_endY=paper.getMaxAxisValue();
                	endY=paper.getMaxAxisValue();
                	if(startX>0||endX>0)
                	{
                		if(bfs_endY>startX)bfs_endY=startX;
    					if(endY>endX)endY=endX;
    					if(startY<0)startY=0;
    					else{
        					if(startY>startX)bfs_endY=startY;
        					if(startY>endX)endY=startY;
    					}
                	}else
                	{
                		if(!(startX>bfs_endY))bfs_endY=startX>startY?startX:startY;
    					if(!(endX>paper.getMaxAxisValue()))endY=endX>startY?endX:startY;
    					if(paper.getMaxAxisValue()<0)
    						startY=paper.getMaxAxisValue();
    					else
    						startY=0;
                	}
        			
        			strip[i][m].setValueScope(startY,bfs_endY,endY,bfs_endY,endY,drawAreaSurface);
        			strip[i][m].setConditionalFill(showCondition);
        			bottom[i][m].setConditionalFill(showCondition);
        			// The base gets a scope collapsed onto startY, so it carries no height.
        			bottom[i][m].setValueScope(startY,startY,startY,startY,startY,drawAreaSurface);
        			
                    // Bit 3 of the shown face value and the segment's areaSurface flag fix the
                    // order; ranges drawn before the strip and base end up under them, those drawn
                    // after on top. Counters locate each range inside piece 2: range 3 from 0,
                    // range 1 after it, range 0 after both, range 2 last.
                    if((paper.getShownFace()>>3&1) == 1)
                    {
                        // Flagged segment, bit 3 set: ranges 2 and 3, then strip before base, then
                        // ranges 1 and 0.
                        if(areaSurface[i][m]){
                            for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            {
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][2];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][0]+
                                                 drawSelectedOutLine[i][m][areaIndex][1]+
                                                 drawSelectedOutLine[i][m][areaIndex][3]
                                         );
                                 }
                                 for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][3];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence);
                                 }
                            }
                             strip[i][m].drawAreaSurface(pg, availableValue);
                             bottom[i][m].drawAreaSurface(pg, availableValue);
                            for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            {
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][1];areaSequence++)
                                 {  
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][3]
                                         );
                                 }
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][0];areaSequence++)
                                 {  
                                        areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][1]+
                                                 drawSelectedOutLine[i][m][areaIndex][3]
                                                 );
                                 }
                            }

                        }else{
                            // Unflagged segment, bit 3 set: same threshold order, but base before
                            // strip.
                            for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            {
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][2];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][0]+
                                                 drawSelectedOutLine[i][m][areaIndex][1]+
                                                 drawSelectedOutLine[i][m][areaIndex][3]
                                         );
                                 }
                                 for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][3];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence);
                                 }
                            }
                             bottom[i][m].drawAreaSurface(pg, availableValue);
                             strip[i][m].drawAreaSurface(pg, availableValue);
                            for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            {
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][1];areaSequence++)
                                 {  
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][3]
                                         );
                                 }
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][0];areaSequence++)
                                 {  
                                        areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][1]+
                                                 drawSelectedOutLine[i][m][areaIndex][3]
                                                 );
                                 }
                            }
                        }
                    }else{
                        // Flagged segment, bit 3 clear: ranges 0 and 1, then base before strip,
                        // then ranges 3 and 2.
                        if(areaSurface[i][m]){
                            for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            {
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][0];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][1]+
                                                 drawSelectedOutLine[i][m][areaIndex][3]);
                                 }
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][1];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][3]);
                                 }
                            }
                             bottom[i][m].drawAreaSurface(pg, availableValue);
                             strip[i][m].drawAreaSurface(pg, availableValue);
                            for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            {
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][3];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence);
                                 }
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][2];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][1]+
                                                 drawSelectedOutLine[i][m][areaIndex][0]+
                                                 drawSelectedOutLine[i][m][areaIndex][3]
                                         );
                                 }
                            }

                        }else{
                            // Unflagged segment, bit 3 clear: same threshold order, with strip
                            // before base.
                            for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            {
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][0];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][1]+
                                                 drawSelectedOutLine[i][m][areaIndex][3]);
                                 }
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][1];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][3]);
                                 }
                            }
                             strip[i][m].drawAreaSurface(pg, availableValue);
                             bottom[i][m].drawAreaSurface(pg, availableValue);
                            for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
                            {
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][3];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence);
                                 }
                                for (int areaSequence=0;areaSequence<drawSelectedOutLine[i][m][areaIndex][2];areaSequence++)
                                 {
                                         areas[i][m][areaIndex][2].drawArea(pg,areaSequence+
                                                 drawSelectedOutLine[i][m][areaIndex][3]+
                                                 drawSelectedOutLine[i][m][areaIndex][0]+
                                                 drawSelectedOutLine[i][m][areaIndex][1]
                                         );
                                 }
                            }
                        }
                    }
            }
            
           
           
            // End cap and profile are painted after all segments of the series, so they lie over
            // them.
            paintInnerFace(pg, i);
            paintOuterFace(pg, i);
            // The slot-side threshold pieces not drawn earlier are painted last for this series.
            for(int k = 0; k<availableLength-1; k++){
           	 	  int l = k;
           	 	 if(!innerAscending)
            		 l = availableLength - 1 - k -1;
           	 	 for(int areaIndex2=0;areaIndex2<drawArea;areaIndex2++){
           	 		  if(!outerAscending)
           	 			areas[i][l][areaIndex2][0].drawArea(pg,0); 
           	 		  else
           	 			areas[i][l][areaIndex2][1].drawArea(pg,0); 
           	 	  }
             }
            
        }
       
		if(paper.getAxisX1().custommerConstant())//如果是进行自定义排布
		{
			// The side opposite to the one drawn at the start.
			sideAreaIndex = 0;
		  	 if(innerAscending)
		  		sideAreaIndex = 1;
		  	 if(toUpAscending)//按阈值线顺序绘制侧面
		        {
		  		for(int areaIndex=0;areaIndex<drawArea;areaIndex++)
		  				sideArea[areaIndex][sideAreaIndex].drawArea(pg,0);
		        }else//逆序绘制侧面
		        {
		        	for(int areaIndex=drawArea-1;areaIndex>=0;areaIndex--)
		        		sideArea[areaIndex][sideAreaIndex].drawArea(pg,0);
		        }
		}
        // Selection outlines come last so nothing overpaints them.
        paintSelection(pg);	
    }

    public Shape getShapeBySeries(int index)
    {
        // No per-series shape is provided; callers receive null.
        return null;
    }

    public Shape getShapeByItem(int series, int category)
    {
        return strip[series][category].toHtml();
    }

    public String[] search(int x, int y)
    {
        // The drill-down is cleared before any return, so a miss leaves none behind.
        drilldown = null;
        String[] str = null;
        if(availableLength < 2){
            selectedSeriesIndex = -1;
            return null;
        }
        // area holds the covers of series already tested; a point whose box lies wholly inside it
        // is hidden and yields no hint.
        Area area = new Area();
        for(int m=0; m<availableOriginY; m++)
        {
        		int count = 0;
        		 // count tracks crossings so far, mapping category j to strip j + count: each
        		 // category but the last uses start vertex 0 of its strip, the last uses end
        		 // vertex 1 of the final strip. For 2, -1, 3 the boxes sit on strips 0, 2 and 3.
        		 for(int j=0; j<availableLength; j++)
               {
        			 
        			 if(j!=availableLength-1){ 
                		 // A 10 by 10 box centred on the projected vertex.
                		 custommerConstant = new Rectangle( (int) strip[m][j+count].tVertex[0][0] - 5,(int) strip[m][j + count].tVertex[0][1] - 5,10, 10);
                    	   if((draw[m][j] > 0 && draw[m][j+1] < 0)||(draw[m][j] < 0 && draw[m][j+1] > 0)){
                              count++;
                        
                          }  
                    }else
                    {
                    		 custommerConstant = new Rectangle( (int) strip[m][j+count-1].tVertex[1][0] - 5,(int) strip[m][j + count-1].tVertex[1][1] - 5,10, 10);
                    }
                    if(custommerConstant.contains(x,y)){
                        if (area.contains(custommerConstant))
                        {
                            selectedSeriesIndex = -1;
                            return null;
                        }
                        // The hint lists category and series labels, or else only the formatted
                        // value of that point.
                        if(paper.getProperties().isShowCategoryAndSeries()){
                        	ChartHintLabel chl=new ChartHintLabel(this,dataset,paper,3); 
                            str = chl.hintLabelShowCategoryAndSeries(m,j);
                        }
                        else{
                        str = new String[1];
                        str[0] = dataset.getFormatedHintValue(((Chart1DDataSet) dataset).getValue(m,j));
                        }
                        // A hit selects the series for paintSelection and stores series and
                        // category for drill-down.
                        selectedSeriesIndex = m;
                        this.drilldown=new int[2];
                        this.drilldown[0]=m;
                        this.drilldown[1]=j;
                        return str;
                    }
               }
        		 // Covers are added after the series is tested, so a series never hides its own
        		 // points.
        		 appendCover(area, m);
        }
        selectedSeriesIndex = -1;
        return null;
    }
    
    /**
     * 在形状集合中插入外侧面、内侧面和底面的区域
     *
     */
    protected void appendCover(Area area, int seriesIndex){
        // Union of the series' profile face, end cap and all strip and base surfaces, as seen from
        // the current directions.
        area.add(outerFaceCover(seriesIndex));
        area.add(innerFaceCover(seriesIndex));
        area.add(bottomCover(seriesIndex));
    }

    protected void paintInnerFace(Graphics2D pen, int series){
        // Index of the last segment.
        int count = strip[series].length-1;
        closePath.reset();
        float[][] points = new float[4][2];
        float startValue, endValue;
        
        	// With innerAscending false the cap sits at the first segment, using strip and base
        	// vertices 0 and 3; otherwise at the last segment with vertices 1 and 2.
        	if(!innerAscending){
                closePath.moveTo(bottom[series][0].tVertex[0][0],bottom[series][0].tVertex[0][1]);
                closePath.lineTo(strip[series][0].tVertex[0][0],strip[series][0].tVertex[0][1]);
                closePath.lineTo(strip[series][0].tVertex[3][0],strip[series][0].tVertex[3][1]);
                closePath.lineTo(bottom[series][0].tVertex[3][0],bottom[series][0].tVertex[3][1]);
                closePath.lineTo(bottom[series][0].tVertex[0][0], bottom[series][0]
                        .tVertex[0][1]);

                // points lists the cap corners for fillByCondition: 0 and 1 base and top of one
                // edge, 2 and 3 base and top of the other.
                points[0][0] = bottom[series][0].tVertex[0][0];
                points[0][1] = bottom[series][0].tVertex[0][1];
                points[1][0] = strip[series][0].tVertex[0][0];
                points[1][1] = strip[series][0].tVertex[0][1];
                points[3][0] = strip[series][0].tVertex[3][0];
                points[3][1] = strip[series][0].tVertex[3][1];
                points[2][0] = bottom[series][0].tVertex[3][0];
                points[2][1] = bottom[series][0].tVertex[3][1];

                // Both values are the data value at that end, so the condition bands run level
                // across the cap.
                startValue = (strip[series][0].getStartValue());
                endValue = strip[series][0].getStartValue();
            }else{
                closePath.moveTo(bottom[series][count].tVertex[1][0],bottom[series][count].tVertex[1][1]);
                closePath.lineTo(strip[series][count].tVertex[1][0],strip[series][count].tVertex[1][1]);
                closePath.lineTo(strip[series][count].tVertex[2][0],strip[series][count].tVertex[2][1]);
                closePath.lineTo(bottom[series][count].tVertex[2][0],bottom[series][count].tVertex[2][1]);
                closePath.lineTo(bottom[series][count].tVertex[1][0],bottom[series][count]
                        .tVertex[1][1]);

                points[0][0] = bottom[series][count].tVertex[1][0];
                points[0][1] = bottom[series][count].tVertex[1][1];
                points[1][0] = strip[series][count].tVertex[1][0];
                points[1][1] = strip[series][count].tVertex[1][1];
                points[3][0] = strip[series][count].tVertex[2][0];
                points[3][1] = strip[series][count].tVertex[2][1];
                points[2][0] = bottom[series][count].tVertex[2][0];
                points[2][1] = bottom[series][count].tVertex[2][1];

                endValue = startValue = strip[series][count].getEndValue();
            }

        //如果有条件在设置条件,否则直接填充主色
        int type=0;
        if(showCondition!=null){
        	type=showCondition.getConditionType();
        }
        // Condition type 2 fills by value band; any other type, or no condition, fills with the
        // series pattern.
        if(type==2){
			// Same clamping of end values against the axis range as in paint's scope calculation.
			float currentStartValue=startValue;
			float currentEndValue=endValue;
    		float startRealValue=paper.getMinAxisValue();
			float endRealValue=paper.getMaxAxisValue();
			float caVlue=paper.getMaxAxisValue();
			if(currentStartValue>0||currentEndValue>0)
        	{
				if(startRealValue<0)startRealValue=0;
        		if(endRealValue>currentStartValue)endRealValue=currentStartValue;
				if(caVlue>currentEndValue)caVlue=currentEndValue;
        	}else
        	{
        		if(!(currentStartValue>endRealValue))endRealValue=currentStartValue>startRealValue?currentStartValue:startRealValue;
				if(!(currentEndValue>paper.getMaxAxisValue()))caVlue=currentEndValue>startRealValue?currentEndValue:startRealValue;
				if(paper.getMaxAxisValue()<0)
					startRealValue=paper.getMaxAxisValue();
				else
					startRealValue=0;
        	}
        	
        	// Skipping equal bounds also keeps conditionArea from dividing by zero, since its
        	// divisors are these bounds minus startRealValue.
        	if(!(endRealValue==startRealValue||caVlue==startRealValue))//判断是否有值
        	{
        	fillByCondition(pen,showCondition,points,endRealValue,caVlue,startRealValue,closePath);
        	}
        }
        else{
        	if(pattern[series]!=null)
        		pattern[series].fill(pen, closePath);
        } 
        if(availableValue){
        contourPen.draw(pen, closePath);
        }
    }

    protected void paintOuterFace(Graphics2D pen, int series){
        int count = strip[series].length - 1;
        closePath.reset();
        float[][] points = new float[4][2];
        int first = -1; int second = -1;
        boolean firstChanged=false;
        boolean secondChange=false;
        float startValue=0,endValue=0;
    	// With outerAscending false the profile follows vertex 0 of every strip, otherwise vertex
    	// 3; it starts and ends on the base and closes back to the first base point.
    	if(!outerAscending){
           closePath.moveTo(bottom[series][0].tVertex[0][0],bottom[series][0].tVertex[0][1]);
           for(int m = 0; m<=count; m++){
           closePath.lineTo(strip[series][m].tVertex[0][0],strip[series][m].tVertex[0][1]);

           // first is the first strip with a non-zero start value and second the last strip with a
           // non-zero end value, both found in one loop scanning from each end; their values and
           // vertices feed the condition fill.
           if(strip[series][m].getStartValue()!=0&&!firstChanged){
        	   first = m;
        	   startValue=strip[series][first].getStartValue();
        	   firstChanged=true;
        	   }

           if(strip[series][count-m].getEndValue()!=0&&!secondChange){
        	   second = count - m;
        	   endValue=strip[series][second].getEndValue();
        		   secondChange=true;
           }
        }

        closePath.lineTo(strip[series][count].tVertex[1][0],strip[series][count].tVertex[1][1]);
        closePath.lineTo(bottom[series][count].tVertex[1][0], bottom[series][count]
                    .tVertex[1][1]);
        closePath.lineTo(bottom[series][0].tVertex[0][0], bottom[series][0].tVertex[0][1]);
        if(!(first == -1 || second == -1)){

        points[0][0] = bottom[series][0].tVertex[0][0];
        points[0][1] = bottom[series][0].tVertex[0][1];
        points[1][0] = strip[series][first].tVertex[0][0];
        points[1][1] = strip[series][first].tVertex[0][1];
        points[3][0] = strip[series][second].tVertex[1][0];
        points[3][1] = strip[series][second].tVertex[1][1];
        points[2][0] = bottom[series][count].tVertex[1][0];
        points[2][1] = bottom[series][count].tVertex[1][1];
        }
        else{
        points[0][0] = bottom[series][0].tVertex[0][0];
        points[0][1] = bottom[series][0].tVertex[0][1];
        points[2][0] = bottom[series][count].tVertex[1][0];
        points[2][1] = bottom[series][count].tVertex[1][1];
        // Fallbacks: if only one of them is found it serves both edges and both values; if neither
        // is, the first and last strips are used and both values become the axis minimum.
        if(first == -1 && second != -1){
            first = second;
            startValue=endValue;
            points[1][0] = strip[series][first].tVertex[1][0];
            points[1][1] = strip[series][first].tVertex[1][1];
        }
        else if(first != -1){
            points[1][0] = strip[series][first].tVertex[0][0];
            points[1][1] = strip[series][first].tVertex[0][1];
        }
        if(second == -1 && first != -1){
            second = first;
            endValue=startValue;
            points[3][0] = strip[series][second].tVertex[0][0];
            points[3][1] = strip[series][second].tVertex[0][1];
        }
        else if(second != -1){
            points[3][0] = strip[series][second].tVertex[1][0];
            points[3][1] = strip[series][second].tVertex[1][1];
        }
        if(first == -1 && second == -1){
            first = 0;
            second = count;
            startValue=endValue=paper.getMinAxisValue();
            points[1][0] = strip[series][first].tVertex[0][0];
            points[1][1] = strip[series][first].tVertex[0][1];
            points[3][0] = strip[series][second].tVertex[1][0];
            points[3][1] = strip[series][second].tVertex[1][1];
        }
        }
    }else{

    	// Mirror of the branch above using vertices 3 and 2.
    	closePath.moveTo(bottom[series][0].tVertex[3][0],bottom[series][0].tVertex[3][1]);
        for(int m = 0; m<=count; m++){
        closePath.lineTo(strip[series][m].tVertex[3][0],strip[series][m].tVertex[3][1]);
        if(strip[series][m].getStartValue()!=0&&!firstChanged){
     	   	first = m;
     	    startValue=strip[series][first].getStartValue();
     		firstChanged=true; 
        }
     	if(strip[series][count-m].getEndValue()!=0&&!secondChange){
     		second = count - m;
     		endValue=strip[series][second].getEndValue();
     		secondChange=true;
     	}
     }

     closePath.lineTo(strip[series][count].tVertex[2][0],strip[series][count].tVertex[2][1]);
     closePath.lineTo(bottom[series][count].tVertex[2][0], bottom[series][count]
                 .tVertex[2][1]);
     closePath.lineTo(bottom[series][0].tVertex[3][0], bottom[series][0].tVertex[3][1]);
     if(!(first == -1 || second == -1)){

     points[0][0] = bottom[series][0].tVertex[3][0];
     points[0][1] = bottom[series][0].tVertex[3][1];
     points[1][0] = strip[series][first].tVertex[3][0];
     points[1][1] = strip[series][first].tVertex[3][1];
     points[3][0] = strip[series][second].tVertex[2][0];
     points[3][1] = strip[series][second].tVertex[2][1];
     points[2][0] = bottom[series][count].tVertex[2][0];
     points[2][1] = bottom[series][count].tVertex[2][1];
     }
     else{

     points[0][0] = bottom[series][0].tVertex[3][0];
     points[0][1] = bottom[series][0].tVertex[3][1];
     points[2][0] = bottom[series][count].tVertex[2][0];
     points[2][1] = bottom[series][count].tVertex[2][1];
     if(first == -1 && second != -1)
     {
         first = second;
         startValue=endValue;
         points[1][0] = strip[series][first].tVertex[2][0];
         points[1][1] = strip[series][first].tVertex[2][1];
     }
     else if(first != -1)
     {          
         points[1][0] = strip[series][first].tVertex[3][0];
         points[1][1] = strip[series][first].tVertex[3][1];
     }

     if(second == -1 && first != -1)
     {
         second = first;
         endValue=startValue;
         points[3][0] = strip[series][second].tVertex[3][0];
         points[3][1] = strip[series][second].tVertex[3][1];
     }
     else if(second != -1)
     {
         points[3][0] = strip[series][second].tVertex[2][0];
         points[3][1] = strip[series][second].tVertex[2][1];
     }
     if(first == -1 && second == -1)
     {
         first = 0;
         second = count;
         startValue=endValue=paper.getMinAxisValue();
         points[1][0] = strip[series][first].tVertex[3][0];
         points[1][1] = strip[series][first].tVertex[3][1];
         points[3][0] = strip[series][second].tVertex[2][0];
         points[3][1] = strip[series][second].tVertex[2][1];
     }
     }
    }
        
    	// Same choice between condition fill and pattern fill as for the end cap.
    	int type=0;
        if(showCondition!=null){
        	type=showCondition.getConditionType();
        }
        if(type==2){
        	float currentStartValue=startValue;
			float currentEndValue=endValue;
    		float startRealValue=paper.getMinAxisValue();
			float endRealValue=paper.getMaxAxisValue();
			float caVlue=paper.getMaxAxisValue();
			if(currentStartValue>0||currentEndValue>0)
        	{
				if(startRealValue<0)startRealValue=0;
        		if(endRealValue>currentStartValue)endRealValue=currentStartValue;
				if(caVlue>currentEndValue)caVlue=currentEndValue;
        	}else
        	{
        		if(!(currentStartValue>endRealValue))endRealValue=currentStartValue>startRealValue?currentStartValue:startRealValue;
				if(!(currentEndValue>paper.getMaxAxisValue()))caVlue=currentEndValue>startRealValue?currentEndValue:startRealValue;
				if(paper.getMaxAxisValue()<0)
					startRealValue=paper.getMaxAxisValue();
				else
					startRealValue=0;
        	}
            // Equal bounds are skipped, which again keeps conditionArea's divisors non-zero.
            if(!(endRealValue==startRealValue||caVlue==startRealValue))//判断是否有值
			{
			fillByCondition(pen,showCondition,points,endRealValue,caVlue,startRealValue,closePath);			
            }
        } 
        else{
        	if(pattern[series]!=null)
        		pattern[series].fill(pen, closePath);
        }
        if(availableValue){
        contourPen.draw(pen, closePath);
        }
    }

    //根据可见面设置各方向的绘制顺序
    private void updateDirections(){
    	
        // Called at the end of transform, so the three flags follow the shown faces at the last
        // projection.
        setInnerDirection();
        setOuterDirection();
        setVerticalDirection();
    }

    private void setOuterDirection(){
        // Tests bit 5 of the shown face value.
        if((paper.getShownFace()>>5&1) == 1)
            outerAscending = true;
        else
            outerAscending = false;
    }
    
    	    
    private void setInnerDirection(){
        // Bit 0 set makes innerAscending false.
        if((paper.getShownFace()&1) == 1)
            innerAscending = false;
        else
            innerAscending = true;
    }
    
    private void setVerticalDirection(){
       // Tests bit 3, the same bit paint and bottomCover read directly.
       if((paper.getShownFace()>>3&1) == 1)
           toUpAscending = true;
       else
           toUpAscending = false;
    }

    public void setCompass(ChartCompass co){
        this.compass = co;
    }    
    
   
    
    /**被内部与外部调用,区域面积*/
    protected Area innerFaceCover(int seriesIndex)
    {   
       // Builds the same cap path as paintInnerFace and returns it as an Area for occlusion tests;
       // closePath is overwritten.
       int count = strip[seriesIndex].length-1;
       closePath.reset();
           if(!innerAscending)
            {
                closePath.moveTo(bottom[seriesIndex][0].tVertex[0][0],bottom[seriesIndex][0].tVertex[0][1]);
                closePath.lineTo(strip[seriesIndex][0].tVertex[0][0],strip[seriesIndex][0].tVertex[0][1]);
                closePath.lineTo(strip[seriesIndex][0].tVertex[3][0],strip[seriesIndex][0].tVertex[3][1]);
                closePath.lineTo(bottom[seriesIndex][0].tVertex[3][0],bottom[seriesIndex][0].tVertex[3][1]);
                closePath.lineTo(bottom[seriesIndex][0].tVertex[0][0],bottom[seriesIndex][0].tVertex[0][1]);
            }
            else
            {
                closePath.moveTo(bottom[seriesIndex][count].tVertex[1][0],bottom[seriesIndex][count].tVertex[1][1]);
                closePath.lineTo(strip[seriesIndex][count].tVertex[1][0],strip[seriesIndex][count].tVertex[1][1]);
                closePath.lineTo(strip[seriesIndex][count].tVertex[2][0],strip[seriesIndex][count].tVertex[2][1]);
                closePath.lineTo(bottom[seriesIndex][count].tVertex[2][0],bottom[seriesIndex][count].tVertex[2][1]);
                closePath.lineTo(bottom[seriesIndex][count].tVertex[1][0],bottom[seriesIndex][count].tVertex[1][1]);
            }
       return new Area(closePath);
    }

    protected Area outerFaceCover(int seriesIndex){
        // Builds the same profile path as paintOuterFace and returns it as an Area; closePath is
        // overwritten.
        int count = strip[seriesIndex].length-1;
        closePath.reset();        
            if(!outerAscending)
            {
                closePath.moveTo(bottom[seriesIndex][0].tVertex[0][0],bottom[seriesIndex][0].tVertex[0][1]);
                for(int m = 0; m<=count; m++)
                {
                    closePath.lineTo(strip[seriesIndex][m].tVertex[0][0],strip[seriesIndex][m].tVertex[0][1]);
                }
                closePath.lineTo(strip[seriesIndex][count].tVertex[1][0],strip[seriesIndex][count].tVertex[1][1]);
                closePath.lineTo(bottom[seriesIndex][count].tVertex[1][0],bottom[seriesIndex][count].tVertex[1][1]);
                closePath.lineTo(bottom[seriesIndex][0].tVertex[0][0], bottom[seriesIndex][0].tVertex[0][1]);
            }
            else
            {
            	closePath.moveTo(bottom[seriesIndex][0].tVertex[3][0],bottom[seriesIndex][0].tVertex[3][1]);
                for(int m = 0; m<=count; m++)
                {
                    closePath.lineTo(strip[seriesIndex][m].tVertex[3][0],strip[seriesIndex][m].tVertex[3][1]);
                }
                closePath.lineTo(strip[seriesIndex][count].tVertex[2][0],strip[seriesIndex][count].tVertex[2][1]);
                closePath.lineTo(bottom[seriesIndex][count].tVertex[2][0],bottom[seriesIndex][count].tVertex[2][1]);
                closePath.lineTo(bottom[seriesIndex][0].tVertex[3][0], bottom[seriesIndex][0].tVertex[3][1]);
            }

                return new Area(closePath);
    }
    protected Area bottomCover(int seriesIndex)
    {
        // Area.add is a union, so the ordering branches below mirror paint but do not change the
        // result.
        Area area = new Area();
        for(int m=0; m<strip[seriesIndex].length; m++)
        {
            int i = m;
            if(!innerAscending){
                i = strip[seriesIndex].length - m -1;
            }
            if((paper.getShownFace()>>3&1) == 1)
            {
                if(areaSurface[seriesIndex][i]){
                    area.add(strip[seriesIndex][i].areaSurface());
                    area.add(bottom[seriesIndex][i].areaSurface());
                }else{
                    area.add(bottom[seriesIndex][i].areaSurface());
                    area.add(strip[seriesIndex][i].areaSurface());
                }
            }
            else
            {
                if(areaSurface[seriesIndex][i]){
                    area.add(bottom[seriesIndex][i].areaSurface());
                    area.add(strip[seriesIndex][i].areaSurface());
                }else{
                    area.add(strip[seriesIndex][i].areaSurface());
                    area.add(bottom[seriesIndex][i].areaSurface());
                }
            }
        }
        return area;
    }
    public Shape[][] getItemShapes(int categorySize){
    	// One square per [series][category], using search's vertex mapping and occlusion; hidden
    	// points get null.
    	if(availableLength < 2 )
        {
            return null;
        }
	    Area area = new Area();
	    Shape[][] shapes = new Shape[availableOriginY][availableLength];
	    for(int m=0; m<availableOriginY; m++)
	    {	Rectangle customerConstrant; 
			int count = 0;
			for(int j=0; j<availableLength; j++)
			{
				 if(j!=availableLength-1){ 
					 customerConstrant = new Rectangle( (int) strip[m][j+count].tVertex[0][0] - 5,(int) strip[m][j + count].tVertex[0][1] - 5,10, 10);
	            	   if((draw[m][j] > 0 && draw[m][j+1] < 0)||(draw[m][j] < 0 && draw[m][j+1] > 0)){
	                      count++;
	                  }  
	            }else
	            {
	            	customerConstrant = new Rectangle( (int) strip[m][j+count-1].tVertex[1][0] - 5,(int) strip[m][j + count-1].tVertex[1][1] - 5,10, 10);
	            }
	            if(area.contains(customerConstrant) )
	            {
	                shapes[m][j] = null;
	            }else
	            {
	            	shapes[m][j] = new GeneralPath();
	            	int leftTopX = (int)customerConstrant.getX();
	            	int leftTopY = (int)customerConstrant.getY();
	            	int rightBottomX = leftTopX + 10;
	            	// The corners are traced left-bottom, right-bottom, right-top, left-top and
	            	// back, matching the 10-pixel box.
	            	int rightBottomY = leftTopY + 10; 
	            	((GeneralPath)shapes[m][j]).moveTo(leftTopX, rightBottomY);
	            	((GeneralPath)shapes[m][j]).lineTo(rightBottomX, rightBottomY);
	            	((GeneralPath)shapes[m][j]).lineTo(rightBottomX, leftTopY);
	            	((GeneralPath)shapes[m][j]).lineTo(leftTopX, leftTopY);
	            	((GeneralPath)shapes[m][j]).lineTo(leftTopX, rightBottomY);
	            } 
	            
	   }
           // As in search, a series is added to the cover only after its own points are placed.
           appendCover(area,m);
           
        }
	    return shapes;
	
    	}

    public boolean contains(int x,int y){
    	// Always returns false.
    	return false;
    }


	public int searchSeries(int x, int y) {
		// Always returns 0.
		return 0;
	}
	
    private void paintSelection(Graphics2D pen){
        if(availableLength < 2){
            return;
        }
        // Outlines every strip of the series chosen by search, but only while status is 1.
        for(int i=0; i<availableOriginY;i++){
            if(strip[i] != null){
                for (int j=0; j<strip[i].length; j++){
                    if(selectedSeriesIndex == i &&  status == 1){
                        strip[i][j].drawSelectedOutLine(pen);
                    }
                }
            }
        }
    }
        /***
     * 根据四点式算出x轴与两条线的交点的值
     **/
    private Area conditionArea(float[][] store, float value, float outer,
                                float inner, float max, float min) {
        float[][] point = new float[4][2];

            GeneralPath path = new GeneralPath();
            // Corners are interpolated linearly in value: store 0 to 1 runs from value to outer,
            // store 2 to 3 from value to inner; corners 0 and 1 sit at max, 2 and 3 at min. E.g.
            // value 0, outer 100 and store 0, 1 at y 200 and 100 place max 50 at y 150.
            float t = min;
            float k = max;
            float v = value;
            boolean ready = false;
            // 0
            if (!ready) {
                point[0][0] = store[0][0] + ((store[1][0] - store[0][0]) * (k - v))
                        / (outer - v);
                point[0][1] = store[0][1] + ((store[1][1] - store[0][1]) * (k - v))
                        / (outer - v);
                point[1][0] = store[2][0] + ((store[3][0] - store[2][0]) * (k - v))
                        / (inner - v);
                point[1][1] = store[2][1] + ((store[3][1] - store[2][1]) * (k - v))
                        / (inner - v);
            }
            // 1
            if (!ready) {
                point[2][0] = store[2][0] + ((store[3][0] - store[2][0]) * (t - v))
                        / (inner - v);
                point[2][1] = store[2][1] + ((store[3][1] - store[2][1]) * (t - v))
                        / (inner - v);
                point[3][0] = store[0][0] + ((store[1][0] - store[0][0]) * (t - v))
                        / (outer - v);
                point[3][1] = store[0][1] + ((store[1][1] - store[0][1]) * (t - v))
                        / (outer - v);
            }
            ((GeneralPath) path).moveTo(point[0][0], point[0][1]);
            ((GeneralPath) path).lineTo(point[1][0], point[1][1]);
            ((GeneralPath) path).lineTo(point[2][0], point[2][1]);
            ((GeneralPath) path).lineTo(point[3][0], point[3][1]);
            ((GeneralPath) path).closePath();
            return new Area(path);
      
     }

       //阈值处理颜色的方法
    private void fillByCondition(Graphics2D pen,ChartShowValueCondition get,float[][] points, float max, float outside, float min,GeneralPath ps) {
        // Each sub-condition's band, from its start to end value, is clipped to the face, painted
        // in its colour and removed from the rest, so earlier sub-conditions win overlaps;
        // whatever remains gets the condition's other colour.
        int s=get.getSubConditons().size();
       Area superArea=new Area();
       superArea.add(new Area(ps));
        for(int i=0;i<s;i++)
        {
        	// The face base value goes in as value and the two clamped end values as outer and
        	// inner.
        	Area a=conditionArea(points,min,max,outside,get.getCondition(i).getStartValue(),get.getCondition(i).getEndValue());
        	if(a!=null)
        	{
        		a.intersect(superArea);
        		get.getCondition(i).getFillColor().fill(pen, a);
        		superArea.subtract(new Area(a));
        	}
        }
         if(superArea!=null){
        get.getOtherColor().fill(pen, superArea);
         }         
    }

	@Override
	public int[] searchLinkInfo(int x, int y)
	{
		// Uses search's hit mapping and occlusion; a visible hit returns the link info stored for
		// that series and category, or null when the condition or its links are missing.
		int[] rt=null;
		if(availableLength < 2 )
        {
            return null;
        }
	    Area area = new Area();
	    for(int m=0; m<availableOriginY; m++)
	    {
	    		int count = 0;
	    		 for(int j=0; j<availableLength; j++)
	           {
	    			 
	    			 if(j!=availableLength-1){ 
	            		 custommerConstant = new Rectangle( (int) strip[m][j+count].tVertex[0][0] - 5,(int) strip[m][j + count].tVertex[0][1] - 5,10, 10);
	                	   if((draw[m][j] > 0 && draw[m][j+1] < 0)||(draw[m][j] < 0 && draw[m][j+1] > 0)){
	                          count++;
	                    
	                      }  
	                }else
	                {
	                		 custommerConstant = new Rectangle( (int) strip[m][j+count-1].tVertex[1][0] - 5,(int) strip[m][j + count-1].tVertex[1][1] - 5,10, 10);
	                }
	                if(custommerConstant.contains(x,y)){
	                    if (area.contains(custommerConstant))
	                    {
	                        return null;
	                    }
	                    ChartShowValueCondition t = dataset.getCondition(m,j);
	                    if(t != null && t.getChartLink() != null)
	                    	rt=((ChartDataUsedInfo)((List)t.getChartLink().get(m)).get(j)).getChartLinkInfo();
	                    return rt;
	                }
	      }
	    		 appendCover(area, m);
	    }
	    return null;
	}
	
}

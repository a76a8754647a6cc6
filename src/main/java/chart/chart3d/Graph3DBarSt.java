/*
 * Builds and draws a 3D stacked bar chart in which each value of each series and category becomes
 * a ChartCube, stacked on the previous bar of the same sign and cut by up to two sorted threshold
 * levels. init turns dataset values (or category percentages) into cube vertices. transform then
 * applies the view matrix to every cube and reads the paper's shown-face bits into the category
 * and series reversal flags, so it has to run before paint for those flags to match the view.
 * paint, search and searchLinkInfo each rank the bars of a category with orderCol and walk them
 * under those flags and the paper's category filter. paint draws the bars in that order, while the
 * two search methods walk it in reverse to hit-test the mouse. search also stores the hit in
 * selectedSeriesIndex and drilldown, and the next paint uses these to highlight the selected
 * series.
 */
package chart.chart3d;

import chart.ChartShowValueCondition;
import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataUsedInfo;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartHintLabel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.List;

public class Graph3DBarSt extends Chart3DObject {
	ChartDataSet chartDataSet;
	protected int[] grpIdx;
	protected int[][] barIdx;
	protected boolean contour;
	private ChartPenStyle contourPen;
	private ChartCompass compass;// used to controll the draw list
	/**
	 * Indexed [series][category], that is [row][col], like negative and nullValues.
	 */
	ChartCube[][] cubes;//stores values of all cubes
	boolean[][] negative;
	/**
	 * Six face bits from the compass or the paper, rewritten for each bar before it is drawn or
	 * hit-tested, and flipped by permuteBits for negative bars.
	 */
	int shownFace;//a variable to decide the draw order
	protected ChartMatrix tempM = new ChartMatrix();
	private boolean barOrderFlag;
	private boolean categoryReversed;
	private boolean seriesReversed;
	int[] intType; // returned by the paper

	protected ChartMatrix matrix;
	protected int col;
	protected int row;	
	protected int numofTicks;
	protected ChartFillPattern[] pattern;
	float[] units;
	/**
	 * Overwritten by init with the number of enabled threshold lines (0 to 2).
	 */
	int thresholdCount = 2;
	float[] thresholdValues;
	Color[] thresholdColors;
	float thresholdTransparency = 0.6f;
	boolean[][] nullValues;
	// To identify this class is instance of primary bar chart or bench.
	// It's used for clicking and selecting objects.
	private boolean primaryType;
	private ChartShowValueCondition valueCondition = null;

	Graph3DBarSt(ChartDataSet chartDataSet, Chart3DPaper paper) {
		super(chartDataSet, paper);
		this.chartDataSet = chartDataSet;
		intType = paper.getIntType();
		this.paper = paper;
		// Categories give the column count and series the row count; every per-bar array is sized
		// [row][col].
		this.col = chartDataSet.getCategorySize();
		this.row = chartDataSet.getSeriesSize();
		this.pattern = paper.getChartPlatform().getFillPatternByArarry(0);
		this.thresholdTransparency =paper.getProperties().getGraphProperties().getThresholdFillTransparency();	
	}

	@Override
	public void init() {
		// The result is exposed through isBench.
		primaryType = ChartTypeInfo.getPrimType(dataset.getChartDataSetInfo().getChartType()) == 1;
		setCompass(paper.getCompass());
		contour = paper.getProperties().getGraphProperties().isContour();
		this.contourPen = properties.getGraphProperties().getContourPen();

		cubes = new ChartCube[row][col];
		units = paper.getUnit();
		// This writes into the array returned by the paper: the depth unit becomes half the
		// paper's depth, and the bars use it as their depth.
		units[2] = paper.getLength()[2] / 2;
		float barWidthUnit = units[0]
				* paper.getProperties().getGraphProperties().getBarWidth();
		// The right edge of the first bar, which centres it in its category: with units[0]=40 and
		// a bar width factor of 0.5, barWidthUnit is 20 and the bar spans x 10..30, centred on 20.
		float halfBarCenter = units[0] / 2 + barWidthUnit / 2;
		float unitDepth = units[2];
		float zStart = 0.0f;
		float xOffset = 0.0f;
		float[][] values = new float[row][col];
		negative = new boolean[row][col];
		nullValues = new boolean[row][col];
		float[] fatherTotalValues = new float[col];//get the sum of values in one group, used to compute the percentage.

		//would be true, if two series are group by one group.
		if (dataset.getChartDataSetModel().isOneGroupForBar()) {
			// In this branch every entry gets the sum over all categories, so percentages are
			// taken against the grand total rather than per category.
			for (int j = 0; j < col; j++)
				for (int k = 0; k < col; k++)
					fatherTotalValues[j] += (float) ((Chart1DDataSet) dataset)
					.getAbsoluteValueSumOfCategory(k);
		} else {
			for (int j = 0; j < col; j++) {
				fatherTotalValues[j] = (float) ((Chart1DDataSet) dataset)
				.getAbsoluteValueSumOfCategory(j);
				// A zero sum becomes 1, so a category whose values are all zero gives percentages
				// of 0 instead of a division by zero.
				fatherTotalValues[j] = fatherTotalValues[j] == 0 ? 1 : fatherTotalValues[j];
			}
		}

		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				Number tmpValue = ((Chart1DDataSet) dataset).getValue(i, j);
				if (tmpValue == null) //treat as 0.
					values[i][j] = 0.0f;
				else {
					// Graph3DBarP and percent-axis charts store fractions: with a category sum of
					// 40, a value of 30 becomes 0.75. Other charts keep the raw value.
					if (!(this instanceof Graph3DBarP) && !((ChartNumericAxisProperties) paper.yAxis.getProperties())
							.getIsShowPercent()) //show value.
						values[i][j] = tmpValue.floatValue();
					else//show percentage.
						values[i][j] = tmpValue.floatValue()
						/ fatherTotalValues[j];
					// Null values stay 0 and are never flagged negative; the flag later selects
					// the face permutation and draw1 or draw2.
					if (values[i][j] < 0)
						negative[i][j] = true;
				}
			}
		}
		// Replaces the array allocated above with the dataset's own null mask, which marks the
		// bars at the end of init.
		nullValues = ((Chart1DDataSet) dataset).isNullValue();

		//process threshold lines data.
		if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine()
				&& paper.getProperties().getGraphProperties()
				.isShowThresholdLine2()) {
			thresholdCount = 2;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties()
			.getGraphProperties().getThresholdValue();
			thresholdValues[1] = (float) paper.getProperties()
			.getGraphProperties().getThresholdValue2();
			thresholdColors[0] = paper.getProperties().getGraphProperties()
			.getThresholdLineColor();
			thresholdColors[1] = paper.getProperties().getGraphProperties()
			.getThresholdLineColor2();
		} else if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine()) {
			thresholdCount = 1;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties()
			.getGraphProperties().getThresholdValue();
			thresholdColors[0] = paper.getProperties().getGraphProperties()
			.getThresholdLineColor();
		} else if (paper.getProperties().getGraphProperties()
				.isShowThresholdLine2()) {
			thresholdCount = 1;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
			thresholdValues[0] = (float) paper.getProperties()
			.getGraphProperties().getThresholdValue2();
			thresholdColors[0] = paper.getProperties().getGraphProperties()
			.getThresholdLineColor2();
		} else {
			// With no threshold line, the arrays are empty, so every threshold loop below is
			// skipped and each cube has only its bottom and top rings.
			thresholdCount = 0;
			thresholdValues = new float[thresholdCount];
			thresholdColors = new Color[thresholdCount];
		}
		//sort values and colors.
		for (int i = 0; i < thresholdCount; i++) {
			// Sorts the values in ascending order and swaps each colour with its value, so [80,
			// 20] becomes [20, 80] with the colours exchanged. The vertex loops below depend on
			// that order.
			float ftmp = 0.0f;
			for (int j = i; j < thresholdCount; j++) {
				if (thresholdValues[i] > thresholdValues[j]) {
					ftmp = thresholdValues[j];
					thresholdValues[j] = thresholdValues[i];
					thresholdValues[i] = ftmp;

					Color tmpColor = thresholdColors[j];
					thresholdColors[j] = thresholdColors[i];
					thresholdColors[i] = tmpColor;
				}
			}
		}

		float[] thresholdLinePos = new float[thresholdCount];
		for (int i = 0; i < thresholdCount; i++) {
			// The threshold value is scaled by the y unit and mapped to a screen position, the
			// same mapping the bars use.
			thresholdLinePos[i] = paper.availableLength(thresholdValues[i]
			                                                            * units[1]);
			// A position inside (0, 2) is pushed up by 5; an exact 0 is left unchanged.
			if (thresholdLinePos[i] < 2 && thresholdLinePos[i] != 0)
				thresholdLinePos[i] = thresholdLinePos[i] + 5;//to locate threshold line at the front of the bar.
		}

		float yOffset = 0.0f;
		// Centres the bar in depth: with a depth of 100, units[2]=50, and the bar spans z 25..75,
		// while the threshold planes span z 0..100.
		float edgePos = paper.getLength()[2] / 2
		+ unitDepth / 2;  //set z position
		ChartCategoryAxis categoryAxis=(ChartCategoryAxis)paper.getAxisX1();

		float customWidth=properties.getGraphProperties().getBarWidth();

		// On a custom-position axis, the bar width is the axis's minimum category spacing times
		// the width factor.
		float customZ = categoryAxis.getMinUnit(units[0]);
		float customBar = customZ * customWidth; 

		for (int i = 0; i < col; i++) {				
			float posHigh = 0.0f;//positive value
			float negHigh = 0.0f;//negative value
			float endXOffset = 0.0f;
			float curXOffset = 0.0f; 

			float PicCenter = 0.0f;
			float curUnitXIndex =halfBarCenter;
			if(paper.getAxisX1().custommerConstant()){
				// Custom axes place each category at its own x position; xOffset follows it so the
				// threshold planes start there too.
				curUnitXIndex =categoryAxis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(i), units[0]);
				barWidthUnit=customBar;
				xOffset=curUnitXIndex;
			}


			// Series are stacked in dataset order within the category.
			for (int j = 0; j < row; j++) {
				cubes[j][i] = new ChartCube();				
				float yUnitIndex = values[j][i] * units[1];				

				//start painting.
				float startPos = 0;
				// A bar starts where the last bar of the same sign ended, so positive and negative
				// bars grow away from the base in separate stacks.
				if (yUnitIndex < 0)						
					startPos = paper.availableLength(negHigh);		            
				else                    		
					startPos = paper.availableLength(posHigh);	       	

				// Holds the total threshold count, the number of rings cut inside the bar, and the
				// number of thresholds already passed at its start.
				int[] number=new int[3];
				number[0]=thresholdCount;
				number[1]=0;
				number[2]=0;

				//the first edge. 

				cubes[j][i].addVertex(curUnitXIndex - barWidthUnit,startPos, edgePos - unitDepth);
				// Vertex 0 is the left corner at the low z; orderCol compares bars by the y of
				// this vertex.
				cubes[j][i].addVertex(curUnitXIndex,startPos, edgePos - unitDepth);
				cubes[j][i].addVertex(curUnitXIndex,startPos, edgePos);
				cubes[j][i].addVertex(curUnitXIndex - barWidthUnit,startPos, edgePos);	

				float endPos=0.0f;//ending position of this bar in screen.
				//calculate values.
				if (yUnitIndex >= 0) {
					endPos=paper.availableLength(yUnitIndex);
					posHigh = yUnitIndex;
				} else {
					endPos=paper.availableLength(yUnitIndex);
					negHigh = yUnitIndex;					
				}

				//the second edge.
				if(startPos<=endPos){
					for(int k=0;k<thresholdCount;k++){
						if(thresholdLinePos[k]<endPos && thresholdLinePos[k]>startPos){//if there is a threshold value .
							cubes[j][i].addVertex(curUnitXIndex - barWidthUnit,thresholdLinePos[k], edgePos - unitDepth);
							cubes[j][i].addVertex(curUnitXIndex,thresholdLinePos[k], edgePos - unitDepth);
							cubes[j][i].addVertex(curUnitXIndex,thresholdLinePos[k], edgePos);
							cubes[j][i].addVertex(curUnitXIndex - barWidthUnit,thresholdLinePos[k], edgePos);	
							number[1]++;
						}else if(thresholdLinePos[k]<=startPos){
							number[2]++;
						}				
					}
				}else{
					// A falling bar walks the thresholds downward so its rings also run from start
					// to end; thresholds at or above the start count as already passed.
					for(int k=thresholdCount-1;k>=0;k--){
						if(thresholdLinePos[k]>endPos && thresholdLinePos[k]<startPos){//if there is a threshold value .
							cubes[j][i].addVertex(curUnitXIndex - barWidthUnit,thresholdLinePos[k], edgePos - unitDepth);
							cubes[j][i].addVertex(curUnitXIndex,thresholdLinePos[k], edgePos - unitDepth);
							cubes[j][i].addVertex(curUnitXIndex,thresholdLinePos[k], edgePos);
							cubes[j][i].addVertex(curUnitXIndex - barWidthUnit,thresholdLinePos[k], edgePos);	
							number[1]++;
						}else if(thresholdLinePos[k]>=startPos){
							number[2]++;
						}				
					}			
				}

				// The top ring follows any threshold rings, so it is vertex ring 1 + number[1].
				cubes[j][i].addVertex(curUnitXIndex - barWidthUnit,endPos, edgePos - unitDepth);
				cubes[j][i].addVertex(curUnitXIndex,endPos, edgePos - unitDepth);
				cubes[j][i].addVertex(curUnitXIndex,endPos, edgePos);
				cubes[j][i].addVertex(curUnitXIndex - barWidthUnit,endPos, edgePos);						

				//the third edge is used to align with other bars when the width of a group of bars is smaller than the width of a category. 
				float unitWidthTop;
				float barWidth=0.0f;
				if(paper.getAxisX1().custommerConstant()){
					// custom positions: the plane reaches up to the next category, or to the end of the axis
					unitWidthTop=barWidthUnit;
					if(i!=col-1){
						unitWidthTop=categoryAxis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(i+1), units[0])-curUnitXIndex;
					}else{
						float lastX=categoryAxis.getX(getChartDataSet().getChartDataSetModel().getCategoryName(i), units[0]);
						unitWidthTop=paper.getLength()[0]-lastX;
					}
				}else{
					// On an evenly spaced axis the plane spans one full category and the full
					// depth.
					unitWidthTop= units[0];
				}
				// One plane of four vertices is added for every threshold, whether or not it cuts
				// the bar, ordered the same way as the bar's rings.
				if (startPos <= endPos) {
					for(int k=0;k<thresholdCount;k++){
						cubes[j][i].addVertex(xOffset,thresholdLinePos[k], zStart);
						cubes[j][i].addVertex(xOffset + unitWidthTop,thresholdLinePos[k], zStart);	
						cubes[j][i].addVertex(xOffset + unitWidthTop,thresholdLinePos[k], zStart + units[2] * 2);	
						cubes[j][i].addVertex(xOffset,thresholdLinePos[k], zStart + units[2] * 2);	
					}

				} else {
					for(int k=thresholdCount-1;k>=0;k--){
						cubes[j][i].addVertex(xOffset,thresholdLinePos[k], zStart);
						cubes[j][i].addVertex(xOffset + unitWidthTop,thresholdLinePos[k], zStart);	
						cubes[j][i].addVertex(xOffset + unitWidthTop,thresholdLinePos[k], zStart + units[2] * 2);	
						cubes[j][i].addVertex(xOffset,thresholdLinePos[k], zStart + units[2] * 2);			
					}

				}
				cubes[j][i].setNumber(number);

				cubes[j][i].setThresholdColor(thresholdColors, thresholdTransparency);

				if(nullValues[j][i])
					cubes[j][i].isNullValueBar(true);
			}	

			// On an evenly spaced axis, the next category's bar and plane move one unit to the
			// right.
			if(!paper.getAxisX1().custommerConstant()){
				halfBarCenter += units[0];
				xOffset += units[0];
			}

		}
	}

	@Override
	public void paint(java.awt.Graphics2D g) {
		// Only the first configured show-value condition is used, and only for colouring.
		if(paper.platform.getShowValueConditions()!=null
				&& paper.platform.getShowValueConditions().getConditions()!=null
				&& paper.platform.getShowValueConditions().getConditions().size()>0)
			valueCondition=(ChartShowValueCondition)paper.platform.getShowValueConditions().getConditions().get(0);
		int[][] order = new int[row][col];
		order = orderCol();
		// The default range admits every category; a paper filter narrows it to an inclusive
		// [first, last] index range.
		int[] cellList=new int[2];
		cellList[0]=0;
		cellList[1]=col-1;
		if(paper.getFilterConstant()!=null)
			cellList=paper.getFilterConstant();

		for (int j = 0; j < col; j++) {
			int tmp_j = j;
			// With categoryReversed false the walk starts at the last category, which sets the
			// drawing order of the columns.
			if (!categoryReversed)
				tmp_j = col - j - 1;
			if(tmp_j<cellList[0] || tmp_j>cellList[1])//filter 
				continue;
			for (int k = 0; k < row; k++) {
				int tmp_k = k;
				//k is for the position shown in area
				//order[l][j] is for the normal position(1,2,3..)that decides the order we draw
				if (!seriesReversed)
					tmp_k = row - k - 1;

				// Slot tmp_k is drawn by the series whose orderCol rank equals it, so each
				// category needs row×row checks. Selection flags are reset for every series on the
				// way.
				for (int l = 0; l < row; l++) {
					if(status==1 && l==selectedSeriesIndex)
						cubes[l][tmp_j].setSelectedStatus(true);
					else
						cubes[l][tmp_j].setSelectedStatus(false);
					if (order[l][tmp_j] == tmp_k) {
						// Negative bars swap opposite faces, since their top and bottom are
						// reversed relative to positive bars.
						shownFace = compass.shownFace(cubes[l][tmp_j].tVertex,0);						

						if (negative[l][tmp_j]) {
							permuteBits();
						}

						// pattern is indexed by series, so every bar of a series shares its fill
						// unless a condition overrides it.
						cubes[l][tmp_j].setPattern(pattern[l]);
						cubes[l][tmp_j].setConditionalFill(valueCondition);
						//Only for condition
						if(valueCondition!=null)
						switch(valueCondition.getConditionType()){
						// Condition types 1 and 5 colour each bar by its matching sub-condition,
						// or by the "other" colour if none matches.
						case 1:
						case 5:
							int conditionIndex = valueCondition.getExpressionIndex(l, tmp_j);
							ChartFillPattern fillPattern=null;							
							if(conditionIndex!=-1)
								fillPattern = valueCondition.getSubCondition(conditionIndex).getFillColor();
							else
								fillPattern=valueCondition.getOtherColor();
							cubes[l][tmp_j].setPattern(fillPattern);
							break;	
						default:
							break;
						}
						// The first and last slots get different position flags; draw1 or draw2 is
						// chosen by seriesReversed combined with the bar's sign.
						if (seriesReversed) {
							if (tmp_k == 0) {
								cubes[l][tmp_j].setBVPosition(true, true, false);
							} else if (tmp_k == row - 1) {
								cubes[l][tmp_j].setBVPosition(false, true, true);
							} else {
								cubes[l][tmp_j].setBVPosition(false, true,
										false);
							}
							if (!negative[l][tmp_j])
								cubes[l][tmp_j].draw1(g, shownFace, contour,
										true, contourPen);
							else
								cubes[l][tmp_j].draw2(g, shownFace, contour,
										false,contourPen);
						} else {
							if (tmp_k == 0) {
								cubes[l][tmp_j].setBVPosition(false, true, true);
							} else if (tmp_k == row - 1) {
								cubes[l][tmp_j].setBVPosition(true, true, false);
							} else {
								cubes[l][tmp_j].setBVPosition(false, true,
										false);
							}
							if (!negative[l][tmp_j])
								cubes[l][tmp_j].draw2(g, shownFace, contour,
										true,contourPen);
							else
								cubes[l][tmp_j].draw1(g, shownFace, contour,
										false,contourPen);
						}
					} 
				}}
		}
	}

	// locate the graphics in the graph.
	@Override
	public void locate() {	      
	}

	//exchange the opposite faces.
	private void permuteBits() {
		// Each bit i of the new value takes the old bit of its pair (0↔1, 2↔3, 4↔5): 0b000001
		// becomes 0b000010. Bits are rebuilt from bit 5 down, with a shift after every bit except
		// the last.
		int[] bit = new int[6];
		int tmp_i;
		for (int i = 0; i < 6; i++) {
			bit[i] = (shownFace >> i) & 1;
		}
		shownFace = 0;
		// i: 012345
		// j: 543210
		for (int i = 5; i >= 0; i--) {
			tmp_i = 0;
			if (i % 2 == 0) {
				tmp_i = i + 1;
			} else {
				tmp_i = i - 1;
			}
			shownFace += bit[tmp_i];
			if (i != 0)
				shownFace = shownFace << 1;
		}
	}

	@Override
	void transform(ChartMatrix matrix) {
		for (int i = 0; i < row; i++)
			for (int j = 0; j < col; j++) {
				// Every cube is transformed before the flags are read, and updateXUnit runs right
				// after each transform.
				cubes[i][j].transform(matrix);
				cubes[i][j].updateXUnit();
			}		
		updateFlags();
	}

	private void updateFlags() {
		updateCategoryOrder();
		updateBarOrder();
		updateSeriesOrder();
	}

	private void updateBarOrder() {
		// Bit 5 of the paper's shown face sets barOrderFlag, bit 0 set means categories are not
		// reversed, and bit 3 set means series are reversed.
		int order = (paper.getShownFace() >> 5) & 1;
		if (order == 1)
			barOrderFlag = true;
		else
			barOrderFlag = false;
	}

	private void updateCategoryOrder() {
		int order = paper.getShownFace() & 1;
		if (order == 1)
			categoryReversed = false;
		else
			categoryReversed = true;
	}

	private void updateSeriesOrder() {
		int order = (paper.getShownFace() >> 3) & 1;
		if (order == 1)
			seriesReversed = true;
		else
			seriesReversed = false;
	}

	//calculate order to decide the draw list
	public int[][] orderCol() {
		// Ranks are computed per category, and each rank in 0..row-1 gives the slot in which paint
		// draws that series.
		int[][] order = new int[row][col];
		int[] aboveList = new int[row];
		int[] belowList = new int[row];
		for (int i = 0; i < col; i++) {
			int po = 0;
			int pt = 0;
			int v;
			for (int j = 0; j < row; j++) {
				// A bar is put in the above list when the eighth vertex of its cube (the last
				// corner of its second ring) is at or above the first vertex of cube [0][0];
				// otherwise it goes in the below list.
				if (cubes[0][0].vertex[0][1] <= cubes[j][i].vertex[7][1]) {
					if (po < row)
						po++;
					// Bars in the above list take ranks from row-1 downward. Each new one swaps
					// ranks with every listed bar, itself included, whose first-vertex y is at or
					// below its own, which reorders the list by bar bottom.
					order[j][i] = row - po;
					aboveList[po - 1] = j;
					for (int k = 0; k < po; k++) {
						if (cubes[aboveList[k]][i].vertex[0][1] <= cubes[j][i].vertex[0][1]) {
							v = order[aboveList[k]][i];
							order[aboveList[k]][i] = order[j][i];
							order[j][i] = v;
						}
					}

				} else {
					if (pt < row)
						pt++;
					// Bars in the below list take ranks from 0 upward, swapping with listed bars
					// whose first-vertex y is at or above their own.
					order[j][i] = pt - 1;
					belowList[pt - 1] = j;
					for (int k = 0; k < pt; k++) {
						if (cubes[belowList[k]][i].vertex[0][1] >= cubes[j][i].vertex[0][1]) {
							v = order[belowList[k]][i];
							order[belowList[k]][i] = order[j][i];
							order[j][i] = v;
						}
					}

				}
			}

		}

		return order;
	}

	public void setCompass(ChartCompass compass) {
		this.compass = compass;
	}

	@Override
	public Shape getShapeBySeries(int series) {
		return null;
	}

	@Override
	public Shape getShapeByItem(int series, int category) {
		// The bar's outline shape comes from the cube's toHtml.
		return cubes[series][category].toHtml();
	}

	@Override
	public Shape[][] getItemShapes(int series) {
		// Every bar's shape is collected; the series argument does not narrow the result.
		Shape[][] shapes = new Shape[row][col];
		for (int i = 0; i < row; i++)
			for (int j = 0; j < col; j++)
				shapes[i][j] = getShapeByItem(i, j);
		return shapes;
	}

	@Override
	public String[] search(int mouseX, int mouseY) {
		// Cleared first, so a miss leaves no stale drill-down target.
		drilldown=null;
		String[] temp = null;
		int[][] order = new int[row][col];
		order = orderCol();
		int[] cellList = paper.getFilterConstant() != null ? paper.getFilterConstant() : new int[] { 0, col - 1 };
		// Categories and series are walked in the reverse of paint's order, so the bar painted
		// last, drawn over the others, is tested first. Unlike paint, the face bits come straight
		// from the paper.
		for (int j = 0; j < col; j++) {
			int tmp_j = j;
			if (categoryReversed)
				tmp_j = col - j - 1;
			if(tmp_j<cellList[0] || tmp_j>cellList[1])//filter 
				continue;
			for (int k = 0; k < row; k++) {
				int tmp_k = k;
				if (seriesReversed)
					tmp_k = row - k - 1;
				for (int l = 0; l < row; l++) {

					if (order[l][tmp_j] == tmp_k) {
						shownFace = paper.getShownFace();
						if (negative[l][tmp_j]) {
							permuteBits();
						}
						if (cubes[l][tmp_j].inBar(l, tmp_j, mouseX, mouseY)) {
							// The hint shows the original dataset value, not the percentage stored
							// for drawing.
							if (paper.getProperties().isShowCategoryAndSeries())
								temp = new ChartHintLabel(this, dataset, paper,3).hintLabelShowCategoryAndSeries(l,tmp_j);
							else {
								temp = new String[1];
								temp[0] = dataset.getFormatedHintValue(
										((Chart1DDataSet)dataset).getOriginValue(l,
												tmp_j));
							}

							// The hit series is highlighted by the next paint when status is 1,
							// and drilldown keeps the hit's [series, category].
							selectedSeriesIndex=l;	
							drilldown=new int[2];		
							drilldown[0] = l;
							drilldown[1] = tmp_j;
							return temp;
						}
					}
				}
			}
		}
		// A miss clears the highlight.
		selectedSeriesIndex=-1;
		return null;

	}

	public boolean contains(int x, int y) {
		return false;
	}

	@Override
	public int searchSeries(int x, int y) {
		return 0;
	}

	public boolean isBench(){
		return primaryType;
	}



	@Override
	public int[] searchLinkInfo(int mouseX, int mouseY) {
		int[][] order = new int[row][col];
		order = orderCol();
		// Walks bars in the same order as search but changes no selection state.
		int[] cellList = paper.getFilterConstant() != null ? paper.getFilterConstant() : new int[] { 0, col - 1 };
		for (int j = 0; j < col; j++) {
			int tmp_j = j;
			if (categoryReversed)
				tmp_j = col - j - 1;
			if(tmp_j<cellList[0] || tmp_j>cellList[1])//filter 
				continue;
			for (int k = 0; k < row; k++) {
				int tmp_k = k;
				if (seriesReversed)
					tmp_k = row - k - 1;
				for (int l = 0; l < row; l++) {
					if (order[l][tmp_j] == tmp_k) {
						shownFace = paper.getShownFace();

						if (negative[l][tmp_j]) {
							permuteBits();
						}

						if (cubes[l][tmp_j].inBar(l, tmp_j, mouseX, mouseY)) {	
							
							ChartShowValueCondition con=dataset.getCondition(l, tmp_j);
							if(con!=null && con.getChartLink()!=null){
								// The condition's link data is a list per series holding one entry
								// per category, so the hit's series and then its category select
								// the link info.
								List<ChartDataUsedInfo> list=(List<ChartDataUsedInfo>)con.getChartLink().get(l);
								ChartDataUsedInfo info=list.get(tmp_j);
								return info.getChartLinkInfo();
							}else
								return null;
						}
					}
				}
			}
		}
		return null;
	}

}

/*
 * Draws a bullet chart: the data rows are split into groups of groupSize rows, and each group
 * holds, in order, qualitative range rows, comparative measure rows and special feature rows, all
 * sharing one slot per category column. init fills the inherited vertex array with data-space
 * rectangles and calls drawOrderAt so that qualitative ranges of the same sign stack instead of
 * overlapping. locate then shifts them for tick-mark labels, transforms them into tVertex,
 * reshapes special markers and rebuilds itemShapes. paint, search, searchBulletBar and
 * searchSeries read tVertex and itemShapes, so init and locate must run before them.
 */
package chart.chart2d;

import chart.axis.ChartNumericAxis;
import chart.data.ChartDataSet;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartFillPattern;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.Vector;

/**
 * 子弹图
 */
public class Graph2DBullet extends Graph2DBar {

    /**
     * Three per-group row counts in order: qualitative ranges, comparative measures and special
     * feature measures; row i of a group falls in the first band while i < bulletData[0], and so
     * on.
     */
    private int[]bulletData = null;
    private ChartFillPattern[]qualitativeColors;
    private ChartFillPattern[]comparativeColors;
    /**
     * Marker style for special rows, used only when minValue is above zero: 0 short line, 1 dot
     * (ellipse), 2 square, anything else a plain bar from zero.
     */
    private int specialType;
    /**
     * Minimum of the numeric Y axis; above zero it switches special rows from bars to markers in
     * init, locate, paint and search alike.
     */
    private float minValue;
    /**
     * Rows per bullet group, the sum of the three bulletData counts.
     */
    private int groupSize;
    /**
     * Number of whole groups, found by integer division of row by groupSize.
     */
    private int groupCount;

    /**
     * Indexed [row][column] and filled lazily by drawOrderAt; only qualitative rows get real
     * entries, and the other rows keep the default 0.
     */
    private int[][] drawOrder = null;//series的绘制次序
    
	Graph2DBullet(ChartDataSet chartDataSet, Chart2DPaper chartScreen,
			Chart2DLayer layer) {
		super(chartDataSet, chartScreen, layer);
	}
	
	Graph2DBullet(ChartDataSet chartDataSet, Chart2DPaper chartScreen,
			Chart2DLayer layer,int order) {
		super(chartDataSet, chartScreen, layer,order);
	}
	
    /**
     * Computes each item's four corners in data space: x across the category slot (unitX wide per
     * column) and y as scaled values, stored at vertex[(row * colCount + column) * 4 + k]. Corners
     * 0 and 3 are the left edge and 1 and 2 the right edge; 0 and 1 sit at the base, 2 and 3 at
     * the top.
     */
    @Override
    public void init() {
        super.init();//父类初始化
        bulletData = objectProperties.getBulletData();
        // A groupSize of 0 makes the next division throw ArithmeticException; rows left over after
        // the last whole group get no vertices in this loop.
        groupSize = bulletData[0] + bulletData[1] +bulletData[2];
        groupCount = row / groupSize;
        
        float barGap = objectProperties.getBarGap();
        // Groups share qualitativeWidth and are separated by gaps of barGap bar widths. With unitX
        // 100, a width setting of 60, groupCount 2 and barGap 0.5: qualitativeWidth 60, barWidth
        // 60 / 2.5 = 24, gap 12, so the groups cover x 20–44 and 56–80 in column 0, centred in the
        // slot.
        float qualitativeWidth = unitX * objectProperties.getQualitativeRangesWidth() / 100f;
        float barWidth = qualitativeWidth / (groupCount + barGap * (groupCount - 1));
        // Both widths are fractions of barWidth, taken from percentage settings.
        float comparativeWidth = objectProperties.getComparativeMeasureWidth() / 100f;
        float specialWidth = objectProperties.getSpecialFeatureMeasureWidth() / 100f;
        float gapWidth = barWidth * barGap;

        qualitativeColors = objectProperties.getQualitativeRangesColorList();
        comparativeColors = objectProperties.getComparativeMeasureColorList();
        specialType = objectProperties.getSpecialFeatureMeasureType();

        // The Y axis must be a ChartNumericAxis, otherwise this cast throws ClassCastException.
        minValue = (float) ((ChartNumericAxis) layer.getAxisY()).getMin();
        // Clearing the cache here makes the drawOrderAt calls below rebuild it from the current
        // values instead of reusing orders from an earlier init.
        drawOrder = null;//重置绘制次序，首次使用时再计算
        int colCount = getCategoryCount();
        for (int j = 0; j < groupCount; j++) {
            for (int i = 0; i < groupSize; i++) {
                for (int s = 0; s < colCount; s++) {
                    if (i < bulletData[0]) {// qualitative ranges
                        // Left edge: slot start plus centring margin plus j group-plus-gap steps.
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] =
                                (unitX - qualitativeWidth) / 2 + s * unitX + j * (barWidth + gapWidth);
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] =
                                vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] + barWidth;
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] =
                                vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] =
                                vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];

                    	// On -1 the range rises from zero to its value; otherwise its base is the
                    	// value of the row drawOrderAt returned, the next value nearer zero with
                    	// the same sign. Values 30, 50 and 70 therefore give bands 0–30, 30–50 and
                    	// 50–70.
                    	if(drawOrderAt(j * groupSize + i, s) == -1){
                        	//与0点比较，重叠覆盖式绘制
                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] =
                                    layer.availableValue(0f) * unitY;
                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] =
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] =
                                    layer.availableValue(value[j * groupSize + i][s]) * unitY;
                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] =
                            		vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                        } else {
                        	//若有某点比当前点绘制次序还低，与其相减绘制
                        	vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] =
                                    layer.availableValue(value[drawOrderAt(j * groupSize + i, s)][s]) * unitY;
                        	vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] =
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                        	vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] =
                        			layer.availableValue(value[j * groupSize + i][s]) * unitY;
                        	vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] =
                            		vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                        }
                    } else if (i < bulletData[0] + bulletData[1]) {// comparative measures, 对比条
                        // Comparative bars are inset so they sit centred in the group bar: with
                        // barWidth 24 and a width fraction of 0.5, the inset is 6 and the bar
                        // spans 12.
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] =
                                (unitX - qualitativeWidth) / 2 + s * unitX +
                                        j * (barWidth + gapWidth) + barWidth * (1 - comparativeWidth) / 2;
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] =
                                vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] + barWidth * comparativeWidth;
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] =
                                vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] =
                                vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                        // The comparative bar is a strip one data unit tall, ending at the value,
                        // so it shows as a thin line even for tiny values.
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] =
                                layer.availableValue(value[j * groupSize + i][s]) * unitY - 1;//便于对比条微小绘制
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] = 
                                vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] = 
                                layer.availableValue(value[j * groupSize + i][s]) * unitY;
                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] = vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];

                    } else {// special feature measure， 满足/超越条
                        // On an axis whose minimum is above zero, a bar from zero cannot start on
                        // the plot, so special rows become markers placed at the value.
                        if (minValue > 0) {
                            switch (specialType) {
                                // Line marker: a one-unit strip like a comparative bar; locate
                                // later replaces its depth with 3 transformed units.
                                case 0:
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] =
                                            (unitX - qualitativeWidth) / 2 + s * unitX +
                                                    j * (barWidth + gapWidth) + barWidth * (1 - specialWidth) / 2;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] + barWidth * specialWidth;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] =
                                            layer.availableValue(value[j * groupSize + i][s]) * unitY - 1;//便于对比条微小绘制
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] =
                                            layer.availableValue(value[j * groupSize + i][s]) * unitY;//对比条微小绘制
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                                    break;
                                // Dot and square (case 2 below) get zero height here; locate gives
                                // them depth after transformation, in proportion to their width.
                                case 1:
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] =
                                            (unitX - qualitativeWidth) / 2 + s * unitX +
                                                    j * (barWidth + gapWidth) + barWidth * (1 - specialWidth) / 2;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] + barWidth * specialWidth;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] =
                                            layer.availableValue(value[j * groupSize + i][s]) * unitY;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] =
                                            layer.availableValue(value[j * groupSize + i][s]) * unitY;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                                    break;
                                case 2:
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] =
                                            (unitX - qualitativeWidth) / 2 + s * unitX +
                                                    j * (barWidth + gapWidth) + barWidth * (1 - specialWidth) / 2;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] + barWidth * specialWidth;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] =
                                            layer.availableValue(value[j * groupSize + i][s]) * unitY;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] =
                                        layer.availableValue(value[j * groupSize + i][s]) * unitY;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] =
                                        vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                                    break;
                                // Unknown types fall back to a narrow bar from zero to the value.
                                default:
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] =
                                            (unitX - qualitativeWidth) / 2 + s * unitX +
                                                    j * (barWidth + gapWidth) + barWidth * (1 - specialWidth) / 2;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] + barWidth * specialWidth;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] =
                                            layer.availableValue(0f) * unitY;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] =
                                            layer.availableValue(value[j * groupSize + i][s]) * unitY;
                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] =
                                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                                    break;
                            } 
                        }
                        else {
	                        	// When the axis minimum is zero or below, every special row is a
	                        	// narrow bar from zero to the value, whatever specialType is.
	                        	vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] =
	                                    (unitX - qualitativeWidth) / 2 + s * unitX +
	                                            j * (barWidth + gapWidth) + barWidth * (1 - specialWidth) / 2;
	                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] =
	                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] + barWidth * specialWidth;
	                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] =
	                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
	                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] =
	                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];

	                        	vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] =
	                                    layer.availableValue(0f) * unitY;
	                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] =
	                                    vertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
	                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] =
	                                    layer.availableValue(value[j * groupSize + i][s]) * unitY;
	                            vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] =
	                            		vertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
	                        }
	                    }
                }
            }
        }
    }

    /**
     * 返回 index 行在 series 列上叠放绘制时作为起点的行号，
     * 为-1时从0开始绘制；结果在首次调用时计算并缓存
     */
    private int drawOrderAt(int index, int series) {
    	// The first call builds the whole table for all groups and columns, so groupCount,
    	// groupSize and bulletData must already be set, which init does before its loop.
    	int colCount = getCategoryCount();
    	if (drawOrder == null) { 
    		drawOrder = new int[row][colCount]; 
        	// For one group and column, bb collects that group's qualitative row indexes, sorted
        	// ascending by value in that column.
        	Vector bb = new Vector();
        	for (int i = 0; i < colCount; i++) {
	            for (int j = 0; j < groupCount; j++) {
	            	bb.removeAllElements();
	            	// Insertion sort starting at the group's second qualitative row: each row is
	            	// put before the first listed row with a larger value, or appended, so equal
	            	// values keep row order.
	            	for (int ii = 1; ii < bulletData[0]; ii++) {
	            		if (bb.size() != 0) {
	                		for (int jj = 0; jj < bb.size(); jj++) {
	    		        		if (value[j * groupSize + ii][i] < value[((Integer)bb.get(jj)).intValue()][i]) {
	    		        			bb.add(jj, new Integer(j * groupSize + ii));
	    		        			break;
	    		        		} else {
	    		        			if (jj == bb.size() - 1) {
	    		        				bb.add(new Integer(j * groupSize + ii));
	    		        				break;
	    		        			}
	    		        		}
	                		}
	            		} else {
	            			// The first step seeds the list with rows ii-1 and ii in ascending
	            			// order; later steps find it non-empty.
	            			if (value[j * groupSize +ii - 1][i] < value[j * groupSize + ii][i]) {
	            				bb.add(new Integer(j * groupSize + ii - 1));
	            				bb.add(new Integer(j * groupSize + ii));
	            			} else {
	            				bb.add(new Integer(j * groupSize + ii));
	            				bb.add(new Integer(j * groupSize + ii - 1));
	            			}
	            		}
	            	}
	            	// With a single qualitative row the sort loop never runs, so that row is added
	            	// directly; with none, bb stays empty and nothing is assigned.
	            	if (bulletData[0] == 1) {
	            		bb.add(new Integer(j * groupSize));
	            	}
	            	// Maps each qualitative row to its base row by its position jj in the sorted
	            	// list.
	            	for (int ii = 0; ii < bulletData[0]; ii++) {
	            		for (int jj = 0; jj < bb.size(); jj++) {
	            			if (j * groupSize + ii == ((Integer)bb.get(jj)).intValue()) {
	            				// A positive value stacks on its sorted predecessor when that one
	            				// is also positive. Sorted 10, 40, 90 gives 90 → row of 40, 40 →
	            				// row of 10, 10 → -1.
	            				if (value[j * groupSize + ii][i] > 0) {
	            					if (jj != 0 && value[((Integer)bb.get(jj - 1)).intValue()][i] > 0) {
	            						drawOrder[j * groupSize + ii][i] = ((Integer)bb.get(jj - 1)).intValue();	
	            					} else {
	            						drawOrder[j * groupSize + ii][i] = -1;
	            					}
	            				} else {
	            					// A zero or negative value stacks on its sorted successor, the
	            					// next value nearer zero, only when that one is negative.
	            					// Sorted -80, -20, 5 gives -80 → row of -20, -20 → -1; a 0
	            					// value always gets -1.
	            					if (jj != bb.size() - 1 && value[((Integer)bb.get(jj + 1)).intValue()][i] < 0) {
	            						drawOrder[j * groupSize + ii][i] = ((Integer)bb.get(jj + 1)).intValue();
	            					} else {
	            						drawOrder[j * groupSize + ii][i] = -1;
	            					}
	            				}
	            			}
	            		}
	            	}
	                
	            }
        	}
        	// Both branches read the same cache; index must be below row and series below the
        	// column count.
        	return drawOrder[index][series];
    	} else {
    		return drawOrder[index][series];
    	}
    }

    /**
     * 为图层分配位置
     */
    public void locate() {
    	// Rebuilds every item path: clears them, applies the tick-mark shift to vertex, transforms
    	// vertex into tVertex, reshapes special markers in transformed space, and redraws each
    	// path from its four corners.
    	int colCount = getCategoryCount();
        for (int index = 0; index < row; index++) {
            for (int s = 0; s < colCount; s++) {
                ((GeneralPath) itemShapes[index][s]).reset();
            }
        }
        // 结果保存在tVertex
        locateOnTickMark();//是否需要偏移
        // Transformed corners go into tVertex; vertex itself keeps the data-space values.
        layer.transformPoints(vertex, tVertex);
        
        for (int j = 0; j < groupCount; j++) {
            for (int i = 0; i < groupSize; i++) {
                for (int s = 0; s < colCount; s++) {
                    // Only special rows on an axis with a positive minimum are reshaped, the same
                    // case in which init made them markers.
                    if (i < bulletData[0] || i < bulletData[0] + bulletData[1] || minValue <= 0)
                        continue;
                    switch (specialType) {
                        // Keeps the marker's width edge (corners 0 and 1) and sets corners 2 and 3
                        // to lie 3 units behind it, giving a bar of fixed 3-unit depth on either
                        // orientation.
                        case 0://短线
                            if (objectProperties.getIsHorizontal()) {
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] - 3;
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0];
                            } else {
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] - 3;
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                            }
                            break;
                        // The depth is half the marker width: a width of 12 gives a rectangle 12
                        // by 6, and paint and search draw the ellipse from these corners.
                        case 1://点
                            if (objectProperties.getIsHorizontal()) {
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] -
                                        (tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] - tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][1]) / 2;
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0];
                            } else {
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] -
                                        (tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] - tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0]) / 2;
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                            }
                            break;
                        // The depth equals the marker width, so corners 2 and 3 are offset by the
                        // full width and the marker becomes a square, for example 12 by 12.
                        case 2://方块
                            if (objectProperties.getIsHorizontal()) {
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0] -
                                        tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] + tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][0] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][0];
                            } else {
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][1];
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][1] -
                                        tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] + tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 2][1];
                            }
                            break;
                    }
                }
            }
        }
        // Each item path is the closed quadrilateral 0 → 1 → 2 → 3, built from the transformed
        // corners.
        for (int index = 0; index < row; index++) {
            for (int s = 0; s < colCount; s++) {
                ((GeneralPath) itemShapes[index][s]).moveTo(tVertex[index * 4 * colCount + 4 * s][0], tVertex[index * 4 * colCount + 4 * s][1]);
                ((GeneralPath) itemShapes[index][s]).lineTo(tVertex[index * 4 * colCount + 4 * s + 1][0], tVertex[index * 4 * colCount + 4 * s + 1][1]);
                ((GeneralPath) itemShapes[index][s]).lineTo(tVertex[index * 4 * colCount + 4 * s + 2][0], tVertex[index * 4 * colCount + 4 * s + 2][1]);
                ((GeneralPath) itemShapes[index][s]).lineTo(tVertex[index * 4 * colCount + 4 * s + 3][0], tVertex[index * 4 * colCount + 4 * s + 3][1]);
                ((GeneralPath) itemShapes[index][s]).closePath();
            }
        }
    }

	 /**
	  * Fills items group by group and row by row, so within a group qualitative ranges are filled
	  * first, then comparative bars, then special markers on top.
	  */
	 public void paint(Graphics2D g2d) {
        int colCount = getCategoryCount();
        for (int j = 0; j < groupCount; j++) {
            for (int i = 0; i < groupSize; i++) {
                for (int s = 0; s < colCount; s++) {
                    // With labels on tick marks, the first and last columns are cut in half, and
                    // groups that fall in the cut-off half are not painted.
                    if ((s == 0 || s == (colCount - 1)) && isInCutOffHalf(j, s==0)) {//标签位于刻度线上时，首尾列的部分组不绘制
                        continue;
                    }
                    if (i < bulletData[0]) {//qualitative ranges
                        // Colours cycle by position within the band: with 2 colours, qualitative
                        // rows 0, 1 and 2 use colours 0, 1 and 0; an empty list or a null entry
                        // leaves the range unfilled.
                        if (qualitativeColors.length != 0 && qualitativeColors[i % qualitativeColors.length] != null)
                        	qualitativeColors[i % qualitativeColors.length].fill(g2d, itemShapes[j * groupSize + i][s]);
                        if (objectProperties.isContour()) {
                        	objectProperties.getContourPen().draw(g2d, itemShapes[j * groupSize + i][s]);
                        }
                    } else if (i < bulletData[0] + bulletData[1]) {//comparative measures
                    	if (comparativeColors.length != 0 && comparativeColors[(i - bulletData[0]) % comparativeColors.length] != null)
                    		comparativeColors[(i - bulletData[0]) % comparativeColors.length].fill(g2d, itemShapes[j * groupSize + i][s]);
                    } else { //special feature measures
						// Special rows use seriesPattern entry 0, or one entry per column (s
						// modulo the pattern count) when colours vary by value.
						int pattern = 0;
						if (objectProperties.isVaryColorbyValues() &&
								seriesPattern.length != 0) {
							pattern = s % seriesPattern.length;
						}
						if (seriesPattern.length != 0 && seriesPattern[pattern] != null) {
							if (minValue > 0) {
								switch (specialType) {
								case 0:
									seriesPattern[pattern].fill(g2d, itemShapes[j * groupSize + i][s]);
									break;
								case 1:
									// The dot is filled as an ellipse placed from the reshaped
									// corners instead of the rectangle path; its extent comes from
									// the same corner offsets locate set.
									double x = 0, y = 0, w = 0, h = 0;
									if (objectProperties.getIsHorizontal()) {
										x = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
										y = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1];
										w = (tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] - tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1]) / 2;
										h = 2 * w;
									} else {
										x = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
										y = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1];
										w = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] - tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
										h = w / 2;
									}
									Ellipse2D.Double ed = new Ellipse2D.Double(x, y, w, h);
									seriesPattern[pattern].fill(g2d, ed);
									break;
								case 2:
								default:
									seriesPattern[pattern].fill(g2d, itemShapes[j * groupSize + i][s]);
									break;
								}
							} else {
								seriesPattern[pattern].fill(g2d, itemShapes[j * groupSize + i][s]);
							}
						}
                    }
                }
            }
        }
    }
	 
	@Override
    public int searchSeries(int x, int y) {
        // Scans rows from last to first, so the row painted latest wins where shapes overlap;
        // returns -1 when no row contains the point.
        GeneralPath[] gp = getSeriesShapes();
        for (int i = gp.length - 1; i >= 0; i--)
            if (gp[i].contains(x, y))
                return i;
        return -1;
    }

	@Override
	public GeneralPath[] getSeriesShapes() {
		// Merges each row's item shapes across all columns into one path; rows or items that are
		// null leave an empty or partial path.
		GeneralPath[] gp = new GeneralPath[row];
        for (int i = 0; i < gp.length; i++) {
            gp[i] = new GeneralPath();
            if (itemShapes == null || itemShapes[i] == null)
                continue;
            Shape[] sh = itemShapes[i];
            for (int j = 0; j < sh.length; j++) {
                if (sh[j] == null)
                    continue;
                gp[i].append(sh[j], false);
            }
        }
        return gp;
	}

	/**
     * 搜寻px,py所在子弹图的哪个条
     */
	public int [] searchBulletBar(int px, int py) {
		// Returns {qualitative index within the group, comparative index within the group,
		// column}, each starting at -1.
		int[] searchResult = new int[3];
		for (int i = 0; i<3; i++)
			searchResult[i] = -1;
		int seriesRes = -1;
		int j = -1;
		int k = -1;
		GeneralPath[] gp = getSeriesShapes();
		for (int i = gp.length - 1; i >= 0; i--) {
			if (gp[i].contains(px, py)) {
				seriesRes = i;
				break;
			}
		}
		// The inner break stops only the column scan, so the outer loop continues and k ends as
		// the matching column of the lowest-indexed row that contains the point.
		for (int s = row - 1; s >= 0; s--) {
			for (int i = getCategoryCount() - 1; i >= 0; i--) {
				if (itemShapes[s][i].contains(px, py)) {
					k = i;
					break;
				}
			}
		} 
		// Position within the group picks the band. If no row matched, seriesRes is -1 and Java's
		// -1 % groupSize is -1, which takes the first branch and yields {-1, 0, k}.
		j = seriesRes % groupSize;
		if (j < bulletData[0]) {
			searchResult[0] = j;
			searchResult[1] = 0;
			searchResult[2] = k;
		} else if (j - bulletData[0] < bulletData[1]) {
			searchResult[0] = 0;
			searchResult[1] = j - bulletData[0];
			searchResult[2] = k;
		} else {
			searchResult[0] = 0;
			searchResult[1] = 0;
			searchResult[2] = k;
		}
		return searchResult;
		
	}
	
    /**
     * 查找px,py处的提示信息，先检查圆点形的特殊条
     */
    public String[] search(int px, int py) {
        // Clears drilldown first, so after a miss it stays null; on a hit it holds {row, column}
        // of the item whose hint is returned.
        drilldown = null;
        int colCount = getCategoryCount();
        for (int j = 0; j < groupCount; j++) {
            for (int i = 0; i < groupSize; i++) {
                for (int s = 0; s < colCount; s++) {
                    // Dot markers are checked first with their ellipse, because the ellipse is
                    // what paint draws and it differs from the rectangle in itemShapes.
                    if (i < bulletData[0] || i < bulletData[0] + bulletData[1] || minValue <= 0)
                        continue;
                    switch (specialType) {
                        case 1:
                            double x = 0, y = 0, w = 0, h = 0;
                            if (objectProperties.getIsHorizontal()) {
                                x = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0];
                                y = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1];
                                w = (tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 3][1] - tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1]) / 2;
                                h = 2 * w;
                            } else {
                                x = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                y = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][1];
                                w = tVertex[(j * groupSize + i) * 4 * colCount + 4 * s + 1][0] - tVertex[(j * groupSize + i) * 4 * colCount + 4 * s][0];
                                h = w / 2;
                            }
                            Ellipse2D.Double ed = new Ellipse2D.Double(x, y, w, h);
                            if (ed.contains(px, py)) {
                                drilldown = new int[2];
                                drilldown[0] = j * groupSize + i;
                                drilldown[1] = s;
                                return hintLabel[j * groupSize + i][s];
                            }
                            break;
                    }
                }
            }
        }
        // Fallback scans rows from last to first and columns from first to last, returning the
        // first item path that contains the point.
        for (int s = row - 1; s >= 0; s--) {
            for (int i = 0; i < colCount; i++) {
                if (itemShapes[s][i].contains(px, py)) {
                    drilldown = new int[2];
                    drilldown[0] = s;
                    drilldown[1] = i;
                    return hintLabel[s][i];
                }
            }
        }
        return null;
    }
    
    /**
     * Does nothing unless labels sit on tick marks; otherwise it moves every corner left by half a
     * slot so that the tick marks fall at the slot centres.
     */
    protected void locateOnTickMark() {
        if (!labelOnTickmark)  return;
        float deltaX = unitX / 2;
        ChartTypeInfo.getSubType(dataset.getChartDataSetInfo().getChartType());
        for (int i = 0; i < vertex.length; i++) {
            vertex[i][0] -= deltaX;
        }
        
        float barGap = objectProperties.getBarGap();
        float barWidth = unitX * percentBarWidth / (row + barGap * (row - 1));

        // dataCount is the series count divided by groupSize; ofs is the vertex span of one row's
        // band when the vertex array is split into groupSize parts.
        int dataCount = dataset.getSeriesSize() / groupSize;
        int ofs = vertex.length / groupSize;
        // With a single group, for each row it moves the left edge of the first column right by wh
        // and the right edge of the last column left by wh (corners 1 and 2 at the end of the
        // row's block).
        if (dataCount == 1) {
        	float wh = unitX * percentBarWidth / 2;
        	for (int i = 0; i < groupSize; i++) {
            	vertex[i * ofs][0] += wh;
            	vertex[i * ofs + 3][0] += wh;
            	vertex[(i + 1) * ofs - 2][0] -= wh;
            	vertex[(i + 1) * ofs - 3][0] -= wh;
        	}
        }
    }
    
    /**
     * 用于子弹图：标签位于刻度线上时，判定第 i 组在首列（first 为 true）或末列中是否落在被截去的一半
     */
    boolean isInCutOffHalf(int i, boolean first) {
    	// With 4 groups, the first column cuts groups 0 and 1 and the last column cuts groups 2
    	// and 3; with 3 groups, the first column cuts group 0 and the last cuts group 2, so the
    	// middle group stays in both. It is always false when labels are not on tick marks.
    	int groupT = row / groupSize;
    	if (groupT % 2 == 0) {
    		return labelOnTickmark && 
    				(
    				(first && i <= groupT / 2 - 1) || (!first && i > groupT / 2 - 1)
    				);
    	} else {
    		return labelOnTickmark && 
    				(
    				(first && i <= groupT / 2 - 1) || (!first && i > groupT / 2)
    				);
    	}
    }
}

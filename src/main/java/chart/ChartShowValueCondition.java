/*
 * Holds the conditional fill rules for one value: an ordered list of sub-conditions, each with a
 * range or expression and a fill, plus an "other" fill for values that match none of them.
 * Sub-conditions come from the add methods or from initAppletP, which fills this object from a
 * HashMap. conditionIndexList is a list per series of expression indexes per category, where -1
 * stands for "other". getExpressionIndex reads it, and getRangeFillConditions derives legend order
 * from it. getValueConditionFill picks a fill for one value, while fillByRange splits a shape
 * across ranges along a linear value gradient. A second set of fields plays the same role for axis
 * lines.
 */
package chart;

import chart.data.ChartTypeInfo;
import chart.graphics.ChartFillPattern;
import chart.properties.ChartNodeProperties;
import chart.util.ChartRenderTools;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 存放着多项条件表达式用以支持改变值颜色。<p>
 * 由ChartShowValueInfo确定此条件集合对应的是哪个值。
 * 
 * @see ChartShowValueInfo
 * @see ChartShowValueConditionControl
 * 
 */

public class ChartShowValueCondition {

	/**
	 * ChartShowValueConditionControl.getShowValueCondition(info, type) compares this against its
	 * type argument to pick between conditions whose value info is equal.
	 */
	public int graphType = 0;
	
	/**
	 * 信息
	 */
	ChartShowValueInfo valueInfo;
	
	/**
	 * 子条件集合
	 */
	List subConditions = new Vector();
	/**
	 * 每个系列的索引信息
	 */
	List conditionIndexList = null;
	
	
	/**
	 * 条件的类型
	 */
	int conditionType;
	
	/**
	 * otherColor is what getValueConditionFill returns when no range matches, and what fillByRange
	 * paints on the leftover area. When it is null, the leftover is left unpainted.
	 */
	ChartFillPattern otherColor = null;
	ChartFillPattern areaOtherColor = null;
	boolean isCustomizedOtherLabel = false;
	String otherCusLabel;
	
	/**
	 * sql type 数据类型
	 * 
	 */
	public int sqlType;
	
	/**
	 * precision 数据的精度及宽度
	 * 
	 */
	public int precision;
	
	/**
	 * 数字的小数点后面的位数
	 * 
	 */
	public int scale;
	
	/**
	 * 超级链接。
	 * 
	 */
	List chartLink = null;
	
	//图形填充的类型
	public int graphFillType;
	
	//Node设置的风格
	public int nodeSty = 0;
	
	//用于标签的其它图形元素的设置。	
	public int linepenstyle = 2;
	
	public int pencuretype = 0;

	public float linepenwidth = 4;
	
	
	/**
	 * 是否显示条件外的值
	 */
	boolean showOtherNode = true;
	
	//Other对应的坐标线信息
	
	/**
	 * 坐标线子条件集合
	 */
	List lineSubConditions = new Vector();
	/**
	 * 每个系列的索引信息
	 */
	List lineConditionIndexList = null;
	
	ChartFillPattern otherLineColor = null;
	public int otherLinePenStyle = 2;
	public float otherLineWidth = 1; 

	/**
	 * 条件外的值信息
	 */
	ChartNodeProperties otherNodeProperties = new ChartNodeProperties();
	
	public ChartShowValueCondition() 
	{		
	}
	
	/**
	 * 锁定该ShowValueCondition对应的ChartShowValueInfo
	 * @param info
	 */
	public ChartShowValueCondition(ChartShowValueInfo info) {
		this.valueInfo = info;
	}

	public void addCondition(ChartShowValueSubCondition cs) {
		this.subConditions.add(cs);
	}
	
	/**
	 * Inserts at list position i, and Vector throws when i is past the end. Position matters: the
	 * first match wins in getValueConditionFill, and the later one wins in fillByRange.
	 */
	public void addCondition(ChartShowValueSubCondition cs,int i) {
		this.subConditions.add(i,cs);
	}
	
	public void clearConditions(){
		subConditions.clear();
	}

	/**
	 * Looks up by list position, unlike getSubCondition, which looks up by expression index. An
	 * out-of-range i gives null.
	 */
	public ChartShowValueSubCondition getCondition(int i) {
		if(i>=0&&i<this.subConditions.size())
			return (ChartShowValueSubCondition) subConditions.get(i);
		return null;
	}

	/**
	 * 得到条件表达式集合中条件类型。
	 * 
	 * @return 条件表达式集合中条件类型
	 */
	public int getConditionType() {
		return conditionType;
	}

	public void setConditionType(int conditionType) {
		this.conditionType = conditionType;
	}
	
    /**
     * 得到ChartShowValueInfo。
     * 此类中存放着条件表达式集合对应的信息。
     * 
     * @return  ChartShowValueInfo。
     */
	public ChartShowValueInfo getShowValueInfo() {
		return this.valueInfo;
	}
	
	public void setConditionIndexList(List conditionIndexList){
		this.conditionIndexList=conditionIndexList;
	}
	
	public List getConditionIndexList() {
		return this.conditionIndexList;
	}
	
	/**
	 * Reads conditionIndexList[nSeries][nCategory] and gives -1 when no matrix is set. Both
	 * indexes must lie within the matrix.
	 */
	public int getExpressionIndex(int nSeries, int nCategory)
	{		
		if(conditionIndexList!=null)
			return ((Integer)((List)conditionIndexList.get(nSeries)).get(nCategory)).intValue();
		return -1;
	}
	
	public List getSubConditons(){
		return this.subConditions;
	}

/**
 * 获取条件外颜色
 * @return ChartFillPattern
 */
	public ChartFillPattern getOtherColor() {
		return otherColor;
	}
	
/**
 * 设置条件外颜色
 * @param otherColor 条件外颜色
 */
		public void setOtherColor(ChartFillPattern otherColor) {
		this.otherColor = otherColor;
	}

/**
 * 获取区域图的条件外颜色
 * @return ChartFillPattern
 */
	public ChartFillPattern getAreaOtherColor() {
		return areaOtherColor;
	}
	
/**
 * 设置区域图的条件外颜色
 * @param areaOtherColor 区域图的条件外颜色
 */
	public void setAreaOtherColor(ChartFillPattern areaOtherColor) {
		this.areaOtherColor = areaOtherColor;
	}
	
/**
 * 获得自定义条件外的名字
 * @return String
 */
	public String getOtherCusLabel() {
		return otherCusLabel;
	}
	
	
/**
 * 设置自定义条件外的名字
 */
	public void setOtherCusLabel(String otherCusLabel) {
		this.otherCusLabel = otherCusLabel;
	}

	
	
	/**
	 * 判断当前值是否为一维数据
	 * @return
	 */
	public boolean isChart1DData(){
		
		boolean is1D = false;
		// A value counts as one-dimensional when its chart type's series type is 0; with no value
		// info the answer is false.
		if(valueInfo!=null && ChartTypeInfo.getSeriesType(valueInfo.getChartType())==0)
			is1D = true;
		return is1D;
	}
	
	/**
	 * Returns the first sub-condition whose expression index equals i, or null when there is none.
	 */
	public ChartShowValueSubCondition getSubCondition(int i) {

		for (int n = 0; n < subConditions.size(); n++) {
			if (((ChartShowValueSubCondition) subConditions.get(n))
					.getExpressionIndex() == i)
				return (ChartShowValueSubCondition) subConditions.get(n);
		}
		return null;

	}
	
	/**
	 * 获取条件值颜色
	 * @param value : 值
	 * @return ChartFillPattern
	 */
	public ChartFillPattern getValueConditionFill(float value)
	{
		// Sub-conditions are tried in list order and the first match wins. With ranges 0..10 and
		// 5..20, the value 7 gets the first one's fill. When nothing matches, the result is
		// otherColor, which may be null.
		if (subConditions != null)
		{
			for (int n = 0; n < subConditions.size(); n++)
			{
				if (((ChartShowValueSubCondition) subConditions.get(n)).valueInRange(
					value))
				{
					return ((ChartShowValueSubCondition) subConditions.get(n)).getFillColor(); 
				}
			}
		}

		return otherColor;
	}

	/**
	 * Fills shape by the value ranges of the sub-conditions. Its edge p-q holds value a and its
	 * edge p1-q1 value b; a range's part runs between the points of those edges that hold its
	 * bounds. The part in no range gets the other color, and where ranges overlap the later one
	 * wins.
	 */
	public void fillByRange(Graphics2D g, Shape shape, float[] p, float[] q, float[] p1, float[] q1, float a, float b)
	{
		// rest starts as the whole shape, and each range's part is cut out of it, so at the end it
		// holds only the area no range covered.
		Area rest = new Area(shape);
		for (int i = 0; i < subConditions.size(); i++) {
			ChartShowValueSubCondition sub = (ChartShowValueSubCondition) subConditions.get(i);
			Shape part = null;
			// When both edges hold the same value there is no gradient, so the whole shape either
			// falls in the range or stays out of it.
			if (a == b) {
				if (sub.valueInRange(a))
					part = shape;
			} else {
				// t0 and t1 are the fractions of the way from edge p-q (t=0) to edge p1-q1 (t=1)
				// where the value reaches the range's start and end. With a=0, b=100 and a range
				// of 20..50, they are 0.2 and 0.5. Using min and max handles a greater than b.
				float t0 = (sub.getStartValue() - a) / (b - a), t1 = (sub.getEndValue() - a) / (b - a);
				// Clamping keeps the part inside the shape. A range of 120..150 against 0..100
				// gives lo=1 and hi=1, so lo<hi fails and nothing is drawn.
				float lo = Math.max(0, Math.min(t0, t1)), hi = Math.min(1, Math.max(t0, t1));
				if (lo < hi) {
					// The quadrilateral joins the points at lo and hi along p→p1 and q→q1. With
					// p=(0,0), p1=(0,100) and lo=0.2, the first corner is (0,20).
					GeneralPath s = new GeneralPath();
					s.moveTo(p[0] + (p1[0] - p[0]) * lo, p[1] + (p1[1] - p[1]) * lo);
					s.lineTo(q[0] + (q1[0] - q[0]) * lo, q[1] + (q1[1] - q[1]) * lo);
					s.lineTo(q[0] + (q1[0] - q[0]) * hi, q[1] + (q1[1] - q[1]) * hi);
					s.lineTo(p[0] + (p1[0] - p[0]) * hi, p[1] + (p1[1] - p[1]) * hi);
					s.closePath();
					part = s;
				}
			}
			if (part != null) {
				// Parts are painted in list order, so where ranges overlap the later fill covers
				// the earlier one. Any range that yields a part must have a non-null fill color.
				sub.getFillColor().fill(g, part);
				rest.subtract(new Area(part));
			}
		}
		// Painted last and only on the uncovered area, so it never covers a range fill.
		if (otherColor != null)
			otherColor.fill(g, rest);
	}
	
/**
 * 将从applet端传过来的HashMap中的信息，存放在类ChartShowValueCondition中
 * @param info
 */
	public void initAppletP(HashMap info){
		// Replaces valueInfo with a new one. Every key read below must be present, because a
		// missing key makes toString() or the Integer unboxing throw.
		this.valueInfo = new ChartShowValueInfo();
		valueInfo.setValueOrignName(info.get("ValueOrignName").toString());
		valueInfo.setValueDisplayName(info.get("ValueDisplayName").toString());
		valueInfo.setChartType((Integer)info.get("ChartType"));
		valueInfo.setAxisType((Integer)info.get("AxisType"));
		valueInfo.setValueType((Integer)info.get("ValueType"));
		this.conditionType = (Integer)info.get("FillType");
		this.otherColor = ChartRenderTools.mapFillPattern(info.get("OtherColor").toString());
		this.otherCusLabel = info.get("OtherLabel").toString();
		// Expression conditions are appended first and range conditions after them, behind any
		// sub-conditions already held, since the list is not cleared.
		ArrayList subList = new ArrayList();
		subList = (ArrayList) info.get(ChartRenderTools.conditionalFillByExpressionKey);
		if(subList!=null&&subList.size()>0){
				for (int j = 0; j <subList.size(); j++) {
					ChartShowValueSubCondition subConditon = new ChartShowValueSubCondition();
					subConditon.initAppletP(
							(HashMap)subList.get(j)
							);
					subConditions.add(subConditon);
				}
		}
		ArrayList conditionByRangeList = new ArrayList();
		conditionByRangeList = (ArrayList) info.get(ChartRenderTools.conditionalFillByRangeKey);
		
		if(conditionByRangeList!=null&&conditionByRangeList.size()>0){
			for (int j = 0; j <conditionByRangeList.size(); j++) {
					ChartShowValueSubCondition subConditon = new ChartShowValueSubCondition();
					subConditon.initAppletP(
							(HashMap)conditionByRangeList.get(j)
							);
					subConditions.add(subConditon);
			}
		}
		conditionIndexList= (List) info.get(ChartRenderTools.conditionalExpressionIndexListKey);
		this.sqlType=((Integer)info.get("SqlType")).intValue();
		this.precision=((Integer)info.get("Precision")).intValue();
		this.scale=((Integer)info.get("Scale")).intValue();
	}
	/**
	 * 获取按出现顺序排列的区间填充条件，条件外的部分以"Other"条件表示
	 * @return
	 */
	public List getRangeFillConditions() {
		// Returns an empty list when there is no index matrix.
		List rangeList = new Vector();
		if (conditionIndexList != null) {
			
			// The candidates are each sub-condition's non-negative expression index, plus -1 for
			// the "other" entry.
			Vector condToDiv = new Vector();
			for (int i = 0; i < this.subConditions.size(); i++) {
				int index = ((ChartShowValueSubCondition) (this.subConditions
						.get(i))).getExpressionIndex();
				if (index >= 0) {
					condToDiv.add(new Integer(index));
				}	
			}
			condToDiv.add(new Integer(-1));
			Vector result = new Vector();
			// The matrix is walked series by series and category by category, and each candidate
			// moves to result the first time it is seen. With conditions 0 and 2 and the matrix
			// [[2,-1],[0,2]], result is [2,-1,0]. Candidates that never appear are dropped.
			for(int i = 0; i <conditionIndexList.size(); i++){
				List series = (List)conditionIndexList.get(i);
				if(series==null){
					continue;
				}
				for(int j = 0; j < series.size(); j++){
					int index = ((Integer)series.get(j)).intValue();
					for(int k = 0; k < condToDiv.size(); k++){
						if(index == ((Integer)condToDiv.get(k)).intValue()){
							result.add(condToDiv.get(k));
							condToDiv.remove(k);
						}
					}
				
				}
			}
			for(int i = 0; i < result.size(); i++) {
					int index = ((Integer) result.get(i)).intValue();
					if(index >=0)
						rangeList.add(getSubCondition(index));
					else {
						// -1 becomes a new sub-condition with the other color and the legend text
						// "Other". It is built for the returned list only and is not added to
						// subConditions.
						ChartShowValueSubCondition sub = new ChartShowValueSubCondition();
						sub.setFillColor(otherColor);
						sub.setExpressionIndex(-1);
						sub.setLegendText("Other");
						rangeList.add(sub);
					}
			}
		}
		return rangeList;
	}
		
	public boolean singleFillType() {
		return conditionType == 4
				|| conditionType == 1
				|| conditionType == 5;
	}
	
	public void setIsCustomizedOtherLabel(boolean isCustomizedOtherLabel){
		this.isCustomizedOtherLabel = isCustomizedOtherLabel;
	}
	
	public boolean getIsCustomizedOtherLabel(){
		return this.isCustomizedOtherLabel;
	}
	/**
	 * 设置数据类型
	 * @param type
	 * 
	 */
	public void setSqlType(int type){
		this.sqlType=type;
	}
	
	/**
	 * 设置数据长度
	 * @param length
	 * 
	 */
	public void setPrecision(int length){
		this.precision=length;
	}
	
	/**
	 * 设置小数点后位数
	 * 
	 */
	public void setScale(int scale){
		this.scale=scale;
	}
	
	/**
	 * 获取数据类型
	 * 
	 */
	public int getSqlType(){
		return this.sqlType;
	}
	   
	/**
	 * 获取数据精度
	 * 
	 */
	public int getPrecision(){
		return this.precision;
	}
	
	/**
	 * 取小数点后位数
	 * 
	 */
	public int getScale(){
		return this.scale;
	}

	public int getGraphFillType() {
		return graphFillType;
	}

	public void setGraphFillType(int  graphFillType) {
		this.graphFillType = graphFillType;
	}

	/**
	 * The "other" node style is held in nodeSty. The "other" line style and width accessors below
	 * use linepenstyle and linepenwidth (default 4), not the otherLinePenStyle and otherLineWidth
	 * fields.
	 */
	public int getOtherNodeStyle() {
		return nodeSty;
	}

	public void setOtherNodeStyle(int nodejsty) {
		this.nodeSty = nodejsty;
	}
	
	public int getOtherLineStyle() {
		return linepenstyle;
	}

	public void setOtherLineStyle(int linejsty) {
		this.linepenstyle = linejsty;
	}

	public float getOtherLineWidth() {
		return linepenwidth;
	}

	public void setOtherLineWidth(float linewidth) {
		this.linepenwidth = linewidth;
	}
	
	public void setShowOtherNode(boolean showOtherNode) {
		this.showOtherNode = showOtherNode;
	}

	public boolean getShowOtherNode() {
		return showOtherNode;
	}

	/**
	 * 设置坐标线的*Series*Category的编号矩阵
	 * @param conditionIndexList
	 */
	public void setLineConditionIndexList(List conditionIndexList)
	{
		lineConditionIndexList = conditionIndexList;
	}
	
	/**
	 * 设置坐标线的除条件外的填充色
	 * @param otherColor
	 */
	public void setOtherLineColor(ChartFillPattern otherColor)
	{
		this.otherLineColor = otherColor;
	}
	
	/**
	 * 获取坐标线的除条件外的填充色
	 * @return 坐标线的除条件外的填充色
	 */
	public ChartFillPattern getOtherLineColor()
	{
		return this.otherLineColor;
	}
	
	/**
	 * 添加坐标线的条件表达式
	 * @param subCondition - 包括value range or origin, formula, series or category
	 */
	public void addLineCondition(ChartShowValueSubCondition subCondition)
	{
		lineSubConditions.add(subCondition);
	}
	
	/**
	 * 返回坐标线的编号矩阵
	 * @return 坐标线的编号矩阵
	 */
	public List getLineConditionIndexList()
	{
		return lineConditionIndexList;
	}
	
	/**
	 * 得到子条件类.
	 * 
	 * @param i  需要得到的子条件类的索引。
	 * @return  返回的ChartShowValueSubCondition。
	 *   
	 */
	public ChartShowValueSubCondition getLineSubCondition(int i) {

		// Matches by expression index like getSubCondition, but searches the axis-line
		// sub-conditions.
		if(lineSubConditions == null)return null;
		
		for (int n = 0; n < lineSubConditions.size(); n++) {
			if (((ChartShowValueSubCondition) lineSubConditions.get(n))
					.getExpressionIndex() == i)
				return (ChartShowValueSubCondition) lineSubConditions.get(n);
		}
		return null;

	}

	public ChartNodeProperties getOtherNodeProperties() {
		return otherNodeProperties;
	}
        
	public void setOtherNodeProperties(ChartNodeProperties otherNodeProperties){
		// Copies seven properties into the existing otherNodeProperties object rather than keeping
		// the argument. Holders of the earlier reference see the new values, and later changes to
		// the argument are not picked up.
		this.otherNodeProperties.setCusNFill(otherNodeProperties.getCusNFill());
		this.otherNodeProperties.setShapeStyle(otherNodeProperties.getShapeStyle());
		this.otherNodeProperties.setShapeWidth(otherNodeProperties.getShapeWidth());
		this.otherNodeProperties.setShapeHeight(otherNodeProperties.getShapeHeight());
		this.otherNodeProperties.setBorderStyle(otherNodeProperties.getBorderStyle());
		this.otherNodeProperties.setBorderThickness(otherNodeProperties.getBorderThickness());
		this.otherNodeProperties.setBorderStringColor(otherNodeProperties.getBorderStringColor());
	}
        
    public void setChartLink(List chartLink){
		this.chartLink=chartLink;
	}
		
    public List getChartLink(){
		return this.chartLink;
	}
}

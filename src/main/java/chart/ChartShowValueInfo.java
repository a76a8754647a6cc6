/*
 * Wraps a ChartValInfo that holds value type, chart type, axis type, original name and display
 * name, and acts as the key for finding a ChartShowValueCondition. Every getter and setter
 * forwards to the wrapped object. convertToChartValInfo hands out that same object, so changes
 * made through it show up here. isEqual and equals rely on ChartValInfo.compareTo, and
 * equalsIgnoreChartType relies on ChartValInfo's own comparison.
 */
package chart;

import chart.properties.control.ChartValInfo;

/**
 * 本类中存放着ShowValueCondition必备的一些信息，是ShowValueCondition的主键信息。<p>
 * ShowValueInfo包括valueDisplayName, valueType, chartType和axisType,确定ChartShowValueInfo中有哪些信息。可根据axisType确定和哪个轴相对应。
 * 
 * @see ChartShowValueCondition
 * 
 */
public class ChartShowValueInfo 
{
	private ChartValInfo valInfo = new ChartValInfo();

	/**
	 * 创建空的ChartShowValueInfo
	 */
	public ChartShowValueInfo()
	{
		
	}
	
	/**
	 * 生成一个新的ChartShowValueInfo
	 * @param valueType 值的类型
	 * @param chartType 图表类型
	 * @param axisType 轴的类型
	 * @param valueDisplayName 值的显示名
	 */
	public ChartShowValueInfo(int valueType, int chartType, int axisType,String valueDisplayName) {
		this(valueType,chartType,axisType,"",valueDisplayName);
	}
	
	public ChartShowValueInfo(int valueType, int chartType, int axisType,String valueOrignName,String valueDisplayName) {

		valInfo.setAxisType(axisType);
		valInfo.setChartType(chartType);
		valInfo.setValueType(valueType);
		valInfo.setValueDisplayName(valueDisplayName);
		valInfo.setValueOrignName(valueOrignName);
	}
	
	public ChartShowValueInfo(ChartValInfo info){
		// Copies the fields into this object's own ChartValInfo, so later changes to info do not
		// affect it.
		this(info.getValueType(),info.getChartType(),info.getAixsType(),info.getValueOrignName(),info.getValueDisplayName());
	}
	
	/**
	 * @return String， 值的名字
	 */
	public String getValueOrignName(){
		return valInfo.getValueOrignName();	
	}
	
	
	public void setValueOrignName(String s){
		valInfo.setValueOrignName(s);
	}
	
	public String getValueDisplayName()
	{
		return valInfo.getValueDisplayName();
	}
	
	public void setValueDisplayName(String valueDisplayName)
	{
		valInfo.setValueDisplayName(valueDisplayName);
	}

	public int getChartType() {
		return valInfo.getChartType();
	}

	public void setChartType(int chartType) {
		valInfo.setChartType(chartType);
	}
	
/**
 * 得到所对应的轴的类型
 * 
 * @return 轴的类型
 */
	public int getAixsType()
	{
		return valInfo.getAixsType();
	}
	
	public void setAxisType(int axisType)
	{
		valInfo.setAxisType(axisType);
	}

/**
 * 获取值的类型
 * 
 * @return 值的类型
 */
	public int getValueType() {
		return valInfo.getValueType();
	}


	public void setValueType(int valueType) {
		valInfo.setValueType(valueType);
	}
	
	/**
	 * 判断和另一个ChartShowValueInfo是否相等, 此方法特殊的地方在于chartType不做判断
	 * @param info 需要对比的ChartShowValueInfo
	 * @return 表示是否相等
	 */
	public boolean equalsIgnoreChartType(ChartShowValueInfo info){
		
		if(info == null)return false;
		return valInfo.equalsIgnoreChartType(info.valInfo);
		
	}
	
	/**
	 * 判断和另一个ChartShowValueInfo是否相等
	 * @param info 需要对比的ChartShowValueInfo
	 * @return 表示是否相等
	 */
	public boolean isEqual(ChartShowValueInfo info)
	{		
		if(info == null)return false;
		 // Which fields count toward equality is decided by ChartValInfo.compareTo; a result of 0
		 // means equal.
		 return valInfo.compareTo(info.valInfo) == 0;
	}
	
	/**
	 * Follows isEqual, so instances can serve as keys in hash collections together with hashCode.
	 */
	public boolean equals(Object obj){
		if(this == obj)return true;
		if(obj instanceof ChartShowValueInfo) return isEqual((ChartShowValueInfo)obj);
		return false;
	}
	
	public int hashCode(){
		// Only chart type and axis type feed the hash. Chart type 2 and axis type 1 give 131072 +
		// 512 + 1 = 131585, while value type and names do not change it.
		return (valInfo.getChartType() << 16) | (valInfo.getChartType() << 8) | valInfo.getAixsType(); 
	}
	
	/**
	 * Returns the wrapped object itself, not a copy.
	 */
	public ChartValInfo convertToChartValInfo(){
		return valInfo;
	}
}

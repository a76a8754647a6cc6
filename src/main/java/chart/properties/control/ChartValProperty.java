/*
 * Bundles one value's chart fill settings: its value info, a graph fill type, condition fill and
 * line-node types, range and expression fill properties, and a default line node.
 * ChartValProperties uses the graph fill type together with the value info to tell entries apart.
 */
package chart.properties.control;

import chart.properties.ChartNodeProperties;

public class ChartValProperty {

	/**
	 * Zero by default. Changing this or the value info after the entry is in a ChartValProperties
	 * list does not recheck for duplicates.
	 */
	int graphFillType = 0;

	int conditionFillType;

	int conditionLineNodeType;

	ChartValInfo chartValInfo;

	ChartValFillRangeProperties chartValRangeProp;

	ChartValFillIExpressionProperties chartValIExpressionProp;
	
	/**
	 * Default line node property.
	 */
	private ChartNodeProperties lineNodeProperty = new ChartNodeProperties();

	public ChartValProperty() {
		super();
		this.chartValRangeProp = new ChartValFillRangeProperties();
		this.chartValIExpressionProp = new ChartValFillIExpressionProperties();
		// A fresh instance has empty names and zero types rather than null, so addValPropery
		// accepts it. Setting null here makes that method skip it.
		this.chartValInfo = new ChartValInfo();
	}

	/**
	 * @param newValInfo
	 */
	public void setChartValInfo(ChartValInfo newValInfo) {
		this.chartValInfo = newValInfo;
	}

	/**
	 * @return Returns the value info.
	 */
	public ChartValInfo getChartValInfo() {
		return this.chartValInfo;
	}

	public int getConditionFillType() {
		return this.conditionFillType;
	}

	/**
	 * 
	 * @param conditionFillType
	 */
	public void setConditionFillType(int conditionFillType) {
		this.conditionFillType = conditionFillType;
	}

	public int getConditionLineNodeType() {
		return this.conditionLineNodeType;
	}

	/**
	 * 
	 * @param conditionLineNodeType
	 */
	public void setConditionLineNodeType(int conditionLineNodeType) {
		this.conditionLineNodeType = conditionLineNodeType;
	}

	public ChartValFillRangeProperties getChartValRangeProp() {
		return this.chartValRangeProp;
	}

	/**
	 * 
	 * @param chartValRangeProp
	 */
	public void setChartValRangeProp(ChartValFillRangeProperties chartValRangeProp) {
		this.chartValRangeProp = chartValRangeProp;
	}

	public ChartValFillIExpressionProperties getChartValIExpressionProp() {
		return this.chartValIExpressionProp;
	}

	/**
	 * 
	 * @param chartValIExpressionProp
	 */
	public void setChartValIExpressionProp(ChartValFillIExpressionProperties chartValIExpressionProp) {
		this.chartValIExpressionProp = chartValIExpressionProp;
	}

	public int getGraphFillType() {

		return graphFillType;
	}

	/**
	 * @param graphFillType
	 */
	public void setGraphFillType(int graphFillType) {
		this.graphFillType = graphFillType;
	}

	/**
	 * Default line node property.
	 */
	public ChartNodeProperties getLineNodeProperty() {
		// There is no setter, so changes are made on the returned object itself.
		return lineNodeProperty;
	}
}

/*
 * Holds a dynamic-sum flag plus a summary name and a formula name, each read and written through a
 * plain getter and setter with no checks.
 */
package chart.properties;

public class ChartSizeBySummaryProperties {
	
	/**
	 * Stays false, and both names stay null, until their setters run.
	 */
	boolean dynamicSum;
	
	String summaryName;
	
	String formulaName;
	
	public boolean isDynamicSum()
	{
		return this.dynamicSum;
	}
	
	public void setIsDynamicSum(boolean isDynamic)
	{
		this.dynamicSum = isDynamic;
	}
	
	public String getSummaryName()
	{
		return this.summaryName;
	}
	
	public void setSummaryName(String summaryName)
	{
		this.summaryName = summaryName;
	}
	
	public String getFormulaName()
	{
		return this.formulaName;
	}
	
	public void setFormulaName(String formulaName)
	{
		this.formulaName = formulaName;
	}
}

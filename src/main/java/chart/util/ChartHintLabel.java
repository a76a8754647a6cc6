/*
 * Builds the hover hint text for one data point, addressed by a series index and a category index,
 * as three parts: a category part, a series part and a value part. An instance is bound to either
 * a 3D or a 2D chart paper through its constructor, and its hint methods read names and flags from
 * that paper's model and from the data set, writing the parts into one shared array. The static
 * methods work without an instance and join the same kind of parts into one string with line
 * breaks; the bubble and scatter forms have only the category and series parts.
 */
package chart.util;

import chart.ChartDataObject;
import chart.chart2d.Chart2DPaper;
import chart.chart2d.Graph2DBarP;
import chart.chart2d.Graph2DBarSt;
import chart.chart3d.Chart3DPaper;
import chart.chart3d.Graph3DBarP;
import chart.chart3d.Graph3DBarSt;
import chart.data.Chart1DDataSet;
import chart.data.Chart2DDataSet;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.data.ChartTypeInfo;

/**
 * Only one of chart3DPaper and chart2DPaper is set, depending on the constructor used, and each
 * hint method reads only one of them.
 */
public class ChartHintLabel{
	
	ChartDataObject dataObject;
	ChartDataSet dataSet;			     //the dataset shown in chart
	Chart3DPaper chart3DPaper;
	Chart2DPaper chart2DPaper;
	/**
	 * The same array is filled and returned by every hint method, so a later call overwrites the
	 * strings a caller got from an earlier call.
	 */
	String[] hintLabels;               //to save 3 parts of hint labels 
	
	/**
	 * Leaves chart2DPaper null, so only hintLabelShowCategoryAndSeries can be used on this
	 * instance; valuesCount must be at least 3 because the hint methods write indexes 0 to 2.
	 */
	public ChartHintLabel(ChartDataObject dataObject, ChartDataSet dataSet,Chart3DPaper chart,int valuesCount){
		this.dataObject = dataObject;
		this.dataSet = dataSet;
		this.chart3DPaper = chart;
		hintLabels = new String[valuesCount];
	}
	
	/**
	 * Leaves chart3DPaper null, so only the two For2d methods can be used on this instance;
	 * valuesCount must be at least 3 for the same reason.
	 */
	public ChartHintLabel(ChartDataObject dataObject, ChartDataSet dataSet,Chart2DPaper chart,int valuesCount){
		this.dataObject = dataObject;
		this.dataSet = dataSet;
		this.chart2DPaper = chart;
		hintLabels = new String[valuesCount];
	}
	//three parts of hint labels
	public String[] hintLabelShowCategoryAndSeries(int seriesI,int categoryI){
		// Fills hintLabels for the 3D paper; each part is built as "label: value" in this buffer,
		// copied out, and the buffer is cleared before the next part; dataSet must really be a
		// Chart1DDataSet, or the casts for the value part throw ClassCastException.
		StringBuffer hintLabelStr = new StringBuffer();
		//append the first part of label
		if(chart3DPaper.model.getCategoryNmae() != null){
			
			hintLabelStr.append(chart3DPaper.model.getCategoryNmae()+": ");
			
			// For the 3D bar objects with one group per bar, the category slot shows the series
			// name at seriesI; every other case shows the category name at categoryI.
			if(dataSet.getChartDataSetModel().isOneGroupForBar() && (dataObject instanceof Graph3DBarP || dataObject instanceof Graph3DBarSt))
				hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart3DPaper.model.getSeriesName(seriesI),seriesI));
			else
				hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart3DPaper.model.getCategoryName(categoryI),categoryI));
			
			hintLabels[0] = new String(hintLabelStr);
			hintLabelStr.setLength(0);
		}else{
			// With no category label the part is an empty string rather than null, so callers can
			// use all three entries without null checks.
			hintLabels[0] = new String("");
			hintLabelStr.setLength(0);
		}
			
		//append the second part of label
		if(chart3DPaper.model.getSeriesN() != null){
			hintLabelStr.append(chart3DPaper.model.getSeriesN()+": ");
			
			// The modulo wraps seriesI into the range of series names, for example seriesI 5 with
			// 3 names gives index 2; an empty name list makes the modulo throw
			// ArithmeticException.
			hintLabelStr.append(dataSet.getFormatedHintSeriesValue(chart3DPaper.model.getSeriesName(seriesI%(chart3DPaper.model.getSeriesNames().size())),seriesI%(chart3DPaper.model.getSeriesNames().size())));
			
			hintLabels[1] = new String(hintLabelStr);
			hintLabelStr.setLength(0);
		}else{
			hintLabels[1] = new String("");
			hintLabelStr.setLength(0);
		}
			
		//append the third part of label   
		if(chart3DPaper.model.isSwapGroup()){
			// With swapped groups the value name is taken from the model by category; otherwise it
			// comes from the data set by series.
			hintLabelStr.append(chart3DPaper.model.getValuesName(categoryI)+": ");
		}else{
			hintLabelStr.append(((Chart1DDataSet)dataSet).getValuesName(seriesI)+": ");
		}
		
		// The value part always exists, even when both label parts are empty, and it formats the
		// raw number at the (seriesI, categoryI) cell.
		hintLabelStr.append(dataSet.getFormatedHintValue(((Chart1DDataSet)dataSet).getOriginValue(seriesI, categoryI)));
		
		hintLabels[2] = new String(hintLabelStr);
		hintLabelStr.setLength(0);
		
		// Returns the shared field rather than a new array.
		return hintLabels;
	}
	//three parts of hint labels for 2D
	public String[] hintLabelShowCategoryAndSeriesFor2d(int seriesI,int categoryI){
		// Same three-part layout as the 3D method, but with extra cases for swapped groups and for
		// one-group data.
		StringBuffer hintLabelStr = new StringBuffer();
		//append the first part of label
		if(chart2DPaper.model.getCategoryNmae() != null){
			
			hintLabelStr.append(chart2DPaper.model.getCategoryNmae()+": ");
			
			// The series name is shown in the category slot in two cases: the 2D bar objects with
			// one group per bar, or swapped groups while the model is in detail mode.
			if(dataSet.getChartDataSetModel().isOneGroupForBar() && (dataObject instanceof Graph2DBarP || dataObject instanceof Graph2DBarSt))
				hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart2DPaper.model.getSeriesName(seriesI),seriesI));
			else if(dataSet.getChartDataSetModel().isSwapGroup() && chart2DPaper.model.isDetail())
				hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart2DPaper.model.getSeriesName(seriesI),seriesI));
			else
				hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart2DPaper.model.getCategoryName(categoryI),categoryI));
			
			hintLabels[0] = new String(hintLabelStr);
			hintLabelStr.setLength(0);
		}else{
			hintLabels[0] = new String("");
			hintLabelStr.setLength(0);
		}
			
		//append the second part of label
		if(chart2DPaper.model.getSeriesN() != null){
			
			hintLabelStr.append(chart2DPaper.model.getSeriesN()+": ");
			
			// When the data has one group and the groups are swapped, the series label is followed
			// by the category value at categoryI instead of a series name.
			if (dataSet.getChartDataSetModel().isOneGroup() && dataSet.getChartDataSetModel().isSwapGroup()) {
				  hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart2DPaper.model.getCategoryName(categoryI), categoryI));
			} else {
			     hintLabelStr.append(dataSet.getFormatedHintSeriesValue(chart2DPaper.model.getSeriesName(seriesI%(chart2DPaper.model.getSeriesNames().size())),seriesI%(chart2DPaper.model.getSeriesNames().size())));
			}
			
			hintLabels[1] = new String(hintLabelStr);
			hintLabelStr.setLength(0);
		}else{
			hintLabels[1] = new String("");
			hintLabelStr.setLength(0);
		}
			
		//append the third part of label   
		if( dataSet.getChartDataSetModel().isOneGroup() ){		//one series one value	
			// The value label is chosen in order: one group uses the data set name by series; if
			// both category and series labels are null, the model's single value name by category
			// is used; otherwise the swap and name-count checks below decide.
			hintLabelStr.append(((Chart1DDataSet)dataSet).getValuesName(seriesI)+": ");
		} else if(chart2DPaper.model.getCategoryNmae() == null && chart2DPaper.model.getSeriesN() == null ){
			hintLabelStr.append(chart2DPaper.model.getSingleValuesName(categoryI)+": ");
		}	
		else{
			
			  // Only swapped groups with more than one model value name index the name by
			  // category; with both labels present that is the single value name, with just one
			  // present it is getValuesName.
			  if(dataSet.getChartDataSetModel().isSwapGroup()){
					if(chart2DPaper.model.getValuesName().length > 1){
						if(chart2DPaper.model.getCategoryNmae() != null && chart2DPaper.model.getSeriesN() != null){
							hintLabelStr.append(chart2DPaper.model.getSingleValuesName(categoryI)+": ");
						}else{
							hintLabelStr.append(chart2DPaper.model.getValuesName(categoryI)+": ");
						}
					}else{
						hintLabelStr.append(((Chart1DDataSet)dataSet).getValuesName(seriesI)+": ");
					}
				}else{
					hintLabelStr.append(((Chart1DDataSet)dataSet).getValuesName(seriesI)+": ");
				}
			
		}
		
		// The value part formats the raw number stored at (seriesI, categoryI) in the
		// Chart1DDataSet.
		hintLabelStr.append(dataSet.getFormatedHintValue(((Chart1DDataSet)dataSet).getOriginValue(seriesI, categoryI)));
		
		hintLabels[2] = new String(hintLabelStr);
		hintLabelStr.setLength(0);
		return hintLabels;
	}
	//three parts of hint labels for 2D for String Value
	public String[] hintLabelShowCategoryAndSeriesFor2dForString(int seriesI,int categoryI){
		// Same label logic as hintLabelShowCategoryAndSeriesFor2d; only the value part differs,
		// reading a string value and formatting it with the string formatter.
		StringBuffer hintLabelStr = new StringBuffer();
		//append the first part of label
		if(chart2DPaper.model.getCategoryNmae() != null){
			
			hintLabelStr.append(chart2DPaper.model.getCategoryNmae()+": ");
			
			if(dataSet.getChartDataSetModel().isOneGroupForBar() && (dataObject instanceof Graph2DBarP || dataObject instanceof Graph2DBarSt))
				hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart2DPaper.model.getSeriesName(seriesI),seriesI));
			else if(dataSet.getChartDataSetModel().isSwapGroup() && chart2DPaper.model.isDetail())
				hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart2DPaper.model.getSeriesName(seriesI),seriesI));
			else
				hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart2DPaper.model.getCategoryName(categoryI),categoryI));
			
			hintLabels[0] = new String(hintLabelStr);
			hintLabelStr.setLength(0);
		}else{
			hintLabels[0] = new String("");
			hintLabelStr.setLength(0);
		}
			
		//append the second part of label
		if(chart2DPaper.model.getSeriesN() != null){
			
			hintLabelStr.append(chart2DPaper.model.getSeriesN()+": ");
			
			if (dataSet.getChartDataSetModel().isOneGroup() && dataSet.getChartDataSetModel().isSwapGroup()) {
				  hintLabelStr.append(dataSet.getFormatedHintCategoryValue(chart2DPaper.model.getCategoryName(categoryI), categoryI));
			} else {
			     hintLabelStr.append(dataSet.getFormatedHintSeriesValue(chart2DPaper.model.getSeriesName(seriesI%(chart2DPaper.model.getSeriesNames().size())),seriesI%(chart2DPaper.model.getSeriesNames().size())));
			}
			
			hintLabels[1] = new String(hintLabelStr);
			hintLabelStr.setLength(0);
		}else{
			hintLabels[1] = new String("");
			hintLabelStr.setLength(0);
		}
			
		//append the third part of label   
		if( dataSet.getChartDataSetModel().isOneGroup() ){		//one series one value	
			hintLabelStr.append(((Chart1DDataSet)dataSet).getValuesName(seriesI)+": ");
		} else if(chart2DPaper.model.getCategoryNmae() == null && chart2DPaper.model.getSeriesN() == null ){
			hintLabelStr.append(chart2DPaper.model.getSingleValuesName(categoryI)+": ");
		}	
		else{
			
			  if(dataSet.getChartDataSetModel().isSwapGroup()){
					if(chart2DPaper.model.getValuesName().length > 1){
						if(chart2DPaper.model.getCategoryNmae() != null && chart2DPaper.model.getSeriesN() != null){
							hintLabelStr.append(chart2DPaper.model.getSingleValuesName(categoryI)+": ");
						}else{
							hintLabelStr.append(chart2DPaper.model.getValuesName(categoryI)+": ");
						}
					}else{
						hintLabelStr.append(((Chart1DDataSet)dataSet).getValuesName(seriesI)+": ");
					}
				}else{
					hintLabelStr.append(((Chart1DDataSet)dataSet).getValuesName(seriesI)+": ");
				}
			
		}
		
		// The cell is read as text here, so this method applies to data whose values are strings.
		String value = ((Chart1DDataSet)dataSet).getStringValues(seriesI,categoryI);
		hintLabelStr.append(dataSet.getFormatedHintStringValue(value));
		
		hintLabels[2] = new String(hintLabelStr);
		hintLabelStr.setLength(0);
		return hintLabels;
	}

	/**
	 * Builds the same three parts from a data set and its model instead of a chart paper, then
	 * joins them into one string separated by line breaks.
	 */
	public static String hintLbaelForNormalObjectToHtml(Chart1DDataSet chart1DDataSet,ChartDataSetModel dataSetModel,int seriesI,int categoryI){
		String hintForCategory = "";
		String hintForSeries = "";
		String hintForValue = "";
		//for category
		int chartType = chart1DDataSet.getChartDataSetInfo().getChartType();
		int primType = ChartTypeInfo.getPrimType(chartType);
		int subType = ChartTypeInfo.getSubType(chartType);
		if(dataSetModel.getCategoryNmae() != null){
			hintForCategory  = dataSetModel.getCategoryNmae()+": ";
			// Without a chart object to test with instanceof, the bar case is picked from the prim
			// and sub type codes of the data set's chart type.
			if(chart1DDataSet.getChartDataSetModel().isOneGroupForBar() && primType == 0 && (subType == 256 || subType == 0))
				hintForCategory  += chart1DDataSet.getFormatedHintCategoryValue(dataSetModel.getSeriesName(seriesI),seriesI);
			else
				hintForCategory += chart1DDataSet.getFormatedHintCategoryValue(dataSetModel.getCategoryName(categoryI),categoryI);
		}else{
			hintForCategory = "";
		}
		//for series
		if(dataSetModel.getSeriesN() != null){                     
			// The series and value parts start with a space, while the category part does not.
			hintForSeries = " "+dataSetModel.getSeriesN()+": ";
			if(chart1DDataSet.getChartDataSetModel().isOneGroup() && chart1DDataSet.getChartDataSetModel().isSwapGroup()) {
				hintForSeries += chart1DDataSet.getFormatedHintCategoryValue(dataSetModel.getCategoryName(categoryI), categoryI);
			} else {
				hintForSeries += chart1DDataSet.getFormatedHintSeriesValue(dataSetModel.getSeriesName(seriesI%(dataSetModel.getSeriesNames().size())),seriesI%(dataSetModel.getSeriesNames().size()));
			}
		}else{
			hintForSeries = "";
		}
		
		//for value
		if( chart1DDataSet.getChartDataSetModel().isOneGroup() ){		//one series one value	
			// Same value name choice as the 2D instance method, each name preceded by a space and
			// followed by ": ".
			hintForValue += " "+chart1DDataSet.getValuesName(seriesI)+": ";
		} else if(dataSetModel.getCategoryNmae() == null && dataSetModel.getSeriesN() == null ){
			hintForValue += " " + dataSetModel.getSingleValuesName(categoryI)+": ";
		}	
		else {
			if(dataSetModel.isSwapGroup()){
				if(dataSetModel.getValuesName().length > 1){
					if(dataSetModel.getCategoryNmae() != null && dataSetModel.getSeriesN() != null){
						hintForValue += " " + dataSetModel.getSingleValuesName(categoryI)+": ";
					}else{
						hintForValue += " "+dataSetModel.getValuesName(categoryI)+": ";
					}
				 }else{
					 hintForValue += " "+chart1DDataSet.getValuesName(seriesI)+": ";
				 }
			}else{
				 hintForValue += " "+chart1DDataSet.getValuesName(seriesI)+": ";
			}
		}
		// The value is formatted by the data set straight from the two indexes.
		hintForValue += chart1DDataSet.getFormatedHintValue(seriesI,categoryI);
		// The two line breaks stay even when a part is empty, so the result always holds three
		// lines.
		return hintForCategory+"\n"+hintForSeries+"\n"+hintForValue;
	}
										
	/**
	 * Joins a category part and a series part for a bubble point; there is no value part.
	 */
	public static String hintLabelForbubble(Chart3DDataSet chart3DDataSet,ChartDataSetModel dataSetModel,int seriesI,int categoryI){
		String hintForCategory = "";
		String hintForSeries = "";
		//for category
		hintForCategory  = dataSetModel.getCategoryNmae()+": ";
		hintForCategory += chart3DDataSet.getFormatedHintCategoryValue(dataSetModel.getCategoryName(categoryI),categoryI);
		
		//for series
		if(dataSetModel.getSeriesN() != null){                     
			hintForSeries = " "+dataSetModel.getSeriesN()+": ";
			hintForSeries += chart3DDataSet.getFormatedHintSeriesValue(dataSetModel.getSeriesName(seriesI%(dataSetModel.getSeriesNames().size())),seriesI%(dataSetModel.getSeriesNames().size()));
		}else{
			hintForSeries = "";
		}
		
		return hintForCategory+"\n"+hintForSeries;
	}
	
	/**
	 * Same two-part layout as the bubble hint, taken from a Chart2DDataSet for a scatter point.
	 */
	public static String hintLabelForScatter(Chart2DDataSet chart2DDataSet,ChartDataSetModel dataSetModel,int seriesI,int categoryI){
		String hintForCategory = "";
		String hintForSeries = "";
		//for category
		hintForCategory  = dataSetModel.getCategoryNmae()+": ";
		hintForCategory += chart2DDataSet.getFormatedHintCategoryValue(dataSetModel.getCategoryName(categoryI),categoryI);
		
		//for series
		if(dataSetModel.getSeriesN() != null){                     
			hintForSeries = " "+dataSetModel.getSeriesN()+": ";
			hintForSeries += chart2DDataSet.getFormatedHintSeriesValue(dataSetModel.getSeriesName(seriesI%(dataSetModel.getSeriesNames().size())),seriesI%(dataSetModel.getSeriesNames().size()));
		}else{
			hintForSeries = "";
		}
		
		return hintForCategory+"\n"+hintForSeries;
	}
}

package chart.data;

import chart.ChartLegendLabel;
import chart.ChartPlatform;
import chart.ChartShowValueCondition;
import chart.ChartShowValueSubCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class for a collection of data that will be visualized. The collection is processed in
 * context of how it will be presented and the appearance properties.
 * 
 */
public abstract class ChartDataSet
{
	/**
	 * Data series collection. Converted values.
	 */
	List series;
	/**
	 * Raw data collection. Raw values.
	 */
	List data;

	/**
	 * Data model wrapper.
	 */
	ChartDataSetModel model;

	/**
	 * Configuration
	 */
	ChartDataSetInfo info;

	/**
	 * The formatter used for this set's values. It is null until setDataFilter is called.
	 */
	ChartDataFilter dataFilter;
	
	/**
	 * Stays -1 until a subclass assigns it.
	 */
	private int dataSetIndex = -1;
	
	String[] valuesName;
	
	boolean realtime;
	
	int showValueBeginIndex;
	
	int showValueEndIndex;
	
	protected int[] scrollIndex;

	/**
	 * Nothing here sets this, so it reads false unless a subclass changes it.
	 */
	boolean nullData = false;
	
	/**
	 * Data set constructor.
	 * 
	 * @param model The data model of this set.
	 * @param info Associated configuration data.
	 */
	public ChartDataSet(ChartDataSetModel model, ChartDataSetInfo info)
	{
		this.model = model;
		this.info = info;
	}

	/**
	 * Initialize data collection. Generate series collection from raw data.
	 */
	public abstract void initDataSeries();

	/**
	 * Calculate minimum and maximum values in a data collection.
	 */
	public abstract void calculateMinMax();

	/**
	 * Return minimum value in a data set.
	 * @return The minimum value of all values in a data set.
	 */
	public abstract double getMin();

	/**
	 * Return maximum value in a data set.
	 * @return The maximum value of all values in a data set.
	 */
	public abstract double getMax();

	/**
	 * Get the series labels of a dataset data.
	 * @return A list of series labels.
	 */
	public abstract List getLegendSeriesLabels();
	
	/**
	 * This label list is the one produced after the data filter is applied. The list from
	 * getLegendSeriesLabels is the unfiltered one.
	 */
	public abstract List getFilterLegendSeriesLabels();
	
	/**
	 * Get configuration info about this set.
	 * @return Data set configuration properties or null if none.
	 */
	public ChartDataSetInfo getChartDataSetInfo()
	{
		return info;
	}

	public ChartDataSetModel getChartDataSetModel()
	{
		return model;
	}

	/**
	 * Return a data series by an index.
	 * @param index The index of a series into data series collection.
	 * @return a data series.
	 */
	public ChartDataSeries getSeries(int index)
	{
		// Valid only after initDataSeries has filled series. An out-of-range index throws.
		return (ChartDataSeries) series.get(index);
	}

	/**
	 * Return data series collection size.
	 * @return Data series collection size.
	 */
	public int getSeriesSize()
	{
		return series.size();
	}

	/**
	 * Return count of categories in a set.
	 * @return Count of categories in a set.
	 */
	public int getCategorySize()
	{
		// The count comes from the model, not from series or data.
		return model.getCategoryCount();
	}

	/**
	 * Return data formatter.
	 * @return Data formatter object.
	 */

	public ChartDataFilter getDataFilter()
	{
		return dataFilter;
	}

	/**
	 * Sets data formatter.
	 * @param formatter A new data formatter object.
	 */
	public void setDataFilter(ChartDataFilter formatter)
	{
		this.dataFilter = formatter;
	}

	/**
	 * Get formatted value for hint show.
	 * @param number
	 * @return The formatted string.
	 */
	public String getFormatedHintValue(Number number)
	{
		return model.getFormatedHintValue(number);
	}

	/**
	 * Get formatted category value for hint show.
	 * @param category
	 * @param series
	 * @return The formatted string.
	 */
	public String getFormatedHintCategoryValue(Object category, int series)
	{
		return model.getFormatedHintCategoryValue(category, series);
	}

	/**
	 * Get formatted series value for hint show.
	 * @param seriesValue
	 * @param category
	 * @return The formatted string.
	 */
	public String getFormatedHintSeriesValue(Object seriesValue, int category)
	{
		return model.getFormatedHintSeriesValue(seriesValue, category);
	}

	/**
	 * Get formatted string value for hint show.
	 * @param string
	 * @return The formatted string.
	 */
	public String getFormatedHintStringValue(Object string)
	{
		return model.getFormatedHintStringValue(string);
	}

	/**
	 * Determine whether the values in a data set are integer values, judged by the first non-null value.
	 * @return <code>true</code> if the first non-null value is an Integer or a Long, otherwise <code>false</code>.
	 */
	public boolean isIntegerData()
	{
		Object dataClass = null;
		// data is nested three levels deep: sets of series lists, each holding field lists. Only
		// the first non-null field is examined. If data is empty or all null, the answer is false.
		for (int i = 0; i < data.size(); i++)
		{
			List seriesList = (List) data.get(i);
			
			for (int j = 0; j < seriesList.size(); j++)
			{
				List fieldList = (List) seriesList.get(j);
				for(int k = 0; k < fieldList.size(); k++)
				{
					Object fieldValue = fieldList.get(k);
					if(fieldValue != null)
					{
						if(fieldValue instanceof Integer || fieldValue instanceof Long)
							return true;
						else
							return false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Elements are shared, and only the list is new. The result no longer depends on the source,
	 * which may be a subList view.
	 */
	protected List convertSubListToArrayList(List list)
	{
		List newList = new ArrayList();

		for (int i = 0; i < list.size(); i++)
			newList.add(list.get(i));

		return newList;
	}
	
	/**
	 * Set the column names corresponding for values in a data set.
	 * @param names Column names for values.
	 * @param beginIndex Index of the first name to take.
	 * @param endIndex Index after the last name to take.
	 */
	public void setValuesName(String [] names, int beginIndex, int endIndex) throws ArrayIndexOutOfBoundsException
	{
		// Takes names[beginIndex, endIndex): {a, b, c, d} with 1 and 3 gives {b, c}. A null names
		// keeps the previous array. An endIndex below beginIndex throws
		// NegativeArraySizeException.
		if(names != null)
		{
			int totalNameSize = endIndex - beginIndex;
			valuesName = new String[totalNameSize];
			for (int j = 0; j < totalNameSize; j++) 
			{
				valuesName[j] = names[j + beginIndex];
			}
		}
	}
	
	/**
	 * Return all values names.
	 * @return An array of values names or null if not defined.
	 */
	public String[] getValuesName()
	{
		return valuesName;
	}

	public int getDataSetIndex()
	{
		return dataSetIndex;
	}

	protected void setDataSetIndex(int index)
	{
		this.dataSetIndex = index;
	}
	
	/**
	 * Get index of values to start showing data values.
	 * 
	 * @return Index pointed to a visible values.
	 */
	public int getShowValueBeginIndex()
	{
		return showValueBeginIndex;
	}
	
	/**
	 * Set index of values to start showing data values.
	 * @param begin Index pointed to a visible values.
	 */
	public void setShowValueBeginIndex(int begin)
	{
		this.showValueBeginIndex = begin;
	}
	
	/**
	 * Return true when this data is applied conditional highlight, otherwise return false.
	 * @return As above.
	 */
	public boolean isChartConditionalDataSet()
	{
		// Subclasses that apply conditional highlighting override this method.
		return false;
	}
	
	/**
	 * Get index of values to stop show data values.
	 * 
	 * @return Index pointed to a visible values.
	 */
	public int getShowValueEndIndex()
	{
		return showValueEndIndex;
	}
	
	/**
	 * Set index of values to stop show data values.
	 * @param end Index pointed to a visible values.
	 */
	public void setShowValueEndIndex(int end)
	{
		this.showValueEndIndex = end;
	}
	
	/**
	 * Load condition data into data items of this dataset.
	 * @param platform Infrastructure.
	 */
	public void setChartConditions(ChartPlatform platform)
	{
	}

	/**
	 * @return Legend labels for the series labels, or empty collection if none.
	 */
	public List getLegnedLabels()
	{
		// A new list is built on every call, and each label is created with false.
		List labels = getLegendSeriesLabels();
		List labellabels = new ArrayList();
		for (int i = 0; i < labels.size(); i++)
			labellabels.add(new ChartLegendLabel(labels.get(i), false));
		return labellabels;
	}

	/**
	 * Initialize/reset threshold conditions.
	 */
	public void initCondition()
	{
	}

	/**
	 * Get item threshold data. Based on item location. 
	 * @param seriesIndex Series index of an item.
	 * @param categoryIndex Category index of an item.
	 * @return Threshold sub condition or null if none.
	 */
	public ChartShowValueSubCondition getSubCondition(int seriesIndex, int categoryIndex)
	{
		// The base set has no thresholds, so callers must handle null.
		return null;
	}

	/**
	 * Get one line threshold data. All categories along of a given one series. 
	 * @param seriesIndex Series index of a line.
	 * @param xAxisIndex X axis index (For multi-axis chart).
	 * @return Threshold condition collection or null if none.
	 */
	public ChartShowValueSubCondition getLineSubCondition(int seriesIndex, int xAxisIndex)
	{
		return null;
	}

	/**
	 * Get all series and categories threshold data.
	 * @param seriesIndex An index of series in threshold (Line) collection.
	 * @param categoryIndex An index of a category in threshold (Line) collection.
	 * @return Threshold condition (Line) collection or null.
	 */
	public ChartShowValueCondition getCondition(int seriesIndex, int categoryIndex)
	{
		return null;
	}
	
	/**
	 * Set realtime flag.
	 * @param realtime Flag as above.
	 */
	public void setRealtime(boolean realtime)
	{
		this.realtime = realtime;
	}
	
	/**
	 * Get realtime flag value.
	 * @return Return realtime flag value.
	 */
	public boolean getRealtime()
	{
		return realtime;
	}
	
	/**
	 * Set scroll indexes by which series will be scrolled.
	 * @param scrollIndexes
	 */
	public void setScrollIndex(int [] scrollIndexes)
	{
		// The array is stored without copying, so later changes by the caller show through.
		this.scrollIndex = scrollIndexes;
	}
	
	/**
	 * Get int array of indexes for displaying purpose.
	 * @return All indexes or null if they are not set.
	 */
	public int [] getScrollIndex()
	{
		return scrollIndex;
	}

	/**
	 * @return true if user doesn't provide data to charts, otherwise return false.
	 */
	public boolean isNullData()
	{
		return nullData;
	}
}

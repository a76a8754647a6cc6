package chart.data;

import chart.ChartPlatform;
import chart.ChartShowValueCondition;
import chart.ChartShowValueInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Chart2DDataSet extends ChartDataSet {
	double minX;
	double maxX;
	double minY;
	double maxY;
    ChartShowValueCondition[] conditions;

	/**
	 * The data list is not set here, so it must be assigned before initDataSeries runs.
	 */
	public Chart2DDataSet(ChartDataSetModel model, ChartDataSetInfo info) {
		super(model, info);
	}
	
	public Chart2DDataSet(ChartDataSetModel model, List data, ChartDataSetInfo info)
	{
		super(model, info);
		this.data = data;
	}
	
	/**
	 * init data series within data set.
	 * The data list holds groups of x values followed by groups of y values;
	 * each pair of groups yields one series per series in the model.
	 */
	@Override
	public void initDataSeries()
	{
		// Each group must hold at least seriesCount lists of at least categoryCount values, or the
		// loops below fail on get.
		int seriesCount = this.model.getSeriesCount();
		int categoryCount = this.model.getCategoryCount();
		
		this.series = new ArrayList();

		ChartValueMap valueMap = this.model.getValueMap();
		// The list is replaced before normalizing because normalizeSeriesData adds groups to it in
		// place.
		this.data = convertSubListToArrayList(this.data);
		// doctor the original data so they do fit the chart type requirements.
		normalizeSeriesData(this.data, seriesCount, categoryCount);	
		// Groups are read in pairs (even index x, odd index y), so the list must have an even size
		// here; only scatter charts are evened out by normalizeSeriesData. Series are added pair
		// by pair, giving (groups / 2) * seriesCount series in total.
		for (int i=0; i< this.data.size(); i+=2)
		{
			// group of x values
			List xGroup = (List) this.data.get(i);
			// group of y values
			List yGroup = (List) this.data.get(i+1);
			// number of series 
			for (int v=0; v< seriesCount; v++)
			{
				Chart2DDataSeries serie = new Chart2DDataSeries();
				List xValues = (List) xGroup.get(v);
				List yValues = (List) yGroup.get(v);

				// for each y value create one category element
				for (int u=0; u< categoryCount; u++)
				{
					// Both raw values go through the value map, so category names used as x values
					// are converted here too.
					serie.addValue(valueMap.getValue(xValues.get(u)), valueMap.getValue(yValues.get(u))); 
				}
				this.series.add(serie);
			}
		}
	}
	
	/**
	 * doctor the original data so they do fit the chart type requirements.
	 * That is, xValues and yValues must come in pairs.
	 * For scatter charts with an odd number of groups:
	 * 1. if there is only one group, x values are taken from the category names
	 *    (or 1, 2, 3..., n) and put in front of it
	 * 2. otherwise a group of 0 x values is put in front of the last group
	 * @param data
	 */
	private void normalizeSeriesData(List data, int seriesCount, int categoryCount) {
        int chartType = ChartTypeInfo.getPrimType(this.info.chartType);
        boolean numberCategoryName = this.model.isNumberCatgoryName();
        int nrOfSeriesElements = data.size();
		// Only chart type 8 is changed; every other type keeps its data as given.
		switch(chartType){
        case 8: // scatter chart
            if ((nrOfSeriesElements % 2) != 0) {
                // x values and y values must always come in pairs
                // the original input data is not pairwise

                // put the origianl input data into a new list, then add artificial x values to it
                List xValueGroup = new ArrayList();
                // This one list is shared by every series in the new group, not copied per series.
                List singleSeriesXValue = new ArrayList();
                // each series should have xValues
                if (nrOfSeriesElements == 1)
                {
                    // 1 series
                    if (numberCategoryName) {
                        for (int j = 0; j < categoryCount; j++) {
                            singleSeriesXValue.add(this.model.getCategoryName(j));
                        }
                    }
                    else {
                        // if no xValue is provided, create one using 1, 2, 3..., n
                        for (int j = 0; j < categoryCount; j++) {
                            singleSeriesXValue.add(new Integer(j + 1));
                        }
                    }
                    // then the artificial x values are added to each series
                    for (int j = 0; j < seriesCount; j++) {
                        xValueGroup.add(singleSeriesXValue);
                    }

                    // Inserted at index 0, the new group becomes the x group and the single
                    // original group becomes its y group.
                    data.add(0, xValueGroup);
                }
                else {
                // create xValues = 0 values
                    for (int j = 0; j < categoryCount; j++) {
                        singleSeriesXValue.add(new Integer(0));
                    }

                    // then add the artificial x values to each series
                    for (int j = 0; j < seriesCount; j++) {
                        xValueGroup.add(singleSeriesXValue);
                    }
                    // Inserted before the last original group, the zero group becomes its x group.
                    data.add(data.size() - 1, xValueGroup);
                }
            }
            break;
		}
	}

    /**
     * generate a random number series
     * @param valuesPerCategory
     * @param numberOfCategory
     * @param numberOfSeries
     * @param lowerX
     * @param upperX
     * @param lowerY
     * @param upperY
     * @return nested lists of series, categories and values
     */
    static List generateRandomSeries( int valuesPerCategory, int numberOfCategory, int numberOfSeries, double lowerX, double upperX, double lowerY, double upperY) 
    {
        List data = new ArrayList();
        Random generator = new Random();
        for (int p = 0; p < numberOfSeries; p++) {
            List serie = new ArrayList();
            for (int c = 0; c < numberOfCategory; c++) {
                List y = new ArrayList();
                for (int y1 = 0; y1 < valuesPerCategory; y1++) {
                    // decide axis
                    if (p % 2 == 0) {
                        // for X
                        y.add(new Double(lowerY + generator.nextDouble() * (upperY - lowerY)));
                    }
                    else {
                        // for Y
                        y.add(new Double(lowerX + generator.nextDouble() * (upperX - lowerX)));
                    }
                }
                serie.add(y);
            }
            data.add(serie);
        }

        return data;
    }
		
	/**
    * generate the whole y series
    * @param valuesPerCategory
    * @param numberOfCategory
    * @param min
    * @param max
    * @return nested lists of series, categories and values
    */
	static List generateSeriesValues( int valuesPerCategory,  int numberOfCategory, double min, double max) {
       // Each row holds one x and one y value; there are valuesPerCategory * numberOfCategory
       // rows.
       double data[][] = new double[valuesPerCategory * numberOfCategory][2];
       Random generator = new Random();
       for (int c = 0; c < valuesPerCategory * numberOfCategory; c++) {
           double factor = 0;
           factor = generator.nextDouble();
           // xPercents and yPercents must have at least valuesPerCategory entries. With min 0, max
           // 10, a percent of 50 and factor 0.4, the value is 0 + 0.5 * 10 * 0.4 = 2.0.
           data[c][0] = min + ChartDataSetModel.xPercents[c % valuesPerCategory] / 100f * (max - min) * factor;
           data[c][1] = min + ChartDataSetModel.yPercents[c % valuesPerCategory] / 100f * (max - min) * factor;
       }
       List series = new ArrayList();
       for (int c = 0; c < numberOfCategory; c++) {
            List serie = new ArrayList();
            List serieValues = new ArrayList();
           for (int k = 0; k < valuesPerCategory; k++) {
               // Even categories take the x column and odd categories take the y column.
               switch ((c % 2)) {
                   case 0:
                   {
                       serieValues.add(new Double(data[c * valuesPerCategory + k][0]));
                       break;
                   }
                   case 1:
                   {
                       serieValues.add(new Double(data[c * valuesPerCategory + k][1]));
                       break;
                   }
               }
           }
           serie.add(serieValues);
           series.add(serie);
       }
       return series;
   }
    
    
    @Override
    public void calculateMinMax() {
        // Reset on every call; any minMaxMode other than 0 leaves all four bounds at zero.
        this.minX = 0d;
        this.maxX = 0d;
        this.minY = 0d;
        this.maxY = 0d;
        switch (this.info.minMaxMode) {
        case 0: // automatic min and max
        	updateMinMax();
        	break;
        }
    }
    
    private void updateMinMax() {
    	// Because the bounds start at zero, the range always includes 0: x values 3 and 7 give
    	// minX 0 and maxX 7.
    	for (int i=0; i<this.getSeriesSize(); i++) {
    		// get the serie
    		Chart2DDataSeries actSerie = (Chart2DDataSeries) series.get(i);
    		// for all series and values
    		for(int j=0; j<getCategorySize(); j++ )
    		{
   				Number x = actSerie.getX(j);
				Number y = actSerie.getY(j);
   				if (x != null)
    			{
    				double value = x.doubleValue();
	    			this.minX = (this.minX<value ? this.minX: value);
	    			this.maxX = (this.maxX>value ? this.maxX: value);
    			}
   				if (y != null)
				{
					double value = y.doubleValue();
	    			this.minY = (this.minY<value ? this.minY: value);
	    			this.maxY = (this.maxY>value ? this.maxY: value);
    			}
    		}
    	}
    }


	/**
	 * @return Returns the minX.
	 */
	public double getXMin() {
        return this.minX;
	}
	/**
	 * @return Returns the maxX.
	 */
	public double getXMax() {
        return this.maxX;
	}

	/**
	 * @return Returns the minY.
	 */
	public double getYMin() {
		return this.minY;
	}
	/**
	 * @return Returns the maxY.
	 */
	public double getYMax() {
        return this.maxY;
	}

    @Override
    public double getMin() {
		// Smallest of 0, minX and minY: minX -2 and minY -5 give -5.
		return (0<this.minX ? 0: this.minX)<this.minY? (0<this.minX ? 0: this.minX): this.minY;
	}

    @Override
    public double getMax() {
		// Largest of 0, maxX and maxY: maxX 4 and maxY 9 give 9.
		return (0>this.maxX ? 0: this.maxX)>this.maxY? (0>this.maxX ? 0: this.maxX): this.maxY;
	}
	
	public Number getX(int seriesIndex, int categoryIndex)
	{
		return ((Chart2DDataSeries)this.series.get(seriesIndex)).getX(categoryIndex);
	}
	
	public Number getY(int seriesIndex, int categoryIndex)
	{
		return ((Chart2DDataSeries)this.series.get(seriesIndex)).getY(categoryIndex);
	}

	
	@Override
	public List getLegendSeriesLabels() {
		List seriesLabels = new ArrayList();
        int chartType = ChartTypeInfo.getPrimType(this.info.chartType);
        boolean oneGroup = this.model.isOneGroup();
		switch (chartType)
		{
		case 8: // scatter chart
		case 9: // bubble chart
            if (oneGroup) {
                for (int y = 0; y < series.size(); y++) {
                    seriesLabels.add("Series" + (y + 1));
                }
            }
            else {
                for (int y = 0; y < series.size(); y++) {
                    // The modulo repeats the model's series names for each x/y pair, matching the
                    // order initDataSeries builds series in.
                    seriesLabels.add(this.model.getSeriesName(y % this.model.getSeriesCount()));
                }
            }
			break;
		default:
			break;
		}
        return seriesLabels;
	}
	


    @Override
    public List getFilterLegendSeriesLabels() {
        List seriesLabels = new ArrayList();
        int chartType = ChartTypeInfo.getPrimType(this.info.chartType);
        boolean oneGroup = this.model.isOneGroup();
		switch (chartType)
		{
		case 8: // scatter chart
		case 9: // bubble chart
            if (oneGroup) {
                for (int y = 0; y < series.size(); y++) {
                    seriesLabels.add("Series" + (y + 1));
                }
            }
            else {
                for (int y = 0; y < series.size(); y++) {
                    seriesLabels.add(this.model.getFilteredSeriesName(y % this.model.getSeriesCount()));
                }
            }
			break;
		default:
			break;
		}
        return seriesLabels;
    }

    @Override
    public boolean isChartConditionalDataSet() {
        return false;

    }
    
    /**
     * look up the show value conditions for this data set
     * @param chartPlatform
     */
    @Override
    public void setChartConditions(ChartPlatform chartPlatform) {
        // Without show value conditions on the platform, conditions keep their previous value,
        // which is null until set.
        if (chartPlatform.getShowValueConditions() != null) {
            int showValueBeginIndex = this.getShowValueBeginIndex();
            int showValueEndIndex = this.getShowValueEndIndex();
            // Slot y of the array maps to show value row showValueBeginIndex + y.
            this.conditions = new ChartShowValueCondition[showValueEndIndex - showValueBeginIndex];
            int actChartType = this.getChartDataSetInfo().getChartType();
            int actChartAxis = this.getChartDataSetInfo().getAxisInfo();
            String[][] actAllShowValue = this.model.getAllShowValue();
            ChartShowValueInfo actShowValueInfo;
            for (int i = showValueBeginIndex, y = 0; i < showValueEndIndex; i++, y++) {
                // Column 0 must parse as an int, or NumberFormatException is thrown; column 1 is
                // the category and column 2 the value.
                int serie = Integer.parseInt(actAllShowValue[i][0]);
                String category = actAllShowValue[i][1];
                String value = actAllShowValue[i][2];
                actShowValueInfo = new ChartShowValueInfo(serie, actChartType, actChartAxis, value, category);
                ChartShowValueCondition actCond = chartPlatform.getShowValueConditions().getShowValueCondition(actShowValueInfo);
                // set inside chart data seriesif conditions exists
                if (actCond != null && actCond.getConditionType() != 0) {
                    this.conditions[y] =  chartPlatform.getShowValueConditions().getShowValueCondition(actShowValueInfo);
                }
                else {
                    this.conditions[y] =  chartPlatform.getShowValueConditions().getShowValueCondition(actShowValueInfo);
                }
            }
        }
    }

    
    @Override
    public ChartShowValueCondition getCondition(int seriesIndex, int categoryIndex) {
        if (this.conditions != null) {
            // A seriesCount of 0 is treated as 1 to avoid division by zero. With 3 series per
            // pair, series index 4 maps to condition 1.
            int actSerieIndex = seriesIndex / (this.model.getSeriesCount()==0?1:this.model.getSeriesCount());
            if ((actSerieIndex >= 0) && (actSerieIndex<this.conditions.length)) {
                return this.conditions[actSerieIndex];
            }
            return null;
        }
        return null;
    }

}

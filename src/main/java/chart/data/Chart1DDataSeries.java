package chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * this is the data series for 1D chart( such as pie chart).
 * One 1D chart data series needs one property, which is value number.
 * This class is hierachy data series with one ChartDataSet. One
 * ChartDataSet contains better 0 or more instance of this class
 */
public class Chart1DDataSeries extends ChartDataSeries {
	/**
	 * Holds Number and String entries in insertion order; each getter casts, so it only works on
	 * entries added through the matching addValue overload.
	 */
	List values = new ArrayList();

    public Chart1DDataSeries() {
        super();
    }


	/**
	 * add a numeric value
	 * @param value
	 */
	public void addValue(Number value)
	{
		values.add(value);
	}
	
    /**
     * get value
     * @param indx
     * @return 
     */
    public Number getValue(int indx)
	{
		return (Number)values.get(indx);
	}
	
	/**
	 * get size of series
	 * @return size
	 */
	public int size()
	{
		return values.size();
	}
	
	/**
	 * calculate sum value of series
	 * @return
	 */
	public double getSum()
	{
		// Null entries are skipped and an empty series gives 0.0; for 2, -3 and null the sum is
		// -1.0.
		double sum = 0.0;
		for (int i=0; i< values.size();i++)
		{
			Number value = (Number)values.get(i);
			if (value != null)
			{
				sum += value.doubleValue();
			}
		}
		return sum;
	}

    /**
     * calculate sum of absolute value of series
     * @return
     */
    public double getAbsoluteValueSum()
    {
        double sum = 0.0;
        for (int i=0; i< values.size();i++)
        {
            Number value = (Number)values.get(i);
            if (value != null)
            {
                // Signs are dropped, so 2, -3 and null give 5.0.
                sum += Math.abs(value.doubleValue());
            }
        }
        return sum;        
    }
	/**
	 * add a string value
	 * @param stringValue
	 */
	public void addValue(String stringValue)
	{
		values.add(stringValue);
	}
	
	/**
	 * get string value
	 * @param indx
	 */
	public String getStringVaule(int indx)
	{
		return (String) values.get(indx);
	}
}

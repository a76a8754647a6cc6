package chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for an ordered list of values
 */
public class Chart2DDataSeries extends ChartDataSeries {
	/**
	 * x and y are parallel lists: entries at the same index form one point, and either may be
	 * null.
	 */
	List x = new ArrayList();
    List y = new ArrayList();
    
    /**
     * add a pair of x and y values
     * @param xNumber
     * @param yNumber
     */
    public void addValue(Number xNumber, Number yNumber)
    {
    	x.add(xNumber);
        y.add(yNumber);
    }

    /**
     * get x value
     * @param indx
     * @return
     */
    public Number getX(int indx)
	{
		return (Number)x.get(indx);
	}
    /**
     * get y value
     * @param indx
     * @return
     */
    public Number getY(int indx)
	{
		return (Number)y.get(indx);
	}
}

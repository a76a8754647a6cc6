package chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for an ordered list of values
 */
public class Chart3DDataSeries extends ChartDataSeries {
	/**
	 * x, y and z are parallel lists: entries at the same index form one point, and nulls are
	 * stored as given.
	 */
	List x = new ArrayList();
	List y = new ArrayList();
	List z = new ArrayList();
	
	/**
	 * add a triple of x, y and z values
	 * @param xNumber
	 * @param yNumber
	 * @param zNumber
	 */
	public void addValue(Number xNumber, Number yNumber, Number zNumber)
	{
		x.add(xNumber);
		y.add(yNumber);
		z.add(zNumber);
	}

	/**
	 * get x value
	 * @param indx
	 * @return
	 */
	public Number getX(int indx)
	{
		return (Number)this.x.get(indx);
	}
    /**
     * get y value
     * @param indx
     * @return
     */
    public Number getY(int indx)
	{
        return (Number)this.y.get(indx);
	}
    /**
     * get z value
     * @param indx
     * @return
     */
	public Number getZ(int indx)
	{
		return (Number)this.z.get(indx);
	}
}

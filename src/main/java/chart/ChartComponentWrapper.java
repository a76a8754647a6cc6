/*
 * Lets an object hand out the ChartComponent it wraps through a single getter.
 */
package chart;

public interface ChartComponentWrapper {

    public ChartComponent getChartComponent();
}

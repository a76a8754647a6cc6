package chart.data;

/**
 * Base class for a series of a ChartDataSet.
 */
public abstract class ChartDataSeries
{
}

package chart;

import chart.data.ChartDataSet;

import java.awt.Shape;
import java.util.Set;

/**
 * Graph item. 
 */

public abstract class ChartDataObject extends ChartObject {

    /**
     * This class never assigns the set, so the selection methods below throw NullPointerException
     * until it is set.
     */
    Set selectedSeries;

    public int[] drilldown = null;

    /**
     * @param seriesIndex series index
     * @return return related series shape
     */
	public abstract Shape getShapeBySeries(int seriesIndex);

    /**
     * @param seriesIndex series index
     * @param itemIndex item index
     * @return return related item shap
     */
    public abstract Shape getShapeByItem(int seriesIndex, int itemIndex);
    
    public abstract int[] searchLinkInfo(int x, int y);

    /**
     * 
     * @param i series index
     */
    public void selecteSeries(int i){
        // The index is boxed so the set compares by value, and selecting the same series twice
        // keeps one entry.
        selectedSeries.add(new Integer(i));
    }

    /**
     * 
     * @param i series index
     */
    public void deselectSeries(int i){
        selectedSeries.remove(new Integer(i));
    }

    public void deselectSerieses(){
        // Empties the same set instance rather than replacing it.
        selectedSeries.removeAll(selectedSeries);
    }

    /**
     * search by coordinate
     * @param x x coordinate
     * @param y y coordinate
     * @return return series information 
     */
    public abstract String[] search(int x, int y);
    
    public abstract int searchSeries(int x, int y);
    
    public abstract ChartDataSet getChartDataSet();
    
    /**
     * Stays -1 until setDataSetIndex is called.
     */
    int dataSetIndex = -1; 
    
    public void setDataSetIndex(int index){
    	dataSetIndex =  index;
    }
    
    public int getDataSetIndex(){
    	return dataSetIndex;
    }

}

package chart;

import chart.graphics.ChartFillPattern;

/**
 * One legend entry. It holds the shown object, a custom fill flag with its pattern, an index, a
 * line-legend flag and a last-entry flag.
 */
public class ChartLegendLabel {
    Object label;  //Object shown as the label.
    boolean customFill = false;  //If fill pattern is set custom, this mark should be true.
    ChartFillPattern fillPattern;  //Fill pattern of legend. This can be used when custom fill.
    int index;  //Index of the label.
    boolean isLineLegend;
    boolean lastFlag = false;  //Marks the last label.
    
    public ChartLegendLabel(Object label, boolean customFill){
        this.label = label;
        this.customFill = customFill;
    }
    
    public Object getLabel(){
        return label;
    }
    
    /**
     * A null label gives an empty string, and any other object gives its toString.
     */
    public String getLabelText(){
        if(label == null){
            return "";
        }
        if(label instanceof String){
            return (String)label;
        }
        return label.toString();
    }
    
    public boolean isCustomFill(){
        return this.customFill;
    }
    
    public ChartFillPattern getFillPattern(){
        return this.fillPattern;
    }
    
    public void setFillPattern(ChartFillPattern fillPattern){
        this.fillPattern = fillPattern;
    }
    
    public void setLabel(Object label){
        this.label = label;
    }
    
    public void setIndex(int index){
        this.index = index;
    }
    
    public int getIndex(){
        return this.index;
    }
    
    public void setIsLineLegend(boolean isLineLegend){
        this.isLineLegend = isLineLegend;
    }
    
    public boolean getIsLineLegend(){
        return isLineLegend;
    }
    
    public void setLastFlag(boolean lastFlag){
        this.lastFlag = lastFlag;
    }
    
    /**
     * Returns the last-entry flag, which is false unless setLastFlag set it.
     */
    public boolean lastFlag(){
    	return this.lastFlag;
    }
}

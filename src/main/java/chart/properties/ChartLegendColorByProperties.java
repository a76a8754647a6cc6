/*
 * Holds the color-by legend settings as plain fields: a gradient flag, a customized flag and four
 * raw lists. Setters store the given reference and getters return it, with no checks or copies.
 * ChartLegendProperties creates one instance with its own fields and offers only a getter for it,
 * so callers change that instance in place.
 */
package chart.properties;

import java.util.List;

public class ChartLegendColorByProperties{

	private boolean useGradientLabel;

	/**
	 * These lists are package-private, so same-package code can reach them without the accessors.
	 * Each stays null until its setter runs.
	 */
	List gradientLabelsProperty;
	List iconFillPatterns;

	List customizedLabels;
	List labelList;
	/**
	 * Starts false, as useGradientLabel does by default.
	 */
	private boolean customized = false;

	public ChartLegendColorByProperties() {
	}

	/**
	 * gradientLabelsProperty
	 * type: List
	 */
	public List getGradientLabelsProperty(){
		return gradientLabelsProperty;
	}

	public void setGradientLabelsProperty(List gradientLabelsProperty0){
		this.gradientLabelsProperty = gradientLabelsProperty0;
	}

	/**
	 * use gradient icon or not
	 */
	public void setUseGradientLabel(boolean useGradientLabel0){
		this.useGradientLabel = useGradientLabel0;
	}

    public boolean getUseGradientLabel(){
        return this.useGradientLabel;
    }

	/**
	 * customizedLabels
	 * type: List
	 */
	public void setCutomizedLiabels(List customizedLabels0){
		this.customizedLabels = customizedLabels0;
	}

	public List getCustomizedLabels(){
		return this.customizedLabels;
	}

	/**
	 * customized
	 */
    public boolean isCutomized() {
        return customized;
    }

    public void setIsCutomized(boolean customized0) {
        this.customized = customized0;
    }

    /**
     * set rectangle fill pattern
     * @param iconFillPatterns0
     */
	public void setIconFillPatterns(List iconFillPatterns0){
		this.iconFillPatterns = iconFillPatterns0;
	}

    /**
     * get rectangle fill pattern
     */
	public List getIconFillPatterns(){
		return this.iconFillPatterns;
	}

	public List getLabelList(){
		return this.labelList;
	}

	public void setLabelList(List labelList0){
		this.labelList = labelList0;
	}



}

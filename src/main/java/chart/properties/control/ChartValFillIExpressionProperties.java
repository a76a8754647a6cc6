/*
 * Extends the shared fill defaults with a list of expression entries.
 */
package chart.properties.control;

import java.util.List;
import java.util.Vector;

public class ChartValFillIExpressionProperties extends ChartValFillProperties {

	List valFillExpressions;

	public ChartValFillIExpressionProperties() {
		super();
		// Starting with an empty Vector keeps the getter non-null until null is set.
		this.valFillExpressions = new Vector();
	}

	/**
	 * 
	 * @param valFillExpressions
	 */
	public void setValFillExpressions(List valFillExpressions) {
		this.valFillExpressions = valFillExpressions;
	}

	public List getValFillExpressions() {
		return this.valFillExpressions;
	}

}

package chart;

import java.util.List;

/**
 * Defaults are no field list (null), target 4 and an empty frame name. The list is kept as passed,
 * and getFieldsName returns that same list.
 */
public class ShowValuesGotoDetailInfo {
	
	List fieldsName = null;
	int target = 4;
	String customizedFrame = "";

	public ShowValuesGotoDetailInfo() {
	}
	public ShowValuesGotoDetailInfo(List fieldsName, int target, String customizedFrame) {
		this.fieldsName = fieldsName;
		this.target = target;
		this.customizedFrame = customizedFrame;
	}

	/**
	 * @return Returns the fieldsName.
	 */
	public List getFieldsName() {
		return fieldsName;
	}
	/**
	 * @param fieldsName The fieldsName to set.
	 */
	public void setFieldsName(List fieldsName) {
		this.fieldsName = fieldsName;
	}
	/**
	 * @return Returns the target.
	 */
	public int getTarget() {
		return target;
	}
	/**
	 * @param target The target to set.
	 */
	public void setTarget(int target) {
		this.target = target;
	}
	/**
	 * @return Returns the customizedFrame.
	 */
	public String getCustomizedFrame() {
		return customizedFrame;
	}
	/**
	 * @param customizedFrame The customizedFrame to set.
	 */
	public void setCustomizedFrame(String customizedFrame) {
		this.customizedFrame = customizedFrame;
	}
}

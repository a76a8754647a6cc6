package chart.properties;

import java.util.List;
import java.util.Vector;

/**
 * Contains Properties to layout Rectangle in Paper
 */
public class ChartRectangleProperties {
	ChartLabelProperties titleProperties;

	/**
	 * Untyped, so callers must know which properties object they stored here.
	 */
	Object properties;

	/**
	 * Null until setChildren or addChild is called, so getChildren may return null.
	 */
	List children;

	// This atts is rectangle's MessageProperties
	ChartMessageProperties messageProperty = new ChartMessageProperties();

	/**
	 * constructed default
	 *  
	 */
	public ChartRectangleProperties() {
	}

	/**
	 * @param titleProperties
	 * @param properties
	 */
	public ChartRectangleProperties(ChartLabelProperties titleProperties,
			Object properties) {
		this.titleProperties = titleProperties;
		this.properties = properties;
	}

	/**
	 * @param titleProperties
	 *            The titleProperties to set.
	 */
	public void setTitleProperties(ChartLabelProperties titleProperties) {
		this.titleProperties = titleProperties;
	}

	/**
	 * @param properties
	 *            The properties to set.
	 */
	public void setProperties(Object properties) {
		this.properties = properties;
	}

	/**
	 * @param children
	 *            The children to set.
	 */
	public void setChildren(List children) {
		this.children = children;
	}

	/**
	 * @param childp
	 */
	public void addChild(ChartRectangleProperties childp) {
		// The list is created on first use. If setChildren supplied a list, the child is added to
		// that caller's list.
		if (this.children == null)
			this.children = new Vector();
		this.children.add(childp);
	}

	/**
	 * @return Returns the titleProperties.
	 */
	public ChartLabelProperties getTitleProperties() {
		return this.titleProperties;
	}

	/**
	 * @return Returns the properties.
	 */
	public Object getProperties() {
		return this.properties;
	}

	/**
	 * @return Returns the children.
	 */
	public List getChildren() {
		return this.children;
	}

	/**
	 * Get Msg Props
	 */
	public ChartMessageProperties getMessageProperty() {
		return this.messageProperty;
	}

	/**
	 * Set rectangle MsgProps
	 */
	public void setMessageProperties(ChartMessageProperties prop)
	{
		// Setting null here makes getMessageProperty return null instead of the default instance.
		this.messageProperty = prop;
	}
}

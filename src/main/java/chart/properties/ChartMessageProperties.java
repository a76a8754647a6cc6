package chart.properties;

import java.util.Vector;

public class ChartMessageProperties {
	/**
	 * These type codes are public static but not final, so any code can reassign them. Compare
	 * against the fields, not literal numbers.
	 */
	public static int MESSAGE_TYPE_AXIS=0;
	public static int MESSAGE_TYPE_ZAXIS=1;
	public static int MESSAGE_TYPE_LEGNEND=2;
	public static int MESSAGE_TYPE_VALUE=3;
	
	/** message is for what, axis, legend, zaxis, etc*/
	private int messageType;
	
	/** if for valuelabel or legend, is for which chart*/
	private int chartType;
	
	/** if for valuelabel, is for which value*/
	private String valueName;
	
	/** original value names */
	private String[] orignValueNames;
	
	//for axis, legend, etc
	Vector message;
	
	public ChartMessageProperties() {
	}
	
	/**
	 * Leaves chartType at 0 and valueName and orignValueNames at null.
	 */
	public ChartMessageProperties(int messageType,Vector message) {
		this.messageType=messageType;
		this.message=message;
	}
	
	/**
	 * This constructor and the next differ only in the third parameter type (String versus
	 * String[]). A bare null there is ambiguous at compile time and needs a cast.
	 */
	public ChartMessageProperties(int messageType,int chartType,String valueName,Vector message) {
		this.messageType=messageType;
		this.chartType=chartType;
		this.valueName = valueName;
		this.message=message;
	}
	
	/**
	 * Sets orignValueNames but leaves valueName null. The previous constructor does the reverse.
	 */
	public ChartMessageProperties(int messageType,int chartType,String[] orignValueNames,Vector message) {
		this.messageType=messageType;
		this.chartType=chartType;
		this.orignValueNames = orignValueNames;
		this.message=message;
	}
	
	public int getMessageType() {
		return messageType;
	}

	/**
	 * set the message type
	 * @param messageType0
	 */
	public void setMessageType(int messageType0) {
		this.messageType = messageType0;
	}

	public int getChartType() {
		return chartType;
	}

	/**
	 * set the chart type which the message belongs to
	 * @param chartType0
	 */
	public void setChartType(int chartType0) {
		this.chartType = chartType0;
	}

	public String getValueName() {
		return valueName;
	}

	/**
	 * @param valueName0 The valueName to set.
	 */
	public void setValueName(String valueName0) {
		this.valueName = valueName0;
	}

	/**
	 * Returns the stored Vector itself, which may be null when the no-argument constructor was
	 * used.
	 */
	public Vector getMessage(){
		return message;
	}
	
	public void setMessage(Vector message0){
		this.message = message0;
	}
	
	public String[] getOrignValueNames() {
		return orignValueNames;
	}
	
	/**
	 * set original value names
	 * @param orignValueNames0
	 */
	public void setOrignValueNames(String[] orignValueNames0) {
		this.orignValueNames = orignValueNames0;
	}
	
}

package chart.properties;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the link properties of a Chart
 */
public class ChartLinkProperty {

	/**link to report**/
	public static final int LINK_TYPE_REPORT=0; // link to report;
	/**link to url**/
	public static final int LINK_TYPE_URL=1; // link to url;
	/**link to filter other report**/
	public static final int LINK_TYPE_FILTER=2; // link to filter
	/**link to mail**/
	public static final int LINK_TYPE_MAIL=3; // link to mail

	/**
	 * Each prefix is a LINK_TYPE value followed by a colon; for example, URLPREFIX "1:" matches
	 * LINK_TYPE_URL = 1. Keep both lists in step when adding a type.
	 */
	public static final String RPTPREFIX="0:";
	public static final String URLPREFIX="1:";
	public static final String FLTPREFIX="2:";
	public static final String MAILPREFIX="3:";


	/**design sub report link info**/
	ChartSubRptLinkProperty subRptLinkProperty = new ChartSubRptLinkProperty();

	/**link type**/
	int linkType = 0;

	/** link to a url open or navigate in a frame */
	int linkURLTargetFrame;

	/**customize link**/
	String cusLinkURL;

	/**link to catalog file url**/
	String linkCatalog;

	/**a vector to place ReportControlInfo which select in dialog**/
	Vector linkCompList;
	/**a hashtable to contain a set of condition**/
	Hashtable linkTargetCompCondition;
	/**link to a component, must define the report control**/
	String linkTargetDefCondition;
	/**Is transfer the filter dynamically?**/
	boolean transfer;

	/**
	 * @return Returns the linkType.
	 */
	public int getLinkType() {
		// Defaults to 0, which is LINK_TYPE_REPORT.
		return linkType;
	}
	/**
	 * @param linkType0 The linkType to set.
	 */
	public void setLinkType(int linkType0) {
		// Stored without checking against the LINK_TYPE constants, so out-of-range values are kept
		// as given.
		this.linkType = linkType0;
	}

	/**
	 * @param linkURLTargetFrame0
	 */
	public void setLinkURLTargetFrame(int linkURLTargetFrame0){
		this.linkURLTargetFrame = linkURLTargetFrame0;
	}

	public int getLinkURLTargetFrame(){
		return this.linkURLTargetFrame;
	}

	/**
	 * @param cusLinkURL0 The cusLinkURL to set.
	 */
	public void setCusLinkURL(String cusLinkURL0){
		this.cusLinkURL = cusLinkURL0;
	}
	public String getCusLinkURL() {
		return cusLinkURL;
	}
	/**
	 * @param linkCatalog0 The linkCatalog to set.
	 */
	public void setLinkCatalog(String linkCatalog0){
		this.linkCatalog = linkCatalog0;
	}
	public String getLinkCatalog() {
		return linkCatalog;
	}
	/**
	 * @param linkCompList0 The linkCompList to set.
	 */
	public void setLinkCompList(Vector linkCompList0){
		// The Vector is stored and returned by reference, not copied.
		this.linkCompList = linkCompList0;
	}
	public Vector getLinkCompList() {
		return linkCompList;
	}
	/**
	 * @param linkTargetCompCondition0 The linkTargetCompCondition to set.
	 */
	public void setLinkTargetCompCondition(Hashtable linkTargetCompCondition0){
		// The Hashtable is stored and returned by reference. Later changes by the caller show up
		// here.
		this.linkTargetCompCondition = linkTargetCompCondition0;
	}
	public Hashtable getLinkTargetCompCondition() {
		return linkTargetCompCondition;
	}
	/**
	 * @param linkTargetDefCondition0 The linkTargetDefCondition to set.
	 */
	public void setLinkTargetDefCondition(String linkTargetDefCondition0){
		this.linkTargetDefCondition = linkTargetDefCondition0;
	}
	public String getLinkTargetDefCondition() {
		return linkTargetDefCondition;
	}
	/**
	 * @param linkTargetTrensfer0 The transfer flag to set.
	 */
	public void setTransfer(boolean linkTargetTrensfer0){
		// Sets the transfer flag.
		this.transfer = linkTargetTrensfer0;
	}
	public boolean getTransfer() {
		return transfer;
	}

	/**
	 * @param subRptLinkProperty0 The subRptLinkProperty to set.
	 */
	public void setSubRptLinkProperty(ChartSubRptLinkProperty subRptLinkProperty0){
		// The field starts as a new ChartSubRptLinkProperty, but this setter accepts null. After
		// that, getSubRptLinkProperty returns null.
		this.subRptLinkProperty = subRptLinkProperty0;
	}

	public ChartSubRptLinkProperty getSubRptLinkProperty(){
		return subRptLinkProperty;
	}

}

/*
 * Carries the settings of a chart link: a subreport name, a vector of links, an owning object, a
 * filter flag, and URL parts with their column names. Each field has one getter and one setter
 * with no checks, so any value that is set, null included, comes straight back.
 */
package chart.properties;

import java.util.Vector;

public class ChartSubRptLinkProperty {
	
	/* The subreport name. */
	String rptName = null;
	
	/**
	 * Starts as an empty vector with room for three. getLinks hands out this same object, so
	 * callers' changes show here, and setLinks replaces it outright.
	 */
	Vector links = new Vector(3);

	Object linkOwner = null;
	
	String URLValue = "";
	
	boolean isFiltered = false;
	
	String URLPrefix = "";
	
	String URLPostfix = "";
	
	String URLColumnName = "";
	
	String URLBLColumnName = "";
	
	public void setRptName(String name)
	{
		this.rptName = name;
	}
	
	public String getRptName()
	{
		return this.rptName;
	}
	
	public void setLinks(Vector links)
	{
		this.links = links;
	}
	
	public Vector getLinks()
	{
		return this.links;
	}
	
	public void setURLValue(String urlValue)
	{
		this.URLValue = urlValue;
	}
	
	public String getURLValue()
	{
		return this.URLValue;
	}
	
	public void setIsFiltered(boolean isFiltered)
	{
		this.isFiltered = isFiltered;
	}

	public boolean getIsFiltered()
	{
		return this.isFiltered;
	}
	
	public void setURLPrefix(String urlPrefix){	
		this.URLPrefix = urlPrefix;
	}
	
	public String getURLPrefix()
	{
		return this.URLPrefix;
	}
	
	public void setURLPostfix(String urlPostfix){
		this.URLPostfix = urlPostfix;
	}
	
	public String getURLPostfix()
	{
		return this.URLPostfix;
	}
	
	public void setURLColumnName(String urlColumnName)
	{
		this.URLColumnName = urlColumnName;
	}
	
	public String getURLColumnName()
	{
		return this.URLColumnName;
	}
	
	public void setURLBLColumnName(String urlBLColumnName)
	{
		this.URLBLColumnName = urlBLColumnName;
	}
	
	public String getURLBLColumnName()
	{
		return this.URLBLColumnName;
	}
	
	public Object getLinkOwner()
	{
		return this.linkOwner;
	}
	
	public void setLinkOwner(Object linkOwner)
	{
		this.linkOwner = linkOwner;
	}

}

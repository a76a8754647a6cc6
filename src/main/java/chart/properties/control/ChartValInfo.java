package chart.properties.control;

/**
 * Comparable is used only as an equality test. compareTo returns 0 or -1 and never a positive
 * value, so it cannot order a sort.
 */
public class ChartValInfo implements Comparable {

	/**
	 * The value types are consecutive: normal is 0, average constant is 1 and field average is 2.
	 */
	public static final int VALUETYPE_NORMAL = 0;

	/** the value is an average constant */
	public static final int VALUETYPE_AVGCONSTANT = VALUETYPE_NORMAL+1;
	
	/** the value is the field average value */
	public static final int VALUETYPE_AVGFIELD = VALUETYPE_AVGCONSTANT + 1;

	/**
	 * Internal origin name of the value; for user-facing text use the
	 * display name.
	 */
	String valueOrignName = "";

	String valueDisplayName = "";

	int chartType;

	int axisType;
	
	int valueType;

	public ChartValInfo() {
		super();
		// Both names start as empty strings. The setters and the protected constructor also turn
		// null into an empty string.
		this.valueOrignName = "";
		this.valueDisplayName = "";
	}

	protected ChartValInfo(int valueType, int chartType, int axisType,
			String orign, String displayName) {
		super();
		
		this.valueType = valueType;
		this.chartType = chartType;
		this.axisType = axisType;
		if (displayName == null) {
			displayName = "";
		}
		this.valueDisplayName = displayName;
		if (orign == null) {
			orign = "";
		}
		this.valueOrignName = orign;
	}

	public final String getValueOrignName() {
		return this.valueOrignName;
	}

	/**
	 * @param valueOrignName
	 *            The valueOrignName to set.
	 */
	public void setValueOrignName(String valueOrignName) {
		if (valueOrignName == null) {
			valueOrignName = "";
		}
		this.valueOrignName = valueOrignName;
	}

	public final String getValueDisplayName() {
		return this.valueDisplayName;
	}

	/**
	 * @param valueDisplayName
	 *            The valueDisplayName to set.
	 */
	public void setValueDisplayName(String valueDisplayName) {
		if (valueDisplayName == null) {
			valueDisplayName = "";
		}
		this.valueDisplayName = valueDisplayName;
	}

	/**
	 * @return Returns the chartType.
	 */
	public final int getChartType() {
		return this.chartType;
	}

	/**
	 * @param chartType
	 *            The chartType to set.
	 */
	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	/**
	 * @return Returns the axisType.
	 */
	public final int getAixsType() {
		return this.axisType;
	}

	/**
	 * @param axisType
	 *            The axisType to set.
	 */
	public void setAxisType(int axisType) {
		this.axisType = axisType;
	}
	
	public final int getValueType()
	{
	    return valueType;
	}
	
	/**
	 * @param valueType
	 */
	public void setValueType(int valueType)
	{
	    this.valueType = valueType;
	}

	/**
	 * Returns 0 when the other value info has the same axis, chart and value
	 * types and the same names ignoring case, otherwise -1.
	 */
	@Override
	public int compareTo(Object o) {
		if (o == null) {
			return -1;
		}
		if (false == (o instanceof ChartValInfo)) {
			return -1;
		}
		ChartValInfo destValInfo = (ChartValInfo) o;
		// The axis, chart and value types must all match exactly before the names are compared.
		if (destValInfo.axisType != this.axisType
				|| destValInfo.chartType != this.chartType
				|| destValInfo.valueType != this.valueType) {
			return -1;
		}
		// Names are compared ignoring case, so "Sales" and "SALES" match.
		if (!isSameString(destValInfo.valueOrignName, this.valueOrignName,
				true) || !isSameString(destValInfo.valueDisplayName,
				this.valueDisplayName, true)) {
			return -1;
		}
		return 0;
	}

	/**
	 * @param str1
	 * @param str2
	 * @param ignoreCase
	 */
	private static boolean isSameString(String str1, String str2,
			boolean ignoreCase) {
		// Two nulls count as equal; a null against a non-null string does not.
		if (null == str1) {
			return str2 == null;
		}

		if (ignoreCase) {
			return str1.equalsIgnoreCase(str2);
		} else {
			return str1.equals(str2);
		}
	}

	/**
	 * @param destValInfo
	 */
	public boolean equalsIgnoreChartType(ChartValInfo destValInfo) {

		// destValInfo must not be null, because unlike compareTo this reads its fields without a
		// check.
		if (destValInfo.axisType != this.axisType
				|| destValInfo.valueType != this.valueType) {
			return false;
		}
		if (!isSameString(destValInfo.valueOrignName, this.valueOrignName,
				true) || !isSameString(destValInfo.valueDisplayName,
				this.valueDisplayName, true)) {
			return false;
		}
		return true;
	}
}

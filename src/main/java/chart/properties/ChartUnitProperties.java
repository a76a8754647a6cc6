package chart.properties;

/**
 * Scale settings of an axis: start, end, major and minor unit, each automatic or given as text,
 * the date unit types (ChartAxis.AXIS_DATE_UNIT_*), the SQL type of the values and whether the
 * categories sit at constant intervals. Start and end are read as times: milliseconds, or text in
 * the form yyyy-mm-dd [hh:mm:ss]; -1 means unset.
 */
public class ChartUnitProperties implements Cloneable {
	boolean autoStart = true;
	boolean autoEnd = true;
	boolean autoMajorUnit = true;
	boolean autoMinorUnit = true;
	String start;
	String end;
	String majorUnit;
	String minorUnit;
	int dataType;
	int majorUnitDateType;
	int minorUnitDateType;
	boolean useConstantInterval;

	public void setStart(Boolean auto, String value) {
		autoStart = auto;
		start = value;
	}

	public void setEnd(Boolean auto, String value) {
		autoEnd = auto;
		end = value;
	}

	public void setMajorUnit(Boolean auto, String value) {
		autoMajorUnit = auto;
		majorUnit = value;
	}

	public void setMinorUnit(Boolean auto, String value) {
		autoMinorUnit = auto;
		minorUnit = value;
	}

	public boolean getAutoStart() {
		return autoStart;
	}

	public boolean getAutoEnd() {
		return autoEnd;
	}

	public boolean getAutoMajorUnit() {
		return autoMajorUnit;
	}

	public boolean getAutoMinorUnit() {
		return autoMinorUnit;
	}

	public long getStartTime() {
		return toTime(start);
	}

	public long getEndTime() {
		return toTime(end);
	}

	public int getMajorUnitInt() {
		return toInt(majorUnit);
	}

	public Integer getMinorUnitInt() {
		return toInt(minorUnit);
	}

	public void setDataType(int sqlType) {
		dataType = sqlType;
	}

	public int getMajorUnitDateType() {
		return majorUnitDateType;
	}

	public void setMajorUnitDateType(int type) {
		majorUnitDateType = type;
	}

	public void setMinorUnitDateType(int type) {
		minorUnitDateType = type;
	}

	public boolean getUseConstantInterva() {
		return useConstantInterval;
	}

	public void setUseConstantInterval(Boolean use) {
		useConstantInterval = use;
	}

	public ChartUnitProperties dup() {
		try {
			return (ChartUnitProperties) clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	private static int toInt(String s) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static long toTime(String s) {
		if (s == null)
			return -1;
		s = s.trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
		}
		try {
			return s.length() > 10 ? java.sql.Timestamp.valueOf(s).getTime() : java.sql.Date.valueOf(s).getTime();
		} catch (IllegalArgumentException e) {
			return -1;
		}
	}
}

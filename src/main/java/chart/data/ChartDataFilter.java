/*
 * Turns chart values (numbers, dates, other objects) into display strings through a configurable
 * pipeline. Each entry of filters is an Object[] of {Integer type, String pattern}. init() parses
 * these entries into five processor lists (scale units, number formats, date formats, mappings,
 * text lengths) and caches them in processors; filter() and usedTextFormat() call it lazily the
 * first time. After that, the cached lists are reused, so setFilters, setLocale and setRoundMode
 * only change the output if they are called before that first init(). filter() scales and formats
 * numbers, formats dates, applies mapping entries in order and finally truncates the text.
 */
package chart.data;

import chart.util.ChartMath;

import com.mirevo.util.JRLog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import jet.util.JRInterruptedException;

public class ChartDataFilter implements Cloneable
{
	/**
	 * Type codes stored as the first element of each filter entry; each one is also the index of
	 * its name in BUILTIN_FILTERS and of its row in BUILTIN_PATTERNS.
	 */
	public static final int SCALE = 0;
	public static final int NUMBER = 1;
	public static final int DATATIME = 2;
	public static final int TEXT = 3;
	public static final int MAPPING = 4;

	private static final String[] BUILTIN_FILTERS = new String[]
	{ "Scale", "Number", "Date/Time", "Text", "Mapping" };

	/**
	 * Pattern choices per filter type. In row 0, a pattern's position is the scale code that
	 * parseScaleUnit returns and scale() switches on: 0 means logarithm, and 1 to 5 divide by a
	 * hundred up to a trillion.
	 */
	private static final String[][] BUILTIN_PATTERNS = new String[][]
	{
			{ "Logarithm", "Hundreds", "Thousands", "Millions", "Billions", "Trillions" },
			{ "0", "#,##0", "#,##0;-#,##0", "0.00", "#,##0.00", "#,##0.00;-#,##0.00", "0.00E00", "##0.0E0", "$0", "$#,##0",
					"$#,##0;-$#,##0", "$0.00", "$#,##0.00", "$#,##0.00;-$#,##0.00", "$0.00E00", "$##0.0E0", "0%", "0.00%" },
			{ "G", "yyyy", "yy", "yyyy G", "MM", "MMM", "MMMMMMMM", "dd/MM/yy", "dd-MMM-yy", "dd-MMM", "MMM-yy", "MMM yyyy",
					"dd", "DDD", "ww", "W", "EEE", "EEEEEE", "HH", "kk", "KK a", "hh a", "mm", "hh:mm a", "ss", "hh:mm:ss",
					"hh:mm:ss a", "mm:ss", "MMMMM dd yyyy G (EEEEEE) hh:mm:ss aa z" }, { "Default Length" },
			{ "One-to-One Mapping", "Range Mapping", "Text Mapping", "Prefix", "Suffix" } };

	private static final String[][] SHORT_PATTERNS = new String[][]
	{
			{ "Logarithm", "Hundreds", "Thousands", "Millions", "Billions", "Trillions" },
			{ "0", "#,##0", "#,##0;-#,##0", "0.00", "#,##0.00", "#,##0.00;-#,##0.00", "0.00E00", "##0.0E0", "$0", "$#,##0",
					"$#,##0;-$#,##0", "$0.00", "$#,##0.00", "$#,##0.00;-$#,##0.00", "$0.00E00", "$##0.0E0", "0%", "0.00%" },
			{ "Default Length" }, { "One-to-One Mapping", "Range Mapping", "Text Mapping", "Prefix", "Suffix" } };

	/**
	 * Raw filter definitions, each an Object[] {Integer type code, String pattern}; init() reads
	 * only the first two elements.
	 */
	private Vector filters;
	/**
	 * Five lists at fixed positions 0 to 4, in the order init() adds them; filter() and
	 * usedTextFormat() read them by those indexes.
	 */
	private List processors;

	private boolean logScale;

	private TimeZone timeZone;

	private java.util.Locale locale;

	private RoundingMode roundingMode;

	private String dataMappingFile;

	private Vector categoryNlsPrefix;
	private Vector seriesNlsPrefix;
	private Vector valuesNlsPrefix;
	private Vector dataMappingFilter;

	boolean usedCategory = false;
	boolean usedSeries = false;
	boolean usedShowValue = false;

	/**
	 * Set by updateCloneDates during init(): true unless some filter entry has the DATATIME type.
	 */
	boolean cloneDates = false;

	public ChartDataFilter()
	{
		filters = new Vector();
	}

	public ChartDataFilter(Vector filters)
	{
		this.filters = filters;
	}

	public void setFilters(Vector filters)
	{
		this.filters = filters;
	}

	public List getFilters()
	{
		return filters;
	}

	public boolean isLogScale()
	{
		return logScale;
	}

	public void setLogScale(boolean logScale)
	{
		this.logScale = logScale;
	}

	/**
	 * Converts to log10 only in log mode; otherwise the same Number object is returned unchanged.
	 */
	public Number log10Scale(Number value)
	{
		if (logScale)
			value = ChartMath.log10(value);
		return value;
	}

	/**
	 * With an empty unit list the input comes back as is, so an Integer stays an Integer. In log
	 * mode the value is raised back from log10 and the unit list is ignored. Otherwise each unit
	 * divides in turn: for units [2, 2], 5,000,000 becomes 5. Unit 0 or -1 matches no case and
	 * leaves the value unchanged.
	 */
	public Number scale(Number value, List processor)
	{
		if ((value == null) || (processor.size() <= 0))
			return value;

		double scaledVal = value.doubleValue();
		if (logScale)
		{
			scaledVal = ChartMath.power10(scaledVal);
		}
		else
		{
			int size = processor.size();
			for (int i = 0; i < size; i++)
			{
				switch (((Integer) processor.get(i)).intValue())
				{
				case 1:
					scaledVal = scaledVal / 100;
					break;
				case 2:
					scaledVal = scaledVal / 1000;
					break;
				case 3:
					scaledVal = scaledVal / 1000000;
					break;
				case 4:
					scaledVal = scaledVal / 1000000000;
					break;
				case 5:
					scaledVal = scaledVal / 1000000000000L;
					break;
				}
			}
		}
		return new Double(scaledVal);
	}

	/**
	 * Only the first number format is used. With none, a fractional value gets two decimals (1.5
	 * becomes "1.50"), while an integral value is returned as the original Number, not as a
	 * String.
	 */
	private Object formatNumber(Number num, List numFormats)
	{
		if (num == null)
			return null;
		Object result = num;

		if (numFormats.size() > 0)
		{
			DecimalFormat numFormat = (DecimalFormat) numFormats.get(0);
			if (numFormat != null)
				result = numFormat.format(num);
		}
		else if (isNonInteger(num.doubleValue()))
		{
			DecimalFormat numFormat = new DecimalFormat("0.00");
			result = numFormat.format(num);
		}

		return result;
	}

	private boolean isNonInteger(double value)
	{
		boolean result = false;
		// The tolerance of 0.00001 means 3.000001 counts as an integer and gets no decimals.
		if (!(Math.abs(value - Math.round(value)) < 0.00001d))
			result = true;

		return result;
	}

	/**
	 * Without a date format, the result falls back to Date.toLocaleString. The time zone is set on
	 * the cached format object itself, so it stays set for later calls.
	 */
	private String formatDate(Date date, List dateFormats)
	{
		if (date == null)
			return null;

		String result = date.toLocaleString();
		if (dateFormats.size() > 0)
		{
			SimpleDateFormat dateFormat = (SimpleDateFormat) dateFormats.get(0);
			if (dateFormat != null)
			{
				if (timeZone != null)
					dateFormat.setTimeZone(timeZone);
				result = dateFormat.format(date);
			}
		}
		return result;
	}

	/**
	 * The length of each entry array selects its rule: 3 is a range {from, to, text}, 2 is a
	 * prefix or suffix, 4 is a text-equality pair, and any other length is an exact integer match.
	 * Range and exact rules test valueAsInteger, not the current value. With entries {1,5,"low"}
	 * and then {"Pre","x"}, valueAsInteger 3 yields "xlow". Null entries, which parseEntry returns
	 * for bad patterns, are skipped.
	 */
	private Object applyMappings(Object value, int valueAsInteger, List mapping)
	{
		Object objectValue = value;
		int size = mapping.size();
		if (size > 0)
		{
			// each mapping works on the result of the previous one
			for (int i = 0; i < size; i++)
			{
				Object[] entry = (Object[]) mapping.get(i);
				if (entry != null)
				{
					if (entry.length == 3)
					{
						int from = ((Integer) entry[0]).intValue();
						int to = ((Integer) entry[1]).intValue();
						String mappedValue = (String) entry[2];

						// A -1 upper bound makes the range open-ended. Min and max then let
						// reversed bounds work, so {10,2} still matches 5.
						if (to == -1)
						{
							to = Integer.MAX_VALUE;
						}

						// Passing Integer.MIN_VALUE as valueAsInteger turns off all range
						// matching.
						if (valueAsInteger != Integer.MIN_VALUE)
						{
							int min = Math.min(from, to);
							int max = Math.max(from, to);
							if ((valueAsInteger >= min) && (valueAsInteger <= max))
								value = mappedValue;
						}
					}
					else if (entry.length == 2)
					{
						String preOrSuf = (String) entry[0];
						String tempValue = (String) entry[1];
						if (preOrSuf.equals("Pre"))
						{
							value = prefixValue(value, tempValue);
						}
						else
						{
							value = suffixValue(value, tempValue);
						}
					}
					else if (entry.length == 4)
					{
						String firstMappedValue = (String) entry[0];
						String secondMappedValue = (String) entry[1];
						if ((firstMappedValue != null) && (secondMappedValue != null)
								&& (value != null && value.toString().equals(firstMappedValue)))
							value = secondMappedValue;
					}
					else
					{
						int matchValue = ((Integer) entry[0]).intValue();
						String mappedValue = (String) entry[1];
						if (valueAsInteger == matchValue)
							value = mappedValue;
					}
				}
			}
			objectValue = value;
		}
		return objectValue;
	}

	private String prefixValue(Object value, String prefix)
	{
		// A null value makes toString throw; the generic catch swallows that, and the prefix alone
		// is returned. The interrupt exception is rethrown so the generic catch cannot hide it.
		try
		{
			if (value instanceof Double)
			{
				// A new DecimalFormat uses the default locale's grouping, so 1234.5 is written as
				// "1,234.5".
				DecimalFormat df = new DecimalFormat();
				String doubleStr = df.format(value);
				return prefix + doubleStr;
			}

			if (value instanceof java.util.Date)
			{
				return prefix + ((java.util.Date) value).toLocaleString();
			}

			return prefix + value.toString();
		}
		catch (JRInterruptedException jie)
		{
			throw jie;
		}
		catch (Exception ex)
		{

		}
		return prefix;
	}

	private String suffixValue(Object value, String suffix)
	{
		// Mirrors prefixValue: a null value ends in the catch and only the suffix is returned.
		try
		{
			if (value instanceof Double)
			{
				DecimalFormat df = new DecimalFormat();
				String doubleStr = df.format(value);
				return doubleStr + suffix;
			}

			if (value instanceof java.util.Date)
			{
				return suffix + ((java.util.Date) value).toLocaleString();
			}

			return value.toString() + suffix;
		}
		catch (JRInterruptedException jie)
		{
			throw jie;
		}
		catch (Exception ex)
		{

		}
		return suffix;
	}

	/**
	 * Keeps at most the first length characters; a length of Integer.MAX_VALUE, from an empty
	 * pattern, leaves the text whole.
	 */
	private Object truncateText(Object value, List textLength)
	{
		if (value == null)
			return null;
		Object result = value;
		int resultSize = textLength.size();
		if (resultSize > 0)
		{
			int length = ((Integer) textLength.get(0)).intValue();
			String valueStr = result.toString();
			result = valueStr.substring(0, Math.min(length, valueStr.length()));
		}
		return result;
	}

	/**
	 * Passes 0 as valueAsInteger, so range and exact-match mappings are tested against 0.
	 */
	public String filter(Object value)
	{
		return filter(value, 0);
	}

	public String filter(Object value, int valueAsInteger)
	{
		return filter(value, valueAsInteger, true);
	}

	public String filter(Object value, int valueAsInteger, boolean mapLongNumberValue)
	{
		if (value == null)
			return null;
		if (processors == null)
			init();

		List scaleUnits = (List) processors.get(0);
		List numFormats = (List) processors.get(1);
		List dateFormats = (List) processors.get(2);

		List mappings = (List) processors.get(3);
		List textLengths = (List) processors.get(4);

		Object filtered = null;

		// After scaling, formatNumber may return a String or, for an integral value with no number
		// format, a Double.
		if (value instanceof Number)
			value = formatNumber(scale((Number) value, scaleUnits), numFormats);
		if (value instanceof Date)
		{
			if (value != null && cloneDates)
			{
				((Date) value).clone();
			}
			value = formatDate((Date) value, dateFormats);
		}
		// A Double reaches this point only when no number format applied. Default formatting of
		// 12.0 gives "12", which becomes Long 12. 1234.0 gives "1,234", which Long.valueOf
		// rejects, so the Double is kept.
		if (value instanceof Double)
		{
			DecimalFormat df = new DecimalFormat();
			try
			{
				value = Long.valueOf(df.format(((Double) value).doubleValue()));
			}
			catch (JRInterruptedException jie)
			{
				throw jie;
			}
			catch (NumberFormatException e)
			{
			}
		}

		// Mappings run on the formatted text, and truncation runs last, so prefixes and suffixes
		// count toward the length limit.
		filtered = applyMappings(value, valueAsInteger, mappings);
		filtered = truncateText(filtered, textLengths);
		return filtered.toString();
	}

	/**
	 * Rebuilds every processor list from filters. Within each type, entries keep their order,
	 * which matters for the number and date formats because only the first of each is used.
	 */
	public void init()
	{
		processors = new ArrayList();

		List scaleUnits = new ArrayList();
		List numFormats = new ArrayList(1);
		List dateFormats = new ArrayList(1);
		List mappings = new ArrayList();
		List textLengths = new ArrayList(1);

		processors.add(scaleUnits);
		processors.add(numFormats);
		processors.add(dateFormats);
		processors.add(mappings);
		processors.add(textLengths);
		updateCloneDates();

		// A null filters Vector gives empty lists, and any type code outside 0 to 4 is ignored.
		for (int i = 0, size = (filters == null ? 0 : filters.size()); i < size; i++)
		{
			Object filter[] = (Object[]) filters.get(i);
			int filterType = ((Integer) filter[0]).intValue();
			String filterPattern = (String) filter[1];
			switch (filterType)
			{
			case SCALE:
				scaleUnits.add(parseScaleUnit(filterPattern));
				break;
			case NUMBER:
				numFormats.add(createNumberFormat(filterPattern));
				break;
			case DATATIME:
				dateFormats.add(createDateFormat(filterPattern));
				break;
			case MAPPING:
				mappings.add(parseEntry(filterPattern));
				break;
			case TEXT:
				textLengths.add(parseLength(filterPattern));
				break;
			}
		}

		// Overwrites any value set through setLogScale: log mode is on only when the first scale
		// entry is "Logarithm".
		logScale = (scaleUnits.size() > 0) && (((Integer) scaleUnits.get(0)).intValue() == 0);
	}

	/**
	 * Returns the pattern's position in row 0, or -1 for an unknown name; scale() treats -1 as no
	 * scaling.
	 */
	private Integer parseScaleUnit(String patternStr)
	{
		int len = BUILTIN_PATTERNS[0].length;
		for (int i = 0; i < len; i++)
		{
			if (BUILTIN_PATTERNS[0][i].equals(patternStr))
				return new Integer(i);
		}
		return new Integer(-1);
	}

	/**
	 * Stores the character count of the pattern text, not a number parsed from it: "Default
	 * Length" gives 14, and "abcde" gives 5.
	 */
	private Integer parseLength(String length)
	{
		if (length == null || length.length() == 0)
			return new Integer(Integer.MAX_VALUE);
		return new Integer(length.length());
	}

	private DecimalFormat createNumberFormat(String pattern)
	{
		// Takes its symbols from the JVM default locale, not the locale field. The rounding mode
		// is applied only if setRoundMode was called before init().
		DecimalFormat numFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.getDefault()));
		applyRoundingMode(numFormat, roundingMode);
		return numFormat;
	}

	private void applyRoundingMode(NumberFormat numberFormat, RoundingMode roundingMode)
	{
		if (numberFormat == null || roundingMode == null)
			return;
		numberFormat.setRoundingMode(roundingMode);
	}

	private SimpleDateFormat createDateFormat(final String pattern)
	{
		SimpleDateFormat result = null;
		// Uses the locale from setLocale when one was given, otherwise the JVM default locale.
		if (locale == null)
			result = new SimpleDateFormat(pattern, Locale.getDefault());
		else
			result = new SimpleDateFormat(pattern, locale);
		return result;
	}

	/**
	 * Accepted forms are "Prefix: abc" or "Prefix:abc", giving {"Pre","abc"}; "Text: a~b", giving
	 * a 4-element entry {"a","b"}; "{1}:{5}->low", giving {1,5,"low"}; and "{3}->three", giving a
	 * 5-element entry {3,"three"}. A bad number makes the result null. Any other exception, such
	 * as a string too short for substring, is logged, and null is returned.
	 */
	private Object[] parseEntry(String entry)
	{
		try
		{
			int pos = entry.indexOf('}');
			int pos2;
			Object[] e;
			if (pos == -1 || entry.startsWith("Text"))// prefix suffix
			{
				if (!entry.startsWith("Text"))
				{
					e = new Object[2];
					if (entry.substring(0, 8).equals("Prefix: "))
					{
						e[0] = "Pre";
						e[1] = entry.substring(8);
					}
					else if (entry.substring(0, 8).equals("Suffix: "))
					{
						e[0] = "Suf";
						e[1] = entry.substring(8);
					}
					else if (entry.substring(0, 7).equals("Prefix:"))
					{
						e[0] = "Pre";
						e[1] = entry.substring(7);
					}
					else if (entry.substring(0, 7).equals("Suffix:"))
					{
						e[0] = "Suf";
						e[1] = entry.substring(7);
					}
					else
						return null;
				}
				else
				{
					e = new Object[4];
					// "Text: " is six characters long, so the matched text starts at index 6 and
					// ends before the '~'.
					int tempInd = entry.indexOf("~");
					e[0] = entry.substring(6, tempInd);
					e[1] = entry.substring(tempInd + 1);
				}
			}
			else if ((pos2 = entry.indexOf("}:{")) != -1)// range
			{
				e = new Object[3];
				String result = entry.substring(1, pos);
				try
				{
					e[0] = Integer.valueOf(result);
				}
				catch (JRInterruptedException jie)
				{
					throw jie;
				}
				catch (Exception exception)
				{
					return null;
				}

				// Skips the three characters "}:{" to reach the start of the upper bound.
				int pos1 = pos2 + 3;
				pos2 = entry.indexOf("}->");
				try
				{
					e[1] = Integer.valueOf(entry.substring(pos1, pos2));
				}
				catch (JRInterruptedException jie)
				{
					throw jie;
				}
				catch (Exception exception)
				{
					return null;
				}

				pos1 = entry.indexOf("}->") + 3;
				e[2] = entry.substring(pos1, entry.length());

			}
			else
				// mapping
			{
				// The five-element size sends this entry to the exact-match branch of
				// applyMappings, which is chosen by array length.
				e = new Object[5];
				String result = entry.substring(1, pos);
				try
				{
					e[0] = Integer.valueOf(result);
				}
				catch (JRInterruptedException jie)
				{
					throw jie;
				}
				catch (Exception exception)
				{
					return null;
				}

				pos = entry.indexOf("}->") + 3;
				e[1] = entry.substring(pos);
			}

			return e;
		}
		catch (Exception e)
		{
			if (JRLog.isError(2))
				JRLog.error(3, "Chart's format is error: " + entry);
		}
		return null;
	}

	/**
	 * The filters Vector is copied but its entry arrays are shared, and the NLS prefix vectors are
	 * shared as well. The locale, time zone, rounding mode and processors are not carried over, so
	 * the clone rebuilds its processors with defaults on first use.
	 */
	@Override
	public Object clone()
	{
		ChartDataFilter clonedDataFilter = new ChartDataFilter((Vector) filters.clone());
		clonedDataFilter.setCategoryNlsPrefix(getCategoryNlsPrefix());
		clonedDataFilter.setSeriesNlsPrefix(getSeriesNlsPrefix());
		clonedDataFilter.setValuesNlsPrefix(getValuesNlsPrefix());
		clonedDataFilter.setUsedCategory(usedCategory);
		clonedDataFilter.setUsedSeries(usedSeries);
		clonedDataFilter.setUsedShowValue(usedShowValue);
		return clonedDataFilter;
	}

	public String[] getBuiltinFilters()
	{
		return BUILTIN_FILTERS;
	}

	public String[] getBuiltinPatterns(int scale)
	{
		// The index is a type constant, and the shared static array is returned directly.
		return BUILTIN_PATTERNS[scale];
	}

	/**
	 * The code follows the order of convertConstantToRoundingMode; it must be set before init() to
	 * affect number formats.
	 */
	public void setRoundMode(int _roundMode)
	{
		roundingMode = convertConstantToRoundingMode(_roundMode);
	}

	/**
	 * Adds the "##,###.####" number filter straight into the Vector that getFilters returns,
	 * unless a two-element NUMBER entry is already present. It has no effect on output already
	 * cached by init().
	 */
	public static void setDefaultNumberFormat(ChartDataFilter chartDataFilter)
	{
		if (chartDataFilter == null)
		{
			return;
		}

		List dataFilters = chartDataFilter.getFilters();
		if (dataFilters != null)
		{
			boolean has = false;
			for (int j = 0; j < dataFilters.size(); j++)
			{
				Object o = dataFilters.get(j);
				if (o != null && o instanceof Object[] && ((Object[]) o).length == 2)
				{
					int number = ((Integer) ((Object[]) o)[0]).intValue();
					if (number == NUMBER)// Number
					{
						has = true;
					}
				}
			}

			if (!has)
			{
				Object[] dataFilter = { new Integer(NUMBER), "##,###.####" };
				dataFilters.add(dataFilter);
			}
		}
	}

	/**
	 * Codes 0 to 6 follow the order UP, DOWN, CEILING, FLOOR, HALF_UP, HALF_DOWN, HALF_EVEN; any
	 * other code gives HALF_EVEN.
	 */
	public static RoundingMode convertConstantToRoundingMode(int _roundMode)
	{
		RoundingMode result;
		switch (_roundMode)
		{
		case 0:
			result = RoundingMode.UP;
			break;
		case 1:
			result = RoundingMode.DOWN;
			break;
		case 2:
			result = RoundingMode.CEILING;
			break;
		case 3:
			result = RoundingMode.FLOOR;
			break;
		case 4:
			result = RoundingMode.HALF_UP;
			break;
		case 5:
			result = RoundingMode.HALF_DOWN;
			break;
		case 6:
			result = RoundingMode.HALF_EVEN;
			break;
		default:
			result = RoundingMode.HALF_EVEN;
		}
		return result;
	}

	public void setLocale(java.util.Locale locale)
	{
		// A null argument is ignored, so the previous locale stays in place.
		if (locale != null)
			this.locale = (java.util.Locale) locale.clone();
	}

	public void setTimeZone(TimeZone timeZone)
	{
		// Stored as a copy and applied to date formats at formatting time, so unlike the locale it
		// takes effect even after init().
		if (timeZone != null)
			this.timeZone = (TimeZone) timeZone.clone();
	}

	public void setDataMappingFile(String dataMappingFile)
	{
		this.dataMappingFile = dataMappingFile;
	}

	public String getDataMappingFile()
	{
		return dataMappingFile;
	}

	public Vector getDataMappingFliter()
	{
		return dataMappingFilter;
	}

	public boolean usedFormat()
	{
		return (filters == null ? false : (filters.size() > 0 ? true : false));
	}

	public void setCategoryNlsPrefix(Vector prefixs)
	{
		this.categoryNlsPrefix = prefixs;
	}

	public void setSeriesNlsPrefix(Vector prefixs)
	{
		this.seriesNlsPrefix = prefixs;
	}

	public void setValuesNlsPrefix(Vector prefixs)
	{
		this.valuesNlsPrefix = prefixs;
	}

	public Vector getCategoryNlsPrefix()
	{
		return categoryNlsPrefix;
	}

	public Vector getSeriesNlsPrefix()
	{
		return seriesNlsPrefix;
	}

	public Vector getValuesNlsPrefix()
	{
		return valuesNlsPrefix;
	}

	public void setUsedCategory(boolean usedCategory)
	{
		this.usedCategory = usedCategory;
	}

	public void setUsedSeries(boolean usedSeries)
	{
		this.usedSeries = usedSeries;
	}

	public void setUsedShowValue(boolean usedShowValue)
	{
		this.usedShowValue = usedShowValue;
	}

	/**
	 * Starts at true and becomes false as soon as any entry has the DATATIME type. Entries that
	 * are null, not arrays or empty are skipped.
	 */
	void updateCloneDates()
	{
		cloneDates = true;
		if (filters == null)
		{
			return;
		}
		if (filters != null)
		{
			for (int i = 0; i < filters.size(); i++)
			{
				if (filters.get(i) != null && filters.get(i) instanceof Object[] && ((Object[]) filters.get(i)).length > 0)
				{
					if (((Number) ((Object[]) filters.get(i))[0]).intValue() == DATATIME)
					{
						cloneDates = false;
						return;
					}
				}
			}
		}
	}

	/**
	 * True when at least one mapping or text-length entry exists. It initializes the processor
	 * lists if needed, so calling it has the same side effect as filter().
	 */
	public boolean usedTextFormat()
	{
		if (processors == null)
			init();

		List scaleUnits = (List) processors.get(0);
		List numFormats = (List) processors.get(1);
		List dateFormats = (List) processors.get(2);

		List mappings = (List) processors.get(3);
		List textLengths = (List) processors.get(4);

		if ((mappings != null && mappings.size() > 0) || (textLengths != null && textLengths.size() > 0))
			return true;

		return false;
	}
}

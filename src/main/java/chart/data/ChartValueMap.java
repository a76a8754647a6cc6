package chart.data;

/**
 * Maps the raw values of the value pool to the values a data set holds.
 */
public interface ChartValueMap {
    public Number getValue(Object value);

    public String getValueForString(Object value);
}

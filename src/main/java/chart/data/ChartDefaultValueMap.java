package chart.data;

/**
 * Numbers pass as they are, numeric strings become Doubles; null, "" and other text give null.
 */
public class ChartDefaultValueMap implements ChartValueMap {
    public ChartDefaultValueMap() {
    }

    public Number getValue(Object value) {
        if (value instanceof Number)
            return (Number) value;
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
            }
        }
        return null;
    }

    public String getValueForString(Object value) {
        return value == null ? null : value.toString();
    }
}

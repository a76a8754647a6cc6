package chart.properties;

/**
 * Marker interface for chart property classes.
 */
public interface ChartPropertiesable{
}

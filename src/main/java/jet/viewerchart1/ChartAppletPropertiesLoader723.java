package jet.viewerchart1;

import chart.ChartPlatform;

import java.util.Map;

/**
 * Loader for input with a "Version" key: the chart definition comes as a map under
 * "ChartDefinition" instead of a string; everything else is read as by the base loader.
 */
public class ChartAppletPropertiesLoader723 extends ChartAppletPropertiesLoader {

	public ChartAppletPropertiesLoader723( Map p ) {
		super( p );
	}

	public ChartPlatform getChartPlatform( ) {
		def.readFromMap( (Map) appletProperties.get( "ChartDefinition" ) );
		return super.getChartPlatform( );
	}
}

package jet.ie;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Turns the chart text (JSON) into the property map the loaders read: objects become HashMaps,
 * arrays ArrayLists, whole numbers Integer (Long when larger), decimals Double. Text that is not a
 * JSON object throws IOException.
 */
public class ChartTextProConverter {
	private String text;

	public ChartTextProConverter( String text ) {
		this.text = text;
	}

	public Map convert( ) throws IOException {
		return new ObjectMapper( ).readValue( text, HashMap.class );
	}
}

/*
 * Checks bundle lookups: arguments filled into messages, an unknown key coming back as itself, and
 * null for a tag lookup.
 */
package jet;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JResourceTest {
    @Test
    void messagesComeFromTheBundleFormattedWithArgs() {
        assertEquals("Charts", JResource.getMessage("title"));
        assertEquals("Hello Ann, 3 charts", JResource.getMessage("greeting", new Object[] {"Ann", 3}));
        assertEquals("no.such.key", JResource.getMessage("no.such.key"));
        assertNull(JResource.getXMLTag("Page Header"));   // no JRXMLTag bundle
    }
}

/*
 * Checks a store/load round trip of AsciiProperties, with separators, a tab, a backslash,
 * non-ASCII text and edge spaces.
 */
package jet.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class AsciiPropertiesTest {
    @Test
    void storedPropertiesLoadBackUnchanged() throws Exception {
        AsciiProperties p = new AsciiProperties();
        p.setProperty("key with = and :", " value\twith \u00fc and \\ ");
        p.setProperty("plain", "x");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p.store(out, "c");
        // The stored bytes are decoded as ISO-8859-1, and the umlaut must appear there as a
        // Unicode escape with uppercase hex.
        String text = out.toString("ISO-8859-1");
        assertTrue(text.startsWith("#c"));
        assertTrue(text.contains("\\u00FC"));
        AsciiProperties q = new AsciiProperties();
        q.load(new ByteArrayInputStream(out.toByteArray()));
        // Equal objects mean every key and value came back unchanged.
        assertEquals(p, q);
    }
}

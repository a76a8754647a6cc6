package jet.log;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * Checks that JRLogger at its default level writes warnings, errors and the exception's message to
 * System.err, but drops debug output.
 */
class JRLoggerTest {
    @Test
    void warningsAndErrorsAreLoggedDebugIsNotAtDefaultLevel() {
        PrintStream old = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush pushes each write into the buffer before the buffer is read.
        System.setErr(new PrintStream(buf, true));
        try {
            JRLogger log = JRLogger.getLogger(JRLoggerTest.class);
            log.warn("w-msg");
            log.error("e-msg", new IllegalStateException("boom"));
            log.debug("d-msg");
        } finally {
            // Restoring in finally keeps the redirect from outliving the test if logging throws.
            System.setErr(old);
        }
        String s = buf.toString();
        assertTrue(s.contains("w-msg") && s.contains("e-msg") && s.contains("boom"), s);
        assertFalse(s.contains("d-msg"));
    }
}

/*
 * Checks Env setup against a temporary home, then its JVM version test. checkEnv names the missing
 * bin/report.ini. Once that file exists, it returns null and derives the home, font and temp
 * paths, creating the temp directory.
 */
package jet;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnvTest {
    @Test
    void checkEnvSetsHomeFontAndTempPathsAndJvmCheckReadsVersions(@TempDir Path home) throws Exception {
        assertTrue(Env.checkEnv(home.toString()).contains("report.ini"));   // no bin/report.ini yet
        Files.createDirectories(home.resolve("bin"));
        Files.write(home.resolve("bin/report.ini"), List.of("tempPath=", "templatePath=", "helpPath="));
        // Clears any font path set earlier so checkEnv derives it from home.
        Env.setFontPath(null);
        assertNull(Env.checkEnv(home.toString()));
        // Canonical path with a trailing separator, the prefix every derived path is expected to
        // share.
        String h = home.toFile().getCanonicalPath() + File.separator;
        assertEquals(h, Env.homePath);
        assertEquals(h + "font" + File.separator, Env.getFontPath());
        assertEquals(h + "temp" + File.separator, Env.getTemporaryPath());
        assertTrue(new File(Env.getTemporaryPath()).isDirectory());

        assertTrue(Env.ifHighJVM5);
        assertTrue(Env.ifHighJVM5("17.0.15"));
        // Version 1.5 passes and 1.4.2 does not, so the test compares the version numbers, not
        // just the first digit.
        assertTrue(Env.ifHighJVM5("1.5.0"));
        assertFalse(Env.ifHighJVM5("1.4.2"));
    }
}

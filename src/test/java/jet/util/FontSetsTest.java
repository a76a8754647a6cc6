/*
 * Checks that fonts in the font path are listed with a leading star and loaded from file by that
 * name, while other names resolve as ordinary fonts.
 */
package jet.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import jet.Env;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FontSetsTest {
    @Test
    void starNameLoadsTheFontFileFromTheFontPath(@TempDir Path dir) throws Exception {
        // Needs DejaVu installed at this path. The renamed copy makes the listing come from the
        // font's own name.
        Files.copy(Path.of("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"), dir.resolve("b.ttf"));
        Env.setFontPath(dir + File.separator);
        assertTrue(Arrays.asList(FontSets.getAllFonts()).contains("*DejaVu Sans Bold"));
        Font f = FontSets.getFont("*DejaVu Sans Bold", Font.PLAIN, 12);
        assertEquals("DejaVu Sans Bold", f.getFontName());
        assertEquals(12, f.getSize());
        // Without a star the name is kept as given.
        assertEquals("SansSerif", FontSets.getFont("SansSerif", Font.BOLD, 9).getName());
    }
}

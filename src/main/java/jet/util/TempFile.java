package jet.util;

import java.io.File;
import java.io.IOException;

/**
 * Creates temporary files with a given name prefix in a given directory.
 */
public class TempFile
{
    private String dir;
    private String prefix;

    public TempFile(String dir, String prefix)
    {
        this.dir = dir;
        this.prefix = prefix;
    }

    public File createTempFile() throws IOException
    {
        return File.createTempFile(prefix, null, new File(dir));
    }
}

package jet.util;

import com.mirevo.util.JRLog;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jet.Env;

/**
 * The fonts shipped in Env.getFontPath(): each font file there is registered under "*" plus its
 * face name, so "*DejaVu Sans Bold" names the file of that face. Other names are plain JDK fonts.
 */
public class FontSets
{
    /**
     * Registers the font files of the font path and gives the "*" names of all found so far, sorted.
     */
    public static synchronized String[] getAllFonts()
    {
        String path = Env.getFontPath();
        if (path != null)
        {
            List<String> files = new ArrayList<String>();
            File[] list = new File(path).listFiles();
            for (int i = 0; list != null && i < list.length; i++)
            {
                String n = list[i].getName().toLowerCase();
                if (n.endsWith(".ttf") || n.endsWith(".otf"))
                    files.add(list[i].getPath());
            }
            FontSet.registerBaseNames(files.toArray(new String[files.size()]));
        }
        List<String> names = new ArrayList<String>(FontSet.fontFiles.keySet());
        Collections.sort(names);
        return names.toArray(new String[names.size()]);
    }

    /**
     * A "*" name gives the font loaded from its file; an unreadable file gives the plain font.
     */
    public static Font getFont(String name, int style, int size)
    {
        try
        {
            return FontSet.loadFont(name, style, size);
        }
        catch (FontFormatException | IOException e)
        {
            if (JRLog.isError(3))
                JRLog.error(3, "cannot load font " + name, e);
            return new Font(name, style, size);
        }
    }

    // no user font mapping is configured: names and styles map to themselves
    public static String getMapFontNameForUser(String name, int style)
    {
        return name;
    }

    public static int getMapFontStyleForUser(String name, int style)
    {
        return style;
    }

    /**
     * Deletes the files prefix*.ext in java.io.tmpdir (left there by Font.createFont).
     */
    public static void deleteTempFiles(String prefix, String ext)
    {
        File[] list = new File(System.getProperty("java.io.tmpdir")).listFiles();
        for (int i = 0; list != null && i < list.length; i++)
        {
            String n = list[i].getName();
            if (n.startsWith(prefix) && n.endsWith("." + ext))
                list[i].delete();
        }
    }
}

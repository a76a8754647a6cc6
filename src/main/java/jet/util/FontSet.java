/*
 * Keeps process-wide font tables and resolves requested font names to AWT Font objects.
 * loadedFonts maps a key to a created Font and keysByFontName maps that font's name back to the
 * key, both under loadedLock. fontFiles maps names to file entries and is read and refilled under
 * fileLock in the lookup paths, while starNameByName records the aliases already given a star
 * name. loadFont is the main path: it maps the request through FontSets, and for names starting
 * with '*' it checks the Font cache, then the file table, then creates a TrueType font from the
 * file and caches it; any other name becomes a plain Font built by name. Interrupted lock waits
 * surface as JRInterruptedException, and the methods here hold at most one of the two locks at a
 * time.
 */
package jet.util;

import com.mirevo.awt.JFont;
import com.mirevo.awt.font.JMFont;
import com.mirevo.util.JRLog;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jet.Env;

class FontSet
{
private static String fontPath = Env.getFontPath();

static
{
  // initialize has an empty body, so this block adds no entries.
  initialize();
}
private static HashMap<String,Font> loadedFonts = new HashMap<String,Font> (7);
private static HashMap<String,String> keysByFontName = new HashMap<String,String>(7); 
static HashMap<String,String> fontFiles = new HashMap<String,String>(7);
private static HashMap<String,String> starNameByName = new HashMap<String,String>(7);
/**
 * Both locks are fair: waiting threads acquire in roughly arrival order, so a stream of readers
 * cannot starve a writer.
 */
private static ReadWriteLock loadedLock = new ReentrantReadWriteLock(true);
private static ReadWriteLock fileLock = new ReentrantReadWriteLock(true);

static void register(String key,Font font) throws JRInterruptedException
{  
  try
  {
    // An interrupt while waiting is turned into JRInterruptedException, so callers see a single
    // checked exception type for cancelled waits.
    loadedLock.writeLock().lockInterruptibly();
  }
  catch(InterruptedException e)
  {
    if(JRLog.isTrace(5))
      JRLog.trace(5, "InterruptedException on ufLock.write in FontSets");
    throw new JRInterruptedException();
  }
	
  try
  {
		// The first registration for a key wins. A later call with the same key leaves both maps
		// untouched, even if its font differs.
		if (!loadedFonts.containsKey(key))
		{
		  loadedFonts.put(key, font);
		  keysByFontName.put(font.getName(),key);
		}
  }
  finally
  {
    loadedLock.writeLock().unlock();
  }
}

static String resolveFontName(String fontKey) throws JRInterruptedException
{
  try
  {
    loadedLock.readLock().lockInterruptibly();
  }
  catch(InterruptedException e)
  {
    if(JRLog.isTrace(5))
      JRLog.trace(5, "InterruptedException on ufLock.read in FontSets");
    throw new JRInterruptedException();
  }

  try
  {
    Font font = (Font)loadedFonts.get(fontKey);
    // An uncached key is returned as the font name itself.
    return font == null ? fontKey : font.getFontName();
  }
  finally
  {
    loadedLock.readLock().unlock();
  }
}

static String findFontFile(String key) throws JRInterruptedException
{
	String check = null;

	ReentrantReadWriteLock wlock = null;   
        try
        {
          fileLock.readLock().lockInterruptibly();
        }
        catch(InterruptedException e)
        {
          if(JRLog.isTrace(5))
            JRLog.trace(5, "InterruptedException on ufnlLock.read in FontSets");
            throw new JRInterruptedException();
        }

	try
	{
          check = (String) fontFiles.get(key);
        }
	finally
        {
          fileLock.readLock().unlock();
        }

	// The read lock covers only the lookup. On a miss the write lock is taken and the entry
	// checked again, because another thread may have filled it between releasing one lock and
	// acquiring the other.
	if(check == null)
	{
          try
          {
            fileLock.writeLock().lockInterruptibly();
          }
          catch(InterruptedException e)
          {
            if(JRLog.isTrace(5))
              JRLog.trace(5, "InterruptedException on ufnlLock.write in FontSets");
            throw new JRInterruptedException();
          }
          try
          {
            check =(String) fontFiles.get(key);
            if(check == null)
            {
              if(JRLog.isError(3))
                JRLog.error(3, key + "'s font file is not in cache, try load it from "+Env.getFontPath());
              // The table is refilled first; if the entry is still absent, the onFontMissing hook
              // gets a chance to add it. Both steps run while writers are excluded.
              initialize();
              check = fontFiles.get(key);//try again
            }
            if(check==null)
            {
              onFontMissing(key);
              check = fontFiles.get(key);
            }
          }
  		  finally
          {
            fileLock.writeLock().unlock();
          }
        } //if(check == null)
        // An entry is returned only when it names an existing file, so a stale entry gives null,
        // as does a missing key.
        return check != null  && (new File(check)).exists() ? check : null ;
}

static boolean isLoaded(String key) throws JRInterruptedException
{
  try
  {
    loadedLock.readLock().lockInterruptibly();
  }
  catch(InterruptedException e)
  {
    if(JRLog.isTrace(5))
      JRLog.trace(5, "InterruptedException on ufLock.read in FontSets");
    throw new JRInterruptedException();
  }

  try
  {
    return loadedFonts.containsKey(key);
  }
  finally
  {
    loadedLock.readLock().unlock();
  }
}

private static void initialize()
{

}

static void registerAlias(String alias)
{
	String starName; 
	JFont font;
	// Aliases that are already mapped are skipped, so repeating a name does no work.
	if( starNameByName.get(alias) != null) return;
	try
	{
		// A null result from the lookup, or a SecurityException, leaves both tables unchanged.
		font = JMFont.prepareName(alias);
		if(font != null)
			starName = "*"+font.getBaseName();
		else
			return;
	}
	catch (SecurityException se)
	{
		font = null;
		starName = null;
	}
	// An existing star-name entry is kept. The first alias whose base name yields "*Base" owns
	// that slot, and later aliases with the same base are not recorded in starNameByName either.
	if(font !=null  && starName!= null && fontFiles.get(starName) == null)
	{
		fontFiles.put(starName,alias);
		starNameByName.put(alias,starName);
	}
}

static void registerBaseNames(String[] baseNames) throws JRInterruptedException
{
        try
        {
          fileLock.writeLock().lockInterruptibly();
        }
        catch(InterruptedException e)
        {
          if(JRLog.isTrace(5))
            JRLog.trace(5, "InterruptedException on ufnlLock.write in FontSets");
            throw new JRInterruptedException();
        }
	try
	{
		// The write lock is held for the whole array, since registerAlias takes no lock of its
		// own, so readers never see a partly applied batch.
		for(int i=0; i<baseNames.length; i++)
		{
			registerAlias(baseNames[i]);
		}
	}
        finally
        {
          fileLock.writeLock().unlock();
        } 
}

static String lookupKey(Font font) throws JRInterruptedException
{
	// Keys are looked up by Font.getName(), which is the name that register and loadFont store in
	// keysByFontName.
	return lookupKey(font.getName());
}

static String lookupKey(String fullName) throws JRInterruptedException
{
  try
  {
    loadedLock.readLock().lockInterruptibly();
  }
  catch(InterruptedException e)
  {
    if(JRLog.isTrace(5))
      JRLog.trace(5, "InterruptedException on ufLock.read in FontSets");
    throw new JRInterruptedException();
  }
  try
  {
    return keysByFontName.get(fullName);
  }
  finally
  {
    loadedLock.readLock().unlock();
  }
}

static boolean hasFontFile(String baseName) throws JRInterruptedException
{
	try
	{
	  fileLock.readLock().lockInterruptibly();
	}
	catch(InterruptedException e)
	{
	  if(JRLog.isTrace(5))
	    JRLog.trace(5, "InterruptedException on ufnlLock.read in FontSets");
	    throw new JRInterruptedException();
	}

	try
	{
	  // Tests the file table, not the Font cache, so it reports names that have a file entry even
	  // before any Font was created from them.
	  return fontFiles.containsKey(baseName);
	}
	finally
	{
	  fileLock.readLock().unlock();
	}
}

static boolean isRegistered(Font font) throws JRInterruptedException
{
	try
	{
	  loadedLock.readLock().lockInterruptibly();
	}
	catch(InterruptedException e)
	{
	  if(JRLog.isTrace(5))
	    JRLog.trace(5, "InterruptedException on ufLock.read in FontSets");
	    throw new JRInterruptedException();
	}

	try
	{
	  // Matches by name, so a different Font object with the same name counts as registered.
	  return keysByFontName.containsKey(font.getName());
	}
	finally
	{
	  loadedLock.readLock().unlock();
	}
}

/**
 * Resets the font path.
 */
static void setFontPath(String a)
{
	fontPath = a;
}

static int styleFromName(String aName)
{
	int aStyle = 0;
	// Styles are read only from star names. A null or blank name, or one without a leading '*',
	// gives PLAIN (0).
	if (aName == null || aName.trim().length() == 0) return aStyle;

	if(aName.indexOf('*') == 0)
	{
		// BOLD, ITALIC and CURSIVA are matched case-insensitively, Negreta only as written, so
		// "*Sans Bold Italic" yields BOLD | ITALIC, which is 3.
		if( aName.toUpperCase().lastIndexOf("BOLD") != -1 || aName.lastIndexOf("Negreta") != -1 ) 
	      aStyle = aStyle | Font.BOLD;
		if( aName.toUpperCase().lastIndexOf("ITALIC") != -1 || aName.toUpperCase().lastIndexOf("CURSIVA") != -1)  
	      aStyle = aStyle | Font.ITALIC;
	}
	return aStyle;
}

static Font loadFont(String aName, int aStyle, float a) throws FontFormatException, IOException, JRInterruptedException
{
	// A blank name yields the logical Dialog font in the requested style. Creating it at size 0
	// and then deriving keeps a fractional size such as 10.5f.
	if (aName == null || aName.trim().length() == 0) return new Font("Dialog", aStyle, 0).deriveFont(a);

	// The mapped style is used only in the plain-name branch below. Star names take their style
	// from the request and from words in the name.
	String newName = FontSets.getMapFontNameForUser(aName,aStyle);
	int newStyle = FontSets.getMapFontStyleForUser(aName, aStyle);

	Font f;
	if (newName != null && newName.indexOf('*') == 0)
	{
		// Style words in the requested name are added to the requested style. Here OBLIQUE also
		// counts as italic, unlike in styleFromName.
		if( aName.toUpperCase().lastIndexOf("BOLD") != -1 || aName.lastIndexOf("Negreta") != -1 ) 
	      aStyle = aStyle | Font.BOLD;
		if( aName.toUpperCase().lastIndexOf("ITALIC") != -1 || aName.toUpperCase().lastIndexOf("CURSIVA") != -1 
			|| aName.toUpperCase().lastIndexOf("OBLIQUE") != -1) 
	      aStyle = aStyle | Font.ITALIC;
		
		ReentrantReadWriteLock wlock = null;   
		try
		{
			loadedLock.readLock().lockInterruptibly();
		}
		catch(InterruptedException e)
		{
		  if(JRLog.isTrace(5))
		    JRLog.trace(5, "InterruptedException on ufLock.read in FontSets");
		    throw new JRInterruptedException();
		}

		try
		{
	      // From here on, aName is the mapped name, so the cache lookup, the file lookup and the
	      // new cache entry all use it.
	      if(newName != null && !newName.equals(aName))
		  {
	        aName = newName;
	      }
	      f = (Font)loadedFonts.get(aName);
		}
		finally
		{
			loadedLock.readLock().unlock();
		}
		if(f == null)
		{
	      String fontFile = null;
	      try
	      {
	        fileLock.readLock().lockInterruptibly();
	      }
	      catch(InterruptedException e)
	      {
	        if(JRLog.isTrace(5))
	          JRLog.trace(5, "InterruptedException on ufnlLock.read in FontSets");
	          throw new JRInterruptedException();
	      }

	      try
	      {
	        fontFile =(String) fontFiles.get(aName);
	      }
	      finally
	      {
	        fileLock.readLock().unlock();
	      }
          // Uses the same read-then-write re-check as findFontFile, with initialize and then
          // onFontMissing as fallbacks.
          if(fontFile == null)
          {

	        try
	        {
	          fileLock.writeLock().lockInterruptibly();
	        }
	        catch(InterruptedException e)
	        {
	          if(JRLog.isTrace(5))
	            JRLog.trace(5, "InterruptedException on ufnlLock.write in FontSets");
	          throw new JRInterruptedException();
	        }
	        try
	        {
	          fontFile =(String) fontFiles.get(aName);
	          if(fontFile == null)
	          {
	        	  initialize();
	        	  fontFile = fontFiles.get(aName);
	          }
	          if(fontFile == null)
	          {
	        	  onFontMissing(aName);
	        	  fontFile = fontFiles.get(aName);
	          }
	        }
			finally
	        {
	          fileLock.writeLock().unlock();
	        }
          }

            if(fontFile != null) 
            {
		  File ff = new File(fontFile);
		  // A missing or stale file entry falls back to a Font built by name, using a cached
		  // Font's name when one exists.
		  if(!ff.exists()) 
		  {
			return new Font(resolveFontName(aName),aStyle, 0).deriveFont(a);
		  }
		  FileInputStream ffis = new FileInputStream(ff);
		  try
		  {
			f = Font.createFont (Font.TRUETYPE_FONT, ffis);
	        try
	        {
	          loadedLock.writeLock().lockInterruptibly();
	        }
	        catch(InterruptedException e)
	        {
	          if(JRLog.isTrace(5))
	            JRLog.trace(5, "InterruptedException on ufLock.write in FontSets");
	          throw new JRInterruptedException();
	        }
	        
	        try
			{
			  // The Font is cached under the mapped name and the reverse mapping is recorded, so
			  // lookupKey and isRegistered find it afterwards.
			  loadedFonts.put(aName, f);
			  keysByFontName.put(f.getName(), aName);
			}
			finally
	        {
	          loadedLock.writeLock().unlock();
	        }
		  }
		  finally
		  {
			// Runs even when createFont throws: the stream is closed, then
			// FontSets.deleteTempFiles is called with these arguments.
			ffis.close();
		  	FontSets.deleteTempFiles("+~JF", "tmp");
		  }
		}
		else
		{
			return new Font(resolveFontName(aName),aStyle, 0).deriveFont(a);
		}
	  }
	  // Reached with either a cached or a newly created Font; deriveFont(float) changes only the
	  // size.
	  return f.deriveFont(a);
	}
	else
	{
	  // Names without a leading '*' go straight to the Font constructor with the mapped name and
	  // style, so no cache or file entry is involved.
	  if (newName != null && !newName.equals(aName))
		  aName = newName;
	  return new Font(aName, newStyle, 0).deriveFont(a);
	}

}
static void onFontMissing(String name)
{
}

protected static String fullToHalfChar(String fullString)
{
    String half = "";
    if(  fullString == null ) return  half;
    char[] arrrKey = fullString.toCharArray();
    int len = arrrKey.length;
    for(int x =0 ; x < len; x++)
	{
	   // Subtracts the same constant from every char. Compound assignment narrows back to char, so
	   // results wrap modulo 65536 instead of going negative. A null input gives an empty string.
	   arrrKey[x] -= 0xa380;
    }
    half = new String(arrrKey);
	return half;
}

protected static String fullToHalfCharAgain(String fullString)
{
    String half = "";
    if(  fullString == null ) return  half;
    char[] arrrKey = fullString.toCharArray();
    int len = arrrKey.length;
    for(int x =0 ; x < len; x++)
	{
    	// Subtracts both constants in one expression and then casts, so the result wraps into the
    	// char range in the same way. A null input again yields an empty string.
    	arrrKey[x] = (char) (arrrKey[x] - 0xa380 - 0x5b60);
    }
    half = new String(arrrKey);
	return half;
}

}

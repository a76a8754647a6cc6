/*
 * Reads and writes Properties in ISO-8859-1 with its own line parser and escaper, unless the
 * static useDefault flag is set, in which case load and store defer to java.util.Properties. load
 * joins continued lines, splits each line into key and value, and runs both through unescape
 * before storing them. store writes an optional comment line, a timestamp line and one escaped
 * key=value line per entry, and every escape sequence that escape writes is one that unescape
 * decodes. create builds an instance from an ordinary Properties, and save always throws.
 */
package jet.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class is to provide a uniform API for loading/saving Properties.
 * Following 2 methods need to be overridden to use platform independent
 * character encodings:
 * void load(InputStream)
 * void store(OutputStream, String)
 * They use "8859_1" as encoding. All non-ASCII unicode characters
 * will be escaped in a Java compatible manner when written to output
 * file.
 */
public class AsciiProperties extends Properties
{
	
/**
 * A static helper function for creating an AsciiProperties object
 * and copy those name-value pairs that are in a regular Properties
 * object.
 * @Param sourceProps a regular Properties object or null. If it is
 * null then an empty AsciiProperties object is created.
 */


private static boolean useDefault = false;
/**
 * Only the source table's own keys are enumerated, so any defaults attached to sourceProps are not
 * carried over.
 */
public static AsciiProperties create(Properties sourceProps)
{
	AsciiProperties props = new AsciiProperties();
	if (sourceProps != null) 
	{
		for (Enumeration e = sourceProps.keys(); e.hasMoreElements(); )
		{
				String key = (String)e.nextElement();
				String value = sourceProps.getProperty(key);
				props.put(key, value);
		}
	}
	return props;
}


/**
 * This method is not implemented.
 * @exception RuntimeException This always throws RuntimeException.
 */
@Override
public synchronized void save(OutputStream out, String comment)
{
	throw new RuntimeException("Unsupported method");
}

/**
 * Uses 8859_1 encoding to load the properties file.
 */
@Override
public synchronized void load(InputStream inStream) throws IOException
{
	// With useDefault set, the parsing and escaping rules are those of java.util.Properties
	// instead of the ones below.
	if(useDefault) { super.load(inStream); return;}
	
	BufferedReader rd = new BufferedReader(new InputStreamReader(inStream, "8859_1"));
	while (true) {
            String line = rd.readLine();
            if (line == null) {
                break;
            }

            if (line.length() <= 0) {
                continue;
            }

            char firstChar = line.charAt(0);
            // Comment markers count only in the first column, so a line that starts with spaces
            // and then # is parsed as a key.
            if (firstChar == '#' || firstChar == '!') {
                continue;
            }

            // A line ending in an odd number of backslashes continues. The trailing backslash is
            // dropped and the next line's leading whitespace removed, so "a=1\" followed by "   2"
            // becomes "a=12". At end of input the line is joined to an empty string.
            while (endsWithContinuation(line)) {
                String nextLine = rd.readLine();
                if (nextLine == null)
                    nextLine = new String("");
                String loppedLine =
                    line.substring(0, line.length() - 1);
                int startIndex = 0;
                for (startIndex = 0; startIndex < nextLine.length();
                     startIndex++)
                    if (" \t\r\n\f".indexOf(nextLine.charAt(startIndex)) == -1)
                        break;
                nextLine = nextLine.substring(startIndex, nextLine.length());
                line = new String(loppedLine + nextLine);
            }

            int len = line.length();

            int keyStart = 0;
            for (keyStart = 0; keyStart < len; keyStart++) 
                if (" \t\r\n\f".indexOf(line.charAt(keyStart)) == -1)
                    break;

            int separatorIndex = keyStart;
            // The key ends at the first unescaped =, :, or whitespace char, and a backslash skips
            // the char after it. In "a\=b=c" the key is therefore "a\=b", which unescape turns
            // into "a=b".
            for (separatorIndex = keyStart; separatorIndex < len; separatorIndex++) {
                char currentChar = line.charAt(separatorIndex);
                if (currentChar == '\\') {
                    separatorIndex++;
                } else if ("=: \t\r\n\f".indexOf(currentChar) != -1) {
                    break;
                }
            }

            int valueIndex = separatorIndex;
            // Whitespace is skipped, then at most one = or :, then more whitespace, so "key :
            // value", "key=value" and "key value" all give the value "value".
            for (valueIndex = separatorIndex; valueIndex < len; valueIndex++)
                if (" \t\r\n\f".indexOf(line.charAt(valueIndex)) == -1)
                    break;

            if (valueIndex < len)
                if ("=:".indexOf(line.charAt(valueIndex)) != -1)
                    valueIndex++;

            while (valueIndex < len)
                if (" \t\r\n\f".indexOf(line.charAt(valueIndex)) == -1)
                    break;
                else
                    valueIndex++;


            String key, value;
            key = line.substring(keyStart, separatorIndex);
            // When the key runs to the end of the line there is no separator, and the value is
            // empty.
            value = (separatorIndex < len) ?
                line.substring(valueIndex, len) : "";

            // put replaces any earlier entry, so a key that appears again later in the stream
            // keeps its last value.
            put(unescape(key), unescape(value));
        }

}

/**
 * Uses 8859_1 encoding to write out the properties file.
 */
@Override
public synchronized void store(OutputStream out, String comment) throws IOException
{
	if(useDefault) { super.store(out,comment); return;}
	BufferedWriter wd = new BufferedWriter(new OutputStreamWriter(out, "8859_1"));
	if (comment != null) writeLine(wd, "#" + comment);
	writeLine(wd, "#" + new Date().toString());
	// Keys and values are cast to String, so a non-String entry makes store throw
	// ClassCastException.
	for (Enumeration e = keys(); e.hasMoreElements(); ) 
	{
            String key = (String)e.nextElement();
            String val = (String)get(key);
            key = escape(key);
            val = escape(val);
            writeLine(wd, key + "=" + val);
	}
	// The writer is flushed but not closed, which leaves the stream open for the caller.
	wd.flush();

}

private static void writeLine(BufferedWriter wd, String line) throws IOException
{
	wd.write(line);
	wd.newLine();
}

private String escape(String theString) {
    int len = theString.length();
    // This is only the initial capacity; escapes that grow one char to six simply enlarge the
    // buffer.
    int bufLen = len * 2;
    StringBuffer outBuffer = new StringBuffer(bufLen);

    for(int x=0; x<len; ) {
	char aChar = theString.charAt(x++);
	switch (aChar) {
	  case '\\':outBuffer.append('\\'); outBuffer.append('\\');
	            continue;
	  case '\t':outBuffer.append('\\'); outBuffer.append('t');
	            continue;
	  case '\n':outBuffer.append('\\'); outBuffer.append('n');
	            continue;
	  case '\r':outBuffer.append('\\'); outBuffer.append('r');
	            continue;
	  case '\f':outBuffer.append('\\'); outBuffer.append('f');
	            continue;
	  default:
	            if (aChar < 0x14 || aChar > 0x7f) {
	        	outBuffer.append('\\');
	        	outBuffer.append('u');
	        	outBuffer.append(hexDigit(aChar >> 12 & 0xF));
	        	outBuffer.append(hexDigit(aChar >>  8 & 0xF));
	        	outBuffer.append(hexDigit(aChar >>  4 & 0xF));
	        	outBuffer.append(hexDigit(aChar >>  0 & 0xF));
	            }
	            else {

			  // A backslash goes before separator and comment chars so that load reads them as
			  // part of the key or value. Only =, :, space, # and ! reach this check, because tab,
			  // newline, return and form feed are handled by the cases above.
			  if ("=: \t\r\n\f#!".indexOf(aChar) != -1) {
				outBuffer.append('\\');
			  }
			  outBuffer.append(aChar);
	            }
        }
    }    

    return outBuffer.toString();
}


private String unescape(String s)
{
	int len = s.length();
	StringBuffer outBuffer = new StringBuffer(len);
	
	int x=0;
	while(x<len)
	{
		char aChar = s.charAt(x++);
		if(aChar == '\\') 
		{
			aChar = s.charAt(x++);
			if(aChar == 'u') 
			{
				int value=0;
				for (int i = 0; i < 4; i++) 
				{
					aChar = s.charAt(x++);
					switch (aChar) 
					{
					  case '0': case '1': case '2': case '3': case '4':
					  case '5': case '6': case '7': case '8': case '9':
						  value = (value << 4) + aChar - '0';
						  break;
					  case 'a': case 'b': case 'c':
					  case 'd': case 'e': case 'f':
						  value = (value << 4) + 10 + aChar - 'a';
						  break;
					  case 'A': case 'B': case 'C':
					  case 'D': case 'E': case 'F':
						  value = (value << 4) + 10 + aChar - 'A';
						  break;
					  default:
						  throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
				 	}
				}
				outBuffer.append((char)value);				
				continue;
			}
			else
			{
				// t, r, n and f map to control chars. Any other escaped char, such as = or a
				// backslash, is kept as itself.
				if (aChar == 't') aChar = '\t';
				else if (aChar == 'r') aChar = '\r';
				else if (aChar == 'n') aChar = '\n';
				else if (aChar == 'f') aChar = '\f';
				outBuffer.append(aChar);	
				continue;
			}
		}
		outBuffer.append(aChar);
		
	}
	return outBuffer.toString();
}



    /*
     * Returns true if the given line is a line that must
     * be appended to the next line
     */
    private boolean endsWithContinuation(String line) {
        // Trailing backslashes are counted from the end. "a\" has one, so it continues; "a\\" has
        // two, an escaped backslash, so it does not.
        boolean odd = false;
        int current = line.length() - 1;

        while ( (current >= 0) && (line.charAt(current--) == '\\') ) {
            odd = !odd;
        }

        return odd;
    }



/*
 * Converts a nibble to a hex character
 * @param	nibble	the nibble to convert.
 */
  private static char hexDigit(int nibble)
  {
    // The mask keeps only the low four bits, so escape can pass shifted chars directly: 0xE9 >> 4
    // & 0xF is 14, which gives 'E'.
    return HEX_DIGITS[(nibble & 0xF)];
  }

/** 
  * A table of hex digits 
  */
private static final char[] HEX_DIGITS = {'0', '1', '2', '3',  '4', '5', '6', '7',    '8', '9', 'A', 'B',    'C', 'D', 'E', 'F'};

}

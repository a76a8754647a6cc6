/*
 * Binds the message, debug, XML-tag and error lookups inherited from Resource to fixed bundle
 * names under resource/, so callers pass only a key or code plus optional arguments.
 */
package jet;

import java.util.Locale;

public class JResource extends Resource
{
  public static String getMessage(String key)
  {
    return Resource.getMessage(key, "resource/JRMessage");
  }

  public static String getMessage(String key, Object arg)
  {
    return getMessage(key, new Object[] { arg }, "resource/JRMessage");
  }

  public static String getMessage(String key, Object[] args)
  {
    return getMessage(key, args, "resource/JRMessage");
  }

  public static String getMessage(String key, Object[] args, Locale locale)
  {
    return getMessage(key, args, "resource/JRMessage", locale);
  }

  public static final String getDebug(int code)
  {
    return Resource.getDebug(code, "resource/JRDebug");
  }

  /**
   * The int code becomes the string key and is formatted through getMessage against the debug
   * bundle.
   */
  public static final String getDebug(int code, Object arg)
  {
    return getMessage(code+"", new Object[] { arg }, "resource/JRDebug");
  }

  public static final String getDebug(int code, Object[] args)
  {
    return getMessage(code+"", args, "resource/JRDebug");
  }

  /**
   * Spaces become underscores before lookup, so "page header" is looked up as "page_header".
   */
  public static final String getXMLTag(String tag)
  {
    if (tag.indexOf(' ') != -1)
      tag = tag.replace(' ', '_');
    String str = getResourceString("resource/JRXMLTag", tag, true, false);
    return str == null ? null : str;
  }

  public static final String getExceptionMessage(int code, Object[] args, Locale locale) {
    return getError(code, args, locale, "resource/JRError");
  }
}

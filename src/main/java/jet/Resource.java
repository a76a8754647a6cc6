package jet;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message lookup in resource bundles named by path, such as "resource/JRMessage". A missing bundle
 * or key gives the key itself (or null from getResourceString when asked), so lookups never fail.
 */
public class Resource
{
    public Resource()
    {
    }

    /**
     * Returns the key's text in the bundle; when bundle or key is missing, null if nullIfMissing,
     * else the key. With trim the text is trimmed.
     */
    public static String getResourceString(String bundle, String key, boolean nullIfMissing, boolean trim)
    {
        return lookup(bundle, key, Locale.getDefault(), nullIfMissing, trim);
    }

    public static String getMessage(String key, String bundle)
    {
        return getMessage(key, null, bundle, Locale.getDefault());
    }

    public static String getMessage(String key, Object[] args, String bundle)
    {
        return getMessage(key, args, bundle, Locale.getDefault());
    }

    /**
     * The text is formatted with MessageFormat when args are given.
     */
    public static String getMessage(String key, Object[] args, String bundle, Locale locale)
    {
        if (locale == null)
            locale = Locale.getDefault();
        String s = lookup(bundle, key, locale, false, false);
        return args == null ? s : new MessageFormat(s, locale).format(args);
    }

    public static String getDebug(int code, String bundle)
    {
        return getMessage(code + "", bundle);
    }

    public static String getError(int code, Object[] args, Locale locale, String bundle)
    {
        return getMessage(code + "", args, bundle, locale);
    }

    private static String lookup(String bundle, String key, Locale locale, boolean nullIfMissing, boolean trim)
    {
        try
        {
            String s = ResourceBundle.getBundle(bundle.replace('/', '.'), locale).getString(key);
            return trim ? s.trim() : s;
        }
        catch (MissingResourceException e)
        {
            return nullIfMissing ? null : key;
        }
    }
}

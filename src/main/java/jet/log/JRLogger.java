/*
 * Adapts a logger-style API onto static JRLog calls, giving each method a fixed numeric level:
 * fatal 1, error 2, warn 3, outLine 4, and debug and info 5. Both getLogger overloads ignore their
 * argument and return one lazily created shared instance, while getRootLogger keeps a separate
 * one. The appender and debug-level methods do nothing, and the enabled checks return constants.
 * Two static ary helpers turn arrays into text for log messages.
 */
package jet.log;

import com.mirevo.util.JRLog;

public class JRLogger {
    public static final int DBG_NONE = 0;
    public static final int DBG_INFO = 5;
    public static final int DBG_ERROR = 2;


    public static final boolean isExternal = true;
    public static final boolean isInternal = false;

    public static final boolean JDEBUG=false;

    /**
     * Created on the first getRootLogger call and kept apart from the instance that getLogger
     * hands out.
     */
    private static JRLogger rootLogger = null;
    private static JRLogger logger = null;

    private JRLogger() {
    }

    public static JRLogger getRootLogger() {
        if (rootLogger == null) {
            rootLogger = new JRLogger();
            if(JRLog.isAd())
            JRLog.print(  "Created jet.log.JRLogger");
        }
        return rootLogger;
    }

    public static JRLogger getLogger(String key) {
        if (logger == null) {
            logger = new JRLogger();
        }

        return logger;
    }

    public static JRLogger getLogger(Class c) {
        if (logger == null) {
            logger = new JRLogger();
        }

        return logger;
    }


    public void error(Object ojbMessage, Throwable e, String fileNameBugPoint) {
        // The location text follows the message after a single space, so ("Bad row", e,
        // "Grid.java") logs "Bad row Grid.java" at level 2.
        JRLog.error(2,ojbMessage + " " + fileNameBugPoint, e);
    }

    public void error(Object message) {
        JRLog.error(2,message,null);
    }

    public void error(Object message, Throwable e) {
        JRLog.error(2,message,e);
    }

    public void debug(Object ojbMessage ) {
        JRLog.trace(5,ojbMessage );
    }

    public void outLine(Object ojbMessage ) {
        JRLog.trace(4,ojbMessage );
    }


    public void debug(Object ojbMessage, Throwable e) {
        JRLog.trace(5,ojbMessage,e);
    }

    public void info(Object ojbMessage ) {
        JRLog.trace(5,ojbMessage );
    }

    public void info(Object ojbMessage, Throwable e) {
        JRLog.trace(5,ojbMessage,e);
    }

    public void warn(Object ojbMessage ) {
        JRLog.error(3,ojbMessage );
    }


    public void warn(Object ojbMessage, Throwable e) {
        JRLog.error(3,ojbMessage,e);
    }

    public void fatal(Object ojbMessage, Throwable e) {
        JRLog.error(1,ojbMessage,e);
    }

    public boolean isWarnEnabled() {
        return true;
    }

    public boolean isErrorEnabled() {
        return true;
    }

    public boolean isDebugEnabled() {
        // Fixed at false through JDEBUG, so callers that guard debug output with this check never
        // build those messages.
        return JDEBUG;
    }

    public boolean isFatalEnabled() {
        return true;
    }

    public static boolean hasConsoleOrFileAppender() {
        return false;
    }

    public static void removeAllConsoleAppenders() {
    }

    public static void setDebugLevel(int level) {
    }

    /**
     * Every element is followed by a pipe, including the last: ("ids", {3, 7}) gives "ids:[3|7|]".
     * A null array yields just "null", without the prefix.
     */
    public static String ary(String pre, int[] ary) {
        if (ary == null) {
            return "null";
        }
        pre += ":[";
        for (int i = 0; i < ary.length; i++) {
            pre += ary[i] + "|";
        }
        pre += "]";
        return pre;
    }

    /**
     * Uses the same layout with commas, so ("row", {"a", "b"}) gives "row:[a,b,]".
     */
    public static String ary(String pre, Object[] ary) {
        pre += ":[";
        for (int i = 0; i < ary.length; i++) {
            pre += ary[i] + ",";
        }
        pre += "]";
        return pre;
    }

}

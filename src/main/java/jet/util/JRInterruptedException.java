package jet.util;

/**
 * Unchecked signal that a wait (such as for a font lock) was interrupted; callers rethrow it.
 */
public class JRInterruptedException extends RuntimeException
{
}

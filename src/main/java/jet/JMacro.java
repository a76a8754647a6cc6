/*
 * Fixed boolean build switches; as static final literals they are compile-time constants that the
 * compiler folds into any code testing them.
 */
package jet;

public class JMacro
{
  public static final boolean isProfessional = false;
  public static final boolean isEnterpriseviewer = false;
  public static final boolean isChartApplet = true;
  public static final boolean isJava12 = false;
  public static final boolean isJava14 = false;
  public static final boolean isInternal = false;
  public static final boolean hasDEBUG = true;
  public static final boolean isRuntime = false;
}

package jet;

/**
 * The report environment; its paths are those of Env.
 */
public class ReportEnv extends Env
{
}

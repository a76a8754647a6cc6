package guitools.toolkit;

/**
 * Lengths in the report unit, the point (1/72 inch), converted for a 96 dpi screen.
 */
public class Unit
{
	public static int convertUnitToPixel(int units)
	{
		return Math.round(units * 96 / 72f);
	}
}

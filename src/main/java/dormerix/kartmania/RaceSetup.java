package dormerix.kartmania;

/**
 * How races are run: the mode (1 and 5 show no position gauge) and the number of laps.
 */
public final class RaceSetup
{
	public static int mode = 0;

	public static int laps = 3;
}

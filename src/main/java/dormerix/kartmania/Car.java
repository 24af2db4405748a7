package dormerix.kartmania;

/**
 * A car's tuning values, each from 0 to 6.
 */
public final class Car
{
	public int gearRatio = 3;
	public int suspension = 3;
	public int brakeBias = 3;
	public int brakePower = 3;
}

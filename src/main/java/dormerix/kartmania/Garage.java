package dormerix.kartmania;

/**
 * The player's cars, one for each kart slot, and the one chosen.
 */
public final class Garage
{
	public static Car[] cars = { new Car(), new Car(), new Car(), new Car() };

	public static int selectedCar = 0;
}

package dormerix.kartmania;

/**
 * The state of the game's menus: 4 is the garage.
 */
public final class StateManager
{
	public static int state = 0;

	public static void setState(int newState)
	{
		state = newState;
	}
}

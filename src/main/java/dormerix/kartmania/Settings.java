package dormerix.kartmania;

/**
 * The game's settings: gameMode is 3 while a race is on.
 */
public final class Settings
{
	public int gameMode = 0;
}

package dormerix.kartmania;

/**
 * The help page on the game modes.
 */
public final class GameModesScreen extends TextBox
{
	public GameModesScreen()
	{
		super("HELP_MENU_GAME_MODES", "HELP_GAME_MODES");
	}
}

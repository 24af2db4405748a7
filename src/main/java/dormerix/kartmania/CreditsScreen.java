package dormerix.kartmania;

/**
 * The help page with the credits.
 */
public final class CreditsScreen extends TextBox
{
	public CreditsScreen()
	{
		super("ID_CREDITS", "HELP_CREDITS");
	}
}

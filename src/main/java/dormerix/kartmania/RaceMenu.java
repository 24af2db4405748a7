/*
 * Pause menu over Race.current: its items map by index to resuming, help and quitting. Back also
 * resumes by reshowing the same Race object, so its onShow resets the frame clock and pedals.
 */
package dormerix.kartmania;

/**
 * The pause menu of a race: continue, help, quit.
 */
public final class RaceMenu extends ListMenu
{
	public RaceMenu()
	{
		addItem(Application.texts.get(TextTables.menu, "RACE_MENU_CONTINUE"));
		addItem(Application.texts.get(TextTables.menu, "ID_HELP"));
		addItem(Application.texts.get(TextTables.menu, "RACE_MENU_QUIT"));
		setSoftButtons(RaceAssets.sbOkImage, RaceAssets.sbOkSelectedImage,
				RaceAssets.sbBackImage, RaceAssets.sbBackSelectedImage);
		setHeader(new dormerix.b.Header(Application.texts.get(TextTables.menu, "RACE_MENU")));
	}

	public final boolean onOk()
	{
		switch (selectedIndex)
		{
		case 0:
			return onBack();
		case 1:
			dormerix.b.ScreenManager.show(new HelpMenu());
			break;
		case 2:
			// finish resets the game mode and shows the main menu, leaving the race behind.
			Race.current.finish();
			break;
		}
		return true;
	}

	/** Back continues the race. */
	public final boolean onBack()
	{
		dormerix.b.ScreenManager.show(Race.current);
		return true;
	}
}

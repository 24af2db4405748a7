/*
 * Builds a three-item list whose order fixes the indices that onOk switches on: 0 starts a race, 1
 * opens the garage and 2 opens help.
 */
package dormerix.kartmania;

/**
 * The main menu: Race, Garage, Help.
 */
public final class MainMenu extends ListMenu
{
	public MainMenu()
	{
		addItem(Application.texts.get(TextTables.menu, "MENU_RACE"));
		addItem(Application.texts.get(TextTables.menu, "MENU_GARAGE"));
		addItem(Application.texts.get(TextTables.menu, "ID_HELP"));
		// Null back images leave only the OK soft button, so there is no Back.
		setSoftButtons(RaceAssets.sbOkImage, RaceAssets.sbOkSelectedImage, null, null);
		setHeader(new dormerix.b.Header(Application.texts.get(TextTables.menu, "MENU_MAIN")));
	}

	public final boolean onOk()
	{
		switch (selectedIndex)
		{
		case 0:
			Race.start();
			break;
		case 1:
			dormerix.b.ScreenManager.show(new GarageMenu());
			break;
		case 2:
			dormerix.b.ScreenManager.show(new HelpMenu());
			break;
		}
		return true;
	}
}

/*
 * Builds a three-entry help list and sends the chosen entry to its own screen. The constructor
 * adds the entries in the order that openPage relies on: index 0 shows a text box with the
 * controls help, 1 shows a game-modes screen and 2 shows the credits. Back leads to one of two
 * menus, depending on the current game mode.
 */
package dormerix.kartmania;

/**
 * The game's help.
 */
public final class HelpMenu extends ListMenu
{
	/**
	 * Creates the help menu
	 */
	public HelpMenu()
	{
        addItem(Application.texts.get(TextTables.menu, "HELP_MENU_CONTROLS")); // 0
        addItem(Application.texts.get(TextTables.menu, "HELP_MENU_GAME_MODES")); // 1
        addItem(Application.texts.get(TextTables.menu, "ID_CREDITS")); // 2
        
        // soft buttons
        setSoftButtons(RaceAssets.sbOkImage, RaceAssets.sbOkSelectedImage,
                RaceAssets.sbBackImage, RaceAssets.sbBackSelectedImage);
        
        // header
        setHeader(new dormerix.b.Header(
                Application.texts.get(TextTables.menu, "ID_HELP")));
	}

    /**
     * Shows the page for a list index; any index other than 0, 1 or 2 does nothing.
     */
    public final void openPage(int num)
    {
        if (num == 0)
        {
            // The box spans the screen width minus a textBoxX margin on each side.
            TextBox textBox = new TextBox(Layout.textBoxX, Layout.textBoxY,
                    Application.screenWidth - 2 * Layout.textBoxX, Layout.textBoxHeight, true, this);
            
            String header = "";
            switch (num)
            {
            	case 0:
            		header = Application.texts.get(TextTables.menu, "HELP_MENU_CONTROLS");
            		break;
            }

            textBox.setHeader(new dormerix.b.Header(header));
            
            String help = "";
            
            switch (num)
            {
            	case 0:
            	    // Touch-screen devices get a separate controls text key.
            	    help = Application.texts.get(TextTables.menu, Application.touchScreen ? "HELP_CONTROLS_TS" : "HELP_CONTROLS");
            	    break;
            }
            
            textBox.setSoftButtons(null, null, null, RaceAssets.sbBackImage, RaceAssets.sbBackSelectedImage,
                    Application.texts.get(TextTables.menu, "SOFT_BUTTON_BACK"));
            
            textBox.clear();
            
            // put text
            textBox.setText(help, "+");
            
            dormerix.b.ScreenManager.show(textBox);
        }
        else if (num == 1)
        {
            dormerix.b.ScreenManager.show(new GameModesScreen());
        }
        else if (num == 2)
        {
            dormerix.b.ScreenManager.show(new CreditsScreen());
        }
    }

    /**
     * Returns to the previous menu
     */
    public final boolean onBack()
    {
        // Game mode 3 returns to the race menu; every other mode returns to the main menu.
        if (Application.settings.gameMode != 3)
            dormerix.b.ScreenManager.show(new MainMenu());
        else dormerix.b.ScreenManager.show(new RaceMenu());
        return true;
    }
    
    /**
     * Opens the selected page
     */
    public final boolean onOk()
    {
    	// selectedIndex follows the order in which the constructor added the items, so it lines up
    	// with the cases in openPage.
    	openPage(selectedIndex);
    	return true;
    }
}

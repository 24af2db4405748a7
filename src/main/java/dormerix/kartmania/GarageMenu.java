/*
 * Lists one item per car in Garage.cars and starts on the chosen car; OK stores the selection and
 * opens TuningMenu, and Back returns to a new MainMenu.
 */
package dormerix.kartmania;

/**
 * The garage: lists the cars; OK opens the tuning of the selected one.
 */
public final class GarageMenu extends ListMenu
{
	public GarageMenu()
	{
		for (int i = 0; i < Garage.cars.length; i++)
		{
			// Item labels come from the keys CAR_1, CAR_2 and so on, one past the index.
			addItem(Application.texts.get(TextTables.menu, "CAR_" + (i + 1)));
		}
		selectedIndex = Garage.selectedCar;
		setSoftButtons(RaceAssets.sbOkImage, RaceAssets.sbOkSelectedImage,
				RaceAssets.sbBackImage, RaceAssets.sbBackSelectedImage);
		setHeader(new dormerix.b.Header(Application.texts.get(TextTables.menu, "ID_GARAGE")));
	}

	public final boolean onOk()
	{
		Garage.selectedCar = selectedIndex;
		dormerix.b.ScreenManager.show(new TuningMenu());
		return true;
	}

	public final boolean onBack()
	{
		dormerix.b.ScreenManager.show(new MainMenu());
		return true;
	}
}

/*
 * Lets the player set four tuning values from 0 to 6 for the selected garage car and writes them
 * back on OK. The constructor lays out four rows under a car image, copies and clamps the car's
 * values, and adds buttons whose ids encode their role: 100 and 101 move the row selection, and
 * 102+2i and 103+2i are row i's left and right arrows. Only the selected row's arrow pair is
 * visible, so every arrow id acts on selectedRow. Back leaves without copying the rows' values to
 * the car.
 */
package dormerix.kartmania;

/**
 * Car tuning menu.
 */
public final class TuningMenu extends BaseMenu
{

	private int selectedRow = 0;
	
	
	private dormerix.c.Sprite carImage = null;

	/** height of one row including spacing */
	private static int rowSpacing()
	{
		// Row image height plus a quarter of it, e.g. 32 pixels gives 40.
		return RaceAssets.carSettingsVerticalImages[0].getHeight()
		+ RaceAssets.carSettingsVerticalImages[0].getHeight() / 4;
	}

	/** vertical position of first row */
	private int rowsTop;

	private TuningRow rows[] = new TuningRow[4];

	/** tab names */
	private String[] tabNames = new String[] {
	        "ID_TUNING_MENU_TYRES",
	        "ID_TUNING_MENU_ENGINE",
	        "ID_TUNING_MENU_BRAKES",
	        "ID_TUNING_MENU_NITRO" };
	
	/**
	 * Creates new car tuning screen
	 */
	public TuningMenu()
	{
		// Car indices are zero-based and image numbers one-based, so car 0 loads "/car_1.png".
		carImage = dormerix.c.TextureLoader.load("/car_" + (Garage.selectedCar + 1) + ".png", false);
		            
		int panelHeight = 4 * rowSpacing()
		+ RaceAssets.scrollDownImage.getHeight()
		+ carImage.getHeight();

		// Centres the whole panel vertically and places the first row below the car image; e.g.
		// screen height 320, spacing 40, scroll image 16 and car 60 give a panel of 236 and a
		// rowsTop of 102.
		rowsTop = (Application.screenHeight - panelHeight) / 2 + carImage.getHeight();

		selectedRow = 0;

		// soft buttons
		setSoftButtons(RaceAssets.sbOkImage, RaceAssets.sbOkSelectedImage,
				RaceAssets.sbBackImage, RaceAssets.sbBackSelectedImage);

		// header
		setHeader(new dormerix.b.Header(Application.texts.get(TextTables.menu, "ID_GARAGE_SCREEN_HEADER")));             

		// make all the rows
		rows[0] = new TuningRow(this, "GEAR_RATIO", "GEAR_RATIO_SHORT", "GEAR_RATIO_LONG", rowsTop);
		rows[1] = new TuningRow(this, "SUSPENSION", "SUSPENSION_STIFF", "SUSPENSION_SOFT", rowsTop + rowSpacing());
		rows[2] = new TuningRow(this, "BRAKE_BIAS", "BRAKE_BIAS_REAR", "BRAKE_BIAS_FRONT", rowsTop + rowSpacing() * 2);
		rows[3] = new TuningRow(this, "BRAKE_POWER", "BRAKE_POWER_WEAK", "BRAKE_POWER_STRONG", rowsTop + rowSpacing() * 3);

		rows[0].value = Garage.cars[Garage.selectedCar].gearRatio;
		rows[1].value = Garage.cars[Garage.selectedCar].suspension;
		rows[2].value = Garage.cars[Garage.selectedCar].brakeBias;
		rows[3].value = Garage.cars[Garage.selectedCar].brakePower;
		
		for (int i = 0; i < 4; i++)
		{
			// Values are clamped into the 0..6 range that the seven-mark scale can show.
			if (rows[i].value < 0) rows[i].value = 0; else
			if (rows[i].value > 6) rows[i].value = 6;
		}

		{
			int x = Application.screenWidth / 2 - RaceAssets.scrollUpImage.getWidth() / 2;
			// The up arrow sits directly above the first row, and the down arrow right after the
			// fourth row.
			int ys = rowsTop - RaceAssets.scrollUpImage.getHeight();

			dormerix.b.ScrollButton b;
			b = new dormerix.b.ScrollButton(x, ys, RaceAssets.scrollUpImage, RaceAssets.scrollUpWhiteImage, 100, 3);
			b.setListener(this);
			b.setDirection(1.0F);
			addButton(b);
		}

		// scroll down
		{
			int x = Application.screenWidth / 2 - RaceAssets.scrollUpImage.getWidth() / 2;
			int ys = rowsTop + rowSpacing() * 4;

			dormerix.b.ScrollButton b;
			b = new dormerix.b.ScrollButton(x, ys, RaceAssets.scrollDownImage, RaceAssets.scrollDownWhiteImage, 101, 3);
			b.setListener(this);
			b.setDirection(-1.0F);
			addButton(b);
		}

		int scrollBarWidth = RaceAssets.scaleImages[1].getWidth() * 12;
		// scroll buttons
		{
			int x = Application.screenWidth / 2 - scrollBarWidth / 2 - RaceAssets.scrollLeftImage.getWidth() / 2;
			int xs = Application.screenWidth / 2 + scrollBarWidth / 2 - RaceAssets.scrollLeftImage.getWidth() / 2;

			// In landscape the arrows move out to a quarter and three quarters of the width
			// instead of flanking the scale.
			if (Application.screenWidth > Application.screenHeight)
			{
				// landscape
				x = Application.screenWidth / 4;

				xs = Application.screenWidth * 3 / 4 - RaceAssets.scaleImages[1].getWidth() * 4;
			}

			// Arrows are centred vertically on the scale line, three quarters of the way down each
			// row.
			int ys = rowsTop + 3 * RaceAssets.carSettingsVerticalImages[0].getHeight() / 4;
			int y = ys - RaceAssets.scrollLeftImage.getHeight() / 2;
			dormerix.b.ArrowButton b;

			for (int i = 0; i < 4; i++)
			{
				b = new dormerix.b.ArrowButton(x, y, RaceAssets.scrollLeftImage,
						RaceAssets.scrollLeftWhiteImage, 102 + 2 * i, 3);
				b.setListener(this);
				b.setDirection(-1.0F);
				addButton(b);

				b = new dormerix.b.ArrowButton(xs, y, RaceAssets.scrollRightImage,
						RaceAssets.scrollRightWhiteImage, 103 + 2 * i, 3);
				b.setListener(this);
				b.setDirection(1.0F);
				addButton(b);

				y += rowSpacing();
			}
		}

		refreshSelection();
	}
	
	private void refreshSelection()
	{
		// Hides and releases all eight arrows, then shows only the pair for selectedRow; getButton
		// has to find each of ids 102 to 109, so this runs only after they are added.
		for (int i = 102; i < 102 + 8; i++)
		{
			getButton(i).setVisible(false);
			getButton(i).setPressed(false);
		}
		
		getButton(102 + 2 * selectedRow).setVisible(true);
		getButton(103 + 2 * selectedRow).setVisible(true);
	}
	
	public final void onShow()
	{           
	}
	
	/**
	 * on scroll
	 */
	public final void scroll(float delta)
	{
		scrollOffset += delta;
	}

	public final void paint()
	{
		// car image
		{
			int x = Application.screenWidth - carImage.getWidth() / 20;
			int y = rowsTop;
			dormerix.c.Renderer2D.drawSprite(carImage, x, y, 40);
		}
		
		// rows
		for (int i = 0; i < 4; i++)
		{
			TuningRow row = rows[i];

			int background = row == rows[selectedRow] ? 1 : 0; // highlighted background for selected row
			
			// row bg
			{
				int spriteWidth = RaceAssets.carSettingsVerticalImages[background].getWidth();

				int quantity = Application.screenWidth / spriteWidth;
				// k runs up to quantity inclusive, so one extra tile covers the remainder when the
				// width is not a multiple of the tile.
				for (int k = 0; k <= quantity; k++)
				{
					dormerix.c.Renderer2D.drawSprite(RaceAssets.carSettingsVerticalImages[background], k * spriteWidth,
							row.y, 20);
				}
			}

			// scale bar
			{
				int barWidth = RaceAssets.scaleImages[0].getWidth();
				int barSpacing = barWidth + 1;

				// The start is the centre minus half a mark minus three mark spacings, so the
				// fourth of the seven marks (value 3) is centred on screen.
				int sbarPos = Application.screenWidth / 2 - barWidth / 2 - 1 - barWidth - 1 - barWidth - 1 - barWidth;
				int sbarY = row.y + 3 * RaceAssets.carSettingsVerticalImages[background].getHeight() / 4;

				for (int k = 0; k < 7; k++)
				{
					dormerix.c.Renderer2D.drawSprite(RaceAssets.scaleImages[0], sbarPos + k * barSpacing, sbarY, 6);
				}

				// The highlighted mark lands on the value's slot, e.g. value 0 on the leftmost and
				// 6 on the rightmost.
				dormerix.c.Renderer2D.drawSprite(RaceAssets.scaleImages[1], sbarPos + row.value * barSpacing, sbarY, 6);
			}

			// name
			dormerix.a.ImageLoader.drawText(row.title, Application.screenWidth / 2, row.y + RaceAssets.carSettingsVerticalImages[background].getHeight() / 4, 3, 0);

			// left, right names
			dormerix.a.ImageLoader.drawText(row.leftLabel, 0, row.y + 3 * RaceAssets.carSettingsVerticalImages[background].getHeight() / 4, 6, 0);
			dormerix.a.ImageLoader.drawText(row.rightLabel, Application.screenWidth, row.y + 3 * RaceAssets.carSettingsVerticalImages[background].getHeight() / 4, 10, 0);
		}
	}

	/**
	 * back: opens the garage screen
	 */
	public final boolean onBack()
	{
		// Changes not confirmed with OK are dropped, because the car fields are written only in
		// onOk.
		StateManager.setState(4);
		dormerix.b.ScreenManager.show(new GarageMenu());
		return true;
	}

	/**
	 * ok: saves the settings to the selected car
	 */
	public final boolean onOk()
	{
		// The row order matches the order in which the constructor filled the rows from the car.
		Garage.cars[Garage.selectedCar].gearRatio = rows[0].value;
		Garage.cars[Garage.selectedCar].suspension = rows[1].value;
		Garage.cars[Garage.selectedCar].brakeBias = rows[2].value;
		Garage.cars[Garage.selectedCar].brakePower = rows[3].value;
		return true;
	}

	/**
	 * commands
	 */
	public final boolean onCommand(int id, boolean released)
	{
		// The base class gets the command first; only presses, not releases, reach the switch
		// below.
		if (super.onCommand(id, released)) return true;

		if (!released)
		{
			onAnyButton();
			
			switch (id)
			{
			case 100: // scroll up
				previousTab();
				return true;
				
			case 101: // scroll down
				nextTab();
				return true;

			case 102: // left
			case 104:
			case 106:
			case 108:
				decreaseValue();
				return true;

			case 103: // right
			case 105:
			case 107:
			case 109:
				increaseValue();
				return true;
			}
		}

		return false;
	}

	/**
	 * Activates button 100, if it is existing.
	 * @return true if button was activated
	 */
	public final boolean activateButton100()
	{
		// Sets only the pressed state; it does not change selectedRow itself.
		dormerix.b.Button b = getButton(100);
		if (b != null)
		{
			b.setPressed(true);
		    return true;
		}
		return false;
	}
	
	/**
	 * Activates button 101, if it is existing.
	 * @return true if button was activated
	 */
	public final boolean activateButton101()
	{
		dormerix.b.Button b = getButton(101);
		if (b != null)
		{
			b.setPressed(true);
		    return true;
		}
		return false;
	}

	public final boolean nextTab()
	{
		selectedRow++;
		// Wraps at four rows: row 3 moves to 0, and previousTab moves 0 to 3. tabNames has four
		// entries, matching the rows.
		if (selectedRow == tabNames.length) selectedRow = 0;
		refreshSelection();
		return true;
	}
	
	public final boolean previousTab()
	{
		selectedRow--;
		if (selectedRow < 0) selectedRow = tabNames.length - 1;
		refreshSelection();
		return true;
	}

	public final boolean activateLeftButton()
	{
		// Uses the constructor's 102 + 2 × row id scheme, e.g. row 2 gives 106.
		dormerix.b.Button b = getButton(102 + 2 * selectedRow);
		if (b != null)
		{
			b.setPressed(true);
		    return true;
		}
		return false;
	}
	
	public final boolean activateRightButton()
	{
		dormerix.b.Button b = getButton(103 + 2 * selectedRow);
		if (b != null)
		{
			b.setPressed(true);
		    return true;
		}
		return false;
	}
	
	public final boolean increaseValue()
	{
		TuningRow row = rows[selectedRow];
		// Stops at 6, as decreaseValue stops at 0, which keeps the value on the scale.
		if (row.value < 6)
		{
			row.value++;
		}
		return true;
	}
	
	public final boolean decreaseValue()
	{
		TuningRow row = rows[selectedRow];
		if (row.value > 0)
		{
			row.value--;
		}
		return true;
	}

	/**
	 * button confirm
	 */
	public final boolean confirm()
	{
		return onOk();
	}

}

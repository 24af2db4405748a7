/*
 * Drives the garage's tuning menu in the emulated MIDlet with key and pointer events, then checks
 * the values that land in Garage.cars. Game.start runs once for the class, and each test holds the
 * canvas's lock while it drives the screens. Every test reaches the menu through openTuning, so
 * all of them start from the main menu with the first car selected.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.b.ScreenManager;

public class GarageTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Game.start();
	}

	/**
	 * The main menu's second item (DOWN, then the left soft key) opens the garage. From there, car
	 * DOWN presses and the left soft key open that car's tuning. selectedCar is reset to 0 first
	 * so the presses count from the first car, and the assertion checks that they landed on index
	 * car.
	 */
	private static TuningMenu openTuning(int car)
	{
		Garage.selectedCar = 0;
		ScreenManager.show(new MainMenu());
		Game.key(Canvas.DOWN);
		Game.key(ScreenManager.SOFT_LEFT);
		assertTrue(ScreenManager.current instanceof GarageMenu);
		for (int i = 0; i < car; i++) Game.key(Canvas.DOWN);
		Game.key(ScreenManager.SOFT_LEFT);
		assertEquals(car, Garage.selectedCar);
		return (TuningMenu)ScreenManager.current;
	}

	@Test
	public void tuningChangesTheChosenCarOnOk() throws Exception
	{
		synchronized (ScreenManager.canvas)
		{
			Car car = Garage.cars[1];
			car.gearRatio = 2;
			car.suspension = 4;
			car.brakeBias = 1;
			car.brakePower = 5;
			// Opening the menu shows button 102. One DOWN hides it and shows 104 and 105, which
			// moves the focus to the second row.
			TuningMenu menu = openTuning(1);
			assertTrue(menu.getButton(102).isVisible());
			Game.key(Canvas.DOWN);
			assertFalse(menu.getButton(102).isVisible());
			assertTrue(menu.getButton(104).isVisible());
			assertTrue(menu.getButton(105).isVisible());
			// Four RIGHT presses from 4 end at 6, not 8, because the value stops at the top of the
			// scale. Only suspension changes after OK, so suspension is the second row.
			for (int i = 0; i < 4; i++) Game.key(Canvas.RIGHT);
			Game.paint();
			Game.key(ScreenManager.SOFT_LEFT);
			assertEquals(2, car.gearRatio);
			assertEquals(6, car.suspension);
			assertEquals(1, car.brakeBias);
			assertEquals(5, car.brakePower);

			// The second pass lowers the first row with LEFT and then leaves with the right soft
			// key. gearRatio stays 2, so cancel drops the edit and returns to the garage, with
			// StateManager.state at 4.
			openTuning(1);
			Game.key(Canvas.LEFT);
			Game.key(ScreenManager.SOFT_RIGHT);
			assertEquals(2, car.gearRatio);
			assertTrue(ScreenManager.current instanceof GarageMenu);
			assertEquals(4, StateManager.state);
		}
	}

	/**
	 * OK is pressed without touching any row, yet -3 comes back as 0 and 9 as 6. The menu keeps
	 * every value within 0..6.
	 */
	@Test
	public void valuesOutsideTheScaleAreClamped() throws Exception
	{
		synchronized (ScreenManager.canvas)
		{
			Garage.cars[0].gearRatio = -3;
			Garage.cars[0].brakePower = 9;
			openTuning(0);
			Game.key(ScreenManager.SOFT_LEFT);
			assertEquals(0, Garage.cars[0].gearRatio);
			assertEquals(6, Garage.cars[0].brakePower);
		}
	}

	/**
	 * Scans the screen for the first pixel inside button 103, then presses and releases there.
	 * gearRatio should go from 3 to 4, as one RIGHT press would. fail is reached only if no pixel
	 * on the screen lies in the button.
	 */
	@Test
	public void touchingAnArrowChangesTheValueAsItsKeyDoes() throws Exception
	{
		synchronized (ScreenManager.canvas)
		{
			Garage.cars[2].gearRatio = 3;
			TuningMenu menu = openTuning(2);
			for (int y = 0; y < Application.screenHeight; y++)
			{
				for (int x = 0; x < Application.screenWidth; x++)
				{
					if (menu.getButton(103).contains(x, y))
					{
						ScreenManager.canvas.pointerPressed(x, y);
						assertTrue(menu.getButton(103).isPressed());
						ScreenManager.canvas.pointerReleased(x, y);
						Game.key(ScreenManager.SOFT_LEFT);
						assertEquals(4, Garage.cars[2].gearRatio);
						return;
					}
				}
			}
			fail("no right arrow on the screen");
		}
	}
}

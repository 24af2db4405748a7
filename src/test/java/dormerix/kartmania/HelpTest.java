/*
 * Walks the help screens in the emulated game: out from the main menu and back, and out from the
 * race's own menu and back into the race. It also checks TextBox wrapping directly. Every help
 * page returns to the same HelpMenu object. A page's first line is compared as a prefix of its
 * text from the menu table, since the box wraps long texts.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.a.ImageLoader;
import dormerix.b.ScreenManager;

public class HelpTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Game.start();
	}

	private static TextBox page()
	{
		assertTrue(ScreenManager.current instanceof TextBox);
		return (TextBox)ScreenManager.current;
	}

	@Test
	public void helpPagesFromTheMainMenu() throws Exception
	{
		synchronized (ScreenManager.canvas)
		{
			ScreenManager.show(new MainMenu());
			// UP and then the left soft key reach the help list from the main menu. The list's
			// first item opens the controls page.
			Game.key(Canvas.UP);
			Game.key(ScreenManager.SOFT_LEFT);
			// The help list shows first; its first item opens the controls.
			HelpMenu help = (HelpMenu)ScreenManager.current;
			Game.key(ScreenManager.SOFT_LEFT);
			// MicroEmulator's phone has pointer events: the touch controls show.
			assertTrue(Application.touchScreen);
			assertTrue(Application.texts.get(TextTables.menu, "HELP_CONTROLS_TS").startsWith(page().getLine(0)));
			Game.paint();
			// The right soft key goes back to the list, and DOWN with FIRE opens the second item.
			// That item is a GameModesScreen, whose text is also in a TextBox.
			Game.key(ScreenManager.SOFT_RIGHT);
			Game.key(Canvas.DOWN);
			Game.key(Canvas.FIRE);
			assertTrue(ScreenManager.current instanceof GameModesScreen);
			assertTrue(Application.texts.get(TextTables.menu, "HELP_GAME_MODES").startsWith(page().getLine(0)));
			// Each right soft key goes up one level: from a page to the same HelpMenu, and from
			// that list to the main menu.
			Game.key(ScreenManager.SOFT_RIGHT);
			assertSame(help, ScreenManager.current);
			Game.key(Canvas.DOWN);
			Game.key(ScreenManager.SOFT_LEFT);
			assertTrue(ScreenManager.current instanceof CreditsScreen);
			Game.paint();
			Game.key(ScreenManager.SOFT_RIGHT);
			assertSame(help, ScreenManager.current);
			Game.paint();
			Game.key(ScreenManager.SOFT_RIGHT);
			assertTrue(ScreenManager.current instanceof MainMenu);
		}
	}

	/**
	 * The left soft key on the main menu starts a race in gameMode 3, and the right soft key then
	 * opens its RaceMenu, whose second item is help. Two right soft keys lead back from the page
	 * through the list to the RaceMenu, and its left soft key resumes the same Race.
	 */
	@Test
	public void helpFromTheRaceMenuReturnsToIt() throws Exception
	{
		synchronized (ScreenManager.canvas)
		{
			ScreenManager.show(new MainMenu());
			Game.key(ScreenManager.SOFT_LEFT);
			assertEquals(3, Application.settings.gameMode);
			Game.key(ScreenManager.SOFT_RIGHT);
			Game.key(Canvas.DOWN);
			Game.key(ScreenManager.SOFT_LEFT);
			assertTrue(ScreenManager.current instanceof HelpMenu);
			Game.key(ScreenManager.SOFT_LEFT);
			page();
			Game.key(ScreenManager.SOFT_RIGHT);
			Game.key(ScreenManager.SOFT_RIGHT);
			assertTrue(ScreenManager.current instanceof RaceMenu);
			Game.key(ScreenManager.SOFT_LEFT);
			assertSame(Race.current, ScreenManager.current);
			// Quit ends the race.
			Game.key(ScreenManager.SOFT_RIGHT);
			Game.key(Canvas.UP);
			Game.key(ScreenManager.SOFT_LEFT);
			assertTrue(ScreenManager.current instanceof MainMenu);
			// gameMode is back to 0 from the race's 3 once the main menu shows.
			assertEquals(0, Application.settings.gameMode);
		}
	}

	/**
	 * The box is exactly as wide as "aa bb" in font 1. The first line fits, and "+" forces the
	 * break before "cc", giving two lines. One pixel narrower, "aa bb" no longer fits and breaks
	 * at its space, giving "aa", "bb" and "cc".
	 */
	@Test
	public void textIsWrappedAtTheSeparatorAndTheBoxWidth()
	{
		int width = ImageLoader.fonts[1].stringWidth("aa bb");
		TextBox box = new TextBox(0, 0, width, 200, false, null);
		box.setText("aa bb+cc", "+");
		assertEquals(2, box.getLineCount());
		assertEquals("aa bb", box.getLine(0));
		assertEquals("cc", box.getLine(1));

		box = new TextBox(0, 0, width - 1, 200, false, null);
		box.setText("aa bb+cc", "+");
		assertEquals(3, box.getLineCount());
		assertEquals("bb", box.getLine(1));
	}
}

/*
 * Runs races in the emulated game by calling Race.update directly in steps of 0.1. race() holds UP
 * pressed and never releases it. The HUD is checked on painted screens, where positionIconY finds
 * the position icon by its colour.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.b.ScreenManager;

public class RaceTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Game.start();
	}

	/** Starts a race from the main menu and holds up. */
	private static Race race()
	{
		ScreenManager.show(new MainMenu());
		Game.key(ScreenManager.SOFT_LEFT);
		ScreenManager.canvas.keyPressed(ScreenManager.canvas.getKeyCode(Canvas.UP));
		return (Race)ScreenManager.current;
	}

	/** the height of the position icon on the gauge, -1 when not drawn */
	private static int positionIconY(Image screen)
	{
		// getRGB copies a 1-pixel-wide, full-height strip at x = 2 with scanlength 1, so column[y]
		// is the pixel at (2, y). The alpha byte is masked off before the match.
		int[] column = new int[Application.screenHeight];
		screen.getRGB(column, 0, 1, 2, 0, 1, column.length);
		for (int y = 0; y < column.length; y++)
		{
			if ((column[y] & 0xFFFFFF) == 0xE6C800) return y;
		}
		return -1;
	}

	@Test
	public void theKartGoesRoundAndTheHudFollows() throws Exception
	{
		synchronized (ScreenManager.canvas)
		{
			Race race = race();
			assertEquals(3, Application.settings.gameMode);
			int startIcon = positionIconY(Game.paint());
			assertTrue(startIcon > 0);
			// After thirty steps the player is past section 0 and the icon sits higher on the
			// screen, so a smaller y means farther along the lap.
			for (int i = 0; i < 30; i++) race.update(0.1F);
			assertTrue(Race.getPlayer().sectionIndex > 0);
			assertTrue(positionIconY(Game.paint()) < startIcon);
			// At most 60 more steps until the lap count turns 1. The race is still in phase 0, and
			// playerPosition has wrapped to below lapLength.
			for (int i = 0; i < 60 && race.lap == 0; i++) race.update(0.1F);
			assertEquals(1, race.lap);
			assertEquals(0, RaceState.phase);
			assertTrue(race.track.playerPosition < race.lapLength);
		}
	}

	@Test
	public void afterTheLastLapTheLabelEndsTheRace() throws Exception
	{
		synchronized (ScreenManager.canvas)
		{
			Race race = race();
			// Steps until the phase leaves 0, with at most 1000 steps. The finish shows as phase 1
			// and step 4, with lap equal to RaceSetup.laps.
			for (int i = 0; i < 1000 && RaceState.phase == 0; i++) race.update(0.1F);
			assertEquals(1, RaceState.phase);
			assertEquals(4, RaceState.step);
			assertEquals(RaceSetup.laps, race.lap);
			// Each step is both updated and painted. Within 50 steps the race gives way to the
			// main menu, with gameMode back at 0.
			for (int i = 0; i < 50 && ScreenManager.current == race; i++)
			{
				race.update(0.1F);
				Game.paint();
			}
			assertTrue(ScreenManager.current instanceof MainMenu);
			assertEquals(0, Application.settings.gameMode);
		}
	}

	@Test
	public void timesAreFormatted()
	{
		// 83456 ms is 1 min 23 s 45 hundredths, so it gives 01:23:45. 6000000 ms is 100 minutes,
		// and the minutes field widens to three digits. formatShortTime drops the minutes.
		assertEquals("01:23:45", RaceHud.formatTime(83456));
		assertEquals("100:00:00", RaceHud.formatTime(6000000));
		assertEquals("23:45", RaceHud.formatShortTime(83456));
	}
}

/*
 * Starts the game once and checks that loading reached DONE before the main menu showed. It also
 * checks that the race images, the 7 points of each band side, the World scene root and at least
 * 60 track sections are in place.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import javax.microedition.m3g.World;

import org.junit.Test;

import dormerix.b.ScreenManager;

public class StartTest
{
	@Test
	public void loadsEverythingThenShowsTheMainMenu() throws Exception
	{
		Game.start();
		assertTrue(ScreenManager.current instanceof MainMenu);
		assertEquals(LoadingScreen.DONE, LoadingScreen.progress);
		assertNotNull(RaceAssets.sbOkImage);
		assertNotNull(RaceAssets.menuBackgroundImage);
		assertNotNull(RaceAssets.scaleImages[1]);
		assertNotNull(RaceAssets.greenTimeImage);
		assertNotNull(RaceAssets.hudButtonImages[7]);
		assertNotNull(RaceAssets.touchAccelImages[1]);
		assertNotNull(RaceAssets.smokeParticleImage);
		assertEquals(7, RaceAssets.leftBandPoints.size());
		assertEquals(7, RaceAssets.rightBandPoints.size());
		assertTrue(RaceAssets.sceneRoot instanceof World);
		assertTrue(LevelSetup.track.sections.size() >= 60);
		// no M3G data loads: nothing is found
		assertNull(RaceAssets.findNodeByName("AA_101_0_1_500_FOREST_LONG"));
		assertEquals(-1, RaceAssets.getTrackId("AA_101_0_1_500_FOREST_LONG"));
		// Painting the main menu must not throw.
		Game.paint();
	}
}

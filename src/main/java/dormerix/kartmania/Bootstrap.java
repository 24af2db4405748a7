package dormerix.kartmania;

import javax.microedition.m3g.World;

/**
 * The race's one-time set-up.
 */
public final class Bootstrap
{
	/** Creates the world that races render first. */
	public static void init()
	{
		RaceAssets.sceneRoot = new World();
	}
}

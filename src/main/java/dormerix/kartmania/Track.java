package dormerix.kartmania;

import java.util.Vector;

/**
 * The track that races run on: its sections in order, and where the player is on the lap.
 */
public final class Track
{
	/** the TrackObjects of one lap */
	public Vector sections = new Vector();

	/** the player's distance from the start of the lap, in sections */
	public float playerPosition = 0;
}

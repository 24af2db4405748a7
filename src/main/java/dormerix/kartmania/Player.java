package dormerix.kartmania;

/**
 * The player's kart in a race.
 */
public final class Player
{
	/** the section of the track the kart is on */
	public int sectionIndex = 0;

	/** in sections a second */
	public float speed = 0;
}

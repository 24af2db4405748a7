package dormerix.kartmania;

import java.io.DataInputStream;

/**
 * Reads the shipped track layout into the track that races use.
 */
public final class LevelSetup
{
	public static Track track = null;

	public static void prepare()
	{
		track = new Track();
		TrackObject.resetPool();
		DataInputStream in = new DataInputStream(LevelSetup.class.getResourceAsStream("/track.lay"));
		// load returns null at the end of the stream.
		for (TrackObject section = TrackObject.load(in); section != null; section = TrackObject.load(in))
		{
			track.sections.addElement(section);
		}
	}
}

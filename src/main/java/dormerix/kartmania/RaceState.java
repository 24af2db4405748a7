package dormerix.kartmania;

/**
 * Where a race is: phase 0 while racing; after the last lap phase 1, whose step 4 is the closing
 * step in which the HUD blinks the lap time and then calls onLabel or onRedLabel.
 */
public final class RaceState
{
	public static int phase = 0;
	public static int step = 0;

	/** The red label of the closing step has blinked. */
	public static void onRedLabel()
	{
		onLabel(step);
	}

	/** The label of the given step has blinked: in the closing step the race ends. */
	public static void onLabel(int shownStep)
	{
		if (phase == 1 && step == 4 && shownStep == 4)
		{
			step = 5;
			Race.current.finish();
		}
	}
}

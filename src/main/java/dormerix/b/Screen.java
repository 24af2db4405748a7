package dormerix.b;

/**
 * One screen of the game, shown on the game canvas by ScreenManager.
 */
public abstract class Screen
{
	/** Called when the screen is shown. */
	public void onShow() {}

	/** Draws the screen; the canvas calls it. */
	public void draw()
	{
		paint();
	}

	public abstract void paint();

	/** action is the key's game action, 0 for the soft keys and keys without one */
	public void keyPressed(int keyCode, int action) {}

	public void keyReleased(int keyCode, int action) {}

	public void pointerPressed(int x, int y) {}

	public void pointerReleased(int x, int y) {}
}

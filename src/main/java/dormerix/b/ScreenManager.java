/*
 * Hosts the current screen on a full-screen canvas: a thread repaints every 50 milliseconds, paint
 * fills the background and lends the Graphics to Renderer2D only while the screen draws, and key
 * and pointer events reach the current screen.
 */
package dormerix.b;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.c.Renderer2D;

/**
 * The game canvas: shows the current screen, repaints it every frame and hands it the keys and
 * pointer events, one at a time.
 */
public final class ScreenManager extends Canvas implements Runnable
{
	public static final int SOFT_LEFT = -6;
	public static final int SOFT_RIGHT = -7;

	/** the colour behind every screen */
	private static final int BACKGROUND = 0x5070A0;

	/** time between two frames, in milliseconds */
	private static final int FRAME_MILLIS = 50;

	public static ScreenManager canvas = null;
	public static Screen current = null;

	public ScreenManager()
	{
		setFullScreenMode(true);
		// Application tests this field to skip set-up when the MIDlet is resumed.
		canvas = this;
		new Thread(this).start();
	}

	public static void show(Screen screen)
	{
		current = screen;
		screen.onShow();
		if (canvas != null) canvas.repaint();
	}

	public final void run()
	{
		while (true)
		{
			repaint();
			try
			{
				Thread.sleep(FRAME_MILLIS);
			}
			catch (InterruptedException ex)
			{
				return;
			}
		}
	}

	public final synchronized void paint(Graphics g)
	{
		g.setColor(BACKGROUND);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Read once, so the null check and the draw see the same screen.
		Screen screen = current;
		if (screen == null) return;
		Renderer2D.graphics = g;
		try
		{
			screen.draw();
		}
		finally
		{
			// Cleared even when draw throws, so drawing outside painting finds null.
			Renderer2D.graphics = null;
		}
	}

	/**
	 * Shares the canvas lock with paint, so no event is handled in the middle of a frame.
	 */
	public final synchronized void keyPressed(int keyCode)
	{
		if (current != null) current.keyPressed(keyCode, action(keyCode));
	}

	public final synchronized void keyReleased(int keyCode)
	{
		if (current != null) current.keyReleased(keyCode, action(keyCode));
	}

	public final synchronized void pointerPressed(int x, int y)
	{
		if (current != null) current.pointerPressed(x, y);
	}

	public final synchronized void pointerReleased(int x, int y)
	{
		if (current != null) current.pointerReleased(x, y);
	}

	private int action(int keyCode)
	{
		if (keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT) return 0;
		try
		{
			// Invalid key codes throw here; they get 0, as the soft keys do.
			return getGameAction(keyCode);
		}
		catch (IllegalArgumentException ex)
		{
			return 0;
		}
	}
}

package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.a.ImageLoader;
import dormerix.c.Renderer2D;

/**
 * Shown while the game loads: a label and a progress bar.
 */
public final class LoadingScreen extends dormerix.b.Screen
{
	/** the progress at which loading is done */
	public static final int DONE = 20;

	public static int progress = 0;
	public static String label = "";

	public static void setProgress(int newProgress, String newLabel)
	{
		progress = newProgress;
		label = newLabel;
	}

	public final void paint()
	{
		int width = Application.screenWidth * 3 / 4;
		int x = (Application.screenWidth - width) / 2;
		int y = Application.screenHeight / 2;
		Renderer2D.setColor(0x808080);
		Renderer2D.graphics.drawRect(x, y, width, 8);
		Renderer2D.graphics.fillRect(x, y, width * Math.min(progress, DONE) / DONE, 8);
		ImageLoader.drawText(label, Application.screenWidth / 2, y - 4, Graphics.BOTTOM | Graphics.HCENTER, 1);
	}
}

package dormerix.kartmania;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import dormerix.a.ImageLoader;
import dormerix.b.ScreenManager;

/**
 * The game's MIDlet: shows the loading screen while the images load, then the main menu.
 */
public final class Application extends MIDlet implements Runnable
{
	public static TextTables texts = null;
	public static int screenWidth = 0, screenHeight = 0;
	/** true when the canvas gets pointer events */
	public static boolean touchScreen = false;
	public static Settings settings = new Settings();
	public static dormerix.a.GameFont hudFont = ImageLoader.fonts[0];

	protected final void startApp()
	{
		// Started once; a resumed MIDlet keeps its screen.
		if (ScreenManager.canvas != null) return;
		texts = new TextTables();
		ScreenManager canvas = new ScreenManager();
		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
		touchScreen = canvas.hasPointerEvents();
		ScreenManager.show(new LoadingScreen());
		Display.getDisplay(this).setCurrent(canvas);
		new Thread(this).start();
	}

	/** Loads the images, then shows the main menu. */
	public final void run()
	{
		LoadingScreen.setProgress(0, "Loading menu images");
		RaceAssets.loadMenuImages();
		LoadingScreen.setProgress(8, "Loading game");
		RaceAssets.loadGameImages();
		LoadingScreen.setProgress(LoadingScreen.DONE, "");
		ScreenManager.show(new MainMenu());
	}

	protected final void pauseApp() {}

	protected final void destroyApp(boolean unconditional) {}
}

package dormerix.kartmania;

import javax.microedition.lcdui.Image;

import dormerix.b.ScreenManager;

/** Starts the real MIDlet in MicroEmulator without a window and drives its canvas. */
final class Game
{
	static void start() throws Exception
	{
		org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				"dormerix.kartmania.Application"});
		waitFor(MainMenu.class);
	}

	static void waitFor(Class screen) throws InterruptedException
	{
		for (int i = 0; i < 300 && !screen.isInstance(ScreenManager.current); i++) Thread.sleep(50);
		if (!screen.isInstance(ScreenManager.current)) throw new AssertionError("not shown: " + screen + ", but " + ScreenManager.current);
	}

	/** Presses and releases a key given by its game action, or a soft key. */
	static void key(int actionOrSoftKey)
	{
		int code = actionOrSoftKey < 0 ? actionOrSoftKey : ScreenManager.canvas.getKeyCode(actionOrSoftKey);
		ScreenManager.canvas.keyPressed(code);
		ScreenManager.canvas.keyReleased(code);
	}

	static Image paint()
	{
		Image image = Image.createImage(Application.screenWidth, Application.screenHeight);
		ScreenManager.canvas.paint(image.getGraphics());
		return image;
	}
}

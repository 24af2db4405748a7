package dormerix.a;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import dormerix.c.Renderer2D;

/**
 * Loads images from the resources and draws texts in the game's fonts.
 */
public final class ImageLoader
{
	/** the fonts by number: 0 for the HUD and titles, 1 for plain text */
	public static final GameFont[] fonts = {
			new GameFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL)),
			new GameFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL)) };

	public final Image image;

	private ImageLoader(Image image)
	{
		this.image = image;
	}

	public static ImageLoader load(String path)
	{
		try
		{
			return new ImageLoader(Image.createImage(path));
		}
		catch (IOException ex)
		{
			throw new RuntimeException("cannot load image " + path);
		}
	}

	/** Draws a prepared text at the top left. */
	public static void drawText(char[] text, int font)
	{
		drawText(text, 0, 0, Graphics.TOP | Graphics.LEFT, font);
	}

	public static void drawText(int number, int x, int y, int anchor, int font)
	{
		drawText(String.valueOf(number), x, y, anchor, font);
	}

	public static void drawText(String text, int x, int y, int anchor, int font)
	{
		drawText(text.toCharArray(), x, y, anchor, font);
	}

	/**
	 * Draws a prepared text; anchors are lcdui's, VCENTER included. Outside painting (no graphics)
	 * nothing is drawn.
	 */
	public static void drawText(char[] text, int x, int y, int anchor, int font)
	{
		Graphics g = Renderer2D.graphics;
		if (g == null) return;
		Font f = fonts[font].font;
		if ((anchor & Graphics.VCENTER) != 0)
		{
			y -= f.getHeight() / 2;
			anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
		}
		if ((anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) == 0) anchor |= Graphics.LEFT;
		if ((anchor & (Graphics.TOP | Graphics.BASELINE | Graphics.BOTTOM)) == 0) anchor |= Graphics.TOP;
		g.setFont(f);
		g.setColor(0xFFFFFF);
		g.drawChars(text, 0, text.length, x, y, anchor);
	}
}

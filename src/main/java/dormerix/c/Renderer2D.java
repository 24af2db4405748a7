package dormerix.c;

import javax.microedition.lcdui.Graphics;

/**
 * The 2D layer: lcdui Graphics calls with its anchors, on the canvas while a screen paints.
 */
public final class Renderer2D
{
	/** the canvas graphics while a screen paints, null outside painting */
	public static Graphics graphics = null;

	public static void drawSprite(Sprite sprite, int x, int y, int anchor)
	{
		graphics.drawImage(sprite.image, x, y, anchor);
	}

	public static void drawRegion(Sprite sprite, int srcX, int srcY, int width, int height, int transform,
			int x, int y, int anchor)
	{
		graphics.drawRegion(sprite.image, srcX, srcY, width, height, transform, x, y, anchor);
	}

	public static void setClip(int x, int y, int width, int height)
	{
		graphics.setClip(x, y, width, height);
	}

	public static void setColor(int rgb)
	{
		graphics.setColor(rgb);
	}

	public static void drawLine(int x1, int y1, int x2, int y2)
	{
		graphics.drawLine(x1, y1, x2, y2);
	}
}

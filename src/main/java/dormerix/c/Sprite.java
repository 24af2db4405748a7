package dormerix.c;

import javax.microedition.lcdui.Image;

/**
 * An image drawn on the 2D layer.
 */
public final class Sprite
{
	public final Image image;

	public Sprite(Image image)
	{
		this.image = image;
	}

	public final int getWidth() { return image.getWidth(); }

	public final int getHeight() { return image.getHeight(); }
}

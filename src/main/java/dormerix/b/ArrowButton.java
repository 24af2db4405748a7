package dormerix.b;

import dormerix.c.Sprite;

/**
 * A left or right arrow beside a value.
 */
public final class ArrowButton extends ScrollButton
{
	public ArrowButton(int x, int y, Sprite image, Sprite pressedImage, int id, int margin)
	{
		super(x, y, image, pressedImage, id, margin);
	}
}

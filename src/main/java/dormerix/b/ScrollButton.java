package dormerix.b;

import dormerix.c.Sprite;

/**
 * A button that scrolls its listener in its direction when pressed.
 */
public class ScrollButton extends Button
{
	private float direction = 0;

	public ScrollButton(int x, int y, Sprite image, Sprite pressedImage, int id, int margin)
	{
		super(x, y, image, pressedImage, id, margin);
	}

	public final void setDirection(float direction) { this.direction = direction; }

	public void press(boolean released)
	{
		super.press(released);
		if (!released && listener != null) listener.scroll(direction);
	}
}

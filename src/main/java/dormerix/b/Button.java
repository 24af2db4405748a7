package dormerix.b;

import javax.microedition.lcdui.Graphics;

import dormerix.c.Renderer2D;
import dormerix.c.Sprite;

/**
 * A button on the screen: a touch on it, or the key that stands for it, reaches its listener.
 */
public class Button
{
	public final int id;
	private int x, y;
	private Sprite image, pressedImage;
	/** pixels around the image that a touch still hits */
	private int margin;
	private boolean visible = true;
	private boolean pressed = false;
	protected ButtonListener listener = null;

	public Button(int x, int y, Sprite image, Sprite pressedImage, int id, int margin)
	{
		this.x = x;
		this.y = y;
		this.image = image;
		this.pressedImage = pressedImage;
		this.id = id;
		this.margin = margin;
	}

	public final void setVisible(boolean visible) { this.visible = visible; }

	public final void setPressed(boolean pressed) { this.pressed = pressed; }

	public final boolean isPressed() { return pressed; }

	public final boolean isVisible() { return visible; }

	public final void setListener(ButtonListener listener) { this.listener = listener; }

	public final boolean contains(int px, int py)
	{
		return visible && px >= x - margin && px < x + image.getWidth() + margin
				&& py >= y - margin && py < y + image.getHeight() + margin;
	}

	/** Presses (released false) or releases the button and hands the command to the listener. */
	public void press(boolean released)
	{
		pressed = !released;
		if (listener != null) listener.onCommand(id, released);
	}

	public final void paint()
	{
		if (visible) Renderer2D.drawSprite(pressed ? pressedImage : image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}

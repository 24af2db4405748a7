package dormerix.a;

import javax.microedition.lcdui.Font;

/**
 * A font of the game, drawn by ImageLoader.drawText under its number.
 */
public final class GameFont
{
	final Font font;

	GameFont(Font font)
	{
		this.font = font;
	}

	/** Turns a text into the characters that drawText takes. */
	public final char[] prepareText(String text)
	{
		return text.toCharArray();
	}

	public final int getHeight() { return font.getHeight(); }

	public final int stringWidth(String text) { return font.stringWidth(text); }
}

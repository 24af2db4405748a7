package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.a.GameFont;
import dormerix.a.ImageLoader;
import dormerix.b.ScreenManager;
import dormerix.b.ScrollButton;

/**
 * A page of text wrapped to the box, scrolled by up and down or the scroll icons; Back shows its
 * parent.
 */
public class TextBox extends BaseMenu
{
	private int x, y, width, height;
	private dormerix.b.Screen parent;
	private Vector lines = new Vector();
	private ScrollButton up = null, down = null;

	/** With scrollButtons, the scroll icons show above and below the text when it is taller than the box. */
	public TextBox(int x, int y, int width, int height, boolean scrollButtons, dormerix.b.Screen parent)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.parent = parent;
		if (scrollButtons)
		{
			int iconX = x + width / 2 - RaceAssets.scrollUpIcon.getWidth() / 2;
			up = new ScrollButton(iconX, y, RaceAssets.scrollUpIcon, RaceAssets.scrollUpWhiteIcon, 100, 3);
			down = new ScrollButton(iconX, y + height - RaceAssets.scrollDownIcon.getHeight(),
					RaceAssets.scrollDownIcon, RaceAssets.scrollDownWhiteIcon, 101, 3);
			up.setDirection(1.0F);
			down.setDirection(-1.0F);
			up.setListener(this);
			down.setListener(this);
			addButton(up);
			addButton(down);
		}
	}

	/** A help page from the text table; Back shows the screen that was shown when it opened. */
	protected TextBox(String headerKey, String textKey)
	{
		this(Layout.textBoxX, Layout.textBoxY, Application.screenWidth - 2 * Layout.textBoxX,
				Layout.textBoxHeight, true, ScreenManager.current);
		setHeader(new dormerix.b.Header(Application.texts.get(TextTables.menu, headerKey)));
		setSoftButtons(null, null, null, RaceAssets.sbBackImage, RaceAssets.sbBackSelectedImage,
				Application.texts.get(TextTables.menu, "SOFT_BUTTON_BACK"));
		setText(Application.texts.get(TextTables.menu, textKey), "+");
	}

	public final void clear()
	{
		lines.removeAllElements();
		scrollOffset = 0;
	}

	/** Adds the text: lineBreak starts a new line, and lines are wrapped at spaces to the box width. */
	public final void setText(String text, String lineBreak)
	{
		int start = 0;
		while (start <= text.length())
		{
			int end = text.indexOf(lineBreak, start);
			if (end < 0) end = text.length();
			wrap(text.substring(start, end).trim());
			start = end + lineBreak.length();
		}
		if (up != null)
		{
			up.setVisible(lines.size() > visibleLines());
			down.setVisible(lines.size() > visibleLines());
		}
	}

	private void wrap(String paragraph)
	{
		GameFont font = ImageLoader.fonts[1];
		String line = "";
		int start = 0;
		while (start < paragraph.length())
		{
			int end = paragraph.indexOf(' ', start);
			if (end < 0) end = paragraph.length();
			String word = paragraph.substring(start, end);
			start = end + 1;
			if (word.length() == 0) continue;
			if (line.length() > 0 && font.stringWidth(line + " " + word) > width)
			{
				lines.addElement(line);
				line = word;
			}
			else line = line.length() == 0 ? word : line + " " + word;
		}
		lines.addElement(line);
	}

	public final int getLineCount() { return lines.size(); }

	public final String getLine(int index) { return (String)lines.elementAt(index); }

	/** the space above and below the text, kept for the scroll icons */
	private int iconSpace() { return up == null ? 0 : RaceAssets.scrollUpIcon.getHeight(); }

	private int visibleLines() { return (height - 2 * iconSpace()) / ImageLoader.fonts[1].getHeight(); }

	/** A positive delta scrolls up. */
	public final void scroll(float delta)
	{
		scrollOffset = Math.max(0, Math.min(scrollOffset - delta, lines.size() - visibleLines()));
	}

	public final boolean previousTab()
	{
		scroll(1.0F);
		return true;
	}

	public final boolean nextTab()
	{
		scroll(-1.0F);
		return true;
	}

	public final boolean onBack()
	{
		ScreenManager.show(parent);
		return true;
	}

	public final void paint()
	{
		int lineHeight = ImageLoader.fonts[1].getHeight();
		int first = (int)scrollOffset;
		for (int i = first; i < lines.size() && i < first + visibleLines(); i++)
		{
			ImageLoader.drawText(getLine(i), x, y + iconSpace() + (i - first) * lineHeight,
					Graphics.TOP | Graphics.LEFT, 1);
		}
	}
}

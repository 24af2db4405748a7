package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.a.ImageLoader;
import dormerix.c.Renderer2D;

/**
 * A menu that lists items: up and down or a touch move the selection, OK opens it.
 */
public abstract class ListMenu extends BaseMenu
{
	private Vector items = new Vector();

	public int selectedIndex = 0;

	public final void addItem(String item) { items.addElement(item); }

	public final boolean nextTab()
	{
		selectedIndex = (selectedIndex + 1) % items.size();
		return true;
	}

	public final boolean previousTab()
	{
		selectedIndex = (selectedIndex + items.size() - 1) % items.size();
		return true;
	}

	private static int rowHeight() { return RaceAssets.selectHighlightImage.getHeight(); }

	/** A touch on an item selects it; elsewhere it reaches the buttons. */
	public final void pointerPressed(int x, int y)
	{
		int row = (y - Layout.textBoxY) / rowHeight();
		if (y >= Layout.textBoxY && row < items.size()) selectedIndex = row;
		else super.pointerPressed(x, y);
	}

	public final void paint()
	{
		for (int i = 0; i < items.size(); i++)
		{
			int y = Layout.textBoxY + i * rowHeight();
			if (i == selectedIndex) Renderer2D.drawSprite(RaceAssets.selectHighlightImage, 0, y, Graphics.TOP | Graphics.LEFT);
			ImageLoader.drawText((String)items.elementAt(i), Application.screenWidth / 2, y + rowHeight() / 2,
					Graphics.VCENTER | Graphics.HCENTER, 0);
		}
	}
}

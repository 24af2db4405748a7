package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.a.ImageLoader;
import dormerix.b.Button;
import dormerix.b.ButtonListener;
import dormerix.b.Header;
import dormerix.b.ScreenManager;
import dormerix.c.Renderer2D;
import dormerix.c.Sprite;

/**
 * A menu screen: background, header, buttons by id and the two soft buttons. Keys and touch reach
 * the same commands: the soft keys press the soft buttons, the other keys call the hooks that menus
 * override.
 */
public abstract class BaseMenu extends dormerix.b.Screen implements ButtonListener
{
	/** ids of the soft buttons: left is OK, right is Back */
	public static final int SOFT_LEFT_ID = 1;
	public static final int SOFT_RIGHT_ID = 2;

	private Vector buttons = new Vector();
	private Header header = null;
	private String leftLabel = null, rightLabel = null;
	/** the button under the pointer */
	private Button touched = null;

	protected float scrollOffset = 0;

	public final void setHeader(Header header) { this.header = header; }

	public final void setSoftButtons(Sprite ok, Sprite okSelected, Sprite back, Sprite backSelected)
	{
		setSoftButtons(ok, okSelected, null, back, backSelected, null);
	}

	/** Sets the soft buttons with their labels; a null image leaves that side without a button. */
	public final void setSoftButtons(Sprite left, Sprite leftSelected, String leftLabel, Sprite right,
			Sprite rightSelected, String rightLabel)
	{
		buttons.removeElement(getButton(SOFT_LEFT_ID));
		buttons.removeElement(getButton(SOFT_RIGHT_ID));
		this.leftLabel = leftLabel;
		this.rightLabel = rightLabel;
		if (left != null) addSoftButton(new Button(0, Application.screenHeight - left.getHeight(), left,
				leftSelected, SOFT_LEFT_ID, 0));
		if (right != null) addSoftButton(new Button(Application.screenWidth - right.getWidth(),
				Application.screenHeight - right.getHeight(), right, rightSelected, SOFT_RIGHT_ID, 0));
	}

	private void addSoftButton(Button b)
	{
		b.setListener(this);
		addButton(b);
	}

	public final void addButton(Button b) { buttons.addElement(b); }

	public final Button getButton(int id)
	{
		for (int i = 0; i < buttons.size(); i++)
		{
			Button b = (Button)buttons.elementAt(i);
			if (b.id == id) return b;
		}
		return null;
	}

	/** The soft buttons: OK on release of the left one, Back on release of the right one. */
	public boolean onCommand(int id, boolean released)
	{
		if (id != SOFT_LEFT_ID && id != SOFT_RIGHT_ID) return false;
		if (released)
		{
			if (id == SOFT_LEFT_ID) onOk(); else onBack();
		}
		return true;
	}

	/** Called when any of the menu's own buttons is pressed. */
	public void onAnyButton() {}

	public void scroll(float delta)
	{
		scrollOffset += delta;
	}

	public boolean onOk() { return false; }

	public boolean onBack() { return false; }

	public boolean activateButton100() { return false; }

	public boolean activateButton101() { return false; }

	public boolean nextTab() { return false; }

	public boolean previousTab() { return false; }

	public boolean activateLeftButton() { return false; }

	public boolean activateRightButton() { return false; }

	public boolean increaseValue() { return false; }

	public boolean decreaseValue() { return false; }

	public boolean confirm() { return onOk(); }

	public void keyPressed(int keyCode, int action)
	{
		if (keyCode == ScreenManager.SOFT_LEFT) pressSoftButton(SOFT_LEFT_ID, false); else
		if (keyCode == ScreenManager.SOFT_RIGHT) pressSoftButton(SOFT_RIGHT_ID, false); else
		switch (action)
		{
		case Canvas.UP:
			activateButton100();
			previousTab();
			break;
		case Canvas.DOWN:
			activateButton101();
			nextTab();
			break;
		case Canvas.LEFT:
			activateLeftButton();
			decreaseValue();
			break;
		case Canvas.RIGHT:
			activateRightButton();
			increaseValue();
			break;
		case Canvas.FIRE:
			confirm();
			break;
		}
	}

	public void keyReleased(int keyCode, int action)
	{
		if (keyCode == ScreenManager.SOFT_LEFT) pressSoftButton(SOFT_LEFT_ID, true); else
		if (keyCode == ScreenManager.SOFT_RIGHT) pressSoftButton(SOFT_RIGHT_ID, true); else
		for (int i = 0; i < buttons.size(); i++)
		{
			((Button)buttons.elementAt(i)).setPressed(false);
		}
	}

	private void pressSoftButton(int id, boolean released)
	{
		Button b = getButton(id);
		if (b != null) b.press(released);
	}

	public void pointerPressed(int x, int y)
	{
		for (int i = buttons.size() - 1; i >= 0; i--)
		{
			Button b = (Button)buttons.elementAt(i);
			if (b.contains(x, y))
			{
				touched = b;
				b.press(false);
				return;
			}
		}
	}

	public void pointerReleased(int x, int y)
	{
		Button b = touched;
		touched = null;
		if (b != null) b.press(true);
	}

	/** Draws the background, the header, the menu's own paint, its buttons and the soft buttons. */
	public final void draw()
	{
		Renderer2D.drawSprite(RaceAssets.menuBackgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (header != null)
		{
			Renderer2D.drawSprite(RaceAssets.headerImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			ImageLoader.drawText(header.title, Application.screenWidth / 2,
					RaceAssets.headerImage.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER, 0);
		}
		paint();
		Renderer2D.drawSprite(RaceAssets.footerImage, 0, Application.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		for (int i = 0; i < buttons.size(); i++)
		{
			((Button)buttons.elementAt(i)).paint();
		}
		int y = Application.screenHeight - RaceAssets.footerImage.getHeight() / 2;
		if (leftLabel != null) ImageLoader.drawText(leftLabel, 2, y, Graphics.VCENTER | Graphics.LEFT, 0);
		if (rightLabel != null)
			ImageLoader.drawText(rightLabel, Application.screenWidth - 2, y, Graphics.VCENTER | Graphics.RIGHT, 0);
	}

	public void paint() {}
}

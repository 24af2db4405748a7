package dormerix.kartmania;

/**
 * Where the text area lies: between the header and the footer, once the menu images are loaded.
 */
public final class Layout
{
	public static final int textBoxX = 4;
	public static final int textBoxY = RaceAssets.headerImage.getHeight() + 4;
	public static final int textBoxHeight = Application.screenHeight - textBoxY - RaceAssets.footerImage.getHeight() - 4;
}

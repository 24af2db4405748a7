package dormerix.b;

/**
 * The title line at the top of a menu.
 */
public final class Header
{
	public final String title;

	public Header(String title)
	{
		this.title = title;
	}
}

package dormerix.c;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import dormerix.a.ImageLoader;

/**
 * Loads sprites from the resources.
 */
public final class TextureLoader
{
	/** images kept for later loads of the same path */
	private static Hashtable cache = new Hashtable();

	public static Sprite load(String path)
	{
		return load(path, true);
	}

	/**
	 * Every call gives a new Sprite; with cached true its image is kept and shared by later loads of
	 * the same path.
	 */
	public static Sprite load(String path, boolean cached)
	{
		Image image = (Image)cache.get(path);
		if (image == null)
		{
			image = ImageLoader.load(path).image;
			if (cached) cache.put(path, image);
		}
		return new Sprite(image);
	}
}

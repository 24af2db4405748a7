package dormerix.kartmania;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts by key, read from KEY=text lines of a resource.
 */
public final class TextTables
{
	/** the menu texts, from /menu.txt */
	public static final Hashtable menu = new Hashtable();

	public TextTables()
	{
		read("/menu.txt", menu);
	}

	/** The text of the key in the table; a key without a text gives itself. */
	public final String get(Hashtable table, String key)
	{
		String text = (String)table.get(key);
		return text == null ? key : text;
	}

	private static void read(String path, Hashtable table)
	{
		StringBuffer content = new StringBuffer();
		try
		{
			InputStream in = TextTables.class.getResourceAsStream(path);
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			for (int c = reader.read(); c != -1; c = reader.read())
			{
				content.append((char)c);
			}
			reader.close();
		}
		catch (IOException ex)
		{
			throw new RuntimeException("cannot read " + path);
		}
		String text = content.toString();
		int start = 0;
		while (start < text.length())
		{
			int end = text.indexOf('\n', start);
			if (end < 0) end = text.length();
			String line = text.substring(start, end).trim();
			int eq = line.indexOf('=');
			if (eq > 0 && !line.startsWith("#")) table.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			start = end + 1;
		}
	}
}

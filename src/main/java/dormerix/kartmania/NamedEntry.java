package dormerix.kartmania;

/**
 * A value found by its name.
 */
public final class NamedEntry
{
	public final Object value;
	public final String name;

	public NamedEntry(Object value, String name)
	{
		this.value = value;
		this.name = name;
	}
}

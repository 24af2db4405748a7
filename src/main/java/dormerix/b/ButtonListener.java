package dormerix.b;

/**
 * Takes the commands of buttons.
 */
public interface ButtonListener
{
	/** A button was pressed (released false) or released; true when the command was handled. */
	boolean onCommand(int id, boolean released);

	/** A scroll button was pressed; delta is its direction. */
	void scroll(float delta);
}

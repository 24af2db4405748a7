package dormerix.kartmania;

/**
 * One row of the tuning menu: a title, the names of its two ends and the value between them.
 */
public final class TuningRow
{
	public final String title;
	public final String leftLabel;
	public final String rightLabel;
	public int value = 0;
	public final int y;

	public TuningRow(TuningMenu menu, String titleKey, String leftKey, String rightKey, int y)
	{
		title = Application.texts.get(TextTables.menu, titleKey);
		leftLabel = Application.texts.get(TextTables.menu, leftKey);
		rightLabel = Application.texts.get(TextTables.menu, rightKey);
		this.y = y;
	}
}

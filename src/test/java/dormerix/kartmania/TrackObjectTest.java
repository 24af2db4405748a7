/*
 * Builds a byte stream of two full object records and a third cut off after its name, then reads
 * it with TrackObject.load. It checks each object's position, obstacle and icon flags, its inverse
 * transform and whether it draws. A second read after resetPool checks that pooled objects are
 * reused.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;

import org.junit.Test;

public class TrackObjectTest
{
	/**
	 * Each record holds the name's length as an int, one byte per char of the name, then the 16
	 * floats of a matrix, with the translation in elements 12..14.
	 */
	private static void write(DataOutputStream out, String name, float x, float y, float z) throws Exception
	{
		out.writeInt(name.length());
		out.writeBytes(name);
		// column-major: the translation is the fourth column
		float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1};
		for (int i = 0; i < 16; i++) out.writeFloat(m[i]);
	}

	@Test
	public void readsObjectsFromAStream() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		write(out, "AA_817_0_0_0_COMMON_BARREL", 1, 2, 3);
		write(out, "TRACK_ICONS\\\\AA_TRACK_ICON_JUMP", 0, 0, 0);
		out.writeInt(5);
		out.writeBytes("AA_81");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));

		TrackObject.resetPool();
		TrackObject barrel = TrackObject.load(in);
		TrackObject icon = TrackObject.load(in);
		float[] pos = new float[3];
		barrel.getPosition(pos);
		// The written (1, 2, 3) is read back as (1, 2, -3): load flips the sign of z.
		assertArrayEquals(new float[] {1, 2, -3}, pos, 0.0001F);
		assertTrue(barrel.isObstacle());
		assertEquals(-1, barrel.iconType);
		assertFalse(icon.isObstacle());
		assertEquals(7, icon.iconType);
		assertFalse(barrel.isCheckpoint());
		assertFalse(barrel.isFinishLine());

		// The inverse undoes the transform.
		float[] inverse = new float[16];
		barrel.inverseTransform.get(inverse);
		// The inverse is read row-major, so its translation sits at 3, 7 and 11. There -1, -2, 3
		// undoes the stored (1, 2, -3).
		assertArrayEquals(new float[] {-1, -2, 3}, new float[] {inverse[3], inverse[7], inverse[11]}, 0.0001F);

		// An icon is never drawn: with no target bound, only a drawn object reaches Graphics3D.
		icon.node = new Group();
		icon.render(Graphics3D.getInstance());
		barrel.node = new Group();
		try
		{
			barrel.render(Graphics3D.getInstance());
			fail("the barrel was not drawn");
		}
		catch (IllegalStateException expected) {}

		// A cut-off stream gives null.
		assertNull(TrackObject.load(in));

		// A second read of the same bytes after resetPool returns the very same two objects. The
		// icon's node is null again, so loading clears the node set in the previous use.
		TrackObject.resetPool();
		in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertSame(barrel, TrackObject.load(in));
		assertSame(icon, TrackObject.load(in));
		assertNull(icon.node);
	}
}

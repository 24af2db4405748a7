package dormerix.kartmania;

/**
 * A point in 3D.
 */
public final class Vec3
{
	public final float x, y, z;

	public Vec3(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}

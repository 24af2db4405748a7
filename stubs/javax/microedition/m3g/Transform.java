/*
 * Stand-in for the phone's M3G (JSR-184) renderer, which no registry serves: only the members the
 * game calls, written from its callers. The 4x4 matrix math is real; matrices are row-major.
 */
package javax.microedition.m3g;

public class Transform
{
    private float[] m = new float[16];

    public Transform() { setIdentity(); }

    public Transform(Transform transform) { set(transform.m); }

    public void setIdentity()
    {
        for (int i = 0; i < 16; i++) m[i] = i % 5 == 0 ? 1 : 0;
    }

    /**
     * A matrix shorter than 16 floats fails here with an IndexOutOfBoundsException from
     * System.arraycopy, as it does in get. M3G's Transform throws IllegalArgumentException in both
     * cases.
     */
    public void set(float[] matrix) { System.arraycopy(matrix, 0, m, 0, 16); }

    public void get(float[] matrix) { System.arraycopy(m, 0, matrix, 0, 16); }

    public void transpose()
    {
        for (int r = 0; r < 4; r++)
        {
            for (int c = r + 1; c < 4; c++)
            {
                float t = m[r * 4 + c];
                m[r * 4 + c] = m[c * 4 + r];
                m[c * 4 + r] = t;
            }
        }
    }

    /** this = this * scale(sx, sy, sz) */
    public void postScale(float sx, float sy, float sz)
    {
        for (int r = 0; r < 4; r++)
        {
            m[r * 4] *= sx;
            m[r * 4 + 1] *= sy;
            m[r * 4 + 2] *= sz;
        }
    }

    /** this = this * transform */
    public void postMultiply(Transform transform)
    {
        float[] a = m, b = transform.m, p = new float[16];
        for (int r = 0; r < 4; r++)
        {
            for (int c = 0; c < 4; c++)
            {
                for (int k = 0; k < 4; k++) p[r * 4 + c] += a[r * 4 + k] * b[k * 4 + c];
            }
        }
        m = p;
    }

    /** Gauss-Jordan elimination with partial pivoting; a singular matrix throws ArithmeticException. */
    public void invert()
    {
        float[] a = new float[16];
        System.arraycopy(m, 0, a, 0, 16);
        Transform inverse = new Transform();
        float[] inv = inverse.m;
        for (int c = 0; c < 4; c++)
        {
            int pivot = c;
            for (int r = c + 1; r < 4; r++)
            {
                if (Math.abs(a[r * 4 + c]) > Math.abs(a[pivot * 4 + c])) pivot = r;
            }
            if (a[pivot * 4 + c] == 0) throw new ArithmeticException("matrix is not invertible");
            swapRows(a, c, pivot);
            swapRows(inv, c, pivot);
            float d = a[c * 4 + c];
            for (int k = 0; k < 4; k++)
            {
                a[c * 4 + k] /= d;
                inv[c * 4 + k] /= d;
            }
            for (int r = 0; r < 4; r++)
            {
                float f = a[r * 4 + c];
                if (r == c || f == 0) continue;
                for (int k = 0; k < 4; k++)
                {
                    a[r * 4 + k] -= f * a[c * 4 + k];
                    inv[r * 4 + k] -= f * inv[c * 4 + k];
                }
            }
        }
        m = inv;
    }

    private static void swapRows(float[] a, int r1, int r2)
    {
        for (int k = 0; k < 4; k++)
        {
            float t = a[r1 * 4 + k];
            a[r1 * 4 + k] = a[r2 * 4 + k];
            a[r2 * 4 + k] = t;
        }
    }
}

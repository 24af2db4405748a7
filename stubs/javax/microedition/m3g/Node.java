/*
 * Stand-in for the phone's M3G (JSR-184) renderer, which no registry serves: only the members the
 * game calls, written from its callers.
 */
package javax.microedition.m3g;

public abstract class Node extends Object3D
{
    Group parent;

    private float[] translation = new float[3];

    public void getTranslation(float[] xyz)
    {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }
}

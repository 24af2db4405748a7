/*
 * Stand-in for the phone's M3G (JSR-184) renderer, which no registry serves: it takes the calls
 * the game makes and draws nothing.
 */
package javax.microedition.m3g;

public class Graphics3D
{
    private static Graphics3D instance = new Graphics3D();

    private Object target;

    public static Graphics3D getInstance() { return instance; }

    public void bindTarget(Object target)
    {
        if (target == null) throw new NullPointerException();
        if (this.target != null) throw new IllegalStateException("target already bound");
        this.target = target;
    }

    public void releaseTarget() { target = null; }

    public void render(World world)
    {
        if (target == null) throw new IllegalStateException("no target bound");
    }

    public void render(Node node, Transform transform)
    {
        if (target == null) throw new IllegalStateException("no target bound");
    }
}

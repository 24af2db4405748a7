/*
 * Stand-in for the phone's M3G (JSR-184) renderer, which no registry serves. It reads no M3G data:
 * every load fails, with an unchecked exception, since the game's callers catch Exception and
 * declare none.
 */
package javax.microedition.m3g;

public class Loader
{
    public static Object3D[] load(String name)
    {
        throw new IllegalStateException("M3G stand-in reads no M3G data: " + name);
    }
}

/*
 * Stand-in for the phone's M3G (JSR-184) renderer, which no registry serves: only the members the
 * game calls, written from its callers.
 */
package javax.microedition.m3g;

public abstract class Object3D
{
    private int userID;

    public int getUserID() { return userID; }

    public void setUserID(int userID) { this.userID = userID; }

    /** Returns this object or the first object below it with the given user ID, or null. */
    public Object3D find(int userID)
    {
        return this.userID == userID ? this : null;
    }
}

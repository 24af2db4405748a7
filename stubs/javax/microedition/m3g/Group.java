/*
 * Stand-in for the phone's M3G (JSR-184) renderer, which no registry serves: only the members the
 * game calls, written from its callers.
 */
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node
{
    private Vector children = new Vector();

    /** A node can have one parent only: one that still has a parent is refused. */
    public void addChild(Node child)
    {
        if (child == null) throw new NullPointerException();
        if (child.parent != null || child == this) throw new IllegalArgumentException("node has a parent");
        child.parent = this;
        children.addElement(child);
    }

    public void removeChild(Node child)
    {
        if (child != null && children.removeElement(child)) child.parent = null;
    }

    public Object3D find(int userID)
    {
        Object3D found = super.find(userID);
        for (int i = 0; found == null && i < children.size(); i++)
        {
            found = ((Node)children.elementAt(i)).find(userID);
        }
        return found;
    }
}

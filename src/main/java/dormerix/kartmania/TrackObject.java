/*
 * Turns a track record from a data stream into a pooled object that holds a scene node, a world
 * transform and its inverse, an obstacle flag and a track-icon type. load reads, in order, a name
 * length, the name bytes and a 16-float matrix. It matches the name against fixed lists to set the
 * flags and takes its instances from a static pool. resetPool rewinds that pool, so the next loads
 * overwrite earlier objects in order. Objects that carry an icon type are kept but not rendered.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

/**
 * An object of the track, read from a data stream.
 */
public final class TrackObject
{
	/**
	 * Pool of reusable objects.
	 */
	private static Vector pool = new Vector();
	/**
	 * Number of pool entries handed out since the last resetPool; entries below this index are in
	 * use.
	 */
	private static int poolUsed = 0;
	
	/**
	 * After this call, objects returned by earlier load calls are reused and overwritten by later
	 * loads, so callers must no longer hold them.
	 */
	public static void resetPool() { poolUsed = 0; }

    /** the loaded track object */
	Node node;
	
	/** transform of the object */
	private Transform transform = new Transform();

	/** inverse transform */
	Transform inverseTransform = null;
	
	/** true if this is an obstacle */
	private boolean isObstacle = false;
	
	/** type of the track icon, -1 for none */
	int iconType = -1;
	
	/** true to render */
	private boolean visible = true;
	
	/**
	 * Shared scratch buffer for getPosition, like the other static buffers below.
	 */
	private static float[] matrixBuffer = new float[16];
				    
	/**
	 * Loads a new TrackObject from the data stream;
	 */
	public static TrackObject load(DataInputStream stream)
	{
		TrackObject to;
		// A new instance is created only when every pooled one is taken; otherwise the next unused
		// one is reset below.
		if (poolUsed == pool.size())
		{
		    to = new TrackObject();   
		    pool.addElement(to);
		}
		else
		{
		    to = (TrackObject)pool.elementAt(poolUsed);
		}
		
		to.transform.setIdentity();
		to.node = null;
		to.isObstacle = false;
		to.iconType = -1;
		to.visible = true;
	
		// The slot counts as used from here on, even if reading then fails and null is returned.
		poolUsed++;
		
		try
		{
			int len = stream.readInt();
			stream.readFully(readBuffer, 0, len);
			to.node = RaceAssets.findNodeByBytes(readBuffer, len);
            
            if (matchesName(readBuffer, len, "AA_802_0_0_0_FOREST_STONE_1"))         to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_803_0_0_0_FOREST_STONE_3"))         to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_806_0_0_0_COMMON_WOOD_2"))          to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_810_0_0_0_COMMON_BREAK_TREE"))      to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_811_0_0_0_COMMON_WOOD_3"))          to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_812_0_0_0_COMMON_WOOD_4"))          to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_813_0_0_0_COMMON_BETON_1"))         to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_817_0_0_0_COMMON_BARREL"))          to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_105_0_0_0_WINTER_HAY"))             to.isObstacle = true; else
            if (matchesName(readBuffer, len, "AA_102_0_0_0_WINTER_WALL"))            to.isObstacle = true; else 
            if (matchesName(readBuffer, len, "AA_104_0_0_0_WINTER_WOOD"))            to.isObstacle = true; 
            					
            // Icon checks run on every object, separately from the obstacle check; the first match
            // sets a type from 0 to 7.
            if (matchesName(readBuffer, len, to.iconBridge)) 			to.iconType = 6; else
            if (matchesName(readBuffer, len, to.iconJump)) 				to.iconType = 7; else                                          
            if (matchesName(readBuffer, len, to.iconCurve1Left)) 		to.iconType = 0; else
            if (matchesName(readBuffer, len, to.iconCurve1Right)) 		to.iconType = 1; else 
            if (matchesName(readBuffer, len, to.iconCurve2Left)) 		to.iconType = 2; else
            if (matchesName(readBuffer, len, to.iconCurve2Right)) 		to.iconType = 3; else                                          
            if (matchesName(readBuffer, len, to.iconCurve3Left)) 		to.iconType = 4; else                                          
            if (matchesName(readBuffer, len, to.iconCurve3Right)) 		to.iconType = 5; 
            else to.iconType = -1;                                          
            
            // Icon markers are hidden; only objects without an icon type are rendered.
            to.visible = to.iconType == -1;

			for (int i = 0; i < 16; i ++)
			{
				matrixValues[i] = stream.readFloat();
			}
			
			// Transform.set reads row-major values, so the transpose means the stream holds the
			// matrix column by column.
			tempTransform.set(matrixValues);
			tempTransform.transpose();

            // Starting from identity, scaling z by -1 on both sides gives S·M·S, the matrix
            // mirrored across z; e.g. a translation of (1,2,3) becomes (1,2,-3).
            to.transform.postScale(1, 1, -1);
            to.transform.postMultiply(tempTransform);
            to.transform.postScale(1, 1, -1);
            
            // The copy is made before inverting, so transform itself is unchanged.
            to.inverseTransform = new Transform(to.transform);
            to.inverseTransform.invert();
		}
		catch (IOException ex)
		{
			return null;
		}
        
		return to;
	}
	
	public final void getPosition(float[] position)
	{
		transform.get(matrixBuffer);
		// Transform.get fills the array in row-major order, so indices 3, 7 and 11 hold the
		// translation column.
		position[0] = matrixBuffer[3];
		position[1] = matrixBuffer[7];
		position[2] = matrixBuffer[11];
	}
	
	public final boolean isObstacle() { return isObstacle; }
	
	public final boolean isCheckpoint()
	{
		try
		{
			if (node == null) return false;
			// A user ID of -2 marks a checkpoint; an exception from the node counts as false.
			if (node.getUserID() == -2) return true;
		}
		catch (Exception ex) {}
		return false;
	}
	
	public final boolean isFinishLine()
	{
		try
		{
			if (node == null) return false;
			// A user ID of -1 marks the finish line.
			if (node.getUserID() == -1) return true;
		}
		catch (Exception ex) {}
		return false;
	}
	
    /** read buffer for object names */
    private static byte[] readBuffer = new byte[200];

	private static float[] matrixValues = new float[16];
	
	private static Transform tempTransform = new Transform();
    
    private String iconBridge 		= "TRACK_ICONS\\\\AA_TRACK_ICON_BRIDGE";
    private String iconJump 		= "TRACK_ICONS\\\\AA_TRACK_ICON_JUMP";    
    private String iconCurve1Left 	= "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE1_LEFT";
    private String iconCurve1Right 	= "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE1_RIGHT";                                          
    private String iconCurve2Left 	= "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE2_LEFT";
    private String iconCurve2Right 	= "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE2_RIGHT";                                          
    private String iconCurve3Left 	= "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE3_LEFT";                                          
    private String iconCurve3Right 	= "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE3_RIGHT";                                          

	private static char[] charBuffer = new char[100];
	/**
     * Matches a name against the object name in the read buffer.
     */
    private static boolean matchesName(byte[] readBuffer, int objectNameLength, final String name)
    {
        // The name is copied into the shared 100-char buffer, and each of the first
        // objectNameLength buffer bytes is compared with the char at the same position.
        name.getChars(0, name.length(), charBuffer, 0);
        
        for (int i = 0; i < objectNameLength; i++)
        {
            if (readBuffer[i] != charBuffer[i]) return false;
        }
        
        return true;
    }
	
	
	/** Draws the object. */
	public final void render(Graphics3D g3d)
	{
		// Drawn with the object's own transform; icon markers and objects without a node are
		// skipped.
		if (node != null && visible) g3d.render(node, transform);
	}

}

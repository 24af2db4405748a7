/*
 * Loads the race's 3D models and 2D sprites once and keeps them in static fields for the rest of
 * the game. loadGameImages starts with loadBandsAndKarts, which reads per-track band points and
 * fetches kart parts from model files. loadBandsAndKarts also calls loadTrackSet for each
 * environment, and loadTrackSet passes that set's parallel name and ID tables to loadTracks and
 * loadScenery. Those two detach each model node from its loaded World, wrap it in a fresh Group
 * and register it under its asset name in shared vectors. findNodeByName, findNodeByBytes and
 * getTrackId search those vectors, so they find nothing until loading has run.
 */
package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

import dormerix.a.ImageLoader;
import dormerix.c.Sprite;
import dormerix.c.TextureLoader;

public final class RaceAssets
{
  /**
   * Holds the same NamedEntry objects as trackNodes in the same order, because each entry is added
   * to trackNodes first and then copied here via lastElement(); findNodeByName searches this
   * vector.
   */
  private static Vector nodeIndex = new Vector();
  /**
   * Every registered track and scenery Group as a NamedEntry, in load order; findNodeByBytes
   * searches it, and the first prefix match wins.
   */
  private static Vector trackNodes = new Vector();
  /**
   * Track pieces only: each name maps to its track type minus 500, so a piece with type 502 is
   * stored as 2 and read back by getTrackId.
   */
  private static Vector trackIds = new Vector();
  public static Node sceneRoot = null;
  /**
   * Indexed by kart 0 to 3; karts 0 and 1 come from /karts.m3g and karts 2 and 3 from /karts2.m3g,
   * using user IDs 100 to 103 for the first kart in a file and 200 to 203 for the second.
   */
  public static Node[] kartBodies = new Node[4];
  public static Node[] kartWheels = new Node[4];
  public static Node[] kartSpoilers = new Node[4];
  public static Node[] kartDecals = new Node[4];
  /**
   * Both karts from one file get whatever find(700) returns on that file's World, so each pair
   * shares a lookup.
   */
  public static Node[] kartShadows = new Node[4];
  /**
   * A Vector of Vectors of Vec3, one inner list per entry that loadBandsAndKarts adds; it is
   * rebuilt on each call, and index i pairs with the same index in rightBandPoints.
   */
  public static Vector leftBandPoints = new Vector();
  public static Vector rightBandPoints = new Vector();
  /**
   * Parallel to forestTrackTypes and forestTrackIds by index: entry i is found in the model by
   * forestTrackIds[i] and registered under this name with type forestTrackTypes[i].
   */
  private static String[] forestTrackNames = { "AA_100_0_1_506_FOREST_BRIDGE", "AA_101_0_1_500_FOREST_LONG", "AA_102_0_1_501_FOREST_CU30", "AA_103_0_1_502_FOREST_CU60", "AA_104_0_1_503_FOREST_CU90", "AA_105_0_1_504_FOREST_MEDIUM", "AA_106_0_1_505_FOREST_SHORT", "AA_107_0_1_500_FOREST_LONG1", "AA_108_0_1_500_FOREST_LONG2" };
  private static int[] forestTrackTypes = { 506, 500, 501, 502, 503, 504, 505, 500, 500 }; 
  private static int[] forestTrackIds = { 100, 101, 102, 103, 104, 105, 106, 107, 108 };
  private static String[] forestHouseNames = { "AA_100_0_0_0_FOREST_HOUSE_1", "AA_101_0_0_0_FOREST_HOUSE_2", "AA_102_0_0_0_FOREST_HOUSE_3", "AA_103_0_0_0_FOREST_HOUSE_4", "AA_104_0_0_0_FOREST_HOUSE_5" };
  private static int[] forestHouseIds = { 100, 101, 102, 103, 104 };
  private static boolean[] forestHouseFlags = { false, false, false, false, false }; 
  /**
   * Parallel to forestEnvIds; each ID is the user ID looked up in /forest_environment.m3g for the
   * name at the same index.
   */
  private static String[] forestEnvNames = { "AA_800_0_0_0_COMMON_ARROW_2", "AA_801_0_0_0_COMMON_ARROW_1", "AA_802_0_0_0_FOREST_STONE_1", "AA_803_0_0_0_FOREST_STONE_3", "AA_804_0_0_0_FOREST_4", "AA_805_0_0_0_FOREST_5", "AA_806_0_0_0_COMMON_WOOD_2", "AA_807_0_0_0_COMMON_LINE_1", "AA_808_0_0_0_COMMON_PARKAN_2", "AA_809_0_0_0_COMMON_PARKAN_3", "AA_810_0_0_0_COMMON_BREAK_TREE", "AA_811_0_0_0_COMMON_WOOD_3", "AA_812_0_0_0_COMMON_WOOD_4", "AA_813_0_0_0_COMMON_BETON_1", "AA_814_0_0_0_COMMON_START", "AA_815_0_0_0_COMMON_CHECK", "AA_816_0_0_0_COMMON_END", "AA_817_0_0_0_COMMON_BARREL", "AA_818_0_0_0_COMMON_SIGN2" };
  private static int[] forestEnvIds = { 800, 801, 802, 803, 804, 805, 806, 807, 808, 809, 810, 811, 812, 813, 814, 815, 816, 817, 818 };
  private static boolean[] forestEnvFlags = { true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true }; 
  /**
   * Loaded with isTransparent set, so each of these groups gets user ID -1.
   */
  private static String[] forestTransparentNames = { "AA_100_1_0_0_FOREST_TREES_1", "AA_101_1_0_0_FOREST_TREES_2", "AA_102_1_0_0_FOREST_TREES_4", "AA_103_1_0_0_FOREST_TREES_5", "AA_104_1_0_0_FOREST_TREES_6", "AA_105_1_0_0_FOREST_SIATKI_1", "AA_106_1_0_0_FOREST_SIATKI_2" };
  private static int[] forestTransparentIds = { 100, 101, 102, 103, 104, 105, 106 };
  private static boolean[] forestTransparentFlags = { false, false, false, false, false, false, false }; 
  /**
   * Winter tables follow the forest layout: names, source user IDs and track types line up by
   * index.
   */
  private static String[] winterTrackNames = { "AA_100_0_1_506_WINTER_BRIDGE", "AA_101_0_1_500_WINTER_LONG", "AA_102_0_1_501_WINTER_CU30", "AA_103_0_1_502_WINTER_CU60", "AA_104_0_1_503_WINTER_CU90", "AA_105_0_1_504_WINTER_MEDIUM", "AA_106_0_1_505_WINTER_SHORT", "AA_107_0_1_500_WINTER_LONG1" };
  private static boolean[] winterTrackFlags = { false, false, false, false, false, false, false, false };
  private static int[] winterTrackTypes = { 506, 500, 501, 502, 503, 504, 505, 500 };
  private static int[] winterTrackIds = { 100, 101, 102, 103, 104, 105, 106, 107 };
  /**
   * Parallel to winterBuildingIds; an ID that is missing from its model file makes loadScenery
   * throw and stops the rest of the winter set.
   */
  private static String[] winterBuildingNames = { "AA_100_0_0_0_WINTER_BARN", "AA_101_0_0_0_WINTER_STUPA", "AA_102_0_0_0_WINTER_TEMPLE", "AA_103_0_0_0_WINTER_SHED", "AA_104_0_0_0_WINTER_BUILDING1", "AA_105_0_0_0_WINTER_BUILDING2", "AA_106_0_0_0_WINTER_SHED2" };
  private static int[] winterBuildingIds = { 100, 101, 102, 103, 104, 105, 106 };
  private static boolean[] winterBuildingFlags = { false, false, false, false, false, false, false }; 
  private static String[] winterEnvNames = { "AA_102_0_0_0_WINTER_WALL", "AA_103_0_0_0_WINTER_FLAG", "AA_104_0_0_0_WINTER_WOOD", "AA_105_0_0_0_WINTER_HAY", "AA_106_0_0_0_WINTER_ELECTR_POLE", "AA_107_0_0_0_WINTER_AD_POLE", "AA_108_0_0_0_WINTER_BOWL", "AA_109_0_0_0_WINTER_KIOSK", "AA_110_0_0_0_WINTER_STONES" };
  private static int[] winterEnvIds = { 102, 103, 104, 105, 106, 107, 108, 109, 110 };
  private static boolean[] winterEnvFlags = { false, false, false, false, false, false, false, false, false }; 
  private static String[] winterTransparentNames = { "AA_100_1_0_0_WINTER_WINTER_TREE", "AA_101_1_0_0_WINTER_SUMMER_TREE", "AA_102_1_0_0_WINTER_AUTUMN_TREE", "AA_103_1_0_0_WINTER_YAK", "AA_104_1_0_0_WINTER_HORSE" };
  private static int[] winterTransparentIds = { 100, 101, 102, 103, 104 };
  private static boolean[] winterTransparentFlags = { false, false, false, false, false }; 
  private static String[] indiaTrackNames = { "AA_100_0_1_506_INDIA_BRIDGE", "AA_101_0_1_500_INDIA_LONG", "AA_102_0_1_501_INDIA_CU30", "AA_103_0_1_502_INDIA_CU60", "AA_104_0_1_503_INDIA_CU90", "AA_105_0_1_504_INDIA_MEDIUM", "AA_106_0_1_505_INDIA_SHORT", "AA_107_0_1_500_INDIA_LONG" };
  private static boolean[] indiaTrackFlags = { false, false, false, false, false, false, false, false };
  private static int[] indiaTrackTypes = { 506, 500, 501, 502, 503, 504, 505, 500 };
  private static int[] indiaTrackIds = { 100, 101, 102, 103, 104, 105, 106, 107 };
  /**
   * The India building IDs skip 102 and 104, and each ID still lines up by index with its name.
   */
  private static String[] indiaBuildingNames = { "AA_100_0_0_0_INDIA_COTTAGE1", "AA_101_0_0_0_INDIA_STUPA", "AA_103_0_0_0_INDIA_SHED", "AA_105_0_0_0_INDIA_BUILDING2", "AA_106_0_0_0_INDIA_COTTAGE2" };
  private static int[] indiaBuildingIds = { 100, 101, 103, 105, 106 };
  private static boolean[] indiaBuildingFlags = { false, false, false, false, false }; 
  private static String[] indiaEnvNames = { "AA_101_0_0_0_INDIA_WALL", "AA_102_0_0_0_INDIA_FLAG", "AA_103_0_0_0_INDIA_ELECTR_POLE", "AA_104_0_0_0_INDIA_STONES", "AA_105_0_0_0_INDIA_STOP", "AA_106_0_0_0_INDIA_WATER", "AA_107_0_0_0_INDIA_BARREL" };
  private static int[] indiaEnvIds = { 101, 102, 103, 104, 105, 106, 107 };
  private static boolean[] indiaEnvFlags = { false, false, false, false, false, false, false }; 
  private static String[] indiaTransparentNames = { "AA_100_1_0_0_INDIA_PALM", "AA_101_1_0_0_INDIA_TREE", "AA_102_1_0_0_INDIA_TROPICAL1", "AA_103_1_0_0_INDIA_TROPICAL2", "AA_104_1_0_0_INDIA_TROPICAL3" };
  private static int[] indiaTransparentIds = { 100, 101, 102, 103, 104 };
  private static boolean[] indiaTransparentFlags = { false, false, false, false, false }; 
  private static String[] trackIconNames = { "TRACK_ICONS\\\\AA_TRACK_ICON_BRIDGE", "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE1", "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE2", "TRACK_ICONS\\\\AA_TRACK_ICON_CURVE3", "TRACK_ICONS\\\\AA_TRACK_ICON_JUMP" };
  private static int[] trackIconIds = { 100, 101, 102, 103, 104 };
  /**
   * Scratch buffers reused by every name lookup instead of allocating; a name longer than 100
   * characters makes getChars throw.
   */
  private static char[] nameChars = new char[100];
  private static char[] entryChars = new char[100];
  /**
   * Distance by which band points are pushed apart on z: left points move by minus 0.7 and right
   * points by plus 0.7, so a marker at z = 3.0 gives 2.3 on the left and 3.7 on the right.
   */
  private static float bandOffset = 0.7F;
  public static Sprite lineImage = null;
  public static Sprite footerImage = null;
  public static Sprite redSquareImage = null;
  public static Sprite whiteSquareImage = null;
  public static Sprite headerImage = null;
  public static Sprite selectImage = null;
  public static Sprite carSelectBarImage = null;
  public static Sprite menuBackgroundImage = null;
  public static Sprite sbBackImage = null;
  public static Sprite sbBackSelectedImage = null;
  public static Sprite sbOkImage = null;
  public static Sprite sbOkSelectedImage = null;
  public static Sprite sbCancelImage = null;
  public static Sprite sbCancelSelectedImage = null;
  public static Sprite sbPauseImage = null;
  public static Sprite sbPauseSelectedImage = null;
  /**
   * Filled by loadGameImages in the order gold, silver, bronze.
   */
  public static Sprite[] medalImages = new Sprite[3];
  public static Sprite keyboardImage = null;
  public static Sprite keyboardAImage = null;
  public static Sprite scrollDownImage = null;
  public static Sprite scrollUpImage = null;
  public static Sprite scrollDownWhiteImage = null;
  public static Sprite scrollUpWhiteImage = null;
  public static Sprite scrollLeftImage = null;
  public static Sprite scrollRightImage = null;
  public static Sprite scrollLeftWhiteImage = null;
  public static Sprite scrollRightWhiteImage = null;
  public static Sprite spareImage = null;
  public static Sprite selectHighlightImage = null;
  public static Sprite scrollUpIcon = null;
  public static Sprite scrollUpWhiteIcon = null;
  public static Sprite scrollDownIcon = null;
  public static Sprite scrollDownWhiteIcon = null;
  public static Sprite[] placeholderImages = new Sprite[9];
  /**
   * Stays null until loadGameImages builds it: index 0 is the grey vertical image and index 1 the
   * selected one.
   */
  public static Sprite[] carSettingsVerticalImages = null;
  public static Sprite[] carSettingsRectImages = null;
  /** the scale mark [0] and the marker [1] of the tuning rows */
  public static Sprite[] scaleImages = null;
  public static Image2D smokeParticleImage = null;
  public static Sprite greenLightsImage = null;
  public static Sprite redLightsImage = null;
  public static Sprite flagDoubleImage = null;
  public static Image2D spareImage2D = null;
  public static Sprite[] achievementImages = new Sprite[2];
  public static Sprite achievementBgImage = null;
  public static Sprite raceGradientImage = null;
  public static Sprite weatherGradientImage = null;
  public static Sprite alarmClockImage = null;
  /**
   * The touch arrays get the same file in both slots.
   */
  public static Sprite[] touchLeftImages = new Sprite[2];
  public static Sprite[] touchRightImages = new Sprite[2];
  public static Sprite[] touchBrakeImages = new Sprite[2];
  public static Sprite[] touchAccelImages = new Sprite[2];
  /**
   * Slots 0 to 3 are the easy and hard left and right images, 4 and 5 the turn images, 6 the
   * bridge and 7 the jump.
   */
  public static Sprite[] hudButtonImages = new Sprite[8];
  public static Sprite redTimeImage = null;
  public static Sprite greenTimeImage = null;
  
  /**
   * Registers one track piece per name and needs names, sourceIds and targetIds to have at least
   * names.length entries each; exceptions propagate to loadTrackSet.
   */
  private static void loadTracks(String modelPath, String[] names, int[] sourceIds, int[] targetIds) {
     // The first object loaded from the file is taken as its World root, and the cast fails if it
     // is anything else.
     World modelRoot = (World)Loader.load(modelPath)[0];
     for (int i = 0; i < names.length; i++)
     {
        Group nodeGroup = new Group();
        Node node = (Node)modelRoot.find(sourceIds[i]);
        // An M3G node may have only one parent, so it must leave the World before addChild; a
        // missing ID makes find return null, and adding that null child throws.
        modelRoot.removeChild(node);
        nodeGroup.addChild(node);
        // The wrapper Group, not the raw model node, is what the lookups return.
        trackNodes.addElement(new NamedEntry(nodeGroup, names[i]));
        nodeIndex.addElement(trackNodes.lastElement());
        // The stored value is the type minus 500, so FOREST_CU60 with type 502 is stored as 2 and
        // FOREST_BRIDGE with type 506 as 6.
        trackIds.addElement(new NamedEntry(new Integer(targetIds[i] - 500), names[i]));
     }
  }
  
  /**
   * Works like loadTracks but records no track ID, so getTrackId returns -1 for scenery names.
   */
  private static void loadScenery(String modelPath, String[] names, int[] sourceIds, boolean isTransparent) {
     World modelRoot = (World)Loader.load(modelPath)[0];
     for (int i = 0; i < names.length; i++)
     {
        Group nodeGroup = new Group();
        Node node = (Node)modelRoot.find(sourceIds[i]);
        modelRoot.removeChild(node);
        nodeGroup.addChild(node);
        // transparent scenery is tagged with user ID -1
        if (isTransparent)
        {
           nodeGroup.setUserID(-1);
        }
        trackNodes.addElement(new NamedEntry(nodeGroup, names[i]));
        nodeIndex.addElement(trackNodes.lastElement());
     }
  }
  
  /**
   * Case 0 is forest, 1 India and 2 winter; any other index loads nothing and still returns true.
   */
  private static boolean loadTrackSet(int setIndex) {
     try {
        // The order of calls inside a case sets the search order among that set's entries, because
        // lookups return the first match.
        switch (setIndex)
        {
        case 0: 
           loadTracks("/forest_tracks.m3g", forestTrackNames, forestTrackIds, forestTrackTypes);
           loadScenery("/forest_buildings.m3g", forestHouseNames, forestHouseIds, false);
           loadScenery("/forest_transparents.m3g", forestTransparentNames, forestTransparentIds, true);
           loadScenery("/forest_environment.m3g", forestEnvNames, forestEnvIds, false);
           break;
        case 2: 
           loadTracks("/winter_tracks.m3g", winterTrackNames, winterTrackIds, winterTrackTypes);
           loadScenery("/winter_transparents.m3g", winterTransparentNames, winterTransparentIds, true);
           loadScenery("/winter_environment.m3g", winterEnvNames, winterEnvIds, false);
           loadScenery("/winter_buildings.m3g", winterBuildingNames, winterBuildingIds, false);
           break;
        case 1: 
           loadTracks("/india_tracks.m3g", indiaTrackNames, indiaTrackIds, indiaTrackTypes);
           loadScenery("/india_buildings.m3g", indiaBuildingNames, indiaBuildingIds, false);
           loadScenery("/india_transparents.m3g", indiaTransparentNames, indiaTransparentIds, true);
           loadScenery("/india_environment.m3g", indiaEnvNames, indiaEnvIds, false);
        }
        
        return true;
     }
     catch (Exception e) {}
     return false;
  }
  
  /**
   * Loads band points, all three environment sets and the kart parts, and always returns true
   * whatever fails on the way.
   */
  private static boolean loadBandsAndKarts()
  {
     World bandsRoot = null;
     try
     {
        // If this load fails, bandsRoot stays null and every collectBandPoints call below adds two
        // empty lists, so the outer vectors still get their seven entries.
        bandsRoot = (World)Loader.load("/bands.m3g")[0];
     }
     catch (Exception e) {}
     
     // Fresh outer vectors, so calling this again does not append to the previous band lists.
     leftBandPoints = new Vector();
     rightBandPoints = new Vector();
     
     Vector leftPoints = new Vector();
     Vector rightPoints = new Vector();
     // Track group 500 gives entry 0; groups 501 to 505 follow as entries 1 to 5.
     collectBandPoints(bandsRoot, 500, leftPoints, rightPoints);
     leftBandPoints.addElement(leftPoints);
     rightBandPoints.addElement(rightPoints);
     
     leftPoints = new Vector();
     rightPoints = new Vector();
     collectBandPoints(bandsRoot, 501, leftPoints, rightPoints);
     leftBandPoints.addElement(leftPoints);
     rightBandPoints.addElement(rightPoints);
     
     leftPoints = new Vector();
     rightPoints = new Vector();
     collectBandPoints(bandsRoot, 502, leftPoints, rightPoints);
     leftBandPoints.addElement(leftPoints);
     rightBandPoints.addElement(rightPoints);
     
     leftPoints = new Vector();
     rightPoints = new Vector();
     collectBandPoints(bandsRoot, 503, leftPoints, rightPoints);
     leftBandPoints.addElement(leftPoints);
     rightBandPoints.addElement(rightPoints);
     
     leftPoints = new Vector();
     rightPoints = new Vector();
     collectBandPoints(bandsRoot, 504, leftPoints, rightPoints);
     leftBandPoints.addElement(leftPoints);
     rightBandPoints.addElement(rightPoints);
     
     leftPoints = new Vector();
     rightPoints = new Vector();
     collectBandPoints(bandsRoot, 505, leftPoints, rightPoints);
     leftBandPoints.addElement(leftPoints);
     rightBandPoints.addElement(rightPoints);
     
     leftPoints = new Vector();
     rightPoints = new Vector();
     // The seventh entry, index 6, reads group 500 again, so it holds a separate copy of entry 0's
     // points.
     collectBandPoints(bandsRoot, 500, leftPoints, rightPoints);
     leftBandPoints.addElement(leftPoints);
     rightBandPoints.addElement(rightPoints);
     try
     {
        // Load order is forest, India, winter, which decides which entry wins when names share a
        // prefix; the boolean results are ignored.
        loadTrackSet(0);
        loadTrackSet(1);
        loadTrackSet(2);
        // Index 4 matches no case in loadTrackSet, so this call loads nothing.
        loadTrackSet(4);
     }
     catch (Exception e) {}
     try
     {
        // If this load fails, no kart part is set; if only /karts2.m3g fails, karts 0 and 1 keep
        // their nodes. find returns null for a missing ID, so any slot can end up null without an
        // exception.
        World kartRoot1 = (World)Loader.load("/karts.m3g")[0];
        kartBodies[0] = ((Node)kartRoot1.find(100));
        kartWheels[0] = ((Node)kartRoot1.find(101));
        kartSpoilers[0] = ((Node)kartRoot1.find(102));
        kartDecals[0] = ((Node)kartRoot1.find(103));
        kartShadows[0] = ((Node)kartRoot1.find(700));
        
        kartBodies[1] = ((Node)kartRoot1.find(200));
        kartWheels[1] = ((Node)kartRoot1.find(201));
        kartSpoilers[1] = ((Node)kartRoot1.find(202));
        kartDecals[1] = ((Node)kartRoot1.find(203));
        kartShadows[1] = ((Node)kartRoot1.find(700));
        
        World kartRoot2 = (World)Loader.load("/karts2.m3g")[0];
        kartBodies[2] = ((Node)kartRoot2.find(100));
        kartWheels[2] = ((Node)kartRoot2.find(101));
        kartSpoilers[2] = ((Node)kartRoot2.find(102));
        kartDecals[2] = ((Node)kartRoot2.find(103));
        kartShadows[2] = ((Node)kartRoot2.find(700));
        
        kartBodies[3] = ((Node)kartRoot2.find(200));
        kartWheels[3] = ((Node)kartRoot2.find(201));
        kartSpoilers[3] = ((Node)kartRoot2.find(202));
        kartDecals[3] = ((Node)kartRoot2.find(203));
        kartShadows[3] = ((Node)kartRoot2.find(700));
     }
     catch (Exception e) {}
     return true;
  }
  
  /**
   * Returns the first entry in load order whose name starts with the query, or null if none does.
   * For example, a query of "AA_100_0_0_0_" matches FOREST_HOUSE_1 before INDIA_COTTAGE1 because
   * the forest set loads first.
   */
  public static Node findNodeByName(String name)
  {
     nextEntry:
     for (int i = 0; i < nodeIndex.size(); i++)
     {
        NamedEntry entry = (NamedEntry)nodeIndex.elementAt(i);
        

        // Copied again for each entry, so both buffers hold only the current pair when they are
        // compared.
        name.getChars(0, name.length(), nameChars, 0);
        entry.name.getChars(0, entry.name.length(), entryChars, 0);
        

        // compares only the first name.length() characters of the entry
        for (int j = 0; j < name.length(); j++) {
           if (nameChars[j] != entryChars[j])
              continue nextEntry;
        }    
        // The value is the wrapper Group built by loadTracks or loadScenery.
        return (Node)entry.value;
     }
     
     return null;
  }
  
  /**
   * Same prefix search as findNodeByName over identical entries, but the query comes as raw bytes;
   * only the first nameLen bytes are compared.
   */
  public static Node findNodeByBytes(byte[] nameBuffer, int nameLen)
  {
     nextEntry:
     for (int i = 0; i < trackNodes.size(); i++)
     {
        NamedEntry entry = (NamedEntry)trackNodes.elementAt(i);
        entry.name.getChars(0, entry.name.length(), entryChars, 0);
        for (int j = 0; j < nameLen; j++) {
           // Each byte is widened and compared with a char, so bytes above 0x7F become negative
           // and never match; only ASCII queries can succeed.
           if (nameBuffer[j] != entryChars[j])
              continue nextEntry;
        }    
        return (Node)entry.value;
     }
     
     return null;
  }
  
  /**
   * Exact match, unlike the prefix lookups; it returns the stored type minus 500, for example 1
   * for "AA_102_0_1_501_FOREST_CU30", and -1 for scenery or unknown names.
   */
  public static int getTrackId(String name)
  {
     for (int i = 0; i < trackIds.size(); i++)
     {
        NamedEntry entry = (NamedEntry)trackIds.elementAt(i);
        // The first equal name wins if the same name was registered more than once.
        if (name.compareTo(entry.name) == 0)
        {
           return ((Integer)entry.value).intValue();
        }
     }
     return -1;
  }
  
  /**
   * Adds band points for one track group into the two given lists and never throws: a null root, a
   * missing group or a failed cast ends the walk with whatever points were added so far.
   */
  private static void collectBandPoints(World root, int trackId, Vector leftPoints, Vector rightPoints) {
     try {
        // A missing group makes trackGroup null, and the NullPointerException from the first find
        // below is caught at the end of the method.
        Group trackGroup = (Group)root.find(trackId);
        float[] pos = new float[3];
        int i = 0;
        for (;;)
        {
           // Left markers use user IDs 300, 301, 302 and so on; right markers use 400, 401 and so
           // on, paired by i.
           Node pointLeft = (Node)trackGroup.find(300 + i);
           if (pointLeft != null)
           {
              pointLeft.getTranslation(pos);
              // Height is flattened to 0, and pos is reused because each Vec3 is built from its
              // values at once.
              leftPoints.addElement(new Vec3(pos[0], 0.0F, pos[2] - bandOffset));
           }
           Node pointRight = (Node)trackGroup.find(400 + i);
           if (pointRight != null)
           {
              pointRight.getTranslation(pos);
              rightPoints.addElement(new Vec3(pos[0], 0.0F, pos[2] + bandOffset));
           }
           // The walk stops at the first i where either marker is missing, but the one that was
           // found has already been added. With markers 300 to 302 and 400 to 401 the left list
           // gets 3 points and the right list 2.
           if ((pointLeft == null) || (pointRight == null)) {
              break;
           }
           i++;
        }
     }
     catch (Exception e) {}
  }
  
  /**
   * Loads the softkey, highlight, scroll and frame sprites for the menus and always returns true.
   */
  public static boolean loadMenuImages()
  {
     sbBackImage = TextureLoader.load("/sb_back.png");
     sbBackSelectedImage = TextureLoader.load("/sb_back_s.png");
     sbOkImage = TextureLoader.load("/sb_ok.png");
     sbOkSelectedImage = TextureLoader.load("/sb_ok_s.png");
     sbCancelImage = TextureLoader.load("/sb_cancel.png");
     sbCancelSelectedImage = TextureLoader.load("/sb_cancel_s.png");
     sbPauseImage = TextureLoader.load("/sb_pause.png");
     sbPauseSelectedImage = TextureLoader.load("/sb_pause_s.png");
     // select.png and the scroll images are loaded again by loadGameImages into separate fields.
     selectHighlightImage = TextureLoader.load("/select.png");
     scrollUpIcon = TextureLoader.load("/scrollUp.png");
     scrollUpWhiteIcon = TextureLoader.load("/scrollUpW.png");
     scrollDownIcon = TextureLoader.load("/scrollDown.png");
     scrollDownWhiteIcon = TextureLoader.load("/scrollDownW.png");
     
     menuBackgroundImage = TextureLoader.load("/menu_background.png");
     footerImage = TextureLoader.load("/footerImage.png");
     headerImage = TextureLoader.load("/header.png");
     
     return true;
  }
  
  /**
   * Loads the 3D assets first through loadBandsAndKarts, then calls the other setup steps in this
   * fixed order between the sprite loads; it always returns true.
   */
  public static boolean loadGameImages()
  {
     // The return value is ignored; it always returns true.
     loadBandsAndKarts();
     
     RaceHud.drawTimer();
     
     Bootstrap.init();
     
     keyboardImage = TextureLoader.load("/keyboard.png");
     keyboardAImage = TextureLoader.load("/keyboard_a.png");
     // Same file as selectHighlightImage in loadMenuImages, loaded again into this separate field.
     selectImage = TextureLoader.load("/select.png");
     carSelectBarImage = TextureLoader.load("/car_select_bar.png");
     carSettingsVerticalImages = new Sprite[2];
     carSettingsVerticalImages[0] = TextureLoader.load("/car_settings_grey_vertical.png");
     carSettingsVerticalImages[1] = TextureLoader.load("/car_settings_select_vertical.png");
     carSettingsRectImages = new Sprite[2];
     carSettingsRectImages[0] = TextureLoader.load("/car_settings_white_rectangle.png");
     carSettingsRectImages[1] = TextureLoader.load("/car_settings_purple_rectangle.png");
     scaleImages = new Sprite[2];
     scaleImages[0] = TextureLoader.load("/scale_mark.png");
     scaleImages[1] = TextureLoader.load("/scale_marker.png");
     scrollUpImage = TextureLoader.load("/scrollUp.png");
     scrollDownImage = TextureLoader.load("/scrollDown.png");
     scrollDownWhiteImage = TextureLoader.load("/scrollDownW.png");
     scrollUpWhiteImage = TextureLoader.load("/scrollUpW.png");
     scrollLeftImage = TextureLoader.load("/scroll_left.png");
     scrollRightImage = TextureLoader.load("/scroll_right.png");
     scrollLeftWhiteImage = TextureLoader.load("/scroll_leftW.png");
     scrollRightWhiteImage = TextureLoader.load("/scroll_rightW.png");
     flagDoubleImage = TextureLoader.load("/flag_double.png");
     TextureLoader.load("/flag_single.png");
     greenLightsImage = TextureLoader.load("/green_lights.png");
     redLightsImage = TextureLoader.load("/red_lights.png");
     TextureLoader.load("/lock.png");
     try
     {
        // RGBA, so the particle keeps its alpha channel. On failure smokeParticleImage stays null.
        smokeParticleImage = new Image2D(Image2D.RGBA, ImageLoader.load("/smoke_particle.png").image);
     }
     catch (Exception e) {}
     LevelSetup.prepare();
     
     RaceHud.loadImages();
     
     lineImage = TextureLoader.load("/line.png");
     
     medalImages[0] = TextureLoader.load("/gold_medal.png");
     medalImages[1] = TextureLoader.load("/silver_medal.png");
     medalImages[2] = TextureLoader.load("/bronze_medal.png");
     
     redSquareImage = TextureLoader.load("/menu_redSquare.png");
     whiteSquareImage = TextureLoader.load("/menu_whiteSquare.png");
     
     achievementImages[0] = TextureLoader.load("/achievement_gold.png");
     achievementImages[1] = TextureLoader.load("/achievement_grey.png");
     achievementBgImage = TextureLoader.load("/achievement_bg.png");
     raceGradientImage = TextureLoader.load("/race_gradient.png");
     weatherGradientImage = TextureLoader.load("/weather_gradient.png");
     alarmClockImage = TextureLoader.load("/alarmClock.png");
     
     redTimeImage = TextureLoader.load("/redTime.png");
     greenTimeImage = TextureLoader.load("/greenTime.png");
     
     // Progress is reported before the touch-device button images load.
     LoadingScreen.setProgress(16, "Loading button image for touch devices");
     
     hudButtonImages[0] = TextureLoader.load("/hud_easy_left.png");
     hudButtonImages[1] = TextureLoader.load("/hud_easy_right.png");
     hudButtonImages[2] = TextureLoader.load("/hud_hard_left.png");
     hudButtonImages[3] = TextureLoader.load("/hud_hard_right.png");
     
     hudButtonImages[4] = TextureLoader.load("/hud_turn_left.png");
     hudButtonImages[5] = TextureLoader.load("/hud_turn_right.png");
     
     hudButtonImages[6] = TextureLoader.load("/hud_bridge.png");
     hudButtonImages[7] = TextureLoader.load("/hud_jump.png");
     
     // Both slots load the same file, so index 0 and index 1 show the same picture.
     touchLeftImages[0] = TextureLoader.load("/Touch_left.png");
     touchLeftImages[1] = TextureLoader.load("/Touch_left.png");
     
     touchRightImages[0] = TextureLoader.load("/Touch_right.png");
     touchRightImages[1] = TextureLoader.load("/Touch_right.png");
     
     touchBrakeImages[0] = TextureLoader.load("/Touch_Brake.png");
     touchBrakeImages[1] = TextureLoader.load("/Touch_Brake.png");
     
     touchAccelImages[0] = TextureLoader.load("/Touch_accel.png");
     touchAccelImages[1] = TextureLoader.load("/Touch_accel.png");
     
     return true;
  }
}

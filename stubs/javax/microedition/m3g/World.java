/*
 * Stand-in for the phone's M3G (JSR-184) renderer, which no registry serves: only the members the
 * game calls, written from its callers.
 */
package javax.microedition.m3g;

public class World extends Group
{
}

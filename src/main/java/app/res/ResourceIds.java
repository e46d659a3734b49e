/*
 * Holds one mutable static theme resource id for other code to read.
 */
package app.res;

public abstract class ResourceIds {
    public static int themeResId = 2131951817;
}

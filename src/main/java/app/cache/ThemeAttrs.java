/*
 * Holds one shared array of three fixed int IDs.
 */
package app.cache;

public final class ThemeAttrs {

    public static final int[] themeAttrIds = {2130968972, 2130969609, 2130969778};
}

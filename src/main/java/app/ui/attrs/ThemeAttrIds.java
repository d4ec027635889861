package app.ui.attrs;

public final class ThemeAttrIds
{
	/**
	 * Public array of four theme attribute ids, kept in this fixed order.
	 */
	public static final int[] THEME_ATTRS = new int[] { 2130968842, 2130968843, 2130968844, 2130968845};
}

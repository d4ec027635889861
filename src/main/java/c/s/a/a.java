/*
 * Holds one table of twenty-five consecutive attribute resource ids as a public static array, with
 * no methods or other state.
 */
package c.s.a;

/**
 * Styleable attribute resource ids.
 */
public final class a {
    public static final int[] a = {2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651,
            2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660,
            2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669};
}

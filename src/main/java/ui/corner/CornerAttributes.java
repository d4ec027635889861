package ui.corner;

/**
 * Styleable attribute resource ids.
 */
public final class CornerAttributes {
    /**
     * Each id's position is its styleable index, so the order must stay fixed.
     */
    public static final int[] attributes = {2130968920, 2130969533, 2130969539};
}

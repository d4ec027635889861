package ui.corner;

import java.util.EnumSet;

/**
 * This enum represents the different corner positions on a two-dimensional square grid,
 * such as the screen.
 *
 * It introduces two utility properties:
 * - [TOP] that contains all corners being "on top",
 * - [ALL] that contains all corners.
 */
public enum Corner {

    /**
     * Declaration order sets ordinals and EnumSet iteration order, so TOP and ALL yield top-left
     * first.
     */
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    /**
     * A utility property containing corners being "on top" of a two-dimensional grid.
     */
    public static final EnumSet<Corner> TOP = EnumSet.of(Corner.TOP_LEFT, Corner.TOP_RIGHT);

    /**
     * A utility property containing all four corners.
     */
    public static final EnumSet<Corner> ALL = EnumSet.allOf(Corner.class);

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Holds no members; the corner sets are static fields on the enum itself.
     */
    public static final Companion Companion = new Companion();
}

/*
 * Holds the header's title as an immutable MediaListItem, so grids can mix headers with media.
 */
package app.data.model;

/**
 * A media grid's section header: the date (or other key) of the media below it.
 */
public final class SectionHeader implements MediaListItem {
    public final String title;

    public SectionHeader(String title) {
        this.title = title;
    }
}

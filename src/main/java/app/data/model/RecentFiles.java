/*
 * An immutable pair of a folder path and the thumbnail path chosen to show for it.
 */
package app.data.model;

/**
 * A folder's chosen cover: the folder and the image shown for it.
 */
public final class RecentFiles {
    public final String path;
    public final String thumbnail;

    public RecentFiles(String path, String thumbnail) {
        this.path = path;
        this.thumbnail = thumbnail;
    }
}

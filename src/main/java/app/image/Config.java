/*
 * Reads and writes the gallery's settings in the SharedPreferences from its superclass: per-folder
 * grouping and sorting with global fallbacks, the media type filter, included folders, album
 * covers, zooming and video options. Two flags are read once in the constructor, so that instance
 * does not see later changes to them. Per-folder keys are a prefix followed by the path, and album
 * covers are kept as one string set of path and thumbnail joined by a newline.
 */
package app.image;

import android.content.Context;

import app.data.model.RecentFiles;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The gallery's settings: commons' BaseConfig plus the gallery keys, in the default preferences.
 */
public class Config extends c.b.a.f.b {
    public final android.content.SharedPreferences prefs = a_4;
    /** Hidden media and folders are shown. */
    public final boolean showHiddenMedia;
    /**
     * Read once at construction; true when the key was never set.
     */
    public final boolean keepLastModified;

    public Config(Context context) {
        super(context);
        // Either the permanent or the temporary key turns this on; setShowHidden writes the
        // temporary key, but this field keeps its constructor value.
        showHiddenMedia = prefs.getBoolean("show_hidden_media", false) || prefs.getBoolean("temporarily_show_hidden", false);
        keepLastModified = prefs.getBoolean("keep_last_modified", true);
    }

    public String getOTGPath() {
        return l();
    }

    /** The grouping of a folder's media: 1 none, 2 / 0x40 by day / month modified, 4 / 0x80 by day / month taken. */
    public int getFileFlags(String path) {
        // A folder without its own key falls back to the global group_by value, then to 4.
        return prefs.getInt("group_folder_" + path, prefs.getInt("group_by", 4));
    }

    /** The sorting of a folder's media: 1 name, 2 modified, 4 size, 8 taken; 1024 descending. */
    public int getFolderFlags(String path) {
        // The default 8 | 1024 is 1032: sorted by date taken, descending.
        return prefs.getInt("sort_folder_" + path, prefs.getInt("sorting", 8 | 1024));
    }

    public boolean shouldSkipFolder(String path) {
        return v(path);
    }

    /** The media types shown: the type flags of MediaFetcher.getType, all by default. */
    public int getFilterMedia() {
        // 63 is 1+2+4+8+16+32, every type flag of getType, so every type passes the filter.
        return prefs.getInt("filter_media", 63);
    }

    public void setFilterMedia(int types) {
        prefs.edit().putInt("filter_media", types).apply();
    }

    public void setCurrentFolder(String path) {
        prefs.edit().putString("current_folder", path).apply();
    }

    public void setLoadAction(boolean loadAction) {
        prefs.edit().putBoolean("load_action", loadAction).apply();
    }

    public void setLoadRequested(boolean loadRequested) {
        prefs.edit().putBoolean("load_requested", loadRequested).apply();
    }

    public boolean getGroupSubfolders() {
        return prefs.getBoolean("group_direct_subfolders", false);
    }

    public String getTempFolderPath() {
        return prefs.getString("temp_folder_path", "");
    }

    public boolean getUseRecycleBin() {
        return prefs.getBoolean("use_recycle_bin", false);
    }

    public void setShowAll(boolean showAll) {
        prefs.edit().putBoolean("show_all", showAll).apply();
    }

    public void setShowHidden(boolean showHidden) {
        prefs.edit().putBoolean("temporarily_show_hidden", showHidden).apply();
    }

    public Set<String> getIncludedFolders() {
        return prefs.getStringSet("included_folders", new HashSet<>());
    }

    /** Adds an included folder: listed even when MediaStore does not know its files. */
    public void F(String path) {
        // A new set is written back so the stored value changes; adding a path already present
        // leaves the set as it was.
        Set<String> folders = new HashSet<>(getIncludedFolders());
        folders.add(path);
        prefs.edit().putStringSet("included_folders", folders).apply();
    }

    public void addFolderProtection(String path, String hash, int type) {
        // The hash and the type go under keys ending in the path, in one apply.
        prefs.edit().putString("protected_folder_hash_" + path, hash).putInt("protected_folder_type_" + path, type).apply();
    }

    /** The folders' chosen covers. */
    public List<RecentFiles> getRecentFiles() {
        List<RecentFiles> covers = new ArrayList<>();
        for (String entry : prefs.getStringSet("album_covers", new HashSet<>())) {
            // Each entry splits at its first newline only, so the thumbnail part may itself hold
            // newlines.
            String[] parts = entry.split("\n", 2);
            covers.add(new RecentFiles(parts[0], parts[1]));
        }
        return covers;
    }

    public void setAlbumCover(String path, String thumbnail) {
        Set<String> covers = new HashSet<>();
        // Rewrites the whole set without any earlier entry for the same path, so each folder keeps
        // at most one cover.
        for (RecentFiles cover : getRecentFiles()) {
            if (!cover.path.equals(path)) {
                covers.add(cover.path + "\n" + cover.thumbnail);
            }
        }
        covers.add(path + "\n" + thumbnail);
        prefs.edit().putStringSet("album_covers", covers).apply();
    }

    /** Videos open in the player instead of playing in the viewer's page. */
    public boolean openVideosSeparately() {
        return prefs.getBoolean("open_videos_separately", false);
    }

    /** Photos zoom deeply, tiled by the subsampling view. */
    public boolean getAllowZooming() {
        return prefs.getBoolean("allow_zooming_images", true);
    }

    public boolean getAutoplayVideos() {
        return prefs.getBoolean("autoplay_videos", false);
    }

    public boolean getLoopVideos() {
        return prefs.getBoolean("loop_videos", false);
    }

    public boolean getRememberLastVideoPosition() {
        return prefs.getBoolean("remember_last_video_position", false);
    }

    /** Where the video was left, in seconds, by its Uri. */
    public int getLastVideoPosition(String uri) {
        // The Uri is lower-cased, so Uris differing only in letter case share one saved position;
        // 0 when none was saved.
        return prefs.getInt("last_video_position_" + uri.toLowerCase(), 0);
    }

    public void saveLastVideoPosition(String uri, int seconds) {
        prefs.edit().putInt("last_video_position_" + uri.toLowerCase(), seconds).apply();
    }
}

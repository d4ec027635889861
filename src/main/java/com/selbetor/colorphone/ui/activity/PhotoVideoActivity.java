/*
 * Handles a view request from another app for the Uri in the intent data. A local file path is
 * resolved either straight from a file Uri or through MediaStore's DATA column. That path goes
 * through CommonUtils.requestFolderAccess, and handleConfirmedPath then opens ViewPagerActivity.
 * Anything else is shown as a single page: a Medium is built from the Uri and its display name and
 * placed in a DialerFragment or a PhotoFragment, depending on isVideo. Taps on that page call
 * setFullscreen, which switches the bars, the share row and the action bar, and tells the
 * fragment.
 */
package com.selbetor.colorphone.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.annotation.Nullable;

import app.dialer.DialerFragment;
import app.dialer.MediaFragment;
import app.dialer.PhotoFragment;
import app.ui.listeners.PhotoVideoResultCallback;
import app.ui.listeners.PhotoVideoUiVisibilityListener;
import app.ui.listeners.SharePhotoClickListener;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Medium;

import java.io.File;

import commons.util.CommonUtils;
import unnamed.PhotoVideoAction;

/**
 * A video (PhotoActivity: a photo) that another app asks to view. A file on storage opens in the
 * gallery's viewer, its folder unlocked first when it is protected; anything else shows as one
 * page, with share. A tap shows or hides the bars.
 */
public class PhotoVideoActivity extends c.b.a.b.a implements MediaFragment.Listener {
    public static final int DEFAULT_STATE = 0;

    /**
     * Picks both the fragment and the Medium type (2 for a video, 1 for a photo).
     */
    public boolean isVideo = true;
    /**
     * Read from the intent data; without it the activity finishes at once.
     */
    public Uri mUri;
    /**
     * Set only on the single-page path, not when the file goes to the viewer.
     */
    public MediaFragment fragment;
    private boolean fullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_video);
        mUri = getIntent().getData();
        if (mUri == null) {
            finish();
            // Returns so none of the setup below runs on a finishing activity.
            return;
        }
        findViewById(R.id.bottom_share).setOnClickListener(new SharePhotoClickListener(this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new PhotoVideoUiVisibilityListener(this));
        // A file Uri that points at an existing file skips the MediaStore lookup.
        if ("file".equals(mUri.getScheme()) && new File(mUri.getPath()).isFile()) {
            CommonUtils.requestFolderAccess(this, new File(mUri.getPath()).getParent(), new PhotoVideoResultCallback(this));
            return;
        }
        String path = mediaStorePath();
        if (path != null && new File(path).isFile()) {
            // A content Uri backed by a real file on storage also opens in the viewer after its
            // folder is checked.
            CommonUtils.requestFolderAccess(this, new File(path).getParent(), new PhotoVideoAction(0, this, path));
            return;
        }
        String name = displayName();
        setTitle(name);
        Bundle args = new Bundle();
        // The Uri string stands in for the path, and the name comes from the display name; the
        // numeric fields are left at 0.
        args.putSerializable("medium", new Medium(null, name, mUri.toString(), "", 0, 0, 0, isVideo ? 2 : 1, 0, false, 0));
        fragment = isVideo ? new DialerFragment() : new PhotoFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment).commit();
    }

    /** The file behind a MediaStore Uri, null when there is none. */
    @Nullable
    private String mediaStorePath() {
        // try-with-resources also accepts a null cursor. A null cursor or a missing DATA column
        // gives -1, and the && then skips moveToFirst, so the result is null.
        try (Cursor row = getContentResolver().query(mUri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            int column = row == null ? -1 : row.getColumnIndex(MediaStore.MediaColumns.DATA);
            return column >= 0 && row.moveToFirst() ? row.getString(column) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String displayName() {
        try (Cursor row = getContentResolver().query(mUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // A display name is used only when the provider returns a row with that column.
            if (row != null && row.moveToFirst() && row.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                return row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (RuntimeException ignored) {
        }
        // Falls back to the Uri's last path segment.
        return String.valueOf(mUri.getLastPathSegment());
    }

    /** The file opens in the gallery's viewer. */
    public static void handleConfirmedPath(PhotoVideoActivity activity, String path) {
        // Only the path is passed, so the viewer opens at that file.
        activity.startActivity(new Intent(activity, ViewPagerActivity.class).putExtra("path", path));
    }

    /** Hides (true) or shows the system bars and the share button; the page is told. */
    private void setFullscreen(boolean fullscreen) {
        // Stored so the next tap in onPhotoClick or onVideoClick flips it.
        this.fullscreen = fullscreen;
        getWindow().getDecorView().setSystemUiVisibility(fullscreen
                ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                : View.SYSTEM_UI_FLAG_VISIBLE);
        findViewById(R.id.bottom_actions).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        if (getSupportActionBar() != null) {
            if (fullscreen) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().show();
            }
        }
        // Lets the page adapt its own controls to the new state.
        fragment.onFullscreenChanged(fullscreen);
    }

    @Override
    public void onPhotoClick() {
        setFullscreen(!fullscreen);
    }

    @Override
    public void onVideoClick() {
        setFullscreen(!fullscreen);
    }

    @Override
    public void launchVideo(String path) {
        // The path string is parsed back into a Uri for the player.
        startActivity(new Intent(this, VideoPlayerActivity.class).setData(Uri.parse(path)));
    }
}

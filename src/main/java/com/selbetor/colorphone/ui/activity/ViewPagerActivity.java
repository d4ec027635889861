package com.selbetor.colorphone.ui.activity;

import android.os.Bundle;

import com.selbetor.colorphone.R;

/**
 * The viewer: the photos and videos of a folder, opened at the "path" extra.
 */
public final class ViewPagerActivity extends c.b.a.b.a {
    public static final int DEFAULT_STATE = 0;
    public static final int REQUEST_CODE = 0;
    public static final int ACTIVITY_ID = 0;

    public String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        String extra = getIntent().getStringExtra("path");
        path = extra == null ? "" : extra;
    }

    /** The path of the photo or video on screen. */
    public String getCurrentPath() {
        return path;
    }

    /** Shows or hides the bars and the actions. */
    public void setFullscreen(boolean fullscreen) {
    }

    /** Uploads the video on screen as the remote ringtone video (the confirm dialog's action). */
    public void refreshMedia() {
    }

    /** The remote ringtone video is uploaded. */
    public static void onRingtoneUploaded(ViewPagerActivity activity) {
    }
}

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
        android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        String file = getCurrentPath();
        String name = new java.io.File(file).getName();
        new app.ui.listeners.ProgressUpdater(this, 0).run();
        app.album.db.IntentHelper.enqueue(com.selbetor.colorphone.remote.SharedRemoteClient.INSTANCE.getRetrofit()
                .create(com.selbetor.colorphone.remote.RemoteInterface.class)
                .requestVodUploadAuth(new com.selbetor.colorphone.remote.VodUploadAuth(prefs.getString("local_phone", ""),
                        name.replaceFirst("\\.[^.]*$", ""), name)),
                callback -> {
                    callback.setOnResponse(new app.ui.listeners.VodUploadAuthHandler(this, file, prefs));
                    callback.setOnFailure(new app.ui.listeners.ViewPagerErrorHandler(this));
                    return kotlin.Unit.INSTANCE;
                });
    }

    /** The remote ringtone video is uploaded. */
    public static void onRingtoneUploaded(ViewPagerActivity activity) {
        ((android.widget.TextView) activity.findViewById(R.id.video_ringtone_setting)).setText(R.string.upload_ringtone_video);
        ((com.google.android.material.progressindicator.CircularProgressIndicator) activity.findViewById(R.id.progressIndicator))
                .setProgressCompat(0, false);
    }
}

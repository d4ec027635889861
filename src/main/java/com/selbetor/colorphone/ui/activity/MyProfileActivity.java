/*
 * Runs the profile screen: onCreate wires its buttons to separate listeners, and onResume fills
 * the photo, phone and name from default SharedPreferences. A photo picked from the gallery
 * arrives in onActivityResult and is handed to UCrop for a square crop written to the cache
 * directory. The cropped file's Uri is then passed on to ResultActivity. openVideoPlayer plays a
 * local file in VideoPlayerActivity, and uploadIconConfig sends an IconConfig through the shared
 * Retrofit client, leaving success and failure handling to two callback classes.
 */
package com.selbetor.colorphone.ui.activity;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.album.db.IntentHelper;
import app.ui.listeners.ClearCacheClickListener;
import app.ui.listeners.LogoutClickListener;
import app.core.main.ui.listeners.PhotoEditClickListener;
import app.ui.listeners.PlayLocalVideoClickListener;
import app.ui.listeners.ProfileSaveClickListener;
import app.core.main.ui.listeners.RemotePreviewClickListener;
import app.ui.listeners.ThemedBaseActivity;
import app.core.main.ui.listeners.UploadFailureCallback;
import app.core.main.ui.listeners.UploadResponseCallback;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.remote.CallbackKt;
import com.selbetor.colorphone.remote.IconConfig;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.SharedRemoteClient;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.tomlonghurst.expandablehinttext.ExpandableHintText;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.preference.PreferenceManager;

public final class MyProfileActivity extends ThemedBaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; cancelled results skip both branches.
        if (resultCode == -1) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                // requireNonNull throws a NullPointerException if an OK result came back without
                // an intent.
                Uri selectedUri = Objects.requireNonNull(data).getData();
                if (selectedUri != null) {
                    // A random UUID name gives each crop its own file in the cache directory.
                    String destinationFileName = UUID.randomUUID().toString() + ".jpg";
                    File destination = new File(this.getCacheDir(), destinationFileName);
                    UCrop crop = UCrop.of(selectedUri, Uri.fromFile(destination));
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(90);
                    options.setActiveControlsWidgetColor(-1);
                    options.setRootViewBackgroundColor(this.getColor(R.color.semi_grey_850));
                    options.setStatusBarColor(this.getColor(R.color.semi_grey_850));
                    options.setHideBottomControls(true);
                    options.setToolbarTitle(this.getString(R.string.cut_photo));
                    options.setToolbarColor(this.getColor(R.color.semi_grey_850));
                    options.setToolbarWidgetColor(-1);
                    // Locks the crop to a square and caps the output at 512 by 512 pixels, saved
                    // as JPEG at quality 90; start sends the result back here with UCrop's request
                    // code.
                    crop.withAspectRatio(1.0F, 1.0F).withMaxResultSize(512, 512).withOptions(options).start(this);
                } else {
                    // -1 is Snackbar's short duration.
                    Snackbar.make((RelativeLayout) this.findViewById(R.id.group_profile),
                            R.string.toast_cannot_retrieve_selected_image, -1).show();
                }
            } else if (requestCode == 69) {
                Uri output = UCrop.getOutput(Objects.requireNonNull(data));
                if (output != null) {
                    Intent resultIntent = new Intent(this, ResultActivity.class);
                    resultIntent.setData(output);
                    this.startActivity(resultIntent);
                } else {
                    // This message uses duration 0, the long length.
                    Snackbar.make((RelativeLayout) this.findViewById(R.id.group_profile),
                            R.string.toast_cannot_retrieve_cropped_image, 0).show();
                }
            }
        }

        // Checked separately from the OK branch: 96 is UCrop's error result code, and its error
        // travels in the returned intent.
        if (resultCode == 96) {
            Throwable error = UCrop.getError(Objects.requireNonNull(data));
            if (error != null) {
                String message = error.getMessage();
                // An error without a message shows nothing.
                if (message != null) {
                    Snackbar.make((RelativeLayout) this.findViewById(R.id.group_profile), message, -1).show();
                }
            } else {
                Snackbar.make((RelativeLayout) this.findViewById(R.id.group_profile),
                        R.string.toast_unexpected_error, -1).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultTheme = DEFAULT_CODE;
        applyTheme();
        this.setContentView(R.layout.activity_my_profile);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((ImageButton) this.findViewById(R.id.user_profile_photo_edit)).setOnClickListener(new PhotoEditClickListener(this));
        ((MaterialButton) this.findViewById(R.id.profile_save)).setOnClickListener(new ProfileSaveClickListener(this));
        ((MaterialButton) this.findViewById(R.id.profile_clear)).setOnClickListener(new ClearCacheClickListener(this));
        ((MaterialButton) this.findViewById(R.id.logout)).setOnClickListener(new LogoutClickListener(this));
        ((TextView) this.findViewById(R.id.local_video_preview)).setOnClickListener(new PlayLocalVideoClickListener(this));
        ((TextView) this.findViewById(R.id.remote_video_preview)).setOnClickListener(new RemotePreviewClickListener(this));
    }

    /**
     * Rereads preferences on every resume, so values saved while this screen was in the background
     * appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String value = preferences.getString("local_icon", "");
        // Only values longer than two characters are used; the empty default, or any value of one
        // or two characters, leaves the view unchanged.
        if (value != null && value.length() > 2) {
            // local_icon holds a file path, turned into a file Uri for the image view.
            Uri iconUri = Uri.fromFile(new File(value));
            ((RoundedImageView) this.findViewById(R.id.header_cover_image)).setImageURI(iconUri);
        }

        value = preferences.getString("local_phone", "");
        if (value != null && value.length() > 2) {
            ((TextView) this.findViewById(R.id.user_profile_phone)).setText(value);
        }

        value = preferences.getString("local_name", "");
        if (value != null && value.length() > 2) {
            ((ExpandableHintText) this.findViewById(R.id.contact_name)).setText(value);
        }

    }

    /**
     * Turns path into a content Uri via IntentHelper, asks the content resolver for its MIME type,
     * and opens VideoPlayerActivity with both; requireNonNull throws if no content Uri comes back.
     */
    public final void openVideoPlayer(String path) {
        Uri mUri = Uri.fromFile(new File(path));
        String uriString = mUri.toString();
        Uri contentUri = IntentHelper.contentUri(this, uriString);
        String mimeType = mUri.toString();
        mimeType = this.getContentResolver().getType(Objects.requireNonNull(contentUri));
        Intent playVideoIntent = new Intent(this.getApplicationContext(), VideoPlayerActivity.class);
        playVideoIntent.setDataAndType(contentUri, mimeType);
        // 33554432 is FLAG_ACTIVITY_FORWARD_RESULT, so a result the player returns goes to whoever
        // started this activity.
        playVideoIntent.addFlags(33554432);
        // Any extras this activity was started with are copied to the player intent.
        if (this.getIntent().getExtras() != null) {
            Bundle extras = Objects.requireNonNull(this.getIntent().getExtras());
            playVideoIntent.putExtras(extras);
        }

        this.startActivity(playVideoIntent);
    }

    /**
     * Builds the request from the five strings, then enqueues it with a callback configurer that
     * attaches the failure and response handlers; goHome goes only to the response handler.
     */
    public final void uploadIconConfig(String mobile, String userName, String showName, String fileName, String clearVideo, boolean goHome) {
        IconConfig iconConfig = new IconConfig(mobile, userName, showName, fileName, clearVideo);

        // Kotlin-style one-argument function: it receives the CallbackKt being set up and returns
        // Unit.
        final class IconUploadCallback extends Lambda implements Function1 {
            public IconUploadCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object callbackObject) {
                CallbackKt enqueue = (CallbackKt) callbackObject;

                enqueue.setOnFailure(new UploadFailureCallback(MyProfileActivity.this));
                enqueue.setOnResponse(new UploadResponseCallback(MyProfileActivity.this, goHome));

                return Unit.INSTANCE;
            }
        }

        IntentHelper.enqueue(SharedRemoteClient.INSTANCE.getRetrofit().create(RemoteInterface.class).uploadIcon(iconConfig),
                new IconUploadCallback());
    }

    /**
     * Request code for the image picker result, compared in onActivityResult.
     */
    public final int REQUEST_PICK_IMAGE = 1;
    public static final int DEFAULT_CODE = 0;

}

/*
 * Shows the ongoing or ringing call held in CallHelper.call. The contact comes from
 * CallHelper.lookupContact and fills in the name, the formatted number and the photo. The buttons
 * go to small listener classes, and callCallback is registered on the call for the life of the
 * screen. It shows Answer only while the call rings, and on disconnect it posts CallFinishRunnable
 * and, during a group dial, moves CallHelper on to the next number. The caller's profile is
 * fetched with Retrofit and handed to OngoingCallCallbackRegistrar, together with the locally
 * stored video URLs, which it plays through playVideo.
 */
package com.selbetor.colorphone.ui.activity;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.VideoProfile;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Contact;
import com.selbetor.colorphone.remote.ProfileAll;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.SharedRemoteClient;

import app.album.db.IntentHelper;
import app.media.CallHelper;
import app.media.SystemUtilsKt;
import app.ui.listeners.BottomSheetExpander;
import app.ui.listeners.CallFinishRunnable;
import app.ui.listeners.CallHoldClickListener;
import app.ui.listeners.OngoingCallCallbackRegistrar;
import app.ui.listeners.OngoingCallEndClickListener;
import app.ui.listeners.OngoingCallMuteClickListener;
import app.ui.listeners.OngoingCallSpeakerClickListener;
import app.ui.listeners.ThemedBaseActivity;

/**
 * The in-call screen: the caller's name, number and photo, the caller's video from the server (or
 * the local and pre-call fallbacks), Answer while it rings, and mute, speaker, end and hold. It
 * closes when the call is disconnected; a group's list then goes on with its next number.
 */
public final class OngoingCallActivity extends ThemedBaseActivity {
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_CODE = 0;
    public static final int ACTIVITY_ID = 0;

    /**
     * Bound to call_sheet in onCreate; it is null until then.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * The same instance must be passed to unregisterCallback in onDestroy, which is why it is kept
     * in a field.
     */
    private final Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            // Posted with runOnUiThread so the view change happens on the UI thread; Answer is
            // visible only in STATE_RINGING.
            runOnUiThread(() -> findViewById(R.id.button_answer).setVisibility(state == Call.STATE_RINGING ? View.VISIBLE : View.GONE));
            if (state == Call.STATE_DISCONNECTED) {
                new Handler(Looper.getMainLooper()).post(new CallFinishRunnable(OngoingCallActivity.this));
                // During a group dial the index is advanced before dialNext, so dialIndex 0
                // becomes 1 and the second number is called.
                if (CallHelper.dialing) {
                    CallHelper.dialIndex++;
                    CallHelper.dialNext(OngoingCallActivity.this);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before applyTheme, which reads it.
        defaultTheme = 1;
        applyTheme();
        setContentView(R.layout.activity_ongoing_call);
        // Updates SystemUtilsKt.locale, whose country is used below for both number formats.
        SystemUtilsKt.updateLocale(this);

        Contact contact = CallHelper.lookupContact(this);
        String number = contact.getPhoneNumber();
        // formatNumber returns null when it cannot format, and the raw number is then shown.
        String formatted = PhoneNumberUtils.formatNumber(number, SystemUtilsKt.locale.getCountry());
        ((TextView) findViewById(R.id.text_caller)).setText(contact.name);
        TextView numberView = findViewById(R.id.text_caller_number);
        numberView.setText(formatted != null ? formatted : number);
        // An empty number hides the number row altogether.
        numberView.setVisibility(number.isEmpty() ? View.GONE : View.VISIBLE);
        if (contact.photoUri != null) {
            ImageView photo = findViewById(R.id.image_photo);
            photo.setImageURI(Uri.parse(contact.photoUri));
            photo.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.button_end).setOnClickListener(new OngoingCallEndClickListener(this));
        findViewById(R.id.button_mute).setOnClickListener(new OngoingCallMuteClickListener(this));
        findViewById(R.id.button_speaker).setOnClickListener(new OngoingCallSpeakerClickListener(this));
        findViewById(R.id.button_hold).setOnClickListener(new CallHoldClickListener(this));
        findViewById(R.id.button_more).setOnClickListener(new BottomSheetExpander(this));
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.call_sheet));
        // Without a call, no callback is registered and Answer keeps its layout visibility and has
        // no click action.
        if (CallHelper.call != null) {
            CallHelper.call.registerCallback(callCallback);
            View answer = findViewById(R.id.button_answer);
            answer.setVisibility(CallHelper.call.getState() == Call.STATE_RINGING ? View.VISIBLE : View.GONE);
            // Answers as audio only.
            answer.setOnClickListener(v -> CallHelper.call.answer(VideoProfile.STATE_AUDIO_ONLY));
        }

        // the caller's profile, asked for by the number in the form that verification gives the
        // server (+<country code><number>); without a remote video the local one, then the
        // pre-call video plays
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With country US, "6505551234" becomes "+16505551234"; when formatNumberToE164 gives
        // null, the raw number is sent instead.
        String e164 = PhoneNumberUtils.formatNumberToE164(number, SystemUtilsKt.locale.getCountry());
        // The stored local video and pre-call video URLs default to "" when they were never saved.
        IntentHelper.enqueue(SharedRemoteClient.INSTANCE.getRetrofit().create(RemoteInterface.class)
                        .fetchProfile(new ProfileAll(e164 != null ? e164 : number, prefs.getString("local_phone", ""))),
                new OngoingCallCallbackRegistrar(prefs.getString("local_video_url", ""), this, prefs.getString("local_prevideo_url", "")));
    }

    @Override
    protected void onDestroy() {
        // Guards the same null case as onCreate so an unregistered callback is never removed.
        if (CallHelper.call != null) {
            CallHelper.call.unregisterCallback(callCallback);
        }
        super.onDestroy();
    }

    /**
     * Does nothing when there is no call.
     */
    public void endCall() {
        if (CallHelper.call != null) {
            CallHelper.call.disconnect();
        }
    }

    public AudioManager getAudioManager() {
        return (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    /** Plays a video behind the caller, over and over. */
    public void playVideo(String url) {
        VideoView video = findViewById(R.id.video_surface);
        // Looping is set once the player is prepared, so the video restarts at its end.
        video.setOnPreparedListener(player -> player.setLooping(true));
        // VideoView accepts start before preparation and begins playback once the Uri is ready.
        video.setVideoURI(Uri.parse(url));
        video.start();
    }
}

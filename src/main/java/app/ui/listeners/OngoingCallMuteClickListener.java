/*
 * Handles the mute button of an ongoing call. After toggleActivated is applied to the clicked
 * view, the view's activated state is used as the mute setting for the button_mute icon, the
 * AudioManager microphone, and the InCallService held in CallHelper when one is set.
 */
package app.ui.listeners;

import android.telecom.InCallService;
import android.view.View;
import android.widget.ImageView;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

import app.media.CallHelper;
import app.media.SystemUtilsKt;

public final class OngoingCallMuteClickListener implements View.OnClickListener {
    public final OngoingCallActivity activity;

    public OngoingCallMuteClickListener(OngoingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OngoingCallActivity this$0 = activity;
        int i = OngoingCallActivity.DEFAULT_STATE;
        z.l.c.i.e(this$0, "this$0");
        z.l.c.i.d(view, "it");
        SystemUtilsKt systemUtils = SystemUtilsKt.INSTANCE;
        SystemUtilsKt.toggleActivated(view);
        // The icon is found by id rather than taken from the clicked view. If no button_mute
        // exists, only the icon step is skipped.
        ImageView imageView = (ImageView) this$0.findViewById(R.id.button_mute);
        if (imageView != null) {
            if (view.isActivated()) {
                imageView.setImageResource(R.drawable.ic_mic_off_black_24dp);
            } else {
                imageView.setImageResource(R.drawable.ic_mic_black_24dp);
            }
        }
        this$0.getAudioManager().setMicrophoneMute(view.isActivated());
        CallHelper callHelper = CallHelper.INSTANCE;
        InCallService inCallService = CallHelper.callService;
        // With no call service set, only the AudioManager microphone mute changes.
        if (inCallService != null) {
            inCallService.setMuted(view.isActivated());
        }
    }
}

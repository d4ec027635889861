/*
 * Handles the speaker button of an ongoing call. After toggleActivated is applied to the clicked
 * view, its activated state turns the AudioManager speakerphone on or off. When CallHelper holds
 * an InCallService, it also sets the call's audio route.
 */
package app.ui.listeners;

import android.telecom.InCallService;
import android.view.View;

import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

import app.media.CallHelper;
import app.media.SystemUtilsKt;

public final class OngoingCallSpeakerClickListener implements View.OnClickListener {
    public final OngoingCallActivity activity;

    public OngoingCallSpeakerClickListener(OngoingCallActivity activity) {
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
        this$0.getAudioManager().setSpeakerphoneOn(view.isActivated());
        // 8 is CallAudioState.ROUTE_SPEAKER, 1 is CallAudioState.ROUTE_EARPIECE.
        int i2 = view.isActivated() ? 8 : 1;
        CallHelper callHelper = CallHelper.INSTANCE;
        InCallService inCallService = CallHelper.callService;
        // Turning the speaker off always selects the earpiece route, whatever route was in use
        // before. Without a call service, only the speakerphone flag changes.
        if (inCallService != null) {
            inCallService.setAudioRoute(i2);
        }
    }
}

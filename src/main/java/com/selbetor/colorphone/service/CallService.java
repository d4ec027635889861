/*
 * Connects the telecom framework's call callbacks to the app: every added call launches the
 * ongoing-call screen and is stored, together with this service, in static fields on CallHelper,
 * and removal nulls both fields.
 */
package com.selbetor.colorphone.service;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.InCallService;

import app.media.CallHelper;

import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

public final class CallService extends InCallService {
    public CallService() {
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        Intent callIntent = new Intent(this, OngoingCallActivity.class);
        // NEW_TASK is needed because a service has no activity
        // task to start into.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(callIntent);
        CallHelper.call = call;
        CallHelper.callService = this;
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        // Cleared without comparing the removed call against the stored one.
        CallHelper.call = null;
        CallHelper.callService = null;
    }
}

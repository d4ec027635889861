/*
 * Turns a failure into a successful Response with a null body and hands it to a new
 * OngoingCallProfileUpdater. One code path then handles both outcomes.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;

/**
 * Handles a caller profile request that could not reach the server: the same fallbacks play as for
 * a profile without a video.
 */
public final class OngoingCallProfileFailureHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final String $callerNumber;
    public final String $callerName;
    public final OngoingCallActivity activity;

    /**
     * The parameters come in a different order from the fields: number, activity, name.
     */
    public OngoingCallProfileFailureHandler(String str, OngoingCallActivity ongoingCallActivity, String str2) {
        super(1);
        this.$callerNumber = str;
        this.activity = ongoingCallActivity;
        this.$callerName = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Throwable throwable) {
        // The throwable is not passed on, so the updater sees a failed request exactly like a
        // reply with no body.
        return new OngoingCallProfileUpdater(this.$callerNumber, this.activity, this.$callerName).invoke(Response.success(null));
    }
}

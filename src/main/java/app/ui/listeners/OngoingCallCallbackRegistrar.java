/*
 * Sets up a request callback object by giving it a failure handler and a response handler, both
 * built from the same caller number, activity and caller name. The constructor takes the number
 * first and the name last, which differs from the order the fields are declared in.
 */
package app.ui.listeners;

import com.selbetor.colorphone.remote.CallbackKt;
import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OngoingCallCallbackRegistrar extends Lambda<Unit> implements Function1<CallbackKt, Unit> {
    public final String $callerName;
    public final String $callerNumber;
    public final OngoingCallActivity activity;

    public OngoingCallCallbackRegistrar(String str, OngoingCallActivity ongoingCallActivity, final String str2) {
        super(1);
        this.$callerNumber = str;
        this.activity = ongoingCallActivity;
        this.$callerName = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(CallbackKt callbackKt) {
        CallbackKt callbackKt2 = callbackKt;
        Intrinsics.checkNotNullParameter(callbackKt2, "$this$enqueue");
        // Both handlers receive the values in the order number, activity, name, matching their
        // constructors' parameter order.
        callbackKt2.setOnFailure(new OngoingCallProfileFailureHandler(this.$callerNumber, this.activity, this.$callerName));
        callbackKt2.setOnResponse(new OngoingCallProfileUpdater(this.$callerNumber, this.activity, this.$callerName));
        return Unit.INSTANCE;
    }
}

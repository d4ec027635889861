/*
 * Configuration function that receives a callback object and sets a failure handler and a response
 * handler on it. Both handlers share the same progress dialog and activity, so whichever outcome
 * arrives dismisses that dialog.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import com.selbetor.colorphone.remote.CallbackKt;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneAuthRequestFunction extends Lambda implements Function1 {

    public final ProgressDialog dialog;
    public final PhoneAuthActivity activity;

    public PhoneAuthRequestFunction(ProgressDialog progressDialog, PhoneAuthActivity phoneAuthActivity) {
        super(1);
        this.dialog = progressDialog;
        this.activity = phoneAuthActivity;
    }

    @Override
    public Object invoke(Object obj) {
        CallbackKt callbackKt = (CallbackKt) obj;
        // Each invocation creates fresh handlers; this code only sets callbacks and sends no
        // request itself.
        PhoneAuthErrorHandler failureHandler = new PhoneAuthErrorHandler(this.dialog, this.activity);
        callbackKt.setOnFailure(failureHandler);
        PhoneAuthResultHandler phoneAuthResultHandler = new PhoneAuthResultHandler(this.dialog, this.activity);
        callbackKt.setOnResponse(phoneAuthResultHandler);
        return Unit.INSTANCE;
    }
}

/*
 * Configures a CallbackKt for the phone-code verification request: failures go to a
 * PhoneAuthErrorHandler and responses go to a TokenResponseCallback. Both handlers share the same
 * progress dialog and activity. Only the response handler gets the SharedPreferences, where
 * TokenResponseCallback stores the phone number and tokens. PhoneVerifyClickListener passes this
 * handler to IntentHelper.enqueue.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.selbetor.colorphone.remote.CallbackKt;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;

public final class EnqueueCallbackHandler extends z.l.c.j implements z.l.b.l {
    public final ProgressDialog dialog;
    public final PhoneAuthActivity activity;
    public final SharedPreferences preferences;

    public EnqueueCallbackHandler(ProgressDialog dialog, PhoneAuthActivity activity, SharedPreferences preferences) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public Object b(Object obj) {
        CallbackKt callbackKt = (CallbackKt) obj;
        ProgressDialog dialog = this.dialog;
        PhoneAuthActivity activity = this.activity;
        callbackKt.setOnFailure(new PhoneAuthErrorHandler(dialog, activity));
        callbackKt.setOnResponse(new TokenResponseCallback(dialog, this.preferences, activity));
        return z.f.a;
    }
}

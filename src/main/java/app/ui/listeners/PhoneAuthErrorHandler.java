/*
 * Failure callback that PhoneAuthRequestFunction registers for the phone-number request: it takes
 * a Throwable, dismisses the progress dialog and shows a short network-busy snackbar on the
 * phone-auth layout.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneAuthErrorHandler extends Lambda implements Function1 {

    public final ProgressDialog dialog;
    public final PhoneAuthActivity activity;

    public PhoneAuthErrorHandler(ProgressDialog progressDialog, PhoneAuthActivity phoneAuthActivity) {
        super(1);
        this.dialog = progressDialog;
        this.activity = phoneAuthActivity;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // Dismissing first keeps the progress dialog from staying over the screen after a failed
        // request; the Throwable's details are not shown.
        this.dialog.dismiss();
        Snackbar.make((ConstraintLayout) this.activity.findViewById(R.id.phone_auth_view), R.string.network_busy, -1).show();
        return Unit.INSTANCE;
    }
}

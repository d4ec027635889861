/*
 * Submits the verification code typed into the PinView together with the number chosen in the
 * country code picker. An empty code stops the flow with a Snackbar. Otherwise it builds a
 * PhoneAuth2 from the full number with plus sign and the code, and creates a verifyPhoneCode call
 * through the shared Retrofit client. It then shows the verifying dialog and enqueues the call
 * with an EnqueueCallbackHandler, whose TokenResponseCallback dismisses the dialog when a response
 * arrives.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.album.db.IntentHelper;
import retrofit2.Call;

import com.chaos.view.PinView;
import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.remote.PhoneAuth2;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.TokenResponse;
import com.selbetor.colorphone.remote.SharedRemoteClient;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;

public final class PhoneVerifyClickListener implements View.OnClickListener {
    public final PhoneAuthActivity activity;
    public final ProgressDialog verifyingDialog;
    public final SharedPreferences preferences;

    public PhoneVerifyClickListener(PhoneAuthActivity activity, ProgressDialog verifyingDialog, SharedPreferences preferences) {
        this.activity = activity;
        this.verifyingDialog = verifyingDialog;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        PhoneAuthActivity activity = this.activity;
        ProgressDialog dialog_verifying = this.verifyingDialog;
        SharedPreferences preferences = this.preferences;

        // The check is on length only, so any non-empty code of any length is sent.
        boolean empty = String.valueOf(((PinView) activity.findViewById(R.id.pinView)).getText()).length() == 0;
        if (empty) {
            // The message ends with the picker's full number with its plus sign, so the user sees
            // which number the code is for.
            Snackbar.make((ConstraintLayout) activity.findViewById(R.id.phone_auth_view), "请确认手机号输入正确" + ((CountryCodePicker) activity.findViewById(R.id.ccp)).getFullNumberWithPlus(), Snackbar.LENGTH_SHORT).show();
            return;
        }

        activity.getLayoutInflater();
        // A RemoteInterface proxy is created from the shared Retrofit instance on each tap.
        RemoteInterface service = SharedRemoteClient.INSTANCE.getRetrofit().create(RemoteInterface.class);

        String fullNumberWithPlus = ((CountryCodePicker) activity.findViewById(R.id.ccp)).getFullNumberWithPlus();
        String str2 = String.valueOf(((PinView) activity.findViewById(R.id.pinView)).getText());

        Call<TokenResponse> call = service.verifyPhoneCode(new PhoneAuth2(fullNumberWithPlus, str2));
        // The dialog is shown before enqueueing so it is already visible if the callback runs
        // quickly. The same dialog object goes into the handler that later dismisses it.
        dialog_verifying.show();
        IntentHelper.enqueue(call, new EnqueueCallbackHandler(dialog_verifying, activity, preferences));
    }
}

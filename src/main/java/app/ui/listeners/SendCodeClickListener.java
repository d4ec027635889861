/*
 * Validates the phone number entered on the sign-in screen and, if it passes, requests a
 * verification code for it. The checks run in order: empty input, then a number the
 * CountryCodePicker rejects, then an unchecked terms box; the first failure shows an error and
 * stops. On success it builds a PhoneAuth1 from the picker's full number with plus sign and
 * creates an authorizePhone call via the shared Retrofit client. It then shows the verifying
 * dialog and enqueues the call with a PhoneAuthRequestFunction that holds the dialog and the
 * activity.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.remote.BasicResponse;
import com.selbetor.colorphone.remote.PhoneAuth1;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.SharedRemoteClient;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;

import app.album.db.IntentHelper;
import retrofit2.Call;

public final class SendCodeClickListener implements View.OnClickListener {
    public final PhoneAuthActivity activity;
    public final ProgressDialog verifyingDialog;

    public SendCodeClickListener(PhoneAuthActivity activity, ProgressDialog verifyingDialog) {
        this.activity = activity;
        this.verifyingDialog = verifyingDialog;
    }

    @Override
    public final void onClick(View v) {
        PhoneAuthActivity this$0 = this.activity;
        ProgressDialog dialog_verifying = this.verifyingDialog;

        Editable text = ((EditText) this$0.findViewById(R.id.phonenumber)).getText();
        String phoneNumber = null;
        if (text != null) {
            phoneNumber = text.toString();
        }
        ((TextView) this$0.findViewById(R.id.phonenumberText)).setText(phoneNumber);

        // The number is copied to phonenumberText before validation, so the label changes even
        // when a check fails. A null Editable leaves phoneNumber null, which skips every check and
        // sends nothing.
        if (phoneNumber != null) {
            // The empty and invalid cases set an error on the input and refocus it, which returns
            // the user straight to the field.
            if (TextUtils.isEmpty(phoneNumber)) {
                ((EditText) this$0.findViewById(R.id.phonenumber)).setError("请输入手机号");
                ((EditText) this$0.findViewById(R.id.phonenumber)).requestFocus();
                return;
            } else if (!((CountryCodePicker) this$0.findViewById(R.id.ccp)).isValidFullNumber()) {
                ((EditText) this$0.findViewById(R.id.phonenumber)).setError("无效的手机号");
                ((EditText) this$0.findViewById(R.id.phonenumber)).requestFocus();
                return;
            } else if (!((CheckBox) this$0.findViewById(R.id.check_term)).isChecked()) {
                // An unchecked terms box is reported with a Snackbar on the root layout instead of
                // a field error, because the input itself passed.
                Snackbar.make((ConstraintLayout) this$0.findViewById(R.id.phone_auth_view), R.string.auth_agreements, Snackbar.LENGTH_LONG).show();
                return;
            } else {
                RemoteInterface service = SharedRemoteClient.INSTANCE.getRetrofit().create(RemoteInterface.class);
                // The request uses the picker's full number, which joins the selected country code
                // with the field, not the raw text copied into phonenumberText.
                String fullNumberWithPlus = ((CountryCodePicker) this$0.findViewById(R.id.ccp)).getFullNumberWithPlus();
                Call<BasicResponse> authorizePhone = service.authorizePhone(new PhoneAuth1(fullNumberWithPlus));
                // The dialog is shown just before enqueueing, and PhoneAuthRequestFunction
                // receives it along with the activity.
                dialog_verifying.show();
                IntentHelper.enqueue(authorizePhone, new PhoneAuthRequestFunction(dialog_verifying, this$0));
            }
        }
    }
}

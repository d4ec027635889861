/*
 * Response callback for the phone-number request. After dismissing the progress dialog, a
 * successful HTTP response moves the step view on and switches the form to its second layout.
 * Status 429 shows a too-many-requests snackbar, and any other status shows a fixed prompt
 * followed by the full number with its plus sign.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;
import com.shuhart.stepview.StepView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class PhoneAuthResultHandler extends Lambda implements Function1 {

    public final ProgressDialog dialog;
    public final PhoneAuthActivity activity;

    public PhoneAuthResultHandler(ProgressDialog progressDialog, PhoneAuthActivity phoneAuthActivity) {
        super(1);
        this.dialog = progressDialog;
        this.activity = phoneAuthActivity;
    }

    @Override
    public Object invoke(Object obj) {
        Response apiResult = (Response) obj;
        this.dialog.dismiss();
        // isSuccessful is true for status codes 200 through 299.
        if (apiResult.isSuccessful()) {
            PhoneAuthActivity phoneAuthActivity = this.activity;
            // The step moves on only while steps remain. With four steps and currentStep 2, the
            // step becomes 3 and is passed to f. At currentStep 3 the view's L flag is set
            // instead, and invalidate redraws the view.
            if (phoneAuthActivity.currentStep < ((StepView) phoneAuthActivity.findViewById(R.id.step_view)).getStepCount() - 1) {
                PhoneAuthActivity phoneAuthActivity2 = this.activity;
                phoneAuthActivity2.currentStep++;
                ((StepView) phoneAuthActivity2.findViewById(R.id.step_view)).f(this.activity.currentStep, false);
            } else {
                StepView stepView = (StepView) this.activity.findViewById(R.id.step_view);
                stepView.L = true;
                stepView.invalidate();
            }
            ((LinearLayout) this.activity.findViewById(R.id.layout1)).setVisibility(8);
            ((LinearLayout) this.activity.findViewById(R.id.layout2)).setVisibility(0);
            ((TextView) this.activity.findViewById(R.id.phonenumberText)).setText(((CountryCodePicker) this.activity.findViewById(R.id.ccp)).getFormattedFullNumber());
        } else if (apiResult.raw().code() == 429) {
            Snackbar.make((ConstraintLayout) this.activity.findViewById(R.id.phone_auth_view), R.string.too_much, -1).show();
        } else {
            Snackbar.make((ConstraintLayout) this.activity.findViewById(R.id.phone_auth_view), Intrinsics.stringPlus("请确认手机号输入正确", ((CountryCodePicker) this.activity.findViewById(R.id.ccp)).getFullNumberWithPlus()), -1).show();
        }
        return Unit.INSTANCE;
    }
}

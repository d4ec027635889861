/*
 * Handles the HTTP response to the phone-code verification request that EnqueueCallbackHandler
 * wires up. It always dismisses the progress dialog first. A successful response may store the
 * phone number and tokens in SharedPreferences, then swaps layout2 for layout3 and moves the
 * StepView on. An unsuccessful response only shows an error Snackbar. The activity's currentStep
 * field is advanced here.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.remote.TokenResponse;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;
import com.shuhart.stepview.StepView;

import retrofit2.Response;

public final class TokenResponseCallback extends z.l.c.j implements z.l.b.l {
    public final ProgressDialog dialog;
    public final SharedPreferences preferences;
    public final PhoneAuthActivity activity;

    public TokenResponseCallback(ProgressDialog dialog, SharedPreferences preferences, PhoneAuthActivity activity) {
        super(1);
        this.dialog = dialog;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public Object b(Object obj) {
        Response response = (Response) obj;
        // Dismissing before branching closes the dialog for both success and error status codes.
        this.dialog.dismiss();
        // isSuccessful is Retrofit's 2xx test, so a 401 or 500 goes to the Snackbar branch. A 2xx
        // response still switches layouts even when a token was missing and nothing was saved.
        if (response.isSuccessful()) {
            TokenResponse body = (TokenResponse) response.body();
            // Store the phone number and tokens only when both tokens came back
            if (body != null && body.getAccessToken() != null && body.getRefreshToken() != null) {
                // The three values are written through one editor and committed together with
                // apply(), which updates memory at once and writes to disk asynchronously.
                SharedPreferences.Editor editor = this.preferences.edit();
                // The stored phone number is read from the picker when the response arrives, not
                // taken from the request.
                editor.putString("local_phone", ((CountryCodePicker) this.activity.findViewById(R.id.ccp)).getFullNumberWithPlus());
                TokenResponse accessBody = (TokenResponse) response.body();
                z.l.c.i.c(accessBody);
                String accessToken = accessBody.getAccessToken();
                z.l.c.i.c(accessToken);
                editor.putString("access_token", accessToken);
                TokenResponse refreshBody = (TokenResponse) response.body();
                z.l.c.i.c(refreshBody);
                String refreshToken = refreshBody.getRefreshToken();
                z.l.c.i.c(refreshToken);
                editor.putString("refresh_token", refreshToken);
                editor.apply();
            }
            ((LinearLayout) this.activity.findViewById(R.id.layout2)).setVisibility(View.GONE);
            ((LinearLayout) this.activity.findViewById(R.id.layout3)).setVisibility(View.VISIBLE);
            PhoneAuthActivity activity = this.activity;
            // The step advances only while it is below the last index. For example, with 3 steps,
            // currentStep 0 goes to 1 and 1 goes to 2. At 2 the else branch sets the view's L flag
            // and redraws it.
            if (activity.currentStep < ((StepView) activity.findViewById(R.id.step_view)).getStepCount() - 1) {
                activity.currentStep++;
                ((StepView) activity.findViewById(R.id.step_view)).f(activity.currentStep, false);
            } else {
                StepView stepView = (StepView) activity.findViewById(R.id.step_view);
                stepView.L = true;
                stepView.invalidate();
            }
        } else {
            Snackbar.make((ConstraintLayout) this.activity.findViewById(R.id.phone_auth_view), R.string.error_occurs, Snackbar.LENGTH_SHORT).show();
        }
        return z.f.a;
    }
}

/*
 * Drives a three-step phone verification screen. The StepView shows the steps from R.array.steps,
 * and the country code picker is bound to the phone number field. Three buttons hand the work to
 * listeners, the first two sharing one spinner ProgressDialog. Countly is told when the activity
 * starts and stops.
 */
package com.selbetor.colorphone.ui.activity;

import okhttp3.OkHttpClient;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.ClosePhoneAuthClickListener;
import app.ui.listeners.PhoneAuthBrowserClickListener;
import app.ui.listeners.PhoneVerifyClickListener;
import app.ui.listeners.SendCodeClickListener;
import app.ui.listeners.ThemedBaseActivity;

import com.hbb20.CountryCodePicker;
import com.selbetor.colorphone.R;
import com.shuhart.stepview.StepView;

import ly.count.android.sdk.Countly;

import androidx.preference.PreferenceManager;

import java.util.Arrays;

public final class PhoneAuthActivity extends ThemedBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 1 is set here, not DEFAULT_STATE, which holds 0.
        defaultTheme = 1;
        applyTheme();
        setContentView(R.layout.activity_phone_auth);
        final Handler handler = new Handler(Looper.getMainLooper());
        final OkHttpClient mAuth = new OkHttpClient();
        ((StepView) findViewById(R.id.step_view)).setStepsNumber(3);
        StepView stepView = (StepView)this.findViewById(R.id.step_view);
        String[] steps = this.getResources().getStringArray(R.array.steps);
        stepView.setSteps(Arrays.asList(steps));
        ((StepView) findViewById(R.id.step_view)).f(0, true);
        final CountryCodePicker ccp = (CountryCodePicker)this.findViewById(R.id.ccp);
        // Lets the picker combine the chosen country code with the number typed into that field.
        ccp.registerCarrierNumberEditText((EditText)this.findViewById(R.id.phonenumber));
        final SharedPreferences namePref = PreferenceManager.getDefaultSharedPreferences(this);
        ((TextView) findViewById(R.id.goon_terms)).setOnClickListener(new PhoneAuthBrowserClickListener( this));
        ((LinearLayout) findViewById(R.id.layout1)).setVisibility(0);
        // One dialog is shared by the send-code and verify listeners so both show the same
        // spinner.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("正在处理...");
        Button submitButton = (Button)this.findViewById(R.id.submit1);
        if (submitButton != null) {
            submitButton.setOnClickListener(new SendCodeClickListener( this, pd));
        }

        ((Button) findViewById(R.id.submit2)).setOnClickListener(new PhoneVerifyClickListener( this, pd, namePref));
        ((Button) findViewById(R.id.submit3)).setOnClickListener(new ClosePhoneAuthClickListener( this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the onStop call below so Countly sees when this activity is visible.
        Countly.sharedInstance().onStart(this);
    }

    @Override
    public void onStop() {
        // Called before super.onStop, mirroring onStart where it follows super.
        Countly.sharedInstance().onStop();
        super.onStop();
    }

    public int currentStep;
    public static final int DEFAULT_STATE = 0;
}

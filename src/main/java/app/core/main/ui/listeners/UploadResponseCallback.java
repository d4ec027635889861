/*
 * Receives the HTTP response to a profile send. Retrofit's isSuccessful, true only for 2xx codes,
 * picks both the toast and whether the screen closes.
 */
package app.core.main.ui.listeners;

import android.widget.Toast;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Response;

/**
 * The server's answer to the profile sent: says whether it took it, makes Save clickable again
 * and, with goHome, closes the profile once it did.
 */
public final class UploadResponseCallback implements Function1<Response<?>, Unit> {
    public final MyProfileActivity activity;
    /**
     * Set per send: when true, the screen closes after a 2xx answer.
     */
    public final boolean goHome;

    public UploadResponseCallback(MyProfileActivity activity, boolean goHome) {
        this.activity = activity;
        this.goHome = goHome;
    }

    @Override
    public Unit invoke(Response<?> response) {
        activity.findViewById(R.id.profile_save).setClickable(true);
        // For example, 201 toasts profile_sent (and finishes with goHome), while 400 toasts
        // profile_refused and the screen stays open.
        Toast.makeText(activity, response.isSuccessful() ? R.string.profile_sent : R.string.profile_refused, Toast.LENGTH_SHORT).show();
        if (response.isSuccessful() && goHome) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}

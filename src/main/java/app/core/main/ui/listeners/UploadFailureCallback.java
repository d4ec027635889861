/*
 * Runs when a profile send fails with an error, and reports the failure on the profile screen.
 */
package app.core.main.ui.listeners;

import android.widget.Toast;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The profile could not reach the server: says so and makes Save clickable again. */
public final class UploadFailureCallback implements Function1<Throwable, Unit> {
    public final MyProfileActivity activity;

    public UploadFailureCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        // Save is re-enabled so the user can send again.
        activity.findViewById(R.id.profile_save).setClickable(true);
        Toast.makeText(activity, R.string.network_busy, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}

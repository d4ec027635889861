/*
 * Applies a profile response to the ongoing-call screen in three independent steps: it picks a
 * video to play, shows the caller icon, and swaps in a display name. Each step reads
 * response.body() again and skips its work when the body or the field it needs is null. Only the
 * video step acts without a body, by falling back to the captured values.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.remote.ProfileAllResponse;
import com.selbetor.colorphone.ui.activity.OngoingCallActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;

public final class OngoingCallProfileUpdater extends Lambda<Unit> implements Function1<Response, Unit> {
    public final String $callerNumber;
    public final String $callerName;
    public final OngoingCallActivity activity;

    /**
     * The argument order is number, activity, name, the same order OngoingCallCallbackRegistrar
     * uses.
     */
    public OngoingCallProfileUpdater(String str, OngoingCallActivity ongoingCallActivity, final String str2) {
        super(1);
        this.$callerNumber = str;
        this.activity = ongoingCallActivity;
        this.$callerName = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Response response) {
        Intrinsics.checkNotNullParameter(response, "it");
        ProfileAllResponse profileAllResponse = (ProfileAllResponse) response.body();
        // Without a remote video, fall back to the local file, then to the given address
        if ((profileAllResponse == null ? null : profileAllResponse.getVideoUrl()) == null) {
            if (this.$callerNumber.length() > 2) {
                OngoingCallActivity ongoingCallActivity = this.activity;
                String k = Intrinsics.stringPlus("file://", this.$callerNumber);
                int activityId = OngoingCallActivity.ACTIVITY_ID;
                ongoingCallActivity.playVideo(k);
            } else if (this.$callerName.length() > 2) {
                OngoingCallActivity ongoingCallActivity2 = this.activity;
                String str = this.$callerName;
                int activityId = OngoingCallActivity.ACTIVITY_ID;
                ongoingCallActivity2.playVideo(str);
            }
        } else {
            OngoingCallActivity ongoingCallActivity3 = this.activity;
            ProfileAllResponse profileAllResponse1 = (ProfileAllResponse) response.body();
            // This branch is reached only when the first read gave a non-null video URL, which is
            // passed on unchanged.
            String videoUrl = profileAllResponse1 == null ? null : profileAllResponse1.getVideoUrl();
            int activityId = OngoingCallActivity.ACTIVITY_ID;
            ongoingCallActivity3.playVideo(videoUrl);
        }
        ProfileAllResponse profileAllResponse2 = (ProfileAllResponse) response.body();
        if (profileAllResponse2 != null) {
            String iconUrl = profileAllResponse2.getIconUrl();
            if (iconUrl != null) {
                // The photo view is made visible for any non-null icon URL, including ones too
                // short to load.
                OngoingCallActivity ongoingCallActivity4 = this.activity;
                ((CircleImageView) ongoingCallActivity4.findViewById(R.id.image_photo)).setVisibility(View.VISIBLE);
                // Picasso loads only URLs longer than 5 characters. into() gets a null callback,
                // so load success or failure is not reported back here.
                if (iconUrl.length() > 5) {
                    Picasso.get().load(iconUrl)
                            .into((CircleImageView) ongoingCallActivity4.findViewById(R.id.image_photo), null);
                }
            }
        }
        ProfileAllResponse profileAllResponse3 = (ProfileAllResponse) response.body();
        if (profileAllResponse3 != null) {
            String showName = profileAllResponse3.getShowName();
            if (showName != null) {
                OngoingCallActivity ongoingCallActivity5 = this.activity;
                // For a non-empty name, the old text_caller text moves to text_caller_number
                // before text_caller is overwritten. Swapping the two setText calls would lose the
                // old text.
                if (showName.length() > 0) {
                    ((TextView) ongoingCallActivity5.findViewById(R.id.text_caller_number)).setVisibility(View.VISIBLE);
                    ((TextView) ongoingCallActivity5.findViewById(R.id.text_caller_number)).setText(((TextView) ongoingCallActivity5.findViewById(R.id.text_caller)).getText());
                    ((TextView) ongoingCallActivity5.findViewById(R.id.text_caller)).setText(showName);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

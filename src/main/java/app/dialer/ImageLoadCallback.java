/*
 * Picasso callback for the PhotoFragment's image load. On success it decides whether pinch zoom is
 * allowed and may schedule a PhotoDelayedRunnable. Load errors are ignored.
 */
package app.dialer;

import android.content.Context;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.selbetor.colorphone.R;
import com.squareup.picasso.Callback;

import app.cache.action.AppHelper;
import com.selbetor.colorphone.database.entity.Medium;
import z.l.c.i;

public final class ImageLoadCallback implements Callback {
    public final PhotoFragment host;
    /**
     * Set by the caller to choose whether a successful load schedules the delayed runnable.
     */
    public final boolean animate;

    public ImageLoadCallback(PhotoFragment host, boolean animate) {
        this.host = host;
        this.animate = animate;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess() {
        // mView and mMedium must both be set before the load finishes. Either one being null ends
        // in throw null.
        ViewGroup viewGroup = this.host.mView;
        boolean zoomEnabled = false;
        if (viewGroup == null) {
            i.m("mView");
            throw null;
        }
        Settings gestureSettings = ((GestureImageView) viewGroup.findViewById(R.id.gestures_view)).getController().getSettings();
        Medium mediaGroup = this.host.mMedium;
        if (mediaGroup == null) {
            i.m("mMedium");
            throw null;
        } else if (mediaGroup.isRaw() || this.host.mRotation != 0) {
            zoomEnabled = true;
        } else {
            Context context = this.host.getContext();
            if (context == null) {
                zoomEnabled = i.a(null, Boolean.FALSE);
            } else {
                zoomEnabled = i.a(Boolean.valueOf(AppHelper.getConfig(context).getAllowZooming()), Boolean.FALSE);
            }
        }
        gestureSettings.setZoomEnabled(zoomEnabled);
        PhotoFragment photoFragment = this.host;
        // The delayed runnable is scheduled only while the fragment is visible and animation was
        // requested. removeCallbacksAndMessages(null) first clears everything already queued on
        // mHandler, so repeated successes leave one pending runnable.
        if (photoFragment.mIsVisible && this.animate) {
            photoFragment.mHandler.removeCallbacksAndMessages(null);
            this.host.mHandler.postDelayed(new PhotoDelayedRunnable(this.host), this.host.mDelay);
        }
    }
}

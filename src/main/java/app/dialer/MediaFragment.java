/*
 * Base for a viewer page: when attached to a context that implements Listener, it keeps that
 * context as the receiver of taps and video launch requests; otherwise listener stays null.
 */
package app.dialer;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A page of the viewer: one photo or video, the "medium" argument. The page reports taps and its
 * requests to the listener, its activity.
 */
public abstract class MediaFragment extends Fragment {
    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is set only when the host implements Listener, so code using it has to allow
        // for null.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    /** The viewer's bars were hidden (true) or shown. */
    public void onFullscreenChanged(boolean fullscreen) {
    }

    public interface Listener {
        /** A tap on a photo. */
        void onPhotoClick();

        /** A tap on a video. */
        void onVideoClick();

        /** Opens the video in the player. */
        void launchVideo(String path);
    }
}

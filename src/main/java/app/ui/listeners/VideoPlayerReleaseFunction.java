/*
 * Zero-argument function that releases the activity's player when one exists and then clears the
 * field, so calling it again releases nothing further.
 */
package app.ui.listeners;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayerReleaseFunction extends Lambda<Unit> implements Function0<Unit> {

    public final VideoPlayerActivity activity;

    public VideoPlayerReleaseFunction(VideoPlayerActivity videoPlayerActivity) {
        super(0);
        this.activity = videoPlayerActivity;
    }

    @Override
    public Unit invoke() {
        SimpleExoPlayer player = this.activity.player;
        if (player != null) {
            player.release();
        }
        // The field is cleared even when already null, so later null checks, such as the
        // ended-state handler's, see no player.
        this.activity.player = null;
        return Unit.INSTANCE;
    }
}

/*
 * A self-rescheduling Runnable that, about once a second, copies the ExoPlayer's position into
 * DialerFragment's mCurrTime, its seek bar and its time label.
 */
package app.dialer;

import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import z.l.c.i;

public final class ProgressUpdater implements Runnable {
    public final DialerFragment player;

    public ProgressUpdater(DialerFragment player) {
        this.player = player;
    }

    @Override
    public void run() {
        DialerFragment player = this.player;
        SimpleExoPlayer mediaPlayer = player.mExoPlayer;
        if (mediaPlayer != null) {
            // The update runs only while a player exists, the seek bar is not being dragged and
            // playback is on. mSeekBar and mCurrTimeView must then be set.
            if (!player.mIsDragged && player.mIsPlaying) {
                // Milliseconds are divided by 1000 and truncated, so a position of 83,750 ms
                // becomes 83 s.
                int duration = (int) (mediaPlayer.getCurrentPosition() / 1000);
                player.mCurrTime = duration;
                SeekBar seekBar = player.mSeekBar;
                if (seekBar != null) {
                    seekBar.setProgress(duration);
                    TextView textView = player.mCurrTimeView;
                    if (textView != null) {
                        textView.setText(c.b.a.e.b.j0(player.mCurrTime, false, 1));
                    } else {
                        i.m("mCurrTimeView");
                        throw null;
                    }
                } else {
                    i.m("mSeekBar");
                    throw null;
                }
            }
        }
        // The Runnable posts itself again even when it skipped the update, so the loop continues
        // until it is removed from mTimerHandler.
        player.mTimerHandler.postDelayed(this, 1000);
    }
}

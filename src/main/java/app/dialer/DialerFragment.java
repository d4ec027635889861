/*
 * Drives one video page. onCreateView reads the Medium from the "medium" argument, wires the
 * controls to listener objects that receive this fragment, and posts a ProgressUpdater to the
 * main-thread handler. The ExoPlayer is made only on the first toggle, so an unplayed page holds
 * no player. toggle flips mIsPlaying and makes the player, play button and label follow it.
 * setMenuVisibility pauses when the page stops being shown, and onDestroyView drops every pending
 * handler callback and releases the player.
 */
package app.dialer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.cache.action.AppHelper;
import app.image.Config;
import app.ui.listeners.ContentDataSourceFactory;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Medium;
import com.selbetor.colorphone.ui.activity.SettingsActivity;

import java.io.File;

/**
 * The viewer's video page (not the dial pad's fragment, which is com.app.core.ui.fragment's): the
 * video plays in the page with ExoPlayer, under a row of controls (play/pause, the time that ticks,
 * a seek bar, the length, settings, hide). A tap on the video goes to the listener; with "open
 * videos separately" on, the play button opens the player instead.
 */
public class DialerFragment extends MediaFragment {
    public static int INITIAL_STATE = 0;

    public Config mConfig;
    public Medium mMedium;
    public SimpleExoPlayer mExoPlayer;
    /**
     * True only while a finger drags the seek bar.
     */
    public boolean mIsDragged;
    public boolean mIsPlaying;
    /**
     * When set, the next play starts from zero.
     */
    public boolean mResetFlag;
    /**
     * The position in seconds last chosen on the seek bar.
     */
    public int mCurrTime;
    public SeekBar mSeekBar;
    public TextView mCurrTimeView;
    public final Handler mTimerHandler = new Handler(Looper.getMainLooper());
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.pager_video_item, container, false);
        // requireArguments throws if there are no arguments, and the Medium must be stored under
        // "medium".
        mMedium = (Medium) requireArguments().getSerializable("medium");
        mConfig = AppHelper.getConfig(requireContext());
        mSeekBar = mView.findViewById(R.id.video_seekbar);
        mCurrTimeView = mView.findViewById(R.id.video_curr_time);
        // The seek bar counts whole seconds, the unit onProgressChanged multiplies by 1000. The
        // player's own length replaces this value once the player is ready.
        mSeekBar.setMax(mMedium.videoDuration);
        ((TextView) mView.findViewById(R.id.video_duration)).setText(c.b.a.e.b.j0(mMedium.videoDuration, false, 1));
        mView.findViewById(R.id.video_play_outline).setOnClickListener(new CallButtonListener(this));
        mView.findViewById(R.id.video_toggle_play).setOnClickListener(new DialpadToggleListener(this));
        mView.findViewById(R.id.video_surface_frame).setOnClickListener(new CancelClickListener(this));
        mView.findViewById(R.id.video_surface_frame).setOnTouchListener(new VideoTouchListener(mView, this));
        // A click listener makes the row clickable, so taps on its empty parts are used up by the
        // row instead of reaching views beneath it.
        mView.findViewById(R.id.video_time_holder).setOnClickListener(NoOpClickListener.INSTANCE);
        mCurrTimeView.setOnClickListener(new ActionClickListener(this));
        mView.findViewById(R.id.video_settings).setOnClickListener(new SettingsClickListener(this));
        mView.findViewById(R.id.video_hide).setOnClickListener(new HideClickListener(this));
        mView.findViewById(R.id.video_show).setOnClickListener(new ShowClickListener(this));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser keeps programmatic setProgress calls from seeking. Before the first
                // play there is no player, so dragging moves only the bar.
                if (fromUser && mExoPlayer != null) {
                    // The long multiply gives milliseconds: progress 90 seeks to 90 000 ms.
                    mExoPlayer.seekTo(progress * 1000L);
                    mCurrTime = progress;
                    mCurrTimeView.setText(c.b.a.e.b.j0(progress, false, 1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsDragged = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsDragged = false;
            }
        });
        // The updater starts here, once the views exist; onDestroyView removes it.
        mTimerHandler.post(new ProgressUpdater(this));
        return mView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // A pager calls this with false when the page stops being shown. A playing video is paused
        // then, and a paused one stays as it is.
        if (!menuVisible && mIsPlaying) {
            toggle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending runnable and message, so nothing posted runs against
        // the destroyed view.
        mTimerHandler.removeCallbacksAndMessages(null);
        if (mExoPlayer != null) {
            // Releasing frees the player's resources, and setting the field to null lets a later
            // toggle build a fresh player.
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    /** Plays or pauses. */
    public void toggle() {
        if (mExoPlayer == null) {
            // a file, or another app's content Uri (a page of PhotoVideoActivity)
            boolean content = mMedium.path.startsWith("content://");
            mExoPlayer = new SimpleExoPlayer.Builder(requireContext()).build();
            mExoPlayer.setVideoTextureView(mView.findViewById(R.id.video_surface));
            mExoPlayer.setMediaSource(new ProgressiveMediaSource.Factory(content
                    ? new ContentDataSourceFactory(new ContentDataSource(requireContext())) : new DataSourceFactory(new FileDataSource()))
                    .createMediaSource(MediaItem.fromUri(content ? Uri.parse(mMedium.path) : Uri.fromFile(new File(mMedium.path)))));
            mExoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // getDuration is negative while the length is unknown, hence the > 0 guard. A
                    // length of 125 400 ms gives a 125-second bar.
                    if (state == Player.STATE_READY && mExoPlayer.getDuration() > 0) {
                        int seconds = (int) (mExoPlayer.getDuration() / 1000);
                        mSeekBar.setMax(seconds);
                        ((TextView) mView.findViewById(R.id.video_duration)).setText(c.b.a.e.b.j0(seconds, false, 1));
                    } else if (state == Player.STATE_ENDED && mIsPlaying) {
                        // This runs only when playback ended while playing; toggle then pauses and
                        // shows the play button again.
                        toggle();
                        new ResetFlagLambda(DialerFragment.this).invoke();
                    }
                }
            });
            // Prepared once; later toggles only change playWhenReady.
            mExoPlayer.prepare();
        }
        // Flipped first, so the reset check and every UI update below see the new state.
        mIsPlaying = !mIsPlaying;
        if (mIsPlaying && mResetFlag) {
            mResetFlag = false;
            // After mResetFlag was set, pressing play starts over instead of staying at the end.
            mExoPlayer.seekTo(0);
        }
        // true plays as soon as enough is buffered; false pauses at the current position.
        mExoPlayer.setPlayWhenReady(mIsPlaying);
        mView.findViewById(R.id.video_play_outline).setVisibility(mIsPlaying ? View.GONE : View.VISIBLE);
        ((TextView) mView.findViewById(R.id.video_toggle_play)).setText(mIsPlaying ? R.string.pause : R.string.play);
    }

    /** Goes back ten seconds. */
    public void performAction() {
        if (mExoPlayer != null) {
            // Clamped at zero: at 4 000 ms it seeks to 0, not to -6 000.
            mExoPlayer.seekTo(Math.max(0, mExoPlayer.getCurrentPosition() - 10000));
        }
    }

    /** Shows or hides the row of controls. */
    public void setShown(boolean shown) {
        // The control row and the show button are never visible together.
        mView.findViewById(R.id.video_time_holder).setVisibility(shown ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.video_show).setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    public void openSettings() {
        startActivity(new Intent(requireContext(), SettingsActivity.class));
    }

    /** A touch on the unzoomed video: a swipe up or down plays or pauses. */
    public void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mTouchDownY) > mView.getHeight() / 4f) {
            // A swipe over a quarter of the view's height in either direction toggles. On a 1 600
            // px view the bound is 400 px, so a move from 300 to 800 (500 px) plays or pauses, and
            // a plain tap does not.
            toggle();
        }
    }

    /**
     * Where the last ACTION_DOWN happened; 0 until the first touch.
     */
    private float mTouchDownY;
}

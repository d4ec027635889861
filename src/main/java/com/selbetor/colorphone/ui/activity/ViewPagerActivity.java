/*
 * Shows every photo and video in the opened file's folder in a ViewPager and keeps the bottom
 * actions matched to the page on screen. onCreate wires the actions and starts a MediaLoadTask on
 * the folder; its results reach onMediaLoaded, which fills mediaGroups, sets the adapter once and
 * opens the starting page. mediaGroups, currentIndex and path are shared state that
 * onPageSelected, refreshViewPager and onActivityResult keep consistent, and refreshViewPager must
 * run after any change to the list or to pendingItems. The slideshow is a chain of delayed posts
 * on slideshowHandler, each step scheduling the next, and it stops on a user drag, a tap or
 * destroy.
 */
package com.selbetor.colorphone.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.album.db.IntentHelper;
import app.cache.action.AppHelper;
import app.data.model.MediaListItem;
import app.dialer.DialerFragment;
import app.dialer.MediaFragment;
import app.dialer.PhotoFragment;
import app.media.MediaLoadTask;
import app.ui.listeners.ActionBarTitleRunnable;
import app.ui.listeners.DelayedPlaybackRunnable;
import app.ui.listeners.DelayedStartTask;
import app.ui.listeners.ExportClickListener;
import app.ui.listeners.FavoriteToggleClickListener;
import app.ui.listeners.OrientationToggleClickListener;
import app.ui.listeners.ProgressUpdater;
import app.ui.listeners.RingtoneSuccessRunnable;
import app.ui.listeners.ShareCurrentClickListener;
import app.ui.listeners.ShowFileDialogClickListener;
import app.ui.listeners.ViewPagerActionClickListener;
import app.ui.listeners.ViewPagerAnimatorListener;
import app.ui.listeners.ViewPagerBindCallback;
import app.ui.listeners.ViewPagerControlsClickListener;
import app.ui.listeners.ViewPagerErrorHandler;
import app.ui.listeners.ViewPagerHideTask;
import app.ui.listeners.ViewPagerMediaLoadTask;
import app.ui.listeners.ViewPagerRemoveCallback;
import app.ui.listeners.ViewPagerUploadClickListener;
import app.ui.listeners.ViewerMenuClickListener;
import app.ui.listeners.VodUploadAuthHandler;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Medium;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.SharedRemoteClient;
import com.selbetor.colorphone.remote.VodUploadAuth;
import com.simplemobiletools.commons.views.MyViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import unnamed.SlideshowLauncher;

/**
 * The viewer: the photos and videos of a folder, opened at the "path" extra, one page each, with
 * its actions (favourite, share, export, rename, rotate, orientation lock, delete, slideshow, set
 * or upload as the ringtone video). A tap shows or hides the bars; the extra
 * "slideshow_start_on_enter" opens the slideshow's options at once.
 */
public final class ViewPagerActivity extends c.b.a.b.a implements MediaFragment.Listener {
    public static final int DEFAULT_STATE = 0;
    public static final int REQUEST_CODE = 0;
    public static final int ACTIVITY_ID = 0;
    /**
     * Request code for the video player; onActivityResult matches it to step to the previous or
     * next page.
     */
    private static final int PLAYER_REQUEST = 8;

    /** The path of the page on screen. */
    public String path = "";
    /** The pages: the folder's photos and videos. */
    public ArrayList<Medium> mediaGroups = new ArrayList<>();
    /**
     * Index into mediaGroups of the page on screen, kept together with path on every page change
     * and refresh.
     */
    public int currentIndex;
    /** Favourite paths. */
    public List<String> pagerData = new ArrayList<>();
    /** Paths being deleted, left out of the pages. */
    public final Set<String> pendingItems = new HashSet<>();
    /**
     * Only read here, to pick the orientation button's label.
     */
    public boolean isOrientationLocked;
    /**
     * True while slides advance; stopSlideshow clears it, and a tap or a user drag calls
     * stopSlideshow while it is set.
     */
    public boolean slideshowActive;
    /**
     * The slides in order; slideIndex points into this list, not into mediaGroups, and
     * indexOfPath(list) looks up slideshowStartPath in it.
     */
    public List<Medium> slideshowList = new ArrayList<>();
    public int slideIndex;
    public String slideshowStartPath = "";
    private boolean fullscreen;
    /**
     * Carries the delayed slideshow steps; clearing it breaks the chain.
     */
    private final Handler slideshowHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        String extra = getIntent().getStringExtra("path");
        // A missing extra becomes an empty path, so the File built from it below never receives
        // null.
        path = extra == null ? "" : extra;
        findViewById(R.id.viewer_holder).setOnClickListener(new ViewPagerControlsClickListener(this));
        findViewById(R.id.bottom_favorite).setOnClickListener(new FavoriteToggleClickListener(this));
        findViewById(R.id.bottom_share).setOnClickListener(new ShareCurrentClickListener(this));
        findViewById(R.id.bottom_export).setOnClickListener(new ExportClickListener(this));
        findViewById(R.id.bottom_rename).setOnClickListener(new ShowFileDialogClickListener(this));
        // Rotation applies only to photo pages; on a video page the tap does nothing, and
        // updateControls hides the button there.
        findViewById(R.id.bottom_rotate).setOnClickListener(v -> {
            Fragment page = currentPage();
            if (page instanceof PhotoFragment) {
                ((PhotoFragment) page).rotateBy(90);
            }
        });
        // Deletion runs only from the dialog's positive button.
        findViewById(R.id.bottom_delete).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.delete_media_confirmation)
                .setPositiveButton(R.string.delete, (dialog, which) -> deleteCurrent())
                .setNegativeButton(android.R.string.cancel, null).show());
        findViewById(R.id.bottom_slideshow).setOnClickListener(new ViewerMenuClickListener(this));
        findViewById(R.id.bottom_set_ringtone).setOnClickListener(new ViewPagerActionClickListener(this));
        findViewById(R.id.video_ringtone_setting).setOnClickListener(new ViewPagerUploadClickListener(this));
        MyViewPager pager = findViewById(R.id.view_pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps index, path, title and actions in step with the page the user lands on.
                currentIndex = position;
                path = mediaGroups.get(position).path;
                new ActionBarTitleRunnable(ViewPagerActivity.this).run();
                updateControls(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The slideshow's own fake drag also reports SCROLL_STATE_DRAGGING, so only a real
                // drag by the user stops it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && !pager.isFakeDragging() && slideshowActive) {
                    stopSlideshow();
                }
            }
        });
        c.b.a.f.c_2.a(() -> {
            new SlideshowLauncher(1, this).c();
            new ViewPagerBindCallback(this).c();
            return Unit.INSTANCE;
        });
        // Loads the folder that holds the opened file, passes the show_all extra through, keeps
        // only the Medium items of the result and hands them to the UI thread.
        File file = new File(path);
        new MediaLoadTask(this, file.getParent(), false, false, getIntent().getBooleanExtra("show_all", false), items -> {
            ArrayList<Medium> media = new ArrayList<>();
            for (MediaListItem item : items) {
                if (item instanceof Medium) {
                    media.add((Medium) item);
                }
            }
            runOnUiThread(new ViewPagerMediaLoadTask(this, media));
            return Unit.INSTANCE;
        }).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending slideshow steps so none fires after destroy.
        slideshowHandler.removeCallbacksAndMessages(null);
    }

    /** The folder's media are here: the first time the pages start at the opened file. */
    public void onMediaLoaded(ArrayList media) {
        MyViewPager pager = findViewById(R.id.view_pager);
        // A missing adapter marks the first load; later loads only refresh the pages already
        // shown.
        boolean first = pager.getAdapter() == null;
        mediaGroups = new ArrayList<Medium>(media);
        // This call may finish the activity when nothing is left, which is why the branch below
        // also checks for an empty list.
        refreshViewPager();
        if (first && !mediaGroups.isEmpty()) {
            // Starts at the opened file. When that file is not in the list, indexOfPath gives -1
            // and the viewer opens page 0.
            currentIndex = Math.max(0, indexOfPath(mediaGroups, path));
            path = mediaGroups.get(currentIndex).path;
            pager.setAdapter(new PagesAdapter());
            // false jumps to the page without a scroll animation.
            pager.setCurrentItem(currentIndex, false);
            new ActionBarTitleRunnable(this).run();
            c.b.a.e.b.V0(pager, new DelayedStartTask(this));
            new SlideshowLauncher(0, this).c();
        }
    }

    /** Leaves out the pages being deleted or gone; with none left the viewer closes. */
    public void refreshViewPager() {
        // A page is dropped when its path is pending deletion or its file no longer exists.
        mediaGroups.removeIf(medium -> pendingItems.contains(medium.path) || !new File(medium.path).exists());
        MyViewPager pager = findViewById(R.id.view_pager);
        if (mediaGroups.isEmpty()) {
            finish();
            // Returns before any index of the empty list is read.
            return;
        }
        if (pager.getAdapter() != null) {
            // Because getItemPosition returns POSITION_NONE, every page is rebuilt, so a removed
            // page doesn't linger.
            pager.getAdapter().notifyDataSetChanged();
            // Guards against an index past the end: with 4 pages left, a reported item 4 becomes
            // min(4, 3) = 3.
            currentIndex = Math.min(pager.getCurrentItem(), mediaGroups.size() - 1);
            path = mediaGroups.get(currentIndex).path;
            new ActionBarTitleRunnable(this).run();
            updateControls(false);
        }
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List getMediaItems() {
        return mediaGroups;
    }

    /** The path of the photo or video on screen. */
    public String getCurrentPath() {
        return path;
    }

    @Nullable
    public Medium getCurrentMedium() {
        // Null before the pages load or when the index is past the end, for example index 0 of an
        // empty list.
        return currentIndex < mediaGroups.size() ? mediaGroups.get(currentIndex) : null;
    }

    /** A medium's favourite flag is saved. */
    public void updateMedium(Medium medium) {
        // Removing first keeps each path in the list at most once, whatever the flag was before.
        pagerData.remove(medium.path);
        if (medium.isFavorite) {
            pagerData.add(medium.path);
        }
        updateControls(false);
    }

    /** Sets the actions for the page on screen; with toggle, a tap, the bars also show or hide. */
    public void updateControls(boolean toggle) {
        if (toggle) {
            // A tap ends a running slideshow before it flips the bars.
            if (slideshowActive) {
                stopSlideshow();
            }
            setFullscreen(!fullscreen);
        }
        Medium medium = getCurrentMedium();
        if (medium == null) {
            return;
        }
        ((Button) findViewById(R.id.bottom_favorite)).setText(pagerData.contains(medium.path) ? R.string.remove_from_favorites : R.string.add_to_favorites);
        ((Button) findViewById(R.id.bottom_orientation)).setText(isOrientationLocked ? R.string.unlock_orientation : R.string.lock_orientation);
        // Rebuilt on each call, so the listener holds the medium now on screen rather than an
        // earlier one.
        findViewById(R.id.bottom_orientation).setOnClickListener(new OrientationToggleClickListener(this, medium));
        // Rotation is offered for photos only; setting and uploading the ringtone video are
        // offered for videos only.
        findViewById(R.id.bottom_rotate).setVisibility(medium.isVideo() ? View.GONE : View.VISIBLE);
        findViewById(R.id.bottom_set_ringtone).setVisibility(medium.isVideo() ? View.VISIBLE : View.GONE);
        findViewById(R.id.ringtone_upload_holder).setVisibility(medium.isVideo() ? View.VISIBLE : View.GONE);
    }

    public void onOrientationToggled(Medium medium) {
        updateControls(false);
    }

    /** Shows or hides the bars and the actions. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreen) {
            // Hiding goes through ViewPagerHideTask, while showing calls setBarsVisible directly.
            new ViewPagerHideTask(this).c();
        } else {
            setBarsVisible(true);
        }
        // Every attached MediaFragment is told, not just the page on screen, so the neighbouring
        // pages the pager keeps already match when swiped to.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof MediaFragment) {
                ((MediaFragment) page).onFullscreenChanged(fullscreen);
            }
        }
    }

    public void setBarsVisible(boolean visible) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }
        // GONE takes the bottom actions out of the layout, unlike INVISIBLE.
        findViewById(R.id.bottom_actions).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPhotoClick() {
        // A tap on either kind of page toggles the bars through updateControls(true).
        updateControls(true);
    }

    @Override
    public void onVideoClick() {
        updateControls(true);
    }

    /** Plays the video in the player, whose previous and next come back here. */
    @Override
    public void launchVideo(String path) {
        // The path is turned into a content Uri, and the player's result comes back under
        // PLAYER_REQUEST.
        startActivityForResult(new Intent(this, VideoPlayerActivity.class).setData(IntentHelper.contentUri(this, path)), PLAYER_REQUEST);
    }

    /** Sets the video on screen as the local ringtone video. */
    public void handleActionClick() {
        // The work is done in RingtoneSuccessRunnable, posted to the UI thread.
        runOnUiThread(new RingtoneSuccessRunnable(this));
    }

    /** The video on screen becomes the ringtone video that calls play. */
    public static void onRingtoneSet(ViewPagerActivity activity) {
        // Stores the current path under local_video_url in the default preferences; apply() writes
        // without blocking this thread.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("local_video_url", activity.getCurrentPath()).apply();
    }

    private void deleteCurrent() {
        String current = getCurrentPath();
        // The path is marked pending and the pages refreshed before the delete starts, so the page
        // leaves the pager at once and refreshViewPager keeps it out while the file still exists.
        pendingItems.add(current);
        refreshViewPager();
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(current));
        // Deletes just this one path; the callback is given the path and its file name.
        IntentHelper.deleteFiles(this, paths, false, false, new ViewPagerRemoveCallback(this, new c.b.a.h.a(current, new File(current).getName())), 0);
    }

    /** The position of slideshowStartPath (or the given path) in the list, -1 if it is not there. */
    public int indexOfPath(List<Medium> list) {
        // Looks up slideshowStartPath and gives -1 when the list lacks it.
        return indexOfPath(list, slideshowStartPath);
    }

    private static int indexOfPath(List<Medium> list, String path) {
        for (int i = 0; i < list.size(); i++) {
            // Exact string match, and the first hit wins.
            if (list.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /** The slideshow hides the bars, keeps the screen on and moves on after each interval. */
    public void startSlideshow(List<Medium> list) {
        // A -1 from indexOfPath becomes 0, the first slide.
        slideIndex = Math.max(0, slideIndex);
        setFullscreen(true);
        // The screen stays on for the whole slideshow, and stopSlideshow clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        scheduleNextSlide();
    }

    private void stopSlideshow() {
        slideshowActive = false;
        slideshowHandler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void scheduleNextSlide() {
        // The interval setting is in seconds with a default of 5, giving 5000 ms; 1000L keeps the
        // product a long.
        slideshowHandler.postDelayed(new DelayedPlaybackRunnable(this), AppHelper.getConfig(this).prefs.getInt("slideshow_interval", 5) * 1000L);
    }

    /** The next slide: the neighbouring page slides in, another page is jumped to. */
    public void showNextSlide() {
        // Wraps around: with 3 slides, index 2 goes to 0.
        slideIndex = (slideIndex + 1) % slideshowList.size();
        // The slide's position among the pages, found with indexOf on mediaGroups.
        int target = mediaGroups.indexOf(slideshowList.get(slideIndex));
        MyViewPager pager = findViewById(R.id.view_pager);
        // Only a step to the very next page is animated, and only if a fake drag can begin;
        // anything else jumps without animation and schedules the next slide at once.
        if (target != pager.getCurrentItem() + 1 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(target, false);
            scheduleNextSlide();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, pager.getWidth());
        // The listener is given the target and whether the slideshow was active when this
        // animation started.
        animator.addListener(new ViewPagerAnimatorListener(this, target, slideshowActive));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (pager.isFakeDragging()) {
                    int value = (Integer) animation.getAnimatedValue();
                    // Each update drags by the negative step since the last one, so the pages move
                    // left by the pager's full width in total. With width 1080 and values 0, 300,
                    // 1080, the drags are -300 and -780.
                    pager.fakeDragBy(dragged - value);
                    dragged = value;
                }
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    public void onPageAnimationEnd(boolean autoPlay) {
        // The next delay starts only after the animation ends, and only when autoPlay is set.
        if (autoPlay) {
            scheduleNextSlide();
        }
    }

    public void onFakeDragEndFailed() {
        // A fake drag that cannot finish ends the slideshow.
        stopSlideshow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAYER_REQUEST && resultCode == RESULT_OK && data != null) {
            // Previous wins when both extras are set, and neither extra gives a step of 0.
            int step = data.getBooleanExtra("go_to_prev_item", false) ? -1 : data.getBooleanExtra("go_to_next_item", false) ? 1 : 0;
            MyViewPager pager = findViewById(R.id.view_pager);
            // Clamped to the pages: with 10 pages and the last one (9) on screen, next gives
            // min(9, 10) = 9.
            pager.setCurrentItem(Math.max(0, Math.min(mediaGroups.size() - 1, pager.getCurrentItem() + step)));
        }
        // Export copies the current file into the Uri the user picked.
        if (requestCode == IntentHelper.EXPORT_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String source = getCurrentPath();
            Uri target = data.getData();
            c.b.a.f.c_2.a(() -> {
                // Both streams close with the block, on success or failure.
                try (InputStream in = new FileInputStream(source); OutputStream out = getContentResolver().openOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the file, which ends the loop; each pass
                    // writes only the bytes just read, at most 8192.
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                    // Toasts go through runOnUiThread, and a failure shows the exception's text.
                    runOnUiThread(() -> Toast.makeText(this, R.string.exported, Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show());
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Nullable
    private Fragment currentPage() {
        MyViewPager pager = findViewById(R.id.view_pager);
        // instantiateItem on a FragmentStatePagerAdapter gives back the fragment it already holds
        // for that position or creates one; the method returns null before the adapter is set.
        return pager.getAdapter() == null ? null : (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** One page per medium: a video page or a photo page. */
    private final class PagesAdapter extends FragmentStatePagerAdapter {
        PagesAdapter() {
            // With this behaviour, pages receive setUserVisibleHint calls as they come on and off
            // screen.
            super(getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public Fragment getItem(int position) {
            Medium medium = mediaGroups.get(position);
            // Videos get a DialerFragment page and everything else a PhotoFragment; the Medium
            // goes in as the serializable medium argument.
            Fragment page = medium.isVideo() ? new DialerFragment() : new PhotoFragment();
            Bundle args = new Bundle();
            args.putSerializable("medium", medium);
            page.setArguments(args);
            return page;
        }

        @Override
        public int getCount() {
            return mediaGroups.size();
        }

        @Override
        public int getItemPosition(Object page) {
            // POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages, so
            // removals show at once.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /** Uploads the video on screen as the remote ringtone video (the confirm dialog's action). */
    public void refreshMedia() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String file = getCurrentPath();
        String name = new File(file).getName();
        // The progress indicator is first set through ProgressUpdater with 0.
        new ProgressUpdater(this, 0).run();
        // The auth request carries the phone from local_phone (empty by default), a title that is
        // the file name without its last extension, and the full name. clip.final.mp4 gives
        // clip.final, and a name without a dot stays whole.
        IntentHelper.enqueue(SharedRemoteClient.INSTANCE.getRetrofit()
                .create(RemoteInterface.class)
                .requestVodUploadAuth(new VodUploadAuth(prefs.getString("local_phone", ""),
                        name.replaceFirst("\\.[^.]*$", ""), name)),
                callback -> {
                    // A response goes to VodUploadAuthHandler with the file and the preferences,
                    // and a failure goes to ViewPagerErrorHandler.
                    callback.setOnResponse(new VodUploadAuthHandler(this, file, prefs));
                    callback.setOnFailure(new ViewPagerErrorHandler(this));
                    return Unit.INSTANCE;
                });
    }

    /** The remote ringtone video is uploaded. */
    public static void onRingtoneUploaded(ViewPagerActivity activity) {
        ((TextView) activity.findViewById(R.id.video_ringtone_setting)).setText(R.string.upload_ringtone_video);
        ((CircularProgressIndicator) activity.findViewById(R.id.progressIndicator))
                .setProgressCompat(0, false);
    }
}

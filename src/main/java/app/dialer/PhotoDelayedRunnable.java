/*
 * Runs against a photo page: it checks that the photo may use the tiled view, then points the
 * page's SubsamplingScaleImageView at the same file, with EXIF orientation, and makes it visible.
 */
package app.dialer;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import app.cache.action.AppHelper;
import app.image.RegionDecoder;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selbetor.colorphone.R;

import java.io.File;

/**
 * Shown a while, a photo that may zoom deeply (not raw, not turned, not a GIF or SVG, with zooming
 * allowed) moves into the tiled view, which decodes only the parts on screen.
 */
public final class PhotoDelayedRunnable implements Runnable {
    public final PhotoFragment fragment;

    public PhotoDelayedRunnable(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        // Nothing changes when the fragment is detached, the photo is raw, GIF or SVG, it has been
        // turned, or zooming is off in the settings.
        if (context == null || fragment.mMedium.isRaw() || fragment.mMedium.isGif() || fragment.mMedium.isSvg()
                || fragment.mRotation != 0 || !AppHelper.getConfig(context).getAllowZooming()) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SubsamplingScaleImageView view = fragment.mView.findViewById(R.id.subsampling_view);
        view.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        // Every decoder the view creates gets the screen width, height and density captured here.
        view.setRegionDecoderFactory(() -> new RegionDecoder(false, metrics.widthPixels, metrics.heightPixels, metrics.densityDpi));
        String path = fragment.mMedium.path;
        view.setImage(ImageSource.uri(path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path))));
        view.setVisibility(View.VISIBLE);
    }
}

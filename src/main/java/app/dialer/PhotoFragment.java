/*
 * Shows one photo page: the Medium comes from the fragment arguments, and loadImage fills the
 * gesture view through Glide with a rotate transform from mRotation, falling back to Picasso when
 * Glide fails. Both image views send clicks to BackClickListener, and each successful load is
 * reported to ImageLoadCallback, whose flag says whether Glide or Picasso succeeded. rotateBy
 * hides the subsampling view and reloads, so only the gesture view shows the turned photo.
 */
package app.dialer;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.glide.svg.SvgTargetListener;
import app.image.RotateTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Medium;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * A photo page: Glide loads the photo (SVGs through the app's SVG decoder), turned by mRotation,
 * into the zoomable gesture view; what Glide cannot read, Picasso tries. Once shown, a photo that
 * may zoom deeply gets the tiled view (PhotoDelayedRunnable). A tap goes to the listener.
 */
public class PhotoFragment extends MediaFragment {
    public static int INITIAL_STATE = 0;

    public ViewGroup mView;
    public Medium mMedium;
    public int mRotation;
    /**
     * Mirrors the last value passed to setMenuVisibility.
     */
    public boolean mIsVisible;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public long mDelay = 300;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = (ViewGroup) inflater.inflate(R.layout.pager_photo_item, container, false);
        // requireArguments throws when no arguments were set, so the page must be created with a
        // "medium" entry in its bundle.
        mMedium = (Medium) requireArguments().getSerializable("medium");
        mView.findViewById(R.id.gestures_view).setOnClickListener(new BackClickListener(this));
        mView.findViewById(R.id.subsampling_view).setOnClickListener(new BackClickListener(this));
        // Loading starts inside onCreateView, so mView and mMedium have to be assigned before this
        // call.
        loadImage();
        return mView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        mIsVisible = menuVisible;
    }

    /** Turns the photo a quarter clockwise. */
    public void rotateBy(int degrees) {
        // The modulo keeps full turns at 0: 270 plus 90 gives 0, which also lets
        // PhotoDelayedRunnable use the tiled view again.
        mRotation = (mRotation + degrees) % 360;
        mView.findViewById(R.id.subsampling_view).setVisibility(View.GONE);
        loadImage();
    }

    public void loadImage() {
        ImageView view = mView.findViewById(R.id.gestures_view);
        if (mMedium.isSvg()) {
            // SVGs skip the rotate transform and the Picasso fallback; the PictureDrawable comes
            // from the SVG decoder and transcoder registered in the app's Glide module.
            Glide.with(this).as(PictureDrawable.class).listener(new SvgTargetListener()).load(mMedium.path).into(view);
            return;
        }
        Glide.with(this).load(mMedium.path).transform(new RotateTransformation(mRotation))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Picasso reads the file directly and applies the same rotation; returning
                        // true tells Glide the failure is handled, so Glide does not pass it on to
                        // the target.
                        Picasso.get().load(new File(mMedium.path)).rotate(mRotation).into(view, new ImageLoadCallback(PhotoFragment.this, false));
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still put the drawable into the view after
                        // the success is reported.
                        new ImageLoadCallback(PhotoFragment.this, true).onSuccess();
                        return false;
                    }
                }).into(view);
    }
}

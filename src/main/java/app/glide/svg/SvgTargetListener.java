/*
 * Listens to PictureDrawable loads and sets the target view's layer type from the outcome. It uses
 * software rendering once a picture is ready and the default layer type after a failure.
 */
package app.glide.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Switches the ImageView's layer type on each load result. Both methods assume the target is a
 * Glide ImageViewTarget.
 */
public final class SvgTargetListener implements RequestListener<PictureDrawable> {
    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // The casts throw ClassCastException for any other kind of Target, or for a view that is
        // not an ImageView.
        View view = ((ImageViewTarget<?>) target).getView();
        ((ImageView) view).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Returning false leaves Glide to deliver the resource to the target as usual. The failure
        // callback below does the same.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<PictureDrawable> target, boolean isFirstResource) {
        View view = ((ImageViewTarget<?>) target).getView();
        ((ImageView) view).setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }
}

package app.glide.svg;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Switches the ImageView's layer type on each load result. Both methods assume the target is a
 * Glide ImageViewTarget.
 */
public final class SvgTargetListener implements com.bumptech.glide.request.RequestListener<android.graphics.drawable.PictureDrawable> {
    @Override
    public boolean onResourceReady(android.graphics.drawable.PictureDrawable resource, Object model, Target<android.graphics.drawable.PictureDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, set once a resource arrives.
        View view = ((com.bumptech.glide.request.target.ImageViewTarget<?>) target).getView();
        ((ImageView) view).setLayerType(1, null);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<android.graphics.drawable.PictureDrawable> target, boolean isFirstResource) {
        // Layer type 0 is View.LAYER_TYPE_NONE, which clears the software layer on failure.
        View view = ((com.bumptech.glide.request.target.ImageViewTarget<?>) target).getView();
        ((ImageView) view).setLayerType(0, null);
        return false;
    }
}

package app.glide.svg;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.i.a.r.k.j;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Switches the ImageView's layer type on each load result. Both methods assume the target is a
 * c.i.a.r.k.f holding an ImageView.
 */
public final class SvgTargetListener implements c.i.a.r.f {
    @Override
    public boolean e(Object resource, Object model, j target, c.i.a.n.a dataSource, boolean isFirstResource) {
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, set once a resource arrives.
        View view = ((c.i.a.r.k.f) target).b;
        ((ImageView) view).setLayerType(1, null);
        return false;
    }

    @Override
    public boolean m(@Nullable GlideException e, @Nullable Object model, @NonNull j target, boolean isFirstResource) {
        // Layer type 0 is View.LAYER_TYPE_NONE, which clears the software layer on failure.
        View view = ((c.i.a.r.k.f) target).b;
        ((ImageView) view).setLayerType(0, null);
        return false;
    }
}

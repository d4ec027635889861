/*
 * A final RequestOptions subclass whose overrides re-declare the base option setters with
 * SvgRequestOptions as the return type, so chained calls keep this type. Each override calls the
 * base method and casts the result. The cast holds while the base returns this object or a copy of
 * the same class. SvgRequestManager.setRequestOptions uses applyOptions to turn any RequestOptions
 * into an instance of this class.
 */
package app.glide.svg;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class SvgRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Does the same work as apply below, but takes a wildcard-typed parameter and is not an
     * override. SvgRequestManager calls it on a fresh instance.
     */
    public SvgRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (SvgRequestOptions) super.apply(options);
    }

    @Override
    public SvgRequestOptions apply(BaseRequestOptions options) {
        return (SvgRequestOptions) super.apply(options);
    }

    @Override
    public SvgRequestOptions clone() {
        // Copies through the base clone() rather than Object.clone.
        return (SvgRequestOptions) super.clone();
    }

    @Override
    public SvgRequestOptions lock() {
        // Sets the flag through the base lock() and returns this, unlike every other
        // override here.
        super.lock();
        return this;
    }

    @Override
    public SvgRequestOptions optionalCenterCrop() {
        return (SvgRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public SvgRequestOptions optionalCenterInside() {
        return (SvgRequestOptions) super.optionalCenterInside();
    }

    @Override
    public SvgRequestOptions optionalFitCenter() {
        return (SvgRequestOptions) super.optionalFitCenter();
    }

    /**
     * autoClone is the base variant of lock under which later changes happen on a copy instead of
     * failing.
     */
    @Override
    public SvgRequestOptions autoClone() {
        return (SvgRequestOptions) super.autoClone();
    }

    @Override
    public SvgRequestOptions centerCrop() {
        return (SvgRequestOptions) super.centerCrop();
    }

    public SvgRequestOptions f_4() {
        // Calls the base clone directly, so it returns the same as clone above.
        return (SvgRequestOptions) super.clone();
    }

    @Override
    public SvgRequestOptions decode(Class cls) {
        return (SvgRequestOptions) super.decode(cls);
    }

    @Override
    public SvgRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (SvgRequestOptions) super.diskCacheStrategy(value);
    }

    @Override
    public SvgRequestOptions downsample(DownsampleStrategy value) {
        return (SvgRequestOptions) super.downsample(value);
    }

    /**
     * Sets the drawable shown when a load fails, which is also when SvgTargetListener restores the
     * default layer type.
     */
    @Override
    public SvgRequestOptions error(Drawable drawable) {
        return (SvgRequestOptions) super.error(drawable);
    }

    /**
     * fitCenter and format have no re-typed counterpart in SvgRequestBuilder. A builder reaches
     * them with the base return type, or by applying these options.
     */
    @Override
    public SvgRequestOptions fitCenter() {
        return (SvgRequestOptions) super.fitCenter();
    }

    @Override
    public SvgRequestOptions format(DecodeFormat value) {
        return (SvgRequestOptions) super.format(value);
    }

    @Override
    public SvgRequestOptions override(int width, int height) {
        return (SvgRequestOptions) super.override(width, height);
    }

    @Override
    public SvgRequestOptions priority(Priority value) {
        return (SvgRequestOptions) super.priority(value);
    }

    /**
     * Stores a typed option in the Options that decoders receive.
     */
    @Override
    public SvgRequestOptions set(Option key, Object value) {
        return (SvgRequestOptions) super.set(key, value);
    }

    @Override
    public SvgRequestOptions signature(Key value) {
        return (SvgRequestOptions) super.signature(value);
    }

    @Override
    public SvgRequestOptions skipMemoryCache(boolean value) {
        return (SvgRequestOptions) super.skipMemoryCache(value);
    }

    @Override
    public SvgRequestOptions useAnimationPool(boolean value) {
        return (SvgRequestOptions) super.useAnimationPool(value);
    }

    @Override
    public SvgRequestOptions transform(Transformation value) {
        // Goes through the base transform, which passes true as the second argument.
        return (SvgRequestOptions) super.transform(value);
    }
}

/*
 * A Glide RequestBuilder subclass whose overrides re-declare the base methods with
 * SvgRequestBuilder as the return type, so a chain of calls stays typed as this class. Each
 * override calls the base method and casts its result. The cast holds only while the base returns
 * this builder or a copy of the same runtime class; otherwise it throws ClassCastException.
 * SvgRequestManager.as creates these builders, and the type parameter appears only in return
 * types.
 */
package app.glide.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class SvgRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
    /**
     * Passes everything to the base constructor. cls is the resource class the request will
     * produce, as given by SvgRequestManager.as.
     */
    public SvgRequestBuilder(Glide glide, RequestManager manager, Class cls, Context context) {
        super(glide, manager, cls, context);
    }

    /**
     * Merges the given options into this builder's own through the base apply and keeps the chain
     * typed as this class.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> apply(BaseRequestOptions options) {
        return (SvgRequestBuilder) super.apply(options);
    }

    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // The model overloads for Uri, File, Object and String all go through loadGeneric, while
        // Integer goes through the base method.
        return (SvgRequestBuilder) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (SvgRequestBuilder) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder<TranscodeType> load(@Nullable Object obj) {
        return (SvgRequestBuilder) super.load(obj);
    }

    /**
     * addListener adds to the listeners already set, while listener below replaces them.
     */
    @NonNull
    @Override
    public SvgRequestBuilder<TranscodeType> addListener(RequestListener listener) {
        return (SvgRequestBuilder) super.addListener(listener);
    }

    @NonNull
    @Override
    public SvgRequestBuilder<TranscodeType> listener(RequestListener listener) {
        return (SvgRequestBuilder) super.listener(listener);
    }

    /**
     * The Integer is a raw or drawable resource id, as its annotations state.
     */
    @NonNull
    @Override
    public SvgRequestBuilder<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer num) {
        return (SvgRequestBuilder) super.load(num);
    }

    @NonNull
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable String str) {
        return (SvgRequestBuilder) super.load(str);
    }

    @NonNull
    @Override
    public SvgRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions value) {
        return (SvgRequestBuilder) super.transition(value);
    }

    /**
     * Unlike apply, the result is typed as BaseRequestOptions, so a caller must cast it back to
     * keep chaining builder methods.
     */
    public BaseRequestOptions c(BaseRequestOptions options) {
        // Delegates to apply, so c and apply apply options the same way.
        return (SvgRequestBuilder) super.apply(options);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> centerCrop() {
        return (SvgRequestBuilder) super.centerCrop();
    }

    /**
     * Returns the result of clone() below with no further work, typed as this builder.
     */
    public SvgRequestBuilder<TranscodeType> f_4() {
        return clone();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> transform(Transformation[] values) {
        return (SvgRequestBuilder) super.transform(values);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> decode(Class cls) {
        return (SvgRequestBuilder) super.decode(cls);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy value) {
        return (SvgRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> downsample(DownsampleStrategy value) {
        return (SvgRequestBuilder) super.downsample(value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (SvgRequestBuilder) super.error(drawable);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> lock() {
        // Sets the flag through the base lock() and returns this, matching SvgRequestOptions.lock.
        super.lock();
        // Returning this directly avoids the cast the other overrides need.
        return this;
    }

    /**
     * The optional variants apply the transformation only to resource types that have one
     * registered, instead of failing for the others.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (SvgRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterInside() {
        return (SvgRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> optionalFitCenter() {
        return (SvgRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> override(int width, int height) {
        return (SvgRequestBuilder) super.override(width, height);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> priority(Priority value) {
        return (SvgRequestBuilder) super.priority(value);
    }

    /**
     * Stores a typed option in the Options handed to decoders, such as the Options argument of
     * SvgDecoder.decode, which that decoder does not read.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> set(Option key, Object value) {
        return (SvgRequestBuilder) super.set(key, value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> signature(Key value) {
        return (SvgRequestBuilder) super.signature(value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (SvgRequestBuilder) super.skipMemoryCache(value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (SvgRequestBuilder) super.useAnimationPool(value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> transform(Transformation value) {
        // Goes through the base transform, which passes true as the second argument.
        return (SvgRequestBuilder) super.transform(value);
    }

    /**
     * The unchecked cast restores the type parameter; the runtime class is kept by the base clone.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }
}

/*
 * A Glide RequestManager whose builders are SvgRequestBuilder instances. as builds them directly,
 * and asBitmap, asDrawable and the load methods cast the base results to that type.
 * setRequestOptions makes sure the options it passes on are SvgRequestOptions.
 */
package app.glide.svg;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class SvgRequestManager extends RequestManager {
    public SvgRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public SvgRequestBuilder asBitmap() {
        // Like the casts below, this depends on the base method producing its builder through the
        // as override.
        return (SvgRequestBuilder) super.asBitmap();
    }

    @Override
    public SvgRequestBuilder asDrawable() {
        return (SvgRequestBuilder) super.asDrawable();
    }

    @NonNull
    @Override
    public SvgRequestBuilder as(@NonNull Class cls) {
        // glide and context are fields inherited from RequestManager, and passing this ties the
        // new builder to this manager.
        return new SvgRequestBuilder<>(glide, this, cls, context);
    }

    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder load(@Nullable Object obj) {
        // The load overloads start from asDrawable() and cast the builder's result, so they fail
        // if asDrawable() yields another builder type.
        return (SvgRequestBuilder) asDrawable().load(obj);
    }

    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder load(@RawRes @DrawableRes @Nullable Integer num) {
        return (SvgRequestBuilder) asDrawable().load(num);
    }

    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder load(@Nullable String str) {
        return (SvgRequestBuilder) asDrawable().load(str);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options of any other RequestOptions class are merged into a fresh SvgRequestOptions
        // through applyOptions, so the base receives SvgRequestOptions either way.
        if (options instanceof SvgRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new SvgRequestOptions().applyOptions(options));
        }
    }
}

package app.glide.svg;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import c.i.a.i;
import c.i.a.j;
import c.i.a.o.l;
import c.i.a.o.q;
import c.i.a.r.g;

/**
 * Hands out SvgRequestBuilder instances and keeps stored options as SvgRequestOptions.
 */
public class SvgRequestManager extends j {
    public SvgRequestManager(@NonNull c.i.a.c_2 glide, @NonNull l lifecycle, @NonNull q treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public i m() {
        return (SvgRequestBuilder) super.m();
    }

    @Override
    public i n() {
        return (SvgRequestBuilder) super.n();
    }

    @NonNull
    @Override
    public i e(@NonNull Class cls) {
        // Always builds an SvgRequestBuilder, passing this manager along with the base fields.
        return new SvgRequestBuilder<>(b, this, cls, c_4);
    }

    @NonNull
    @Override
    @CheckResult
    public i r(@Nullable Object obj) {
        // r, q and s start from n() and cast the builder's result, so they fail if n() yields
        // another builder type.
        return (SvgRequestBuilder) n().S(obj);
    }

    @NonNull
    @Override
    @CheckResult
    public i q(@RawRes @DrawableRes @Nullable Integer num) {
        return (SvgRequestBuilder) n().R(num);
    }

    @NonNull
    @Override
    @CheckResult
    public i s(@Nullable String str) {
        return (SvgRequestBuilder) n().T(str);
    }

    @Override
    public void v(g options) {
        // Options of another type are copied into a new SvgRequestOptions. Null also takes this
        // path.
        if (options instanceof SvgRequestOptions) {
            super.v(options);
        } else {
            super.v(new SvgRequestOptions().applyOptions(options));
        }
    }
}

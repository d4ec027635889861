package app.glide.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import c.i.a.h;
import c.i.a.i;
import c.i.a.j;
import c.i.a.k;
import c.i.a.n.l;
import c.i.a.n.n;
import c.i.a.n.s_2;

import java.io.File;

/**
 * Builder whose overrides cast base results to SvgRequestBuilder. The casts throw if the base
 * returns a builder of another type.
 */
public class SvgRequestBuilder<TranscodeType> extends i implements Cloneable {
    public SvgRequestBuilder(c.i.a.c_2 glide, j manager, Class cls, Context context) {
        super(glide, manager, cls, context);
    }

    @Override
    public i I_2(c.i.a.r.a options) {
        return (SvgRequestBuilder) super.I_2(options);
    }

    @NonNull
    @Override
    @CheckResult
    public i P(@Nullable Uri uri) {
        // The model overloads P, Q, S and T all go through U, while R goes through the base
        // method.
        return (SvgRequestBuilder) U(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public i Q(@Nullable File file) {
        return (SvgRequestBuilder) U(file);
    }

    @NonNull
    @Override
    @CheckResult
    public i S(@Nullable Object obj) {
        return (SvgRequestBuilder) U(obj);
    }

    @NonNull
    @Override
    public i H(c.i.a.r.f listener) {
        return (SvgRequestBuilder) super.H(listener);
    }

    @NonNull
    @Override
    public i O(c.i.a.r.f listener) {
        return (SvgRequestBuilder) super.O(listener);
    }

    @NonNull
    @Override
    public i R(@RawRes @DrawableRes @Nullable Integer num) {
        return (SvgRequestBuilder) super.R(num);
    }

    @NonNull
    @Override
    public i T(@Nullable String str) {
        return (SvgRequestBuilder) U(str);
    }

    @NonNull
    @Override
    public i W(@NonNull k value) {
        return (SvgRequestBuilder) super.W(value);
    }

    @Override
    public c.i.a.r.a c(c.i.a.r.a options) {
        // Delegates to I_2, so c and I_2 apply options the same way.
        return (SvgRequestBuilder) super.I_2(options);
    }

    @Override
    public c.i.a.r.a e() {
        return (SvgRequestBuilder) super.e();
    }

    @Override
    public c.i.a.r.a f_4() {
        // Returns a copy through clone(), typed to this class.
        return clone();
    }

    @Override
    public c.i.a.r.a F(s_2[] values) {
        return (SvgRequestBuilder) super.F(values);
    }

    @Override
    public c.i.a.r.a g(Class cls) {
        return (SvgRequestBuilder) super.g(cls);
    }

    @Override
    public c.i.a.r.a h(c.i.a.n.u.k value) {
        return (SvgRequestBuilder) super.h(value);
    }

    @Override
    public c.i.a.r.a j(c.i.a.n.w.d.k value) {
        return (SvgRequestBuilder) super.j(value);
    }

    @Override
    public c.i.a.r.a k(Drawable drawable) {
        return (SvgRequestBuilder) super.k(drawable);
    }

    @Override
    public c.i.a.r.a o() {
        // Sets the flag directly and returns this, matching SvgRequestOptions.o.
        t = true;
        return this;
    }

    @Override
    public c.i.a.r.a p() {
        return (SvgRequestBuilder) super.p();
    }

    @Override
    public c.i.a.r.a q() {
        return (SvgRequestBuilder) super.q();
    }

    @Override
    public c.i.a.r.a r() {
        return (SvgRequestBuilder) super.r();
    }

    @Override
    public c.i.a.r.a u(int first, int second) {
        return (SvgRequestBuilder) super.u(first, second);
    }

    @Override
    public c.i.a.r.a v(h value) {
        return (SvgRequestBuilder) super.v(value);
    }

    @Override
    public c.i.a.r.a x(n key, Object value) {
        return (SvgRequestBuilder) super.x(key, value);
    }

    @Override
    public c.i.a.r.a y(l value) {
        return (SvgRequestBuilder) super.y(value);
    }

    @Override
    public c.i.a.r.a z(boolean value) {
        return (SvgRequestBuilder) super.z(value);
    }

    @Override
    public c.i.a.r.a G(boolean value) {
        return (SvgRequestBuilder) super.G(value);
    }

    @Override
    public c.i.a.r.a A(s_2 value) {
        // Goes through B with true as the second argument, as SvgRequestOptions.A does.
        return (SvgRequestBuilder) B(value, true);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        // Unchecked cast. TranscodeType is not checked at runtime.
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }
}

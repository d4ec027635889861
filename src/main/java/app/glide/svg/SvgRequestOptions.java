package app.glide.svg;

import android.graphics.drawable.Drawable;

import c.i.a.h;
import c.i.a.n.l;
import c.i.a.n.n;
import c.i.a.n.s_2;
import c.i.a.n.u.k;
import c.i.a.r.g;

/**
 * Overrides the chained methods of g only to cast each result to SvgRequestOptions. A cast throws
 * ClassCastException if the base ever returns another type.
 */
public final class SvgRequestOptions extends g implements Cloneable {

    /**
     * Typed entry point that SvgRequestManager uses to copy options of another type into this
     * class.
     */
    public SvgRequestOptions applyOptions(c.i.a.r.a<?> options) {
        return (SvgRequestOptions) super.c(options);
    }

    @Override
    public c.i.a.r.a c(c.i.a.r.a options) {
        return (SvgRequestOptions) super.c(options);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through the base f_4 rather than Object.clone.
        return (SvgRequestOptions) super.f_4();
    }

    @Override
    public c.i.a.r.a o() {
        // Sets the flag directly and returns this without calling the base, unlike every other
        // override here.
        t = true;
        return this;
    }

    @Override
    public c.i.a.r.a p() {
        return (SvgRequestOptions) super.p();
    }

    @Override
    public c.i.a.r.a q() {
        return (SvgRequestOptions) super.q();
    }

    @Override
    public c.i.a.r.a r() {
        return (SvgRequestOptions) super.r();
    }

    @Override
    public c.i.a.r.a d() {
        return (SvgRequestOptions) super.d();
    }

    @Override
    public c.i.a.r.a e() {
        return (SvgRequestOptions) super.e();
    }

    @Override
    public c.i.a.r.a f_4() {
        return (SvgRequestOptions) super.f_4();
    }

    @Override
    public c.i.a.r.a g(Class cls) {
        return (SvgRequestOptions) super.g(cls);
    }

    @Override
    public c.i.a.r.a h(k value) {
        return (SvgRequestOptions) super.h(value);
    }

    @Override
    public c.i.a.r.a j(c.i.a.n.w.d.k value) {
        return (SvgRequestOptions) super.j(value);
    }

    @Override
    public c.i.a.r.a k(Drawable drawable) {
        return (SvgRequestOptions) super.k(drawable);
    }

    @Override
    public c.i.a.r.a l() {
        return (SvgRequestOptions) super.l();
    }

    @Override
    public c.i.a.r.a m(c.i.a.n.b value) {
        return (SvgRequestOptions) super.m(value);
    }

    @Override
    public c.i.a.r.a u(int first, int second) {
        return (SvgRequestOptions) super.u(first, second);
    }

    @Override
    public c.i.a.r.a v(h value) {
        return (SvgRequestOptions) super.v(value);
    }

    @Override
    public c.i.a.r.a x(n key, Object value) {
        return (SvgRequestOptions) super.x(key, value);
    }

    @Override
    public c.i.a.r.a y(l value) {
        return (SvgRequestOptions) super.y(value);
    }

    @Override
    public c.i.a.r.a z(boolean value) {
        return (SvgRequestOptions) super.z(value);
    }

    @Override
    public c.i.a.r.a G(boolean value) {
        return (SvgRequestOptions) super.G(value);
    }

    @Override
    public c.i.a.r.a A(s_2 value) {
        // Goes through B with true as the second argument, not through the base A.
        return (SvgRequestOptions) B(value, true);
    }
}

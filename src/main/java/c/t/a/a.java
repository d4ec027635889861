package c.t.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a<T> {
    public boolean k;
    public boolean l;
    public final u_2 a;
    public final x_2 b;
    public final WeakReference<T> c_4;
    public final int e;
    public final int f;
    public final boolean d;
    public final int g;
    public final Drawable h;
    public final String i;
    public final Object j;

    public a(u_2 loader, T target, x_2 request, int e, int f, int g, Drawable h, String i, Object j, boolean d) {
        this.a = loader;
        this.b = request;
        // The target is held weakly and enqueued on loader.m once collected; a_2 keeps this so the
        // owner is found from the queue.
        this.c_4 = target == null ? null : new a_2<>(this, target, loader.m);
        this.e = e;
        this.f = f;
        this.d = d;
        this.g = g;
        this.h = h;
        this.i = i;
        // Falls back to this, so j is never null.
        this.j = j == null ? this : j;
    }

    public void a() {
        l = true;
    }

    /**
     * get target or null will be returned if the target has been gc'ed.
     */
    public T d() {
        WeakReference<T> reference = this.c_4;
        return reference == null ? null : reference.get();
    }

    public abstract void b(Bitmap bitmap, u_2.d origin);

    public abstract void c(Exception exception);

    /**
     * A weak reference that also keeps the action that created it.
     */
    public static class a_2<M> extends WeakReference<M> {
        public final a a;

        public a_2(a owner, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.a = owner;
        }
    }
}

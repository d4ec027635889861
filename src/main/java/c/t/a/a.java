package c.t.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

public abstract class a<T> {
    public boolean k;
    public boolean l;
    public static final ReferenceQueue<Object> m = new ReferenceQueue<>();
    public final Picasso a;
    public final Request b;
    public final WeakReference<T> c_4;
    public final int e;
    public final int f;
    public final boolean d;
    public final int g;
    public final Drawable h;
    public final String i;
    public final Object j;

    public a(Picasso loader, T target, Request request, int e, int f, int g, Drawable h, String i, Object j, boolean d) {
        this.a = loader;
        this.b = request;
        // The target is held weakly and enqueued on m once collected; a_2 keeps this so the
        // owner is found from the queue.
        this.c_4 = target == null ? null : new a_2<>(this, target, m);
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

    public abstract void b(Bitmap bitmap, Picasso.LoadedFrom origin);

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

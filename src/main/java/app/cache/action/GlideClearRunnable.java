package app.cache.action;

public final class GlideClearRunnable implements Runnable {
  public final c.i.a.c_2 glide;

  @Override // java.lang.Runnable
  public final void run() {
    c.i.a.c_2 glide = this.glide;
    z.l.c.i.e(glide, "$glide");
    c.i.a.t.j.a();
    ((c.i.a.t.g) glide.e_3).e(0L);
    glide.d.b();
    glide.h.b();
  }

  public GlideClearRunnable(c.i.a.c_2 glide) {
    this.glide = glide;
  }
}

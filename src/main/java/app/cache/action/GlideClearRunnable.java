package app.cache.action;

public final class GlideClearRunnable implements Runnable {
  public final com.bumptech.glide.Glide glide;

  @Override // java.lang.Runnable
  public final void run() {
    com.bumptech.glide.Glide glide = this.glide;
    z.l.c.i.e(glide, "$glide");
    glide.clearMemory();
  }

  public GlideClearRunnable(com.bumptech.glide.Glide glide) {
    this.glide = glide;
  }
}

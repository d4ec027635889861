/*
 * Runnable that asks its stored Glide instance to clear memory; a null instance makes run fail.
 */
package app.cache.action;

import com.bumptech.glide.Glide;

public final class GlideClearRunnable implements Runnable {
  public final Glide glide;

  @Override // java.lang.Runnable
  public final void run() {
    z.l.c.i.e(glide, "$glide");
    glide.clearMemory();
  }

  public GlideClearRunnable(Glide glide) {
    this.glide = glide;
  }
}

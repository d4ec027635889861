package app.cache;

import android.app.Application;

public abstract class BaseApplication extends Application implements t.a.b.b {
  public final t.a.a.c.c.d componentManager = new t.a.a.c.c.d(new t.a.a.c.c.e() {
  });

  @Override
  public final java.lang.Object h() {
    return this.componentManager.h();
  }

  /**
   * The component must be an AppInitializer, or the cast fails. It is initialized before
   * super.onCreate runs.
   */
  @Override // android.app.Application
  public void onCreate() {
    ((AppInitializer) this.componentManager.h()).initialize((com.selbetor.colorphone.Application) this);
    super.onCreate();
  }
}

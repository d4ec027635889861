package app.cache;

import android.app.Activity;

import c.o.b.b.o0;
import c.o.b.b.p0;
import c.o.b.b.w_2;

import com.selbetor.colorphone.Application;
import com.selbetor.colorphone.ui.activity.MainActivity;

import java.util.Map;
import java.util.Objects;

import s.r.x_2;
import s.r.z_2;

public final class AppComponent extends AppComponentBase {
  public final t.a.a.c.d.a appModule;

  /**
   * The marker is not kept. MainActivityInjector later reads the application context from this
   * module.
   */
  public AppComponent(t.a.a.c.d.a applicationContextModule, l$a marker) {
    this.appModule = applicationContextModule;
  }

  @Override
  public t.a.a.c.a.b b() {
    return new ServiceInjector(null);
  }

  /**
   * Does nothing, although BaseApplication.onCreate still calls it before super.onCreate.
   */
  @Override
  public void initialize(Application application) {
  }

  public final class ActivityComponent extends ActivityComponentBase {
    public volatile Object registry = new t.b.b();

    public ActivityComponent(l$a marker) {
    }

    @Override
    public t.a.a.c.a.a a() {
      return new ActivityHolder(null);
    }

    /**
     * Lazy creation runs once. The first check avoids locking, and the second check under the lock
     * stops two threads from both creating it. Because registry is volatile, the stored value is
     * visible to all threads.
     */
    @Override
    public t.a.a.a b() {
      java.lang.Object result = this.registry;
      if (result instanceof t.b.b) {
        synchronized (result) {
          java.lang.Object current = this.registry;
          if (current instanceof t.b.b) {
            current = new t.a.a.c.c.c_2.d();
            t.b.a.a(this.registry, current);
            this.registry = current;
          }
          result = current;
        }
      }
      return (t.a.a.a) result;
    }

    public final class MainActivityInjector extends ComponentBase {
      public MainActivityInjector(final Activity activity) {
      }

      @Override
      public t.a.a.c.b.b a() {
        // The application context is required here. requireNonNull throws with this message if it
        // is missing.
        android.app.Application application =
            (android.app.Application) AppComponent.this.appModule.a.getApplicationContext();
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        int setConstant = w_2.b;
        p0 keys = p0.d;
        return new t.a.a.c.b.b(application, keys, new ViewBindings(null));
      }

      @Override
      public void inject(MainActivity mainActivity) {
      }
    }

    public final class ViewBindings implements t.a.a.c.a.c_2 {
      public x_2 owner;

      public ViewBindings(l$a marker) {
      }
    }

    public final class ViewModelFactory extends ServiceComponentBase {
      public ViewModelFactory(x_2 handle) {
      }

      @Override
      public Map<String, y.a.a<z_2>> a() {
        return (Map<String, y.a.a<z_2>>) (Map) o0.d;
      }
    }

    public final class ActivityHolder implements t.a.a.c.a.a {
      public Activity activity;

      public ActivityHolder(l$a marker) {
      }
    }
  }

  public final class ServiceInjector implements t.a.a.c.a.b {
    public ServiceInjector(l$a marker) {
    }
  }
}

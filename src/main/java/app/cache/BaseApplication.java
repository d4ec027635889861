/*
 * Application base that owns a SingletonComponentManager, built from a nested provider that holds
 * this instance, and exposes that manager's component. In onCreate it fetches the component and
 * calls initialize with this application, and only then runs the platform's onCreate.
 */
package app.cache;

import android.app.Application;

import app.hilt.internal.activity.SingletonComponentBuilderEntryPoint;
import app.hilt.internal.activity.SingletonComponentManager;
import app.hilt.internal.manager.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  public final SingletonComponentManager componentManager = new SingletonComponentManager(new ComponentProvider());

  /**
   * The component supplier: SingletonComponentManager builds the component around this$0.
   */
  public final class ComponentProvider implements SingletonComponentBuilderEntryPoint {
    public final BaseApplication this$0 = BaseApplication.this;
  }

  @Override
  public final java.lang.Object generatedComponent() {
    return this.componentManager.generatedComponent();
  }

  @Override // android.app.Application
  public void onCreate() {
    ((AppInitializer) this.componentManager.generatedComponent()).initialize((com.selbetor.colorphone.Application) this);
    super.onCreate();
  }
}

/*
 * Wires the app's dependency graph. The top-level component keeps the application context module
 * and returns retained-component builders. It nests an activity-level component that creates one
 * clearable registry per instance, and only on first use. That component also builds view-model
 * factory dependencies from the Application taken out of the module's context. The nested classes
 * are inner classes and keep a this$ reference to their enclosing object, so each one can only be
 * created from an existing enclosing instance.
 */
package app.cache;

import android.app.Activity;

import app.hilt.internal.ClearableRegistry;
import app.hilt.internal.activity.ActivityRetainedComponentManager;
import app.hilt.internal.component.SingletonComponent;
import app.hilt.internal.component.ViewModelComponent;
import app.hilt.internal.module.ApplicationContextModule;
import app.hilt.internal.provider.DoubleCheck;
import app.hilt.internal.viewmodel.ViewModelFactoryDeps;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.selbetor.colorphone.Application;
import com.selbetor.colorphone.ui.activity.MainActivity;

import java.util.Map;
import java.util.Objects;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.internal.MemoizedSentinel;
import javax.inject.Provider;

public final class AppComponent extends AppComponentBase {
  /**
   * Source of the Context that build() turns into the Application; it is assigned once, in the
   * constructor.
   */
  public final ApplicationContextModule appModule;

  public AppComponent(ApplicationContextModule applicationContextModule, l$a marker) {
    this.appModule = applicationContextModule;
  }

  @Override
  public ViewModelComponent retainedComponentBuilder() {
    return new ServiceInjector(null);
  }

  @Override
  public void initialize(Application application) {
  }

  public final class ActivityComponent extends ActivityComponentBase {
    /**
     * Holds a MemoizedSentinel until clearableRegistry() first runs, and the created
     * RetainedClearables after that. It is volatile so that the unlocked first read sees a fully
     * stored value.
     */
    public volatile Object registry = new MemoizedSentinel();

    public ActivityComponent(l$a marker) {
    }

    @Override
    public app.hilt.internal.component.ActivityComponent activityComponentBuilder() {
      return new ActivityHolder(null);
    }

    @Override
    public ClearableRegistry clearableRegistry() {
      java.lang.Object result = this.registry;
      if (result instanceof MemoizedSentinel) {
        synchronized (result) {
          java.lang.Object current = this.registry;
          if (current instanceof MemoizedSentinel) {
            current = new ActivityRetainedComponentManager.RetainedClearables();
            // Runs before the assignment, so the check still sees the sentinel in the field.
            DoubleCheck.reentrantCheck(this.registry, current);
            this.registry = current;
          }
          result = current;
        }
      }
      return (ClearableRegistry) result;
    }

    public final class MainActivityInjector extends ComponentBase {
      public MainActivityInjector(final Activity activity) {
      }

      @Override
      public ViewModelFactoryDeps build() {
        // The cast throws ClassCastException if the application context is some other Context
        // type. A null result is rejected next, with the message shown.
        android.app.Application application =
            (android.app.Application) AppComponent.this.appModule.context.getApplicationContext();
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        // The dependencies pair the application with an empty set and a new ViewBindings tied to
        // this activity component.
        return new ViewModelFactoryDeps(application, ImmutableSet.of(), new ViewBindings(null));
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }
    }

    public final class ViewBindings implements SingletonComponent {
      public SavedStateHandle owner;
      /**
       * Captured at construction, so a ViewBindings always refers to the activity component that
       * created it.
       */
      public final ActivityComponent this$1 = ActivityComponent.this;

      public ViewBindings(l$a marker) {
      }
    }

    public final class ViewModelFactory extends ServiceComponentBase {
      public ViewModelFactory(SavedStateHandle handle) {
      }

      @Override
      public Map<String, Provider<ViewModel>> getViewModelProviders() {
        // No view-model providers are registered, so every call returns an empty map.
        return ImmutableMap.of();
      }
    }

    public final class ActivityHolder implements app.hilt.internal.component.ActivityComponent {
      public Activity activity;
      public final ActivityComponent this$1 = ActivityComponent.this;

      public ActivityHolder(l$a marker) {
      }
    }
  }

  public final class ServiceInjector implements ViewModelComponent {
    /**
     * Reference to the enclosing AppComponent, fixed at construction.
     */
    public final AppComponent this$0 = AppComponent.this;

    public ServiceInjector(l$a marker) {
    }
  }
}

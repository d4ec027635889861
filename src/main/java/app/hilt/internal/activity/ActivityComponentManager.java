/*
 * Lazily builds and keeps one activity-level component for an Activity. The constructor wraps the
 * activity in an ActivityRetainedComponentManager. createComponent gets a builder through that
 * manager's entry point, stores the activity in it and constructs a MainActivityInjector.
 * generatedComponent guards createComponent with double-checked locking, so once a component is
 * stored, later calls return the same object. If the application is not a
 * GeneratedComponentManager, createComponent throws IllegalStateException, with a different
 * message for a plain Application class.
 */
package app.hilt.internal.activity;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import app.hilt.internal.component.ActivityComponent;
import app.hilt.internal.scope.ActivityRetainedScope;
import app.hilt.internal.manager.GeneratedComponentManager;
import app.cache.AppComponent;
import dagger.hilt.EntryPoints;
import dagger.internal.Preconditions;

public class ActivityComponentManager implements GeneratedComponentManager<Object> {
	public final Activity activity;
	public final GeneratedComponentManager<ActivityRetainedScope> generatedComponentManager;
	public final Object componentLock = new Object();
	
	/**
	 * Volatile so a thread that skips the lock still sees a fully assigned component; it stays
	 * null if createComponent throws, so the next call tries again.
	 */
	public volatile Object component;
	
	@Override
	public Object generatedComponent () {
		if (component == null) {
			synchronized (componentLock) {
				if (component == null) {
					component = createComponent();
				}
			}
		}
		return component;
	}
	
	public interface ActivityComponentBuilderEntryPoint {
		ActivityComponent activityComponentBuilder ();
	}
	
	public ActivityComponentManager (Activity activity) {
		this.activity = activity;
		// The cast runs at construction, so an Activity that is not a ComponentActivity fails here
		// with ClassCastException.
		this.generatedComponentManager = new ActivityRetainedComponentManager ((ComponentActivity)activity);
	}
	
	public Object createComponent () {
		if ((this.activity.getApplication () instanceof GeneratedComponentManager )) {
			// Resolving the entry point on the retained manager makes that manager produce its
			// retained component first, so the activity builder comes from the retained scope.
			ActivityComponent builder = EntryPoints.get (this.generatedComponentManager, ActivityComponentBuilderEntryPoint.class).activityComponentBuilder ();
			Activity activity = this.activity;
			// Only the AppComponent.ActivityComponent.ActivityHolder implementation is accepted;
			// any other builder type throws ClassCastException.
			AppComponent.ActivityComponent.ActivityHolder activityBuilder = (AppComponent.ActivityComponent.ActivityHolder)builder;
			// A null activity fails here before it is stored, so the builder check below always
			// sees a value.
			Objects.requireNonNull (activity);
			activityBuilder.activity = activity;
			Preconditions.checkBuilderRequirement (activity, Activity.class);
			// The injector is created as an inner object of the holder's this$1 instance, taking
			// the activity just stored.
			return activityBuilder.this$1.new MainActivityInjector (activityBuilder.activity);
		} else if (Application.class.equals (this.activity.getApplication ().getClass ())) {
			// Reached when the application is exactly android.app.Application, meaning no
			// application subclass is declared.
			throw new IllegalStateException ("Hilt Activity must be attached to an @HiltAndroidApp Application. Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" );
		} else {
			throw new IllegalStateException (new StringBuilder ("Hilt Activity must be attached to an @AndroidEntryPoint Application. Found: ").append (this.activity.getApplication ().getClass ()).toString ());
		}
	}
}

package app.hilt.internal.activity;

import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.hilt.internal.ClearableRegistry;
import app.hilt.internal.component.ViewModelComponent;
import app.hilt.internal.scope.ActivityRetainedScope;
import app.hilt.internal.manager.GeneratedComponentManager;
import s.r.a0_2;
import s.r.b0_2;
import s.r.z_2;

/**
 * Keeps the retained component inside a view model in the activity's store, so it lives as long as
 * that store entry.
 */
public final class ActivityRetainedComponentManager implements GeneratedComponentManager {
	public final a0_2 viewModelProvider;
	public final Object retainedLock = new Object();
	
	public volatile ActivityRetainedScope retainedComponent;
	
	public interface ActivityRetainedBuilderEntryPoint {
		ViewModelComponent retainedComponentBuilder ();
	}
	
	public interface ClearableEntryPoint
	{
		ClearableRegistry clearableRegistry ();
	}
	
	/**
	 * The provider factory gets the application as its context, not the activity.
	 */
	public ActivityRetainedComponentManager (ComponentActivity act) {
		Application app = act.getApplication ();
		HiltViewModelProviderFactory factory = new HiltViewModelProviderFactory (this, app);
		b0_2 store = act.getViewModelStore ();
		this.viewModelProvider = new a0_2 (store, factory);
	}
	
	@Override
	public Object generatedComponent () {
		// Double-checked locking: only the first caller asks the provider, and later readers see
		// the volatile field.
		if (this.retainedComponent == null) {
			synchronized (this.retainedLock) {
				if (this.retainedComponent == null) {
					ActivityRetainedViewModel vm = (ActivityRetainedViewModel)this.viewModelProvider.a (ActivityRetainedViewModel.class);
					this.retainedComponent = vm.retainedComponentManager;
				}
			}
		}
		
		return this.retainedComponent;
	}
	
	public final static class RetainedClearables implements ClearableRegistry {
		public final Set<Listener> listeners;
		
		public RetainedClearables () {
			this.listeners = new HashSet ();
		}
	}
	
	public final static class ActivityRetainedViewModel extends z_2 {
		public final ActivityRetainedScope retainedComponentManager;
		
		public ActivityRetainedViewModel (ActivityRetainedScope arg) {
			this.retainedComponentManager = arg;
		}
		
		@Override
		public void b () {
			RetainedClearables clearables = (RetainedClearables)c.b.a.e.b.T (this.retainedComponentManager, ClearableEntryPoint.class).clearableRegistry ();
			// Remember the main thread on first use
			if (c.b.a.e.b.a_4 == null) {
				c.b.a.e.b.a_4 = Looper.getMainLooper ().getThread ();
			}
			// The main thread is cached in a shared static field, so the check stays the same for
			// all instances.
			if (Thread.currentThread () == c.b.a.e.b.a_4) {
				Iterator iterator = clearables.listeners.iterator ();
				
				while (iterator.hasNext ()) {
					RetainedClearables.Listener listener = (RetainedClearables.Listener)iterator.next ();
					listener.onClear ();
				}
			} else {
				throw new IllegalStateException ("Must be called on the Main thread.");
			}
		}
	}
}

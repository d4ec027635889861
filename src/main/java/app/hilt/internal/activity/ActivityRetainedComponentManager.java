/*
 * Keeps a component that survives activity recreation by storing it inside a ViewModel in the
 * activity's ViewModelStore. The constructor builds a ViewModelProvider over that store with a
 * HiltViewModelProviderFactory. generatedComponent fetches the ActivityRetainedViewModel, which
 * the factory creates on first use, and caches its retainedComponentManager with double-checked
 * locking. When the store clears that ViewModel, onCleared looks up the RetainedClearables
 * registry from the retained component and calls onClear on each registered listener.
 */
package app.hilt.internal.activity;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.hilt.internal.ClearableRegistry;
import app.hilt.internal.component.ViewModelComponent;
import app.hilt.internal.scope.ActivityRetainedScope;
import app.hilt.internal.manager.GeneratedComponentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.ThreadUtil;

public final class ActivityRetainedComponentManager implements GeneratedComponentManager {
	public final ViewModelProvider viewModelProvider;
	public final Object retainedLock = new Object();
	
	public volatile ActivityRetainedScope retainedComponent;
	
	public interface ActivityRetainedBuilderEntryPoint {
		ViewModelComponent retainedComponentBuilder ();
	}
	
	public interface ClearableEntryPoint
	{
		ClearableRegistry clearableRegistry ();
	}
	
	public ActivityRetainedComponentManager (ComponentActivity act) {
		Application app = act.getApplication ();
		HiltViewModelProviderFactory factory = new HiltViewModelProviderFactory (this, app);
		ViewModelStore store = act.getViewModelStore ();
		// Since the provider is bound to the activity's ViewModelStore, a recreated activity
		// receives the same ViewModel and so the same retained component.
		this.viewModelProvider = new ViewModelProvider (store, factory);
	}
	
	@Override
	public Object generatedComponent () {
		if (this.retainedComponent == null) {
			synchronized (this.retainedLock) {
				if (this.retainedComponent == null) {
					// ViewModelProvider.get returns the instance already in the store, or asks the
					// factory to create one and stores it.
					ActivityRetainedViewModel vm = (ActivityRetainedViewModel)this.viewModelProvider.get (ActivityRetainedViewModel.class);
					this.retainedComponent = vm.retainedComponentManager;
				}
			}
		}
		
		return this.retainedComponent;
	}
	
	public final static class RetainedClearables implements ClearableRegistry {
		public final Set<Listener> listeners;
		
		public RetainedClearables () {
			// Starts empty; being a set, a listener equal to one already present is not added
			// twice.
			this.listeners = new HashSet ();
		}
	}
	
	public final static class ActivityRetainedViewModel extends ViewModel {
		public final ActivityRetainedScope retainedComponentManager;
		
		public ActivityRetainedViewModel (ActivityRetainedScope arg) {
			this.retainedComponentManager = arg;
		}
		
		@Override
		public void onCleared () {
			// The registry is fetched and cast before the thread check; a registry that is not a
			// RetainedClearables throws ClassCastException.
			RetainedClearables clearables = (RetainedClearables)EntryPoints.get (this.retainedComponentManager, ClearableEntryPoint.class).clearableRegistry ();
			// Throws unless called on the main thread.
			ThreadUtil.ensureMainThread ();
			// HashSet iteration order is unspecified, so listeners must not rely on being called
			// in any order.
			Iterator iterator = clearables.listeners.iterator ();
			
			while (iterator.hasNext ()) {
				RetainedClearables.Listener listener = (RetainedClearables.Listener)iterator.next ();
				listener.onClear ();
			}
		}
	}
}

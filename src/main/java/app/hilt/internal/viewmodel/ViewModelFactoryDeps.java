/*
 * Carries the application, a set of ViewModel key strings and a SingletonComponent together, each
 * in a final field.
 */
package app.hilt.internal.viewmodel;

import android.app.Application;

import java.util.Set;

import app.hilt.internal.component.SingletonComponent;

public final class ViewModelFactoryDeps
{
	public final Application application;
	public final Set<String> viewModelKeys;
	public final SingletonComponent factoryComponent;
	
	/**
	 * Arguments are stored as given, with no null or copy handling.
	 */
	public ViewModelFactoryDeps (Application application, Set<String> viewModelKeys, SingletonComponent factoryComponent) {
		this.application = application;
		this.viewModelKeys = viewModelKeys;
		this.factoryComponent = factoryComponent;
	}
}

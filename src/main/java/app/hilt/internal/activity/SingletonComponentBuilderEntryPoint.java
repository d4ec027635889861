/*
 * Memberless interface; SingletonComponentManager casts its instance to
 * BaseApplication.ComponentProvider.
 */
package app.hilt.internal.activity;

public interface SingletonComponentBuilderEntryPoint {}

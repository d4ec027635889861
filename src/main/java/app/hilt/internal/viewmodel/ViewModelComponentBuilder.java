/*
 * Builds a ViewModelFactoryDeps bundle through its single build method.
 */
package app.hilt.internal.viewmodel;

public interface ViewModelComponentBuilder
{
	public abstract ViewModelFactoryDeps build ();
}

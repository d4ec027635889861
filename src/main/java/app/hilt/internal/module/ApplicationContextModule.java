/*
 * Holds the given Context in a final field for building AppComponent.
 */
package app.hilt.internal.module;

import android.content.Context;

public final class ApplicationContextModule
{
	public final Context context;
	
	public ApplicationContextModule (Context context) { this.context = context; }
}

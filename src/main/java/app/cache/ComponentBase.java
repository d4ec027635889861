/*
 * Abstract base that joins the main-activity injector, the view-model component builder and the
 * generated-component marker interfaces.
 */
package app.cache;

import app.hilt.internal.viewmodel.ViewModelComponentBuilder;
import app.ui.listeners.MainActivityInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentBase implements MainActivityInjector, ViewModelComponentBuilder, GeneratedComponent {
}

/*
 * Abstract base that combines the view-models entry point with the generated-component marker.
 */
package app.cache;

import app.hilt.internal.viewmodel.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements HiltViewModelFactory.ViewModelsEntryPoint, GeneratedComponent {
}

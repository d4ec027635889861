package app.cache;

import app.cache.ui.listeners.ActivityInjector;

/**
 * Declares nothing itself and only combines activity injection with these interfaces.
 */
public abstract class ComponentBase implements ActivityInjector, t.a.a.c.b.a, t.a.b.a {
}

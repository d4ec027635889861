package app.cache;

/**
 * Declares nothing itself. AppComponent is the concrete subclass used here.
 */
public abstract class AppComponentBase implements AppInitializer, t.a.a.c.c.c_2.a, t.a.b.a {
}

package app.cache;

/**
 * Declares nothing itself. AppComponent.ActivityComponent supplies the implementations.
 */
public abstract class ActivityComponentBase implements t.a.a.b.a, t.a.a.c.c.a.a_2, t.a.a.c.c.c_2.c_3, t.a.b.a {
}

package app.cache;

/**
 * Declares nothing itself. ViewModelFactory extends it and supplies the map.
 */
public abstract class ServiceComponentBase implements t.a.a.c.b.c_2.b, t.a.b.a {
}

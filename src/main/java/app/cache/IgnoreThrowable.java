/*
 * Shared stateless function instance whose b returns the same constant for any argument.
 */
package app.cache;

/**
 * Failure callback that ignores the error.
 */
public final class IgnoreThrowable extends z.l.c.j implements z.l.b.l {
  public static final IgnoreThrowable INSTANCE = new IgnoreThrowable();

  @Override
  public Object b(final Object th) {
    return z.f.a;
  }

  public IgnoreThrowable() {
    super(1);
  }
}

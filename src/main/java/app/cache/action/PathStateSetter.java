/*
 * Two-argument function that records a Boolean state for a path in the HashMap it was given.
 */
package app.cache.action;

import java.util.HashMap;

public final class PathStateSetter extends z.l.c.j implements z.l.b.p {
  public final HashMap<String, Boolean> pathStates;

  @Override
  public Object f(final Object key, final Object value) {
    String path = (String) key;
    boolean state = (Boolean) value;
    z.l.c.i.e(path, "path");
    // A repeated path overwrites its earlier state. The map is the exact object passed to the
    // constructor, so whoever holds it sees every update.
    this.pathStates.put(path, Boolean.valueOf(state));
    return z.f.a;
  }

  public PathStateSetter(HashMap<String, Boolean> pathStates) {
    super(2);
    this.pathStates = pathStates;
  }
}

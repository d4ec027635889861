/*
 * Single-method contract through which a component is handed the app's Application to initialize.
 */
package app.cache;

import com.selbetor.colorphone.Application;

public interface AppInitializer {
  void initialize(Application source);
}

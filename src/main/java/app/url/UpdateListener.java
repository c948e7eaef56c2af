/*
 * Declares a single no-argument callback, onUpdate, for implementers to supply.
 */
package app.url;

public interface UpdateListener {
  void onUpdate();
}

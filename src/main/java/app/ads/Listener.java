/*
 * Declares one no-argument update hook that implementers are notified through.
 */
package app.ads;

public interface Listener {

  void onUpdate();
}

/*
 * Lifecycle contract with a no-argument start call and shutdown call.
 */
package unnamed;

public interface Lifecycle2 {

  void start();

  void shutdown();
}

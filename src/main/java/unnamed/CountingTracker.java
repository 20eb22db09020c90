/*
 * Runs q0's c, then decrements the given child's j field.
 */
package unnamed;

public class CountingTracker extends q0 {

  public CountingTracker(r0 layoutManager) {
    super(layoutManager);
  }

  @Override public void c(x0 child) {
    super.c(child);
    child.j--;
  }
}

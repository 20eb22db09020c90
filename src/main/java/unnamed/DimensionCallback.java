/*
 * Callback that receives a new width and height after a size change.
 */
package unnamed;

public interface DimensionCallback {
  void onSizeChanged(int width, int height);
}

/*
 * Keeps a fixed r0 reference and collects x0 children in a growable list, in call order; c()
 * appends, duplicates and nulls included.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Tracks the children handed to it for its layout manager (r0); c() takes one child. */
public class q0 {
    public final r0 layoutManager;
    public final List<x0> children = new ArrayList<>();

    public q0(r0 layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void c(x0 child) {
        children.add(child);
    }
}

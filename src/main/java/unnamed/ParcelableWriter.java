/*
 * Holds a rectangle's four edges and a list of StateNode children that can be looked up by key.
 * The edges are plain fields with getters and setters and no checks between them, and getChildren
 * returns the list itself, so callers add or remove children directly.
 */
package unnamed;

import java.util.ArrayList;

/** A layout widget (as the ConstraintLayout solver's ConstraintWidget): its bounds and its anchors. */
public class ParcelableWriter {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public final ArrayList<StateNode> children = new ArrayList<>();

    public int getLeft() { return left; }
    public int getTop() { return top; }
    public int getRight() { return right; }
    public int getBottom() { return bottom; }
    public void setLeft(int left) { this.left = left; }
    public void setTop(int top) { this.top = top; }
    public void setRight(int right) { this.right = right; }
    public void setBottom(int bottom) { this.bottom = bottom; }
    public ArrayList<StateNode> getChildren() { return children; }

    /** The anchor with the given key, or null. */
    public StateNode findNode(Object key) {
        // Scans in list order and returns the first node whose key equals the given one, so when
        // keys are duplicated the earlier node wins.
        for (StateNode node : children) {
            if (node.getKey().equals(key)) {
                return node;
            }
        }
        return null;
    }
}

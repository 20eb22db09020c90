/*
 * Holds a ParcelableWriter's bounds and the state of each child StateNode, so that state can be
 * captured, put back and refreshed. The constructor and readState copy from the writer, and
 * writeState pushes the values back onto it. Children are matched by key, not by position: an item
 * whose key the writer no longer finds is skipped on write and reset on read.
 */
package unnamed;

import java.util.ArrayList;

public class TrackState {
  public ArrayList<ItemState> children = new ArrayList<>();
  public int left;
  public int top;
  public int right;
  public int bottom;

  public static class ItemState {
    public StateNode source;
    public StateNode snapshot;
    public int count;
    public StateNode.StateStrength strength;
    public int flags;

    public ItemState(StateNode node) {
      this.source = node;
      this.snapshot = node.getSnapshot();
      this.count = node.getCount();
      this.strength = node.getStrength();
      this.flags = node.getFlags();
    }

    public void writeItem(ParcelableWriter writer) {
      StateNode section = writer.findNode(this.source.getKey());
      if (section != null) {
        section.restore(this.snapshot, this.count, this.strength, this.flags);
      }
    }

    /**
     * When the key is not found, source is kept for later lookups, and the captured values drop to
     * null, zero, STRONG and zero.
     */
    public void readItem(ParcelableWriter writer) {
      StateNode section = writer.findNode(this.source.getKey());
      if (section != null) {
        this.source = section;
        this.snapshot = section.getSnapshot();
        this.count = this.source.getCount();
        this.strength = this.source.getStrength();
        this.flags = this.source.getFlags();
        return;
      }
      this.snapshot = null;
      this.count = 0;
      this.strength = StateNode.StateStrength.STRONG;
      this.flags = 0;
    }
  }

  public TrackState(ParcelableWriter writer) {
    this.left = writer.getLeft();
    this.top = writer.getTop();
    this.right = writer.getRight();
    this.bottom = writer.getBottom();
    ArrayList<StateNode> nodes = writer.getChildren();
    int length = nodes.size();
    // Only the children present at construction are tracked; readState and writeState never add or
    // remove items.
    for (int i = 0; i < length; i++) {
      this.children.add(new ItemState(nodes.get(i)));
    }
  }

  public void writeState(ParcelableWriter writer) {
    writer.setLeft(this.left);
    writer.setTop(this.top);
    writer.setRight(this.right);
    writer.setBottom(this.bottom);
    int length = this.children.size();
    for (int i = 0; i < length; i++) {
      this.children.get(i).writeItem(writer);
    }
  }

  public void readState(ParcelableWriter writer) {
    this.left = writer.getLeft();
    this.top = writer.getTop();
    this.right = writer.getRight();
    this.bottom = writer.getBottom();
    int length = this.children.size();
    for (int i = 0; i < length; i++) {
      this.children.get(i).readItem(writer);
    }
  }
}

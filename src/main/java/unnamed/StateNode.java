/*
 * Holds a fixed key plus a mutable link to another StateNode, with an int count, a strength and
 * flags. restore sets all four mutable values in one call, so they always change together. A new
 * node starts unlinked, with count 0, strength NONE and flags 0.
 */
package unnamed;

/**
 * One anchor of a layout widget (as the ConstraintLayout solver's ConstraintAnchor): the anchor it
 * is connected to, the margin, the strength and the creator flags of that connection.
 */
public class StateNode {
    /** How strongly a connection holds. */
    public enum StateStrength {
        NONE,
        STRONG,
        WEAK
    }

    public final Object key;
    public StateNode snapshot;
    public int count;
    public StateStrength strength = StateStrength.NONE;
    public int flags;

    public StateNode(Object key) {
        this.key = key;
    }

    public Object getKey() { return key; }
    public StateNode getSnapshot() { return snapshot; }
    public int getCount() { return count; }
    public StateStrength getStrength() { return strength; }
    public int getFlags() { return flags; }

    /** Connects this anchor again as it was recorded. */
    public void restore(StateNode target, int margin, StateStrength strength, int flags) {
        this.snapshot = target;
        this.count = margin;
        this.strength = strength;
        this.flags = flags;
    }
}

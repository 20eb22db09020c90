/*
 * A tree of nodes, each on or off. activate turns on only this node and calls the overridable
 * onActivated hook on its direct children. deactivate turns off the whole subtree recursively.
 * reset detaches the children and leaves their states as they were.
 */
package unnamed;

import java.util.HashSet;

/**
 * State is 1 when active and 0 when inactive.
 */
public class ResolutionNode {
    public int state;
    public HashSet<ResolutionNode> children;
    public ResolutionNode(){
        // A child added twice is kept only once, because children is a HashSet.
        children = new HashSet<ResolutionNode>(2);
        state = 0x0;
    }

    public void addChild(ResolutionNode node){
        children.add(node);
    }

    /**
     * Activation calls onActivated on the children but does not change their own state.
     */
    public void activate(){
        state = 0x1;
        for(ResolutionNode node: children){
            node.onActivated();
        }
    }

    /**
     * Deactivation cascades down through the whole subtree.
     */
    public void deactivate(){
        state = 0x0;
        for(ResolutionNode node: children){
            // Deactivation recurses through every child set. A node reachable through two parents
            // is simply turned off twice, which gives the same result as once.
            node.deactivate();
        }
    }

    public void onActivated(){ }

    public boolean isActive(){
        return state == 0x1;
    }

    /**
     * Clears the state and drops all children without deactivating them.
     */
    public void reset(){
        state = 0x0;
        children.clear();
    }
}

package unnamed;

import java.util.HashSet;

/**
 * State is 1 when active and 0 when inactive.
 */
public class StateNode2 {
    public int state;
    public HashSet<StateNode2> children;
    public StateNode2(){
        children = new HashSet<StateNode2>(2);
        state = 0x0;
    }

    public void addChild(StateNode2 node){
        children.add(node);
    }

    /**
     * Activation calls onActivated on the children but does not change their own state.
     */
    public void activate(){
        state = 0x1;
        for(StateNode2 node: children){
            node.onActivated();
        }
    }

    /**
     * Deactivation cascades down through the whole subtree.
     */
    public void deactivate(){
        state = 0x0;
        for(StateNode2 node: children){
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

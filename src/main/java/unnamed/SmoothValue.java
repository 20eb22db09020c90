/*
 * Float value held by a ResolutionNode, which activates the node again whenever setValue takes
 * effect.
 */
package unnamed;

public class SmoothValue extends ResolutionNode {
    public float value = 0;

    @Override
    public void reset() {
        super.reset();
        // Runs after super.reset, so value is 0 whatever the superclass reset does.
        value = 0;
    }


    public void finish() {
        // marks this node as finished
        state = 2;
    }

    public void setValue(int aValue) {
        // An equal value is ignored unless state is 0. For example, in state 1 with value 5,
        // setValue(5) does nothing, while setValue(6) deactivates and then activates the node.
        if (state == 0 || (value != aValue)) {
            value = aValue;
            if (state == 1) {
                deactivate();
            }
            activate();
        }
    }
}

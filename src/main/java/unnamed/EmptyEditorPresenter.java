/*
 * A BaseFragment subclass that adds no behaviour of its own.
 */
package unnamed;

public class EmptyEditorPresenter extends BaseFragment {
}

package android.databinding;

/**
 * The component a binding takes its binding adapters from. The app defines no binding adapters,
 * so the interface has no members.
 */
public interface DataBindingComponent {
}

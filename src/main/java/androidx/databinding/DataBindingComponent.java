package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app. The app's bindings
 * take it as a parameter; none of its binding adapters are instance methods, so it has no members.
 */
public interface DataBindingComponent {
}

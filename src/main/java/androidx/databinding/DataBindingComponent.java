package androidx.databinding;

/**
 * The data-binding component type that the data-binding compiler would generate; no binding adapter
 * of this app needs a member in it.
 */
public interface DataBindingComponent {
}

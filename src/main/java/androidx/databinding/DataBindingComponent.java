package androidx.databinding;

/**
 * The component interface that the data binding compiler would generate. The app has no binding
 * adapters, so it is empty; the runtime refers to it but does not ship it.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The data-binding compiler writes this interface into each app: one getter per class that holds
 * instance (non-static) binding adapters. The app's bindings use only static adapters, so it has
 * no getters; bindings take it as an optional component and pass it on.
 */
public interface DataBindingComponent {
}

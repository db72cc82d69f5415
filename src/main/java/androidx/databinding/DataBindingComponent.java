package androidx.databinding;

/**
 * Normally generated per app; empty because the app has no instance binding adapters.
 */
public interface DataBindingComponent {
}

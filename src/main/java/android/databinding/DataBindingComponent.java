package android.databinding;

/**
 * Component of the data-binding layouts, as the data-binding compiler generates it; the layouts
 * use no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}

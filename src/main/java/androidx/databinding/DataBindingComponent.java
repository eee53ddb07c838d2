package androidx.databinding;

/** The component interface the data-binding compiler writes for each app; this one has no adapters. */
public interface DataBindingComponent {
}

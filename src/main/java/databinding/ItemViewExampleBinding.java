/*
 * The root itself is the only bound view, so title and the root are the same TextView.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_view_example, in the shape the data-binding compiler generates. */
public class ItemViewExampleBinding extends ViewsOnlyBinding {

    /** The layout's root, bound through its layout tag. */
    public final TextView title;

    public ItemViewExampleBinding(DataBindingComponent bindingComponent, View root) {
        // No id table and size 1: mapBindings fills slot 0 alone, from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemViewExampleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.title = (TextView) bindings[0];
    }
}

/*
 * Maps the title and time text views of the connected-status layout into slots 1 and 2, leaving
 * slot 0 for the root.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalmetra.R;

/** Binding of layout/view_connected_status, in the shape the data-binding compiler generates. */
public class ViewConnectedStatusBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stateConnectedTitle, 1);
        sViewsWithIds.put(R.id.stateConnectedTime, 2);
    }

    public final TextView stateConnectedTitle;
    public final TextView stateConnectedTime;

    public ViewConnectedStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 is one past the largest slot; a view absent from the layout leaves its slot null,
        // and its field then holds null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewConnectedStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.stateConnectedTitle = (TextView) bindings[1];
        this.stateConnectedTime = (TextView) bindings[2];
    }
}

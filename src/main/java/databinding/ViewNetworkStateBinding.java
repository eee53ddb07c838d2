/*
 * Exposes the subscription and expiry title/value pairs, plus the root itself as
 * networkStateContainer, read from slot 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalmetra.R;

/** Binding of layout/view_network_state, in the shape the data-binding compiler generates. */
public class ViewNetworkStateBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Titles and values alternate, so each pair takes two neighbouring slots: 1 and 2 for
        // subscription, 3 and 4 for expiry.
        sViewsWithIds.put(R.id.subscriptionTitle, 1);
        sViewsWithIds.put(R.id.subscriptionValue, 2);
        sViewsWithIds.put(R.id.expiresTitle, 3);
        sViewsWithIds.put(R.id.expiresValue, 4);
    }

    public final View networkStateContainer;
    public final TextView subscriptionTitle;
    public final TextView subscriptionValue;
    public final TextView expiresTitle;
    public final TextView expiresValue;

    public ViewNetworkStateBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 is one past slot 4; the root takes slot 0 through its layout tag, not through
        // this table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewNetworkStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Typed as View, the root cast accepts whatever container class the layout uses.
        this.networkStateContainer = (View) bindings[0];
        this.subscriptionTitle = (TextView) bindings[1];
        this.subscriptionValue = (TextView) bindings[2];
        this.expiresTitle = (TextView) bindings[3];
        this.expiresValue = (TextView) bindings[4];
    }
}

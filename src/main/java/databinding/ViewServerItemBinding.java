/*
 * Maps the five views of one server row into slots 1 to 5; the root's slot 0 is not kept as a
 * field, so getRoot is the way to reach it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalmetra.R;

/** Binding of layout/view_server_item, in the shape the data-binding compiler generates. */
public class ViewServerItemBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number here must equal the index the private constructor reads for that view.
        sViewsWithIds.put(R.id.tabCardView, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.nameView, 3);
        sViewsWithIds.put(R.id.badgeView, 4);
        sViewsWithIds.put(R.id.dividerView, 5);
    }

    public final View tabCardView;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView badgeView;
    public final View dividerView;

    public ViewServerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 is one past the largest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ViewServerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tabCardView = (View) bindings[1];
        this.iconView = (ImageView) bindings[2];
        this.nameView = (TextView) bindings[3];
        this.badgeView = (TextView) bindings[4];
        // Plain View type: the divider may be any view class.
        this.dividerView = (View) bindings[5];
    }
}

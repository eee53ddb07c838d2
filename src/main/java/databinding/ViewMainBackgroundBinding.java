/*
 * Keeps the root as a field: mainBackground reads slot 0, which mapBindings fills from the root,
 * while the four images come from the id table.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.dalmetra.R;

/** Binding of layout/view_main_background, in the shape the data-binding compiler generates. */
public class ViewMainBackgroundBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the images are listed; the root needs no id because its layout tag already places
        // it in slot 0.
        sViewsWithIds.put(R.id.topLeafsImage, 1);
        sViewsWithIds.put(R.id.leafImage, 2);
        sViewsWithIds.put(R.id.palmImage, 3);
        sViewsWithIds.put(R.id.bottomLeafImage, 4);
    }

    public final View mainBackground;
    public final ImageView topLeafsImage;
    public final ImageView leafImage;
    public final ImageView palmImage;
    public final ImageView bottomLeafImage;

    public ViewMainBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root's slot 0 and slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewMainBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mainBackground = (View) bindings[0];
        this.topLeafsImage = (ImageView) bindings[1];
        this.leafImage = (ImageView) bindings[2];
        this.palmImage = (ImageView) bindings[3];
        this.bottomLeafImage = (ImageView) bindings[4];
    }
}

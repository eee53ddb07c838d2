/*
 * The public constructor maps the view tree into an array and hands it to the private one, which
 * casts slots 1 and 2 into the two fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.dalmetra.R;

/** Binding of layout/activity_main, in the shape the data-binding compiler generates. */
public class ActivityMainBinding extends ViewsOnlyBinding {
    /**
     * Maps each view id to its array slot; slot 0 is left to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.serviceContainer, 1);
        sViewsWithIds.put(R.id.serviceIcon, 2);
    }

    public final FrameLayout serviceContainer;
    public final ImageView serviceIcon;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.serviceContainer = (FrameLayout) bindings[1];
        this.serviceIcon = (ImageView) bindings[2];
    }
}

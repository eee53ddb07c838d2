/*
 * Finds the six connect-button views in one pass: the public constructor has mapBindings place
 * each view whose id is in sViewsWithIds at that id's slot, and the private constructor casts
 * slots 1 to 6 into fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalmetra.R;

/** Binding of layout/view_connect_button, in the shape the data-binding compiler generates. */
public class ViewConnectButtonBinding extends ViewsOnlyBinding {
    /**
     * Adding a view needs a new slot here and a matching cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.outerCircle, 1);
        sViewsWithIds.put(R.id.innerCircle, 2);
        sViewsWithIds.put(R.id.connectButtonOutBg, 3);
        sViewsWithIds.put(R.id.connectButtonCenterBg, 4);
        sViewsWithIds.put(R.id.connectButton, 5);
        sViewsWithIds.put(R.id.connectButtonText, 6);
    }

    public final View outerCircle;
    public final View innerCircle;
    public final ImageView connectButtonOutBg;
    public final ImageView connectButtonCenterBg;
    public final ImageView connectButton;
    public final TextView connectButtonText;

    public ViewConnectButtonBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is one past the largest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ViewConnectButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // outerCircle and innerCircle are typed as plain View, so any view class in the layout
        // casts.
        this.outerCircle = (View) bindings[1];
        this.innerCircle = (View) bindings[2];
        this.connectButtonOutBg = (ImageView) bindings[3];
        this.connectButtonCenterBg = (ImageView) bindings[4];
        this.connectButton = (ImageView) bindings[5];
        this.connectButtonText = (TextView) bindings[6];
    }
}

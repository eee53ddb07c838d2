package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalmetra.R;

/** Binding of layout/view_main_background, in the shape the data-binding compiler generates. */
public class ViewMainBackgroundBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewMainBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mainBackground = (View) bindings[0];
        this.topLeafsImage = (ImageView) bindings[1];
        this.leafImage = (ImageView) bindings[2];
        this.palmImage = (ImageView) bindings[3];
        this.bottomLeafImage = (ImageView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static ViewMainBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_main_background, root, attachToRoot);
    }

    // No variables and no expressions: nothing to bind.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalmetra.R;

/** Binding of layout/view_connected_status, in the shape the data-binding compiler generates. */
public class ViewConnectedStatusBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stateConnectedTitle, 1);
        sViewsWithIds.put(R.id.stateConnectedTime, 2);
    }

    public final TextView stateConnectedTitle;
    public final TextView stateConnectedTime;

    public ViewConnectedStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewConnectedStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.stateConnectedTitle = (TextView) bindings[1];
        this.stateConnectedTime = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }

    public static ViewConnectedStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_connected_status, root, attachToRoot);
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

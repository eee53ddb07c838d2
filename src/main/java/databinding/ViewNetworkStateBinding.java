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

/** Binding of layout/view_network_state, in the shape the data-binding compiler generates. */
public class ViewNetworkStateBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewNetworkStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.networkStateContainer = (View) bindings[0];
        this.subscriptionTitle = (TextView) bindings[1];
        this.subscriptionValue = (TextView) bindings[2];
        this.expiresTitle = (TextView) bindings[3];
        this.expiresValue = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public static ViewNetworkStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_network_state, root, attachToRoot);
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

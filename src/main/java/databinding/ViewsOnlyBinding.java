/*
 * Stubs out every binding step of ViewDataBinding, so the subclasses keep only the view references
 * mapBindings gave them.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The base of the hand-written bindings: their layouts have views with ids but no variables and no
 * expressions, so there is nothing to bind.
 */
public abstract class ViewsOnlyBinding extends ViewDataBinding {

    /** The root has been mapped by then: its layout tag gives way to the binding's own tag. */
    protected ViewsOnlyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: there are no observables to track.
        super(bindingComponent, root, 0);
        // Subclasses call mapBindings in their this(...) argument, which runs before this
        // constructor, so the layout tag is read before it is cleared here.
        root.setTag(null);
        setRootTag(root);
    }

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

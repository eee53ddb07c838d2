/*
 * Nothing is mapped: the constructor just passes the root to ViewsOnlyBinding, which retags it, so
 * only getRoot is of use.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_test, in the shape the data-binding compiler generates: no views with ids. */
public class FragmentTestBinding extends ViewsOnlyBinding {

    public FragmentTestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

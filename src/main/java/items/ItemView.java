/*
 * Shows one Server as a row: getLayoutRes names the layout that ItemViewExampleBinding binds, and
 * setData copies the server's name into that binding's title.
 */
package items;

import android.content.Context;

import java.util.List;

import app.core.coroutines.DataBindingView;
import app.core.coroutines.DataView;
import com.dalmetra.R;
import com.dalmetra.domain.pojo.response.Server;
import databinding.ItemViewExampleBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The adapter's example row: it shows the item's name.
 */
public final class ItemView extends DataBindingView<ItemViewExampleBinding> implements DataView<Server> {

    public ItemView(Context context) {
        super(context, null, 0);
        initView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_example;
    }

    @Override
    public void setData(Server data) {
        // A null data throws here, since getName is called on it.
        getBinding().title.setText(data.getName());
    }

    /**
     * Custom listeners are ignored: the row reacts to none.
     */
    @Override
    public void setCustomListeners(List<? extends Function3<? super Server, Object, ? super Function0<Unit>, Unit>> customListeners) {
    }
}

/*
 * List item view for one Server. setData stores the server, loads its icon from a fixed base
 * address joined with the server's image path, sets the name, and switches the badge and divider
 * between visible and gone. Construction sets up the binding, then colors the badge text and the
 * divider from theme attributes, with fallback colors. A click on the card goes to
 * TabCardClickListener, which hands the stored item to the first custom listener.
 */
package widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;

import app.core.ViewsKt;

import app.core.coroutines.DataBindingView;
import app.core.coroutines.DataView;

import com.dalmetra.R;

import databinding.ViewServerItemBinding;

import java.util.List;

import com.dalmetra.domain.pojo.response.Server;

import intrinsics.ParamCheckKt;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ServerItemView extends DataBindingView<ViewServerItemBinding> implements DataView<Server> {

    public Server item;

    public boolean stateActive;


    @Override
    public void setData(Server server) {
        // Rejects a null server before the stored item is replaced.
        ParamCheckKt.checkParameter("data", server);
        item = server;
        ImageView imageView = ((ViewServerItemBinding) getBinding()).iconView;
        // The image path is appended with no separator added, so it must supply any leading slash
        // the base needs.
        StringBuilder url = new StringBuilder("https://images.example");
        url.append(server.getImagePath());
        ViewsKt.loadUrl(imageView, url.toString(), EmptyCallback.INSTANCE);
        ((ViewServerItemBinding) getBinding()).nameView.setText(server.getName());
        // GONE rather than INVISIBLE frees the badge's space in the layout.
        if (server.hasBadge()) {
            ((ViewServerItemBinding) getBinding()).badgeView.setVisibility(View.VISIBLE);
        } else {
            ((ViewServerItemBinding) getBinding()).badgeView.setVisibility(View.GONE);
        }
        if (server.isDividerVisible()) {
            ((ViewServerItemBinding) getBinding()).dividerView.setVisibility(View.VISIBLE);
        } else {
            ((ViewServerItemBinding) getBinding()).dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_server_item;
    }

    /**
     * Each call replaces the card's click listener; the list is kept by reference, so later
     * changes to it are seen at click time.
     */
    @Override
    public void setCustomListeners(List<? extends kotlin.jvm.functions.Function3<? super Server, Object, ? super Function0<kotlin.Unit>, kotlin.Unit>> list) {
        ((ViewServerItemBinding) getBinding()).tabCardView.setOnClickListener(new TabCardClickListener(list, this));
    }

    public ServerItemView(Context context) {
        super(context, null, 0);
        // Runs before the binding is read to apply the colors below.
        initView();
        // With no attribute set and zero default style and resource, only theme values apply.
        // Index 1 gives the badge text color and index 0 the divider background, each falling back
        // to a fixed color resource.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, R.styleable.ServerItemView, 0, 0);
        try {
            ((ViewServerItemBinding) getBinding()).badgeView.setTextColor(context.getResources().getColor(attributes.getResourceId(1, R.color.C_F68A4F)));
            ((ViewServerItemBinding) getBinding()).dividerView.setBackgroundColor(context.getResources().getColor(attributes.getResourceId(0, R.color.C_D7D8DD)));
        } finally {
            // Recycled in finally, so the TypedArray is released even if a color lookup throws.
            attributes.recycle();
        }
    }

    public final Server getItem() {
        return item;
    }

    public final boolean getStateActive() {
        return stateActive;
    }

    public final void setItem(Server server) {
        item = server;
    }

    public final void setStateActive(boolean stateActive) {
        this.stateActive = stateActive;
    }

    /**
     * Does nothing and returns Unit.INSTANCE; it is the callback passed when loading the icon.
     */
    public static final class EmptyCallback extends Lambda implements Function0 {
        public static final EmptyCallback INSTANCE = new EmptyCallback();

        public EmptyCallback() {
            super(0);
        }
        @Override
        public final Object invoke() {
            return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Click handler for a server card. It takes the first function in the listener list, logs the
 * view's current item, and calls that function with the item and two nulls.
 */
package widgets;

import android.view.View;

import app.core.AppUtils;

import java.util.List;

import kotlin.jvm.functions.Function3;

import intrinsics.ParamCheckKt;

public final class TabCardClickListener implements View.OnClickListener {

    public final List tabCards;

    public final ServerItemView serverItem;

    public TabCardClickListener(List list, ServerItemView serverItemView) {
        this.tabCards = list;
        this.serverItem = serverItemView;
    }

    // Passes the clicked server to the first registered listener, if any.
    @Override
    public final void onClick(View view) {
        List list = this.tabCards;
        ServerItemView serverItemView = this.serverItem;
        ParamCheckKt.checkParameter("this$0", serverItemView);
        if (list != null) {
            // lastIndex >= 0 means the list is not empty; an empty list yields null and the click
            // is ignored.
            Function3 listener = (Function3) (AppUtils.lastIndex(list) >= 0 ? list.get(0) : null);
            if (listener != null) {
                StringBuilder message = new StringBuilder("binding.tabCardView pressed with ");
                message.append(serverItemView.item);
                serverItemView.log(message.toString());
                // item is read at click time, so it reflects the last setData or setItem call and
                // may be null.
                listener.invoke(serverItemView.item, null, null);
            }
        }
    }
}

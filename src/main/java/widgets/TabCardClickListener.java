package widgets;

import android.view.View;

import app.core.xp0;

import java.util.List;

import rb.q_2;

import sb.j_2;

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
        j_2.f("this$0", serverItemView);
        // With no listener list, a click does nothing.
        if (list != null) {
            // Only the first listener gets the click; any others are ignored.
            q_2 listener = (q_2) (xp0.k(list) >= 0 ? list.get(0) : null);
            if (listener != null) {
                StringBuilder message = androidx.activity.f_2.b("binding.tabCardView pressed with ");
                message.append(serverItemView.item);
                // The click is logged before the listener runs, so the log entry exists even if
                // the listener throws.
                serverItemView.log(message.toString());
                listener.j(serverItemView.item, null, null);
            }
        }
    }
}

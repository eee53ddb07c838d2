package widgets;

import app.core.ol;

import com.dalmetra.utils.customViews.main.ConnectedStatusView;

import sb.j_2;

public final class ConnectedStatusObserver extends ol {

    public final ConnectedStatusView statusView;

    public ConnectedStatusObserver(Boolean initialValue, ConnectedStatusView view) {
        super(initialValue);
        statusView = view;
    }

    @Override
    public final void a(Object oldValue, Object newValue, yb.h property) {
        j_2.f("property", property);
        // The new value is cast to Boolean, so a null value throws before the view is updated.
        statusView.updateState(((Boolean) newValue).booleanValue());
    }
}

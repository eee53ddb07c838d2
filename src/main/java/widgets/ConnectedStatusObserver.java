/*
 * Observable Boolean delegate that passes each assigned value to the status view's updateState
 * after the assignment, whether or not the value changed.
 */
package widgets;

import kotlin.properties.ObservableProperty;

import com.dalmetra.utils.customViews.main.ConnectedStatusView;

import intrinsics.ParamCheckKt;

public final class ConnectedStatusObserver extends ObservableProperty<Boolean> {

    public final ConnectedStatusView statusView;

    public ConnectedStatusObserver(Boolean initialValue, ConnectedStatusView view) {
        super(initialValue);
        statusView = view;
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty<?> property, Boolean oldValue, Boolean newValue) {
        ParamCheckKt.checkParameter("property", property);
        // Unboxing means a null new value throws before the view is touched.
        statusView.updateState(((Boolean) newValue).booleanValue());
    }
}

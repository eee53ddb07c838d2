/*
 * Observable Integer delegate whose afterChange checks the property argument and unboxes the new
 * and old values, storing and forwarding neither.
 */
package widgets;

import kotlin.properties.ObservableProperty;

import intrinsics.ParamCheckKt;

public final class IntChangeObserver extends ObservableProperty<Integer> {
    public IntChangeObserver(Integer initialValue) {
        super(initialValue);
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty<?> property, Integer oldValue, Integer newValue) {
        // A null old or new value throws at the unboxing below.
        ParamCheckKt.checkParameter("property", property);
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
    }
}

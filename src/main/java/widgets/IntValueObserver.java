/*
 * Observable Integer delegate whose change hook only validates the property and unboxes the old
 * and new values.
 */
package widgets;

import kotlin.properties.ObservableProperty;

import intrinsics.ParamCheckKt;

public final class IntValueObserver extends ObservableProperty<Integer> {
    public IntValueObserver(Integer initialValue) {
        super(initialValue);
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty<?> property, Integer oldValue, Integer newValue) {
        // A null in either value fails at the unboxing that follows.
        ParamCheckKt.checkParameter("property", property);
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
    }
}

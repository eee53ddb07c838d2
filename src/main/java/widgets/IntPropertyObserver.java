/*
 * Observable Integer delegate; after each assignment it rejects a null property and unboxes both
 * values without using them further.
 */
package widgets;

import kotlin.properties.ObservableProperty;

import intrinsics.ParamCheckKt;

public final class IntPropertyObserver extends ObservableProperty<Integer> {
    public IntPropertyObserver(Integer initialValue) {
        super(initialValue);
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty<?> property, Integer oldValue, Integer newValue) {
        // Either value being null makes the unboxing below throw.
        ParamCheckKt.checkParameter("property", property);
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
    }
}

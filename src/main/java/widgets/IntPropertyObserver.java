package widgets;

import app.core.ol;

import sb.j_2;

public final class IntPropertyObserver extends ol {
    public IntPropertyObserver(Integer initialValue) {
        super(initialValue);
    }

    /**
     * Only unboxes both values; a null value throws NullPointerException.
     */
    @Override
    public final void a(Object oldValue, Object newValue, yb.h property) {
        j_2.f("property", property);
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
    }
}

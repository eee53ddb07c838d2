package widgets;

import app.core.ol;

import sb.j_2;

public final class IntChangeObserver extends ol {
    public IntChangeObserver(Integer initialValue) {
        super(initialValue);
    }

    /**
     * Only unboxes the two values; a null or non-number value throws.
     */
    @Override
    public final void a(Object oldValue, Object newValue, yb.h property) {
        j_2.f("property", property);
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
    }
}

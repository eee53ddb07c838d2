package widgets;

import app.core.ol;

import sb.j_2;

public final class IntValueObserver extends ol {
    public IntValueObserver(Integer initialValue) {
        super(initialValue);
    }

    /**
     * Unboxes both values and does nothing else; nulls throw.
     */
    @Override
    public final void a(Object oldValue, Object newValue, yb.h property) {
        j_2.f("property", property);
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
    }
}

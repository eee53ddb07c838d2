/*
 * Wraps a disconnect lambda as a Function0 whose invoke forwards the call to it.
 */
package widgets;

import kotlin.Unit;

import app.ui.main.DisconnectLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OptionalCallback extends Lambda implements Function0 {

    public final Function0<Unit> action;

    /**
     * The lambda is stored as given with no check, so null is accepted here.
     */
    public OptionalCallback(DisconnectLambda disconnectLambda) {
        super(0);
        action = disconnectLambda;
    }

    /**
     * When no action was given, nothing runs; the result is Unit.INSTANCE either way.
     */
    @Override
    public final Object invoke() {
        Function0<Unit> callback = action;
        if (callback != null) {
            callback.invoke();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

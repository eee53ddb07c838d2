package widgets;

import kotlin.Unit;

import app.ui.main.ConnectAfterLoginLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OptionalInvoker extends Lambda implements Function0 {

    public final Function0<Unit> action;

    public OptionalInvoker(ConnectAfterLoginLambda connectAfterLoginLambda) {
        super(0);
        action = connectAfterLoginLambda;
    }

    /**
     * A null action is allowed and is skipped; Unit.INSTANCE is returned in both cases.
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

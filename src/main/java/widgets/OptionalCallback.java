package widgets;

import fb.j_2;

import app.ui.main.DisconnectLambda;

import sb.k_2;

public final class OptionalCallback extends k_2 implements rb.a_2 {

    public final rb.a_2<j_2> action;

    public OptionalCallback(DisconnectLambda disconnectLambda) {
        super(0);
        action = disconnectLambda;
    }

    /**
     * When no action was given, nothing runs; the result is j_2.a either way.
     */
    @Override
    public final Object invoke() {
        rb.a_2<j_2> callback = action;
        if (callback != null) {
            callback.invoke();
            return j_2.a;
        }
        return j_2.a;
    }
}

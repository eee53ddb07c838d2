package widgets;

import fb.j_2;

import app.ui.main.ConnectAfterLoginLambda;

import sb.k_2;

public final class OptionalInvoker extends k_2 implements rb.a_2 {

    public final rb.a_2<j_2> action;

    public OptionalInvoker(ConnectAfterLoginLambda connectAfterLoginLambda) {
        super(0);
        action = connectAfterLoginLambda;
    }

    /**
     * A null action is allowed and is skipped; j_2.a is returned in both cases.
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

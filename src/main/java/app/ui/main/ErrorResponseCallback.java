package app.ui.main;

import app.functions.UnaryFunction;
import app.lang.NoResult;
import app.response.ApiResponse;
import app.response.AuthResponse;
import app.runtime.BaseLambda;
import app.runtime.ParamCheckKt;

/**
 * Turns an ApiResponse into a callback call: the data on success, null on failure.
 */
public final class ErrorResponseCallback extends BaseLambda implements UnaryFunction {
    public final UnaryFunction<AuthResponse, NoResult> callback;
    public final TestFragment fragment;

    public ErrorResponseCallback(MainFragment.ProvisionVpnProfileCallback callback, TestFragment fragment) {
        super(1);
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        ApiResponse response = (ApiResponse) o;
        ParamCheckKt.checkParameter("itResponse", response);
        if (response.isStatus()) {
            ((UnaryFunction) this.callback).invoke(response.getData());
        } else {
            // The callback gets null before the error title and message are shown. It therefore
            // runs even if showing the error throws.
            this.callback.invoke(null);
            androidx.activity.r_2.m(this.fragment.S(), response.getError().getTitle(),
                    response.getError().getMessage(), null);
        }
        return NoResult.INSTANCE;
    }
}

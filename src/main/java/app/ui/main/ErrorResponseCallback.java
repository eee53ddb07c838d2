/*
 * Unwraps a response for the VPN profile provisioning step. On success, the AuthResponse payload
 * goes to the callback. On failure, the callback gets null and a dialog shows the error's title
 * and message.
 */
package app.ui.main;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.response.YouCanResponse;
import app.response.AuthResponse;
import kotlin.jvm.internal.Lambda;
import intrinsics.ParamCheckKt;

public final class ErrorResponseCallback extends Lambda implements Function1 {
    public final Function1<AuthResponse, Unit> callback;
    public final TestFragment fragment;

    public ErrorResponseCallback(MainFragment.ProvisionVpnProfileCallback callback, TestFragment fragment) {
        super(1);
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        YouCanResponse response = (YouCanResponse) o;
        ParamCheckKt.checkParameter("itResponse", response);
        if (response.isStatus()) {
            ((Function1) this.callback).invoke(response.getData());
        } else {
            // The callback learns of the failure before the dialog is opened.
            this.callback.invoke(null);
            common.MessagesKt.showMessageDialog(this.fragment.requireContext(), response.getError().getTitle(),
                    response.getError().getMessage(), null);
        }
        return Unit.INSTANCE;
    }
}

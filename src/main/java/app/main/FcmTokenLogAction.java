/*
 * Turns the server's reply to an FCM token registration into a message and passes it to
 * AppUtils.requireNonNullReceiver. A successful reply yields its returned data, and a failed one
 * yields its error code. The shared instance holds no state.
 */
package app.main;

import app.core.AppUtils;
import app.response.YouCanResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FcmTokenLogAction extends Lambda<Unit> implements Function1<YouCanResponse, Unit> {

    public static final FcmTokenLogAction instance = new FcmTokenLogAction();

    public FcmTokenLogAction() {
        super(1);
    }

    @Override
    public Unit invoke(YouCanResponse it) {
        AppUtils.requireNonNullReceiver(
            it.isStatus()
                ? "MainActivity: The FCM Token was registered " + " " + it.getData()
                : "MainActivity: The FCM token was not registered, errorCode = " + it.getError()
        );
        return Unit.INSTANCE;
    }

}

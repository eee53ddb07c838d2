/*
 * Runs after a disconnect response, whatever the response says. It sets the session id to "-1" and
 * requests connection data again, letting SaveProfileLambda store the new status.
 */
package app.ui.main;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.response.YouCanResponse;
import kotlin.jvm.internal.Lambda;
import intrinsics.ParamCheckKt;

public final class ProfileSavedLambda extends Lambda implements Function1 {
    public final MainFragment fragment;

    public ProfileSavedLambda(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object o) {
        ParamCheckKt.checkParameter("it", (YouCanResponse) o);
        this.fragment.getDataStore().setSessionId("-1");
        MainFragment mainFragment = this.fragment;
        MainFragment.requestConnectionData(mainFragment, new SaveProfileLambda(mainFragment));
        return Unit.INSTANCE;
    }
}

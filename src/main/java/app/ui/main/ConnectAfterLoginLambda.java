/*
 * Zero-argument callback that asks MainFragment for connection data when run. It hands the result
 * to ConnectResultLambda, which stores the returned status and its session id.
 */
package app.ui.main;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ConnectAfterLoginLambda extends Lambda implements Function0 {
    public final MainFragment fragment;

    public ConnectAfterLoginLambda(MainFragment mainFragment) {
        super(0);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        MainFragment mainFragment = this.fragment;
        MainFragment.requestConnectionData(mainFragment, new ConnectResultLambda(mainFragment));
        return Unit.INSTANCE;
    }
}

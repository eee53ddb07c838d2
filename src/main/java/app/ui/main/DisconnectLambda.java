/*
 * Zero-argument callback that only sets MainFragment's main view model to DISCONNECTED.
 * ExpiryLambda passes it to the timer's start call along with the remaining time.
 */
package app.ui.main;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.dalmetra.data.room.entity.ConnectionState;

public final class DisconnectLambda extends Lambda implements Function0 {
    public final MainFragment fragment;

    public DisconnectLambda(MainFragment mainFragment) {
        super(0);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        MainFragment mainFragment = this.fragment;
        mainFragment.getMainViewModel().load(ConnectionState.DISCONNECTED);
        return Unit.INSTANCE;
    }
}

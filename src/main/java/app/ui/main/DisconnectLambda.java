package app.ui.main;

import app.functions.NullaryFunction;
import app.lang.NoResult;
import app.runtime.BaseLambda;
import app.state.ConnectionState;

/**
 * Sets the connection state to DISCONNECTED. ExpiryLambda passes it to the timer's start call.
 */
public final class DisconnectLambda extends BaseLambda implements NullaryFunction {
    public final MainFragment fragment;

    public DisconnectLambda(MainFragment mainFragment) {
        super(0);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        MainFragment mainFragment = this.fragment;
        MainFragment.Companion companion = MainFragment.companion;
        mainFragment.getMainViewModel().setConnectionState(ConnectionState.DISCONNECTED);
        return NoResult.INSTANCE;
    }
}

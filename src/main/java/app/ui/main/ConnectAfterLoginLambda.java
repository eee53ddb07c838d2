package app.ui.main;

import app.functions.NullaryFunction;
import app.lang.NoResult;
import app.runtime.BaseLambda;

/**
 * Requests connection data and passes the result to ConnectResultLambda for storing.
 */
public final class ConnectAfterLoginLambda extends BaseLambda implements NullaryFunction {
    public final MainFragment fragment;

    public ConnectAfterLoginLambda(MainFragment mainFragment) {
        super(0);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        MainFragment mainFragment = this.fragment;
        MainFragment.requestConnectionData(mainFragment, new ConnectResultLambda(mainFragment));
        return NoResult.INSTANCE;
    }
}

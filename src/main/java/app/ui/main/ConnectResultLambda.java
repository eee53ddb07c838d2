package app.ui.main;

import app.base.BaseFragment;
import app.functions.UnaryFunction;
import app.lang.NoResult;
import app.response.Status;
import app.runtime.BaseLambda;
import app.storage.StatusStore;

/**
 * Stores a non-null connection status and its session id. A null status is ignored.
 */
public final class ConnectResultLambda extends BaseLambda implements UnaryFunction {
    public final MainFragment fragment;

    public ConnectResultLambda(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object o) {
        Status status = (Status) o;
        if (status != null) {
            BaseFragment baseFragment = this.fragment;
            StatusStore.saveStatus(baseFragment.getDataStore(), status);
            baseFragment.getDataStore().setSessionId(status.getSessionId());
        }
        return NoResult.INSTANCE;
    }
}

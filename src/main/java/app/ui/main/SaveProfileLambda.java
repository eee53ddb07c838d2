package app.ui.main;

import app.functions.UnaryFunction;
import app.lang.NoResult;
import app.response.Status;
import app.runtime.BaseLambda;
import app.storage.StatusStore;

/**
 * Saves a non-null status. Unlike ConnectResultLambda, it leaves the session id unchanged.
 */
public final class SaveProfileLambda extends BaseLambda implements UnaryFunction {
    public final MainFragment fragment;

    public SaveProfileLambda(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object o) {
        Status status = (Status) o;
        if (status != null) {
            StatusStore.saveStatus(this.fragment.getDataStore(), status);
        }
        return NoResult.INSTANCE;
    }
}

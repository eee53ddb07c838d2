/*
 * Stores the Status returned by a connection-data request. The whole status goes into the data
 * store through StatusStore, and its session id is also saved on its own. A null status leaves the
 * store untouched.
 */
package app.ui.main;

import app.core.coroutines.BaseBindingFragment;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.response.Status;
import kotlin.jvm.internal.Lambda;
import app.storage.StatusStore;

public final class ConnectResultLambda extends Lambda implements Function1 {
    public final MainFragment fragment;

    public ConnectResultLambda(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object o) {
        Status status = (Status) o;
        if (status != null) {
            BaseBindingFragment baseFragment = this.fragment;
            StatusStore.saveStatus(baseFragment.getDataStore(), status);
            baseFragment.getDataStore().setSessionId(status.getSessionId());
        }
        return Unit.INSTANCE;
    }
}

/*
 * Callback for the connection-data request made after a disconnect. It saves a non-null Status
 * through StatusStore and ignores null. Unlike ConnectResultLambda, it leaves the session id
 * unchanged.
 */
package app.ui.main;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.response.Status;
import kotlin.jvm.internal.Lambda;
import app.storage.StatusStore;

public final class SaveProfileLambda extends Lambda implements Function1 {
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
        return Unit.INSTANCE;
    }
}

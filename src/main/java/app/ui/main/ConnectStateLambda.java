/*
 * Turns a server response about connection state into UI state and a Status callback. A failed
 * response, or one whose status is not connected, marks the UI disconnected, stops the provisioned
 * VPN profile and passes null to the callback. Otherwise the UI is marked connected and the status
 * is passed on.
 */
package app.ui.main;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.response.YouCanResponse;
import app.response.Status;
import kotlin.jvm.internal.Lambda;
import intrinsics.ParamCheckKt;
import com.dalmetra.data.room.entity.ConnectionState;

public final class ConnectStateLambda extends Lambda implements Function1 {
    public final Function1<Status, Unit> callback;
    public final MainFragment fragment;

    @SuppressWarnings("unchecked")
    public ConnectStateLambda(MainFragment mainFragment, Function1<? super Status, Unit> callback) {
        super(1);
        this.fragment = mainFragment;
        this.callback = (Function1<Status, Unit>) callback;
    }

    @Override
    public final Object invoke(Object o) {
        YouCanResponse response = (YouCanResponse) o;
        ParamCheckKt.checkParameter("it", response);
        // getData is cast to Status only after isStatus is true, because the || short-circuits.
        if (!response.isStatus() || !((Status) response.getData()).isConnected()) {
            MainFragment mainFragment = this.fragment;
            mainFragment.getMainViewModel().load(ConnectionState.DISCONNECTED);
            this.fragment.getVpnManager().stopProvisionedVpnProfile();
            this.callback.invoke(null);
        } else {
            this.fragment.getMainViewModel().load(ConnectionState.CONNECTED);
            ((Function1) this.callback).invoke(response.getData());
        }
        return Unit.INSTANCE;
    }
}

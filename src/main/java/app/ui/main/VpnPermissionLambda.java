/*
 * Decides what happens after the rewarded ad closes or fails to show. It starts the connection
 * only when the ad reported true and getRewardOk is true. In every other case it stops the
 * provisioned VPN profile and marks the UI disconnected.
 */
package app.ui.main;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.dalmetra.data.room.entity.ConnectionState;

public final class VpnPermissionLambda extends Lambda implements Function1 {
    public final MainFragment fragment;

    public VpnPermissionLambda(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing either Boolean throws NullPointerException if it is null.
        if ((Boolean) o && ((Boolean) this.fragment.getRewardOk()).booleanValue()) {
            MainFragment mainFragment = this.fragment;
            mainFragment.startConnection();
        } else {
            this.fragment.getVpnManager().stopProvisionedVpnProfile();
            this.fragment.getMainViewModel().load(ConnectionState.DISCONNECTED);
        }
        return Unit.INSTANCE;
    }
}

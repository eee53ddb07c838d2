/*
 * Settings block applied to a Remote Config settings builder. It sets the minimum fetch interval
 * to 3600 seconds, one hour, and changes no other builder field. The shared instance holds no
 * state.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigSettingsAction extends Lambda<Unit> implements Function1<FirebaseRemoteConfigSettings.Builder, Unit> {

    public static final RemoteConfigSettingsAction instance = new RemoteConfigSettingsAction();

    public RemoteConfigSettingsAction() {
        super(1);
    }

    @Override
    public final Unit invoke(FirebaseRemoteConfigSettings.Builder $this$remoteConfigSettings) {
        $this$remoteConfigSettings.minimumFetchIntervalInSeconds = 3600L;
        return Unit.INSTANCE;
    }

}

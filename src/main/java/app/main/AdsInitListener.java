/*
 * Reports, once ads initialization completes, each mediation adapter's class name, description and
 * latency as one message, handing each message to AppUtils.requireNonNullReceiver.
 */
package app.main;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.core.AppUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // The map is keyed by adapter class name, and each key is looked up again to get its
        // status.
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            // A null status throws here, so the description and latency reads below never see
            // null.
            Intrinsics.checkNotNull(status);
            AppUtils.requireNonNullReceiver(
                "MainActivity: Реклама: Adapter name: " + adapterClass +
                    ", Description: " + status.getDescription() +
                    ", Latency: " + status.getLatency()
            );
        }
    }

}

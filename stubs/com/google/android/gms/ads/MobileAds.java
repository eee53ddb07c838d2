// Stand-in for Google Mobile Ads' MobileAds: initialisation of the SDK, which has no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    /** The one adapter here, the SDK's own. */
    static final String ADAPTER = "com.google.android.gms.ads.MobileAds";
    private static volatile InitializationStatus status;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK's own adapter has nothing to set up here, so it is ready at once.
        AdapterStatus adapter = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return State.READY;
            }

            @Override
            public String getDescription() {
                return "Ready";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        Map<String, AdapterStatus> adapters = Collections.singletonMap(ADAPTER, adapter);
        status = () -> adapters;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(23, 0, 0);
    }
}

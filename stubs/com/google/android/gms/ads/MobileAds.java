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
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The one adapter here is the SDK's own; it has nothing to set up, so it is ready at once.
        AdapterStatus adapter = new AdapterStatus() {
            @Override
            public String getDescription() {
                return "Ready";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        Map<String, AdapterStatus> adapters = Collections.singletonMap(MobileAds.class.getName(), adapter);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> adapters));
        }
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(23, 0, 0);
    }
}

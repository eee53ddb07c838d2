// Stand-in for the User Messaging Platform: consent kept on this device; no regulation applies here, so no form is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences store = context.getApplicationContext().getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
        return new ConsentInformation() {
            /** Learns that no consent is required here, and keeps that. */
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                store.edit().putBoolean("consent_not_required", true).apply();
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
            }

            /** Ads may be requested once the consent information says that none is required. */
            @Override
            public boolean canRequestAds() {
                return store.getBoolean("consent_not_required", false);
            }
        };
    }

    /** No consent form is required here, so the listener hears at once, without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}

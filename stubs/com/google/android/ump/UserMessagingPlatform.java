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
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                if (getConsentStatus() != ConsentStatus.OBTAINED) {
                    store.edit().putInt("consent_status", ConsentStatus.NOT_REQUIRED).apply();
                }
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
            }

            @Override
            public int getConsentStatus() {
                return store.getInt("consent_status", ConsentStatus.UNKNOWN);
            }

            @Override
            public boolean canRequestAds() {
                int status = getConsentStatus();
                return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
            }

            @Override
            public void reset() {
                store.edit().clear().apply();
            }
        };
    }

    /** Shows the form when consent is required and not yet given; without one the listener hears at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        int status = getConsentInformation(activity).getConsentStatus();
        FormError error = status == ConsentInformation.ConsentStatus.REQUIRED
                ? new FormError(1, "No consent form is available on this device.") : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(error));
    }
}

/*
 * Runs when the consent form is dismissed. It logs any form error, then starts ads through the
 * activity if its consent information now allows ad requests.
 */
package app.main;

import android.util.Log;

import com.dalmetra.MainActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.ump.ConsentInformation;

public final class ConsentUpdateListener implements ConsentForm.OnConsentFormDismissedListener {

    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError consentError) {
        // A null error means the form closed without failure; a non-null one is logged with its
        // code and message but does not stop the ad check below.
        if (consentError != null)  Log.w("CONSENT_REQUEST_TAG", String.format("%s: %s",consentError.getErrorCode(), consentError.getMessage()));
        ConsentInformation consentInformation = this.activity.consentInformation;
        // consentInformation is a late-initialized field, and reading it before the activity sets
        // it throws an uninitialized-property exception.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        if (consentInformation.canRequestAds()) activity.initializeAds();
    }
}

package app.main;

import com.dalmetra.MainActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Wraps the main activity so consent code can receive it as an ActivityHolder.
 */
public final class MainActivityHolder implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Shows the consent form if one is required; ads start once it is dismissed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentUpdateListener(activity));
    }

}

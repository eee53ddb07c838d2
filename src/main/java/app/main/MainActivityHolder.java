package app.main;

import com.dalmetra.MainActivity;

import consent.ActivityHolder;

/**
 * Wraps the main activity so consent code can receive it as an ActivityHolder.
 */
public final class MainActivityHolder implements ActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        super();
        this.activity = activity;
    }

}

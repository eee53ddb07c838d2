/*
 * Handles a session-duration response. For a non-billing user, it stores an absolute disconnect
 * time in preferences, reads it back, and starts the on-screen timer for the remaining
 * milliseconds with DisconnectLambda. Any successful response then enables the fragment's buttons.
 * A failed response changes nothing.
 */
package app.ui.main;

import android.content.SharedPreferences;

import com.dalmetra.databinding.FragmentMainBinding;
import delegates.LongPref;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import app.response.YouCanResponse;
import app.response.DurationResponse;
import kotlin.jvm.internal.Lambda;
import intrinsics.ParamCheckKt;
import app.settings.AppPreferences;
import com.dalmetra.data.room.entity.ConnectionState;

public final class ExpiryLambda extends Lambda implements Function1 {
    public final MainFragment fragment;

    public ExpiryLambda(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object o) {
        YouCanResponse response = (YouCanResponse) o;
        ParamCheckKt.checkParameter("it", response);
        if (response.isStatus()) {
            if (!this.fragment.getDataStore().getBilling()) {
                DurationResponse data = (DurationResponse) response.getData();
                AppPreferences preferences = this.fragment.getDataStore();
                long currentTimeMillis = System.currentTimeMillis();
                String timeLeft = data.getTimeLeft();
                // The server's timeLeft string is used when present, otherwise the numeric
                // duration; either is parsed as a long offset and added to now. Example: timeLeft
                // "60000" at now 1000 stores 61000. A non-numeric string makes parseLong throw
                // NumberFormatException.
                long disconnectAt = Long.parseLong(timeLeft == null ? String.valueOf(data.getDuration()) : timeLeft)
                        + currentTimeMillis;
                LongPref timeToDisconnect = preferences.timeToDisconnect;
                KProperty<Object>[] properties = AppPreferences.PROPERTIES;
                // Index 11 of PROPERTIES is the descriptor used for the timeToDisconnect
                // preference, both for the write here and for the read below.
                KProperty<Object> property = properties[11];
                timeToDisconnect.setValue(preferences, disconnectAt, property);
                LongPref storedTime = this.fragment.getDataStore().timeToDisconnect;
                KCallable storedProperty = properties[11];
                ParamCheckKt.checkParameter("property", storedProperty);
                // The read uses the delegate's key, or the property name when no key is set. It
                // falls back to the delegate's default value when nothing is stored.
                SharedPreferences sharedPreferences = storedTime.preferences;
                String key = storedTime.key;
                // Milliseconds left until the stored disconnect time.
                long remaining = sharedPreferences.getLong(key == null ? storedProperty.getName() : key,
                        ((Number) storedTime.defaultValue).longValue()) - System.currentTimeMillis();
                // Only an exact zero marks the UI disconnected here. Example: stored 61000 read at
                // 61000 gives 0. Positive or negative remainders go to the timer unchanged.
                if (remaining == 0L) {
                    this.fragment.getMainViewModel().load(ConnectionState.DISCONNECTED);
                }
                ((FragmentMainBinding) this.fragment.getBinding()).timer.start(remaining, new DisconnectLambda(this.fragment));
            }
            // This runs after the timer setup, and also for billing users, who skip that setup.
            this.fragment.enableButtons();
        }
        return Unit.INSTANCE;
    }
}

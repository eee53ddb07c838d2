/*
 * Stores its three constructor arguments unchanged; setValue chooses the key on each call and
 * writes the long through a fresh editor.
 */
package delegates;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * A long preference stored under its key, or under the property's name when the key is null.
 */
public final class LongPref {
    public final SharedPreferences preferences;
    public final String key;
    public final Long defaultValue;

    public LongPref(SharedPreferences preferences, String key, Long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public void setValue(Object thisRef, long value, KProperty<?> property) {
        // apply() changes the in-memory value at once and saves to disk asynchronously.
        preferences.edit().putLong(key == null ? property.getName() : key, value).apply();
    }
}

/*
 * Holds preferences, key and default as given; setValue picks the key on each call, the stored key
 * or else property.getName(), so one instance with a null key writes under each property it is
 * handed.
 */
package delegates;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * A boolean preference stored under its key, or under the property's name when the key is null.
 */
public final class BooleanPref {
    public final SharedPreferences preferences;
    public final String key;
    public final Boolean defaultValue;

    public BooleanPref(SharedPreferences preferences, String key, Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public void setValue(Object thisRef, boolean value, KProperty<?> property) {
        preferences.edit().putBoolean(key == null ? property.getName() : key, value).apply();
    }
}

/*
 * getValue and setValue resolve the key the same way, so a read returns what a write stored under
 * that property; before any write, getValue returns defaultValue.
 */
package delegates;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * A String preference stored under its key, or under the property's name when the key is null.
 */
public final class PrefDelegate {
    public final SharedPreferences preferences;
    public final String key;
    public final String defaultValue;

    public PrefDelegate(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getValue(Object thisRef, KProperty<?> property) {
        // With key null and a property named token, both calls use the preference key token.
        return preferences.getString(key == null ? property.getName() : key, defaultValue);
    }

    public void setValue(Object thisRef, String value, KProperty<?> property) {
        preferences.edit().putString(key == null ? property.getName() : key, value).apply();
    }
}

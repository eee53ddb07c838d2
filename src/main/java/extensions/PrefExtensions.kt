@file:JvmName("PrefExtensions")

package extensions

import android.content.SharedPreferences
import delegates.PrefDelegate

/**
 * A String preference in this file, keyed by the property's name, empty until written.
 */
fun SharedPreferences.stringPref(): PrefDelegate = PrefDelegate(this, null, "")

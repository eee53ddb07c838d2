package testing

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the LiveData holds a value that passes the check (10 s at most). */
fun <T> LiveData<T>.await(check: (T) -> Boolean = { true }): T {
    observeForever { }
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val current = value
        if (current != null && check(current)) return current
        check(System.currentTimeMillis() < end) { "no value passed the check; last: $current" }
        Thread.sleep(10)
    }
}

/*
 * Checks that the lifecycle tracker reports the app's move to the foreground on the first start,
 * and its move to the background only when the activity it last counted stops. It follows
 * activities by hash code in static fields.
 */
package app.core.coroutines

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    private val events = mutableListOf<String>()
    /**
     * The tracker is one shared instance, so its static state and listener are reset each time a
     * test instance is created.
     */
    private val tracker = ActivityTracker.instance.also {
        ActivityTracker.startedActivityHash = null
        ActivityTracker.resumedActivityHash = null
        ActivityTracker.listener = object : ActivityTracker.ForegroundListener {
            override fun onFirstActivityStarted() { events += "foreground" }
            override fun onAllActivitiesStopped() { events += "background" }
        }
    }
    private fun activity() = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun onlyTheFirstStartAndTheStopOfTheLastStartedActivityAreReported() {
        val first = activity()
        val second = activity()
        tracker.onActivityStarted(first)
        tracker.onActivityResumed(second)
        // Stopping first reports nothing, because second was resumed after first started.
        tracker.onActivityStopped(first)
        assertEquals(listOf("foreground"), events)

        tracker.onActivityPaused(first)
        // Pausing first leaves the resumed hash on second, since first was not the activity that
        // was resumed.
        assertEquals(second.hashCode(), ActivityTracker.resumedActivityHash)
        tracker.onActivityStopped(second)
        assertEquals(listOf("foreground", "background"), events)

        // After all stopped, a resume alone counts as the first start again.
        tracker.onActivityResumed(first)
        assertEquals(listOf("foreground", "background", "foreground"), events)
    }
}

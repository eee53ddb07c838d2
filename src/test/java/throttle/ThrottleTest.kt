/*
 * Runs the throttle registry's delayed requests on the main looper. A request runs its waiter only
 * once the config gap reaches its entry's threshold, and back-to-back waits are spaced by the
 * delay given to tryExecute. The manager is a shared singleton, so each test resets its last run
 * time and empties its registry first.
 */
package throttle

import android.os.Looper
import com.yandex.metrica.core.api.executors.HandlerExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ThrottleTest {
    private val executor = HandlerExecutor(Looper.getMainLooper())
    private var runs = 0
    private val manager = ThrottleManager.INSTANCE.also { it.throttler.lastRunTime = 0 }
    private val registry = (manager.`registry$delegate`.value as ThrottleRegistry).also { it.entries.clear() }

    /**
     * Each request gets its own entry with the given threshold and a waiter that counts runs.
     */
    private fun request(threshold: Long): ThrottleRegistry.DelayedRequest {
        val entry = ThrottleRegistry.ThrottleEntry(registry.config)
        entry.threshold = threshold
        val request = ThrottleRegistry.DelayedRequest(executor, Throttler.Waiter { runs++ }, entry)
        @Suppress("UNCHECKED_CAST")
        (registry.entries as MutableList<Any>).add(request)
        return request
    }

    @Test
    fun waiterIsReleasedOnceTheConfigGapReachesTheThreshold() {
        val request = request(60)
        // (100, 130) gives a gap of 30, under the threshold of 60, so the request declines; (100,
        // 160) below gives 60 and it runs.
        manager.updateConfig(UtilityServiceConfiguration(100, 130))
        assertFalse(request.tryExecute(5))

        manager.updateConfig(UtilityServiceConfiguration(100, 160))
        assertTrue(request.tryExecute(5))
        ShadowLooper.idleMainLooper()
        assertEquals(1, runs)
        assertTrue(request.waiter.finished)

        // A done entry skips the gap check; the finished waiter is released again at once.
        manager.updateConfig(UtilityServiceConfiguration(0, 0))
        assertTrue(request.tryExecute(5))
        ShadowLooper.idleMainLooper()
        assertEquals(2, runs)
    }

    @Test
    fun scheduledWaitsAreSpacedByTheDelay() {
        assertTrue(request(0).tryExecute(10))
        ShadowLooper.idleMainLooper()
        assertEquals(1, runs)
        assertTrue(request(0).tryExecute(10))
        // The first run set the last run time, so the second waits the 10 s delay: 5 s of looper
        // time is too little, 6 s more (11 in all) is enough.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(1, runs)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(2, runs)
    }
}

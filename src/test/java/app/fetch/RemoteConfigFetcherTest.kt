/*
 * Checks the stored-config fetcher. Its shared task first reads a container from the file, fetch
 * then writes a container and makes it the task's result, and a fresh fetcher over the same file
 * reads it back. The test also checks that the static await helper passes on a task's failure and
 * gives up on a task that never completes.
 */
package app.fetch

import org.robolectric.RuntimeEnvironment
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetcherTest {
    /**
     * This executor runs work on the calling thread, so each task has completed by the time the
     * call returns.
     */
    private val direct = Executor { it.run() }
    private fun fetcher() = RemoteConfigFetcher(direct, FetchSettings(RuntimeEnvironment.getApplication(), "test.json"))
    private fun container(value: String) =
        ConfigContainer(JSONObject().put("KEY", value), Date(1_000L), JSONArray(), JSONObject())

    @Test
    fun getReadsTheStoredContainerAndFetchReplacesIt() {
        val first = fetcher()
        // The result is null because nothing has been written to the file yet.
        assertNull(RemoteConfigFetcher.awaitTask(first.fetchTask(), TimeUnit.SECONDS))

        val stored = container("one")
        // fetch returns the very container it was given, not a copy read back from the file.
        assertSame(stored, RemoteConfigFetcher.awaitTask(first.fetch(stored), TimeUnit.SECONDS))
        // The fetched container is now the shared task's result, without reading the file again.
        assertSame(stored, RemoteConfigFetcher.awaitTask(first.fetchTask(), TimeUnit.SECONDS))

        // A new fetcher over the same file reads what was written.
        val read = RemoteConfigFetcher.awaitTask(fetcher().fetchTask(), TimeUnit.SECONDS) as ConfigContainer
        // The values read back match what was written: "one" under KEY, and a fetch time of 1000
        // ms.
        assertEquals("one", read.configs.getString("KEY"))
        assertEquals(1_000L, read.fetchTime.time)
    }

    @Test
    fun awaitReportsAFailureAndTimesOut() {
        val failure = IllegalStateException("broken")
        val thrown = runCatching { RemoteConfigFetcher.awaitTask(Tasks.forException<Any>(failure), TimeUnit.SECONDS) }
        // The failure comes wrapped in an ExecutionException whose cause is the original exception
        // instance.
        assertSame(failure, (thrown.exceptionOrNull() as ExecutionException).cause)

        val never = TaskCompletionSource<Any>().task
        val timedOut = runCatching { RemoteConfigFetcher.awaitTask(never, TimeUnit.MILLISECONDS) }
        // A task that never completes must end in a TimeoutException exactly, not a subclass.
        assertEquals(TimeoutException::class.java, timedOut.exceptionOrNull()!!.javaClass)
    }

    private fun RemoteConfigFetcher.fetchTask() = getFetchTask()
}

/*
 * Checks that the manager restarts a view's request when the view is attached to a window, cancels
 * its job on detach and drops its delegate on dispose. The suppression lets the test reach members
 * that are internal to Coil. The loader passes everything to a real loader, except that enqueue
 * only records each request. The requests are never loaded, so the assertions count enqueue calls
 * and read the job's state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coil

import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import coil.ImageLoader
import coil.request.Disposable
import coil.request.GlobalLifecycle
import coil.request.ImageRequest
import coil.request.ViewTargetRequestDelegate
import coil.target.ImageViewTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewTargetRequestManagerTest {
    private val view = ImageView(RuntimeEnvironment.getApplication())
    private val enqueued = mutableListOf<ImageRequest>()
    /**
     * Only enqueue is overridden, so the list holds every request that the manager restarts, in
     * order.
     */
    private val loader = object : ImageLoader by ImageLoader.Builder(view.context).build() {
        override fun enqueue(request: ImageRequest): Disposable {
            enqueued += request
            return object : Disposable {
                /**
                 * Reading job throws, so any code path that reads this Disposable's job fails the
                 * test.
                 */
                override val job get() = throw UnsupportedOperationException()
                override val isDisposed = false
                override fun dispose() {}
            }
        }
    }

    @Test
    fun attachRestartsTheRequestAndDetachOrDisposeCancelsIt() {
        val request = ImageRequest.Builder(view.context).data("https://images.example/flag.png").build()
        val job = Job()
        val manager = ViewTargetRequestManager(view)
        // The delegate owns this job, which lets the test see whether a detach cancelled it.
        manager.delegate = ViewTargetRequestDelegate(loader, request, ImageViewTarget(view), GlobalLifecycle, job)

        manager.onViewAttachedToWindow(view)
        assertTrue(manager.isAttached)
        // The first attach enqueues the delegate's request exactly once.
        assertEquals(listOf(request), enqueued)

        manager.onViewDetachedFromWindow(view)
        assertTrue(job.isCancelled)
        // The delegate is kept for a later attach, until the dispose block clears it.
        manager.onViewAttachedToWindow(view)
        // A second enqueue shows the delegate survived the detach.
        assertEquals(2, enqueued.size)
        // The dispose lambda is invoked directly, with the blocking scope as its argument, and it
        // clears the delegate.
        runBlocking { DisposeSuspendLambda(manager).invoke(this) }
        assertNull(manager.delegate)
    }

    @Test
    fun attachWithoutDelegateDoesNothing() {
        val manager = ViewTargetRequestManager(view)
        manager.onViewAttachedToWindow(view)
        // With no delegate, an attach leaves the manager unattached, and the detach that follows
        // must not throw.
        assertFalse(manager.isAttached)
        manager.onViewDetachedFromWindow(view)
    }
}

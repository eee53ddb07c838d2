package app.retrofit

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends and resumes with [e] from a task dispatched on the default dispatcher
suspend fun suspendAndThrow(e: Exception) {
    // Returning COROUTINE_SUSPENDED means the caller always suspends; the exception arrives only
    // after the dispatched task resumes it.
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        Dispatchers.Default.dispatch(cont.context, Runnable {
            cont.intercepted().resumeWithException(e)
        })
        COROUTINE_SUSPENDED
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coil

import kotlinx.coroutines.CoroutineScope

// Disposes the current request delegate and clears it from the manager
class DisposeSuspendLambda(private val owner: ViewTargetRequestManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate?.dispose()
        // Cleared after disposing, so later attach and detach callbacks find no delegate.
        owner.delegate = null
    }

}

/*
 * Keeps one request delegate for a view and follows the view's window attachment: attaching marks
 * the view attached and restarts the delegate, and detaching disposes it. DisposeSuspendLambda
 * also disposes the delegate and then sets it to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coil

import android.view.View
import coil.request.ViewTargetDisposable
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Job

class ViewTargetRequestManager(val view: View) : View.OnAttachStateChangeListener {
    internal var requestListener: ViewTargetDisposable? = null
    internal var job: Job? = null
    internal var delegate: ViewTargetRequestDelegate? = null
    internal var isAttached = false

    /** Enqueues the current request again once the view is attached. */
    override fun onViewAttachedToWindow(view: View) {
        // If there is no delegate, the method returns before isAttached is set, so the flag keeps
        // its old value.
        val delegate = delegate ?: return
        isAttached = true
        delegate.restart()
    }


    override fun onViewDetachedFromWindow(view: View) = delegate?.dispose() ?: Unit
}

/*
 * Asks the activity's view model for one session's status and observes the result for the
 * activity's lifecycle, sending it through ResultObserver to MainStatusHandler.
 */
package app.main

import app.core.coroutines.ResultObserver
import com.dalmetra.MainActivity

class SessionStatusAction(
    private val activity: MainActivity,
    private val userId: String,
    private val sessionId: String
) : () -> Unit {
    override fun invoke() {

        val activity = activity
        val statusResult =
            activity.activityViewModel.statusSession(userId, sessionId)
        statusResult.observe(
            activity,
            ResultObserver(activity, MainStatusHandler(this.activity))
        )

    }
}

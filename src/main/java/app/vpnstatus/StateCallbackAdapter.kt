/*
 * Acts in three roles: a LiveData observer of connection records, a task continuation, and a
 * listener registrar. The constructor object is cast to a different type for each role. As an
 * observer, it maps the first record's state to a ConnectionState, updates the main fragment's
 * slider, status view and buttons, and stores the mapped state in currentStateUI. CONNECTED also
 * starts a duration request and observes its result. DISCONNECTED saves a status that keeps the
 * stored country origin and stops the VPN profile.
 */
package app.vpnstatus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalmetra.data.room.entity.ConnectionStateRecord as ConnectionRecord
import com.dalmetra.data.room.entity.ConnectionState
import app.core.AppUtils
import result.ApiResult
import app.response.Status
import app.storage.saveStatus
import app.ui.main.ConnectAfterLoginLambda
import app.ui.main.MainFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Objects
import kotlinx.coroutines.launch
import ui.test.coroutines.DurationCoroutine

class StateCallbackAdapter(private val mainFragment: Any) :
    y7.b_2, Continuation<Any?, Any?>, Observer<List<ConnectionRecord>?> {

    override fun onChanged(vpnState: List<ConnectionRecord>?) {
        val mainFragment = this.mainFragment as MainFragment
        // read before the state is evaluated; the value is not used
        mainFragment.mainViewModel

        // A null list gives null. An empty list counts as DISCONNECTED. A state that matches no
        // ConnectionState value throws an exception.
        val currentStateUI = vpnState?.let { connectionStates ->
            if (connectionStates.isNotEmpty()) {
                // Only the first record counts, so the list's order decides the state.
                val currentState = connectionStates.first().state
                ConnectionState.values().firstOrNull {
                    it.value == currentState
                } ?: throw Exception("нет такого состояния подключения")
            } else {
                ConnectionState.DISCONNECTED
            }
        }

        AppUtils.checkNotNullArgs(mainFragment, "currentState UI = $currentStateUI")

        when (currentStateUI) {
            ConnectionState.CONNECTED -> {
                mainFragment.binding.slider.setActive(true)
                mainFragment.binding.statusView.updateState(true)

                val userId = mainFragment.dataStore.getLastUserId()
                // Both branches give userId's value, so deviceId always equals userId.
                val deviceId = if (userId.isEmpty()) "" else userId
                val model = mainFragment.viewModel
                val durationResult = MutableLiveData<ApiResult>()
                // Each CONNECTED update creates a new LiveData, hands it to DurationCoroutine and
                // observes it again below.
                model.launch(
                    block = DurationCoroutine(durationResult, model, "free", "millisecond", deviceId)
                )
                mainFragment.observe(durationResult) {
                    mainFragment.onDurationResult(it)
                }
            }

            ConnectionState.CONNECTING -> {
                mainFragment.disableButtons()

                // start the timer on the connected-state label
                mainFragment.binding.statusView.startTimeUpdate(
                    ConnectAfterLoginLambda(mainFragment)
                )
            }

            ConnectionState.DISCONNECTED -> {
                mainFragment.enableButtons()
                // The saved Status has null as its first argument and the stored country origin,
                // so the origin survives a disconnect.
                saveStatus(
                    mainFragment.dataStore,
                    Status(null, mainFragment.dataStore.getCountryOrigin())
                )
                mainFragment.vpnManager
                    .stopProvisionedVpnProfile()

                mainFragment.binding.slider.setActive(false)
                mainFragment.binding.statusView.updateState(false)

            }

            // A null list leaves the UI unchanged, but currentStateUI is still set to null below.
            null -> {}
        }

        mainFragment.currentStateUI = currentStateUI

    }

    /**
     * Passes the task's result or exception to the constructor object, used here as a
     * TaskCompletionSource. The method always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        // Throws if task is null; requireNonNull throws if getException() returns null.
        if (task.isSuccessful) {
            (mainFragment as TaskCompletionSource<Any?>).setResult(task.result)
        } else {
            (mainFragment as TaskCompletionSource<Any?>).setException(Objects.requireNonNull<Exception>(task.exception))
        }
        return null
    }

    /**
     * While holding a lock on the constructor object, this adds the listener to c when b is a
     * y7.c_2, and passes it to b.a in every case.
     */
    override fun a(listener: y7.a_2) {
        mainFragment as v7.c_2
        synchronized(mainFragment) {
            when (mainFragment.b) {
                is y7.c_2 -> mainFragment.c.add(listener)
            }
            mainFragment.b.a(listener)
        }
    }
}

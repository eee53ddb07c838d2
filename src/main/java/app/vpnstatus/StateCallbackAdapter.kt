package app.vpnstatus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.connection.ConnectionRecord
import app.connection.ConnectionState
import app.core.AppUtils
import app.network.ApiResult
import app.response.Status
import app.storage.saveStatus
import app.ui.main.MainFragment
import java.util.Objects
import kotlinx.coroutines.launch
import ui.test.coroutines.DurationCoroutine

class StateCallbackAdapter(private val mainFragment: Any) :
    y7.b_2, t5.a_2<Any?, Any?>, Observer<List<ConnectionRecord>?> {

    override fun onChanged(vpnState: List<ConnectionRecord>?) {
        val mainFragment = this.mainFragment as MainFragment
        // read before the state is evaluated; the value is not used
        mainFragment.mainViewModel

        // Null when the list itself is null; an empty list counts as DISCONNECTED.
        val currentStateUI = vpnState?.let { connectionStates ->
            if (connectionStates.isNotEmpty()) {
                // Only the first record decides the state; an unknown name throws instead of
                // falling back.
                val currentState = connectionStates.first().state
                ConnectionState.values().firstOrNull {
                    it.mName == currentState
                } ?: throw Exception("нет такого состояния подключения")
            } else {
                ConnectionState.DISCONNECTED
            }
        }

        AppUtils.checkNotNullArgs(mainFragment, "currentState UI = $currentStateUI")

        when (currentStateUI) {
            ConnectionState.CONNECTED -> {
                mainFragment.viewBinding.slider.setActive(true)
                mainFragment.viewBinding.statusView.updateState(true)

                val userId = mainFragment.mDataStore.lastUserId2
                val deviceId = if (userId.isEmpty()) "" else userId
                val model = mainFragment.testViewModel
                val durationResult = MutableLiveData<ApiResult>()
                // Every CONNECTED update launches a new duration request and observes its result.
                model.launch(
                    block = DurationCoroutine(durationResult, model, "free", "millisecond", deviceId)
                )
                mainFragment.observeResult(durationResult) {
                    mainFragment.onDurationResult(it)
                }
            }

            ConnectionState.CONNECTING -> {
                mainFragment.disableButtons()

                // start the timer on the connected-state label
                mainFragment.viewBinding.statusView.startTimeUpdate {
                    mainFragment.disconnect()
                }
            }

            ConnectionState.DISCONNECTED -> {
                mainFragment.enableButtons()
                saveStatus(
                    mainFragment.mDataStore,
                    Status(null, mainFragment.mDataStore.countryOrigin)
                )
                mainFragment.vpnManager
                    .stopProvisionedVpnProfile()

                mainFragment.viewBinding.slider.setActive(false)
                mainFragment.viewBinding.statusView.updateState(false)

            }

            // A null list leaves the UI untouched, but null is still stored below.
            null -> {}
        }

        // Stored after the UI has been updated, including when it is null.
        mainFragment.currentStateUI = currentStateUI

    }

    override fun b(task: t5.i_2<Any?>?): Any? {
        // Throws if task is null; requireNonNull throws if l() returns null.
        if (task!!.q()) {
            (mainFragment as t5.j_2<Any?>).d(task.m())
        } else {
            (mainFragment as t5.j_2<Any?>).c(Objects.requireNonNull(task.l()))
        }
        return null
    }

    override fun a(listener: y7.a_2) {
        mainFragment as v7.c_2
        synchronized(mainFragment) {
            // The listener is kept in c only when b is a y7.c_2; b.a receives it in every case,
            // all under the same lock.
            when (mainFragment.b) {
                is y7.c_2 -> mainFragment.c.add(listener)
            }
            mainFragment.b.a(listener)
        }
    }
}

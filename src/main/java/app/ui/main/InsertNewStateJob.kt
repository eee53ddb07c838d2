package app.ui.main

import androidx.lifecycle.MutableLiveData
import com.dalmetra.core.App
import com.dalmetra.data.room.entity.ConnectionState
import com.dalmetra.data.room.entity.ConnectionStateRecord
import com.dalmetra.ui.main.MainFragmentViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the state with the current epoch millis and reports whether the insert returned a row id
 * other than -1.
 */
suspend fun insertNewState(liveData: MutableLiveData<Boolean>,
                           connectionState: ConnectionState,
                           mainViewModel: MainFragmentViewModel) {
    try {
        // This assigns the value directly, so it must be called on the main thread; a failed
        // insert gives false.
        liveData.value = withContext(Dispatchers.IO) {
            // Create a new state record with the current time
            val newState = ConnectionStateRecord(connectionState.value, 1, System.currentTimeMillis().toString())
            // Insert the record into the database
            App.instance.mDaoConnection.insert(newState)
        } != -1L
    } catch (e: Exception) {
        // A cancelled caller is no failure: the cancellation goes on.
        if (e is CancellationException) throw e
        e.printStackTrace()
        liveData.value = false
    }
}

/**
 * [insertNewState] as a block for launch.
 */
class InsertNewStateJob(
    private val liveData: MutableLiveData<Boolean>,
    private val connectionState: ConnectionState,
    private val mainViewModel: MainFragmentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = insertNewState(liveData, connectionState, mainViewModel)
}

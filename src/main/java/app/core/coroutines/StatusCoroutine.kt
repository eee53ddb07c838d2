package app.core.coroutines

import androidx.lifecycle.MutableLiveData
import com.dalmetra.core.ActivityViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError as Failure
import result.ApiLoading as Loading
import result.ApiResult as Resource
import result.ApiSuccess as Success

/**
 * Same Loading, then Success or Failure, sequence as pushCoroutine. Any exception from status but
 * a cancellation ends as Failure and is not rethrown.
 */
suspend fun ActivityViewModel.statusCoroutine(liveData: MutableLiveData<Resource?>, firstArg: String, secondArg: String): Any {
    try {
        liveData.setValue(Loading())
        val value = withContext(Dispatchers.IO) {
            repository.getStatus(firstArg, secondArg)
        }
        liveData.setValue(Success(value))
    } catch (e: Exception) {
        // A cancelled caller is no failure: the cancellation goes on.
        if (e is CancellationException) throw e
        e.printStackTrace()
        liveData.setValue(Failure(e))
    }
    return Unit
}

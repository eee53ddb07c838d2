/*
 * Runs a push request through the repository on the IO dispatcher and reports it in liveData as
 * Loading, then Success with the result or Failure with the exception.
 */
package app.core.coroutines

import androidx.lifecycle.MutableLiveData
import com.dalmetra.core.ActivityViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import requests.PushRequest
import result.ApiError as Failure
import result.ApiLoading as Loading
import result.ApiResult as Resource
import result.ApiSuccess as Success

suspend fun ActivityViewModel.pushCoroutine(liveData: MutableLiveData<Resource?>, pushRequest: PushRequest): Any {
    try {
        // setValue must run on the main thread, so call this from a main-dispatcher coroutine;
        // withContext returns there before Success is set.
        liveData.setValue(Loading())
        val value = withContext(Dispatchers.IO) {
            repository.push(pushRequest)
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

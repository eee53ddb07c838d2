/*
 * Asks the repository for one server's status in a region and reports it through the given
 * LiveData as Loading, then Success or Failure.
 */
package ui.test.coroutines

import androidx.lifecycle.MutableLiveData
import com.dalmetra.ui.test.TestFragmentViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError as Failure
import result.ApiLoading as Loading
import result.ApiSuccess as Success
import result.ApiResult as ViewState

class StatusCoroutine(
    private val stateLiveData: MutableLiveData<ViewState>,
    private val viewModel: TestFragmentViewModel,
    private val serverId: String,
    private val region: String,
) {

    suspend fun execute() {
        try {
            stateLiveData.value = Loading()

            val status = withContext(Dispatchers.IO) {
                // Here the repository builds the request itself from serverId and region; no base
                // address is read from preferences, and the call runs on IO.
                viewModel.repository.getStatus(serverId, region)
            }

            // This runs back on the caller's dispatcher once withContext returns.
            stateLiveData.value = Success(status)

        } catch (exception: Exception) {
            // A cancelled caller is no failure: the cancellation goes on.
            if (exception is CancellationException) throw exception
            exception.printStackTrace()
            stateLiveData.value = Failure(exception)
        }
    }

}

package ui.test.coroutines

import androidx.lifecycle.MutableLiveData
import com.dalmetra.ui.test.TestFragmentViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError as Failure
import result.ApiLoading as Loading
import result.ApiSuccess as Success
import result.ApiResult as ViewState

class DurationCoroutine(
    private val stateLiveData: MutableLiveData<ViewState>,
    private val viewModel: TestFragmentViewModel,
    private val origin: String,
    private val destination: String,
    private val server: String,
) : suspend (CoroutineScope) -> Unit {

    /** Launched as a block: runs [execute]. */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        try {
            stateLiveData.value = Loading()

            val duration = withContext(Dispatchers.IO) {
                val repo = viewModel.repository
                val baseUrl = repo.services.prefs.getServer()

                // origin, destination and server are passed on as given, with no empty-value
                // checks here.
                repo.services.api.getDuration("${baseUrl}connect/duration", origin, destination, server)
            }

            stateLiveData.value = Success(duration)

        } catch (exception: Exception) {
            // A cancelled caller is no failure: the cancellation goes on.
            if (exception is CancellationException) throw exception
            exception.printStackTrace()
            // Any other exception from the request ends as Failure rather than propagating to the
            // caller.
            stateLiveData.value = Failure(exception)
        }
    }

}

/*
 * Runs one authentication request and reports it through the LiveData it is given: Loading first,
 * then Success holding the token response or Failure holding the exception.
 */
package ui.test.coroutines

import androidx.lifecycle.MutableLiveData
import requests.AuthRequest
import com.dalmetra.ui.test.TestFragmentViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError as Failure
import result.ApiLoading as Loading
import result.ApiSuccess as Success
import result.ApiResult as ViewState

class AuthCoroutine(
    private val stateLiveData: MutableLiveData<ViewState>,
    private val viewModel: TestFragmentViewModel,
    private val request: AuthRequest,
) {

    suspend fun execute() {
        try {
            // Setting value directly needs the caller on the main thread; this assignment and the
            // later ones run on the caller's dispatcher, not on IO.
            stateLiveData.value = Loading()

            val tokenResponse = withContext(Dispatchers.IO) {
                val repo = viewModel.repository
                val baseUrl = repo.services.prefs.getServer()

                // The path is appended to the stored server value with no separator added, so any
                // slash must come from that value.
                repo.services.api.authenticate("${baseUrl}connect", request)
            }

            stateLiveData.value = Success(tokenResponse)

        } catch (exception: Exception) {
            // A cancelled caller is no failure: the cancellation goes on.
            if (exception is CancellationException) throw exception
            exception.printStackTrace()
            stateLiveData.value = Failure(exception)
        }
    }

}

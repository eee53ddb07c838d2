/*
 * Fetches the country list once and reports it through the given LiveData as Loading, then Success
 * with the result or Failure with the exception.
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

class CountriesCoroutine(
    private val stateLiveData: MutableLiveData<ViewState>,
    private val viewModel: TestFragmentViewModel,
) {

    suspend fun execute() {
        try {
            stateLiveData.value = Loading()

            // The server address is read from preferences inside the IO block on every call, so a
            // changed server is used by the next execute.
            val countries = withContext(Dispatchers.IO) {
                val repo = viewModel.repository
                val baseUrl = repo.services.prefs.getServer()

                repo.services.api.getCountries("${baseUrl}countries")
            }

            stateLiveData.value = Success(countries)

        } catch (exception: Exception) {
            // A cancelled caller is no failure: the cancellation goes on.
            if (exception is CancellationException) throw exception
            exception.printStackTrace()
            // Failure keeps the exception itself, and nothing is rethrown to the caller.
            stateLiveData.value = Failure(exception)
        }
    }

}

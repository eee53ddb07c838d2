package ui.test.coroutines

import androidx.lifecycle.MutableLiveData
import com.dalmetra.ui.test.TestFragmentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ta.Failure
import ta.Loading
import ta.Success
import ta.ViewState

class CountriesCoroutine(
    private val stateLiveData: MutableLiveData<ViewState>,
    private val viewModel: TestFragmentViewModel,
) {

    suspend fun execute() {
        try {
            // Loading is set before the IO hop, so observers see it even if the request fails at
            // once.
            stateLiveData.value = Loading()

            val countries = withContext(Dispatchers.IO) {
                val repo = viewModel.repository
                val baseUrl = repo.services.prefs.getServer2()

                // The base must carry its own trailing separator.
                repo.services.api.getCountries("${baseUrl}countries")
            }

            stateLiveData.value = Success(countries)

        } catch (exception: Exception) {
            exception.printStackTrace()
            stateLiveData.value = Failure(exception)
        }
    }

}

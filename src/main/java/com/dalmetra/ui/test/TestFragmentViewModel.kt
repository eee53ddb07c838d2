package com.dalmetra.ui.test

import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.Repository
import requests.AuthRequest
import requests.DisconnectRequest
import result.ApiError as DisconnectError
import result.ApiLoading as DisconnectLoading
import result.ApiResult as DisconnectResult
import result.ApiSuccess as DisconnectSuccess
import result.ApiResult
import ui.test.coroutines.AuthCoroutine
import ui.test.coroutines.CountriesCoroutine
import ui.test.coroutines.StatusCoroutine

class TestFragmentViewModel(val repository: Repository) : BaseViewModel() {

  /**
   * Returns at once; loading, then success or error, arrive later via postValue.
   */
  fun disconnect(request: DisconnectRequest): MutableLiveData<DisconnectResult> {
    val resultLiveData = MutableLiveData<DisconnectResult>()
    launch {
      try {
        resultLiveData.postValue(DisconnectLoading())
        val response = withContext(Dispatchers.IO) {
          with(repository.services) {
            // The URL is the stored server string with "disconnect" appended; the call runs on IO.
            api.disconnect("${prefs.getServer()}disconnect", request)
          }
        }
        resultLiveData.postValue(DisconnectSuccess(response))
      } catch (e: Exception) {
        // A cancelled caller is no failure: the cancellation goes on.
        if (e is CancellationException) throw e
        e.printStackTrace()
        resultLiveData.postValue(DisconnectError(e))
      }
    }
    return resultLiveData
  }

  /** The server list: loading, then the countries or the error. */
  fun countriesCoroutine(): MutableLiveData<ApiResult> {
    val liveData = MutableLiveData<ApiResult>()
    launch { CountriesCoroutine(liveData, this@TestFragmentViewModel).execute() }
    return liveData
  }

  /** Asks the back end for the connection's credentials: loading, then the response or the error. */
  fun authCoroutine(request: AuthRequest): MutableLiveData<ApiResult> {
    val liveData = MutableLiveData<ApiResult>()
    launch { AuthCoroutine(liveData, this@TestFragmentViewModel, request).execute() }
    return liveData
  }

  /** The session's status: loading, then the response or the error. */
  fun statusCoroutine(userId: String, sessionId: String): MutableLiveData<ApiResult> {
    val liveData = MutableLiveData<ApiResult>()
    launch { StatusCoroutine(liveData, this@TestFragmentViewModel, userId, sessionId).execute() }
    return liveData
  }


}

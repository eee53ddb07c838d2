package com.dalmetra.ui.test

import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.Repository
import requests.DisconnectRequest
import result.DisconnectError
import result.DisconnectLoading
import result.DisconnectResult
import result.DisconnectSuccess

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
          with(repository.remote) {
            // The URL is the stored server string with "disconnect" appended; the call runs on IO.
            api.disconnect("${preferences.getServer2()}disconnect", request)
          }
        }
        resultLiveData.postValue(DisconnectSuccess(response))
      } catch (e: Exception) {
        e.printStackTrace()
        resultLiveData.postValue(DisconnectError(e))
      }
    }
    return resultLiveData
  }


}

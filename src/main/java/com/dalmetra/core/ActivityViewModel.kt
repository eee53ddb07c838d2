package com.dalmetra.core

import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import app.core.coroutines.pushCoroutine
import app.core.coroutines.statusCoroutine
import kotlinx.coroutines.launch
import repository.Repository
import requests.PushRequest
import result.ApiResult

/**
 * Adds no state beyond the repository passed in at construction.
 */
class ActivityViewModel(val repository: Repository) : BaseViewModel() {

    /** The session's status from the back end: loading, then the response or its error. */
    fun statusSession(userId: String, sessionId: String): MutableLiveData<ApiResult?> {
        val liveData = MutableLiveData<ApiResult?>()
        launch { statusCoroutine(liveData, userId, sessionId) }
        return liveData
    }

    /** Registers the push token with the back end: loading, then the response or its error. */
    fun pushStatus(request: PushRequest): MutableLiveData<ApiResult?> {
        val liveData = MutableLiveData<ApiResult?>()
        launch { pushCoroutine(liveData, request) }
        return liveData
    }
}

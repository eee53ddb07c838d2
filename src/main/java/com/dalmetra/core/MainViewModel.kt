/*
 * Holds one observable string that observers can read and that can be posted to.
 */
package com.dalmetra.core

import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import app.settings.AppPreferences
import java.io.Serializable

class MainViewModel(appPreferences: AppPreferences) : BaseViewModel(), Serializable {

  val value = MutableLiveData<String>()


}

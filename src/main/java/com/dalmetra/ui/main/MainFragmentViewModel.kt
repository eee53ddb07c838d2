/*
 * View model for the main screen: it observes stored connection records through the app's DAO,
 * starts a job that inserts a new connection state, and passes server-list events on to observers.
 */
package com.dalmetra.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import com.dalmetra.core.App
import com.dalmetra.data.room.entity.ConnectionStateRecord as ConnectionItem
import com.dalmetra.data.room.entity.ConnectionState
import kotlinx.coroutines.launch
import app.ui.main.InsertNewStateJob

class MainFragmentViewModel : BaseViewModel() {

  /**
   * Read during construction, so App.onCreate must already have set App.instance and its DAO.
   */
  val items: LiveData<List<ConnectionItem>> = App.instance.mDaoConnection.getConnections()

  fun load(connectionState: ConnectionState) {
    val resultLiveData = MutableLiveData<Boolean>()
    launch(block = InsertNewStateJob(resultLiveData, connectionState, this))
  }

  /** The server list after a pick on the server choice screen, for the main screen. */
  val countriesEvent = MutableLiveData<CountriesEvent>()

  /**
   * Uses setValue, so it must be called on the main thread.
   */
  fun post(event: CountriesEvent) {
    countriesEvent.value = event
  }

}

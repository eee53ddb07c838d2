package com.dalmetra.core

import android.content.Context
import android.net.VpnManager
import app.core.coroutines.ActivityTracker
import app.core.coroutines.BaseApp
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.dalmetra.data.room.AppDB
import dao.ConnectionDao

class App : BaseApp() {

  companion object {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var instance: App
  }

  lateinit var mDaoConnection: ConnectionDao

  private lateinit var vpnManager: VpnManager

  /**
   * Looks the service up itself if called before onCreate has assigned the field.
   */
  fun getVpnManager(): VpnManager {
    return if (::vpnManager.isInitialized) {
      vpnManager
    } else {
      val manager = getSystemService(Context.VPN_MANAGEMENT_SERVICE) as VpnManager
      vpnManager = manager
      manager
    }
  }

  override fun onCreate() {
    super.onCreate()
    // Assigned before the other setup steps so anything they trigger can read instance.
    instance = this

    val config =
      YandexMetricaConfig.newConfigBuilder("YOUR_METRICA_API_KEY").build()
    YandexMetrica.activate(applicationContext, config)
    YandexMetrica.enableActivityAutoTracking(this)

    // View models read the DAO through App.instance, so it is set during onCreate.
    val db = AppDB.getInstance(applicationContext)
    mDaoConnection = db.getDao()

    vpnManager = getSystemService(Context.VPN_MANAGEMENT_SERVICE) as VpnManager

    registerActivityLifecycleCallbacks(ActivityTracker.instance)

    // Both callbacks are empty, so foreground changes currently trigger nothing.
    ActivityTracker.listener = object : ActivityTracker.ForegroundListener {
      override fun onFirstActivityStarted() {
      }

      override fun onAllActivitiesStopped() {
      }
    }

  }

}

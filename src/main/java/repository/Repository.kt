/*
 * Forms each request's URL by appending a path to the stored server and sends it through the
 * shared ApiService; the preferences constructor builds a fresh client and API every time it runs,
 * and the class is open for extension.
 */
package repository

import app.response.Status
import app.response.YouCanResponse
import app.settings.AppPreferences
import okhttp3.OkHttpClient
import requests.PushRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vpn.MainInterceptor

/**
 * The app's way to the VPN back end: its API and the preferences that hold the server's address.
 */
open class Repository(val services: Services) {

    /** The repository for these preferences; every request goes through [MainInterceptor]. */
    constructor(prefs: AppPreferences) : this(Services(api(prefs), prefs))

    /**
     * Bundles the API and the preferences so the primary constructor can take both ready-made.
     */
    class Services(val api: ApiService, val prefs: AppPreferences)

    /**
     * The path is joined without a separator, so the stored server must end in a slash for status
     * to become its own segment.
     */
    suspend fun getStatus(userId: String, sessionId: String): YouCanResponse<Status> =
        services.api.getStatus("${services.prefs.getServer()}status", userId, sessionId)

    suspend fun push(request: PushRequest): YouCanResponse<String> =
        services.api.push("${services.prefs.getServer()}push", request)

    private companion object {

        fun api(prefs: AppPreferences): ApiService {
            val client = OkHttpClient.Builder().addInterceptor(MainInterceptor(prefs)).build()
            // Requests carry full URLs; MainInterceptor points them at the stored server.
            return Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }
}

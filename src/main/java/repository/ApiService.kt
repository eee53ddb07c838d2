/*
 * Every call is a suspend function taking its full URL through @Url, which replaces the Retrofit
 * base URL; bodies are sent and parsed by the converter the Retrofit instance was built with.
 */
package repository

import app.response.AuthResponse
import app.response.DurationResponse
import app.response.Status
import app.response.YouCanResponse
import com.dalmetra.domain.pojo.response.Countries
import requests.AuthRequest
import requests.DisconnectRequest
import requests.PushRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The VPN back end's API. Callers pass full URLs: the stored server followed by the path.
 */
interface ApiService {

    @POST
    suspend fun authenticate(@Url url: String, @Body request: AuthRequest): YouCanResponse<AuthResponse>

    /**
     * Returns the body itself rather than a YouCanResponse, so under Retrofit a non-success HTTP
     * status reaches the caller as an HttpException.
     */
    @GET
    suspend fun getCountries(@Url url: String): Countries

    @GET
    suspend fun getDuration(
        @Url url: String,
        @Query("user") user: String,
        @Query("unit") unit: String,
        @Query("id") id: String
    ): YouCanResponse<DurationResponse>

    @POST
    suspend fun disconnect(@Url url: String, @Body request: DisconnectRequest): YouCanResponse<Status>

    @GET
    suspend fun getStatus(@Url url: String, @Query("id") id: String, @Query("sessionId") sessionId: String): YouCanResponse<Status>

    @POST
    suspend fun push(@Url url: String, @Body request: PushRequest): YouCanResponse<String>
}

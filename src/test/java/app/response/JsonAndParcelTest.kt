/*
 * Checks that the request and response classes map to the JSON keys set by their annotations under
 * Gson, and that they come back equal after a write to a Parcel and a read back through their
 * CREATOR.
 */
package app.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.dalmetra.domain.pojo.response.Countries
import com.dalmetra.domain.pojo.response.Server
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.AuthRequest
import requests.PushRequest

@RunWith(RobolectricTestRunner::class)
class JsonAndParcelTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<*>): Any? {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinding to the start is required, because the reader would otherwise begin at the end
        // of what was just written.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the object has been created from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun jsonUsesTheAnnotatedKeys() {
        val request = JsonParser.parseString(Gson().toJson(AuthRequest("u1", "android", "free", "de", "1.3.62"))).asJsonObject
        assertEquals(setOf("id", "os", "user", "country", "appVersion"), request.keySet())

        // An anonymous TypeToken subclass keeps the nested generic type, so Gson builds a
        // DurationResponse instead of a map.
        val type = object : TypeToken<YouCanResponse<DurationResponse>>() {}.type
        val response: YouCanResponse<DurationResponse> = Gson().fromJson(
            """{"status":true,"error":{"title":"t","message":"m"},"data":{"duration":5,"unit":"ms","timeLeft":"70"}}""", type)
        // The constructor order (unit, timeLeft, duration) differs from the JSON order, and
        // timeLeft stays a string.
        assertEquals(DurationResponse("ms", "70", 5), response.data)
        assertEquals("m", response.error.message)

        val country = Gson().fromJson("""{"name":{"en":"Germany"},"_id":"de1","code":"de","flagUrl":"/de.png"}""", Country::class.java)
        // The JSON key _id fills the second constructor argument, and name becomes a
        // language-to-text map.
        assertEquals(Country(hashMapOf("en" to "Germany"), "de1", "de", "/de.png"), country)
    }

    @Test
    fun parcelsRoundTrip() {
        val status = Status(true, "10.0.0.2", "vpn.local", "de", "fr", "7")
        // The ApiError in this package takes a title and a message.
        val response = YouCanResponse(true, ApiError("t", "m"), status)
        assertEquals(response, roundTrip(response, YouCanResponse.CREATOR))
        val countries = CountriesResponse(arrayListOf(Country(hashMapOf("en" to "Germany"), "de1", "de", "/de.png")))
        assertEquals(countries, roundTrip(countries, CountriesResponse.CREATOR))
        val push = PushRequest("u1", "token")
        assertEquals(push, roundTrip(push, PushRequest.CREATOR))
        val servers = mutableListOf(Server("Berlin 1", "de", "Berlin", "de1", true, false, "/de.png"))
        // Only the server list is compared, as it comes back from the parcel.
        assertEquals(servers, (roundTrip(Countries(servers), Countries.CREATOR) as Countries).servers)
    }
}

/*
 * Builds a new ServerChoiceFragment on every call and passes the countries under the COUNTRIES
 * argument key; a null value is stored as null.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.choice.ServerChoiceFragment
import com.dalmetra.domain.pojo.response.Countries
import navigation.AppScreen

/**
 * The server choice screen, listing the given countries' servers.
 */
class CountriesScreen(private val countries: Countries?) : AppScreen {
    override fun createFragment(): Fragment =
        ServerChoiceFragment().apply { arguments = Bundle().apply { putParcelable("COUNTRIES", countries) } }
}

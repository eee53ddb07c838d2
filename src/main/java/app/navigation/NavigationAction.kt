/*
 * Builds a new MainFragment on every call and passes the countries under the COUNTRIES key; null
 * is passed through as is.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.main.MainFragment
import com.dalmetra.domain.pojo.response.Countries
import navigation.AppScreen

/**
 * The main screen; without countries it fetches them itself.
 */
class NavigationAction(private val countries: Countries?) : AppScreen {
    override fun createFragment(): Fragment =
        MainFragment().apply { arguments = Bundle().apply { putParcelable("COUNTRIES", countries) } }
}

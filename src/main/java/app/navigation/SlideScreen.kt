/*
 * A shared stateless screen that returns a new SubscriptionFragment on every createFragment()
 * call.
 */
package app.navigation

import androidx.fragment.app.Fragment
import app.subscription.SubscriptionFragment
import navigation.AppScreen

/**
 * The subscription screen.
 */
object SlideScreen : AppScreen {
    override fun createFragment(): Fragment = SubscriptionFragment()
}

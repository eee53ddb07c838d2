package app.navigation

import navigation.AppScreen

/**
 * A screen with the four fragment animations (enter, exit, pop enter, pop exit) to open it with.
 */
class AnimatedScreen(
    val screen: AppScreen,
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int
)

package app.commands

import app.navigation.AnimatedScreen

/**
 * Opens the screen on top of the current one, on the back stack, with its animations.
 */
open class ForwardCommand(val screen: AnimatedScreen) : NavCommand

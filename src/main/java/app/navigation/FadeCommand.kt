package app.navigation

import app.commands.NavCommand

/**
 * Opens the screen on top of the current one, on the back stack, with its fade animations.
 */
class FadeCommand(val screen: AnimatedScreen) : NavCommand

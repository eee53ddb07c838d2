package app.navigation

import app.commands.ForwardCommand

/**
 * A forward step whose screen comes with fade animations.
 */
class FadeCommand(screen: AnimatedScreen) : ForwardCommand(screen)

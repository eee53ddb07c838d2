package app.commands

import app.navigation.AnimatedScreen

/**
 * Clears the back stack and shows the screen as the new root.
 */
class NewRootCommand(val screen: AnimatedScreen) : NavCommand

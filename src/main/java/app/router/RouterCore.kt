/*
 * Wraps each request in a one-command batch for its CommandQueue; newRootScreen makes MainActivity
 * clear the back stack and show the screen as the root.
 */
package app.router

import app.commands.NavCommand
import app.commands.NewRootCommand
import app.navigation.AnimatedScreen

/**
 * The app's one router: view models send their navigation through it to the command queue.
 */
class RouterCore {

    @JvmField
    val commandBuffer = CommandQueue()

    fun newRootScreen(screen: AnimatedScreen) {
        commandBuffer.executeCommands(arrayOf<NavCommand>(NewRootCommand(screen)))
    }
}

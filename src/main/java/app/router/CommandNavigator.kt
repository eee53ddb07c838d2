/*
 * MainActivity's navigator implements this by applying each command in array order.
 */
package app.router

import app.commands.NavCommand

/**
 * Carries out navigation commands, a batch at a time (the activity's navigator).
 */
interface CommandNavigator {
    fun applyCommands(commands: Array<NavCommand>)
}

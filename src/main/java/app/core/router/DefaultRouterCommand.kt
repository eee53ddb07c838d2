package app.core.router

import app.commands.NavCommand

/**
 * Commands without a screen of their own; the navigator decides where they lead.
 */
sealed class DefaultRouterCommand : NavCommand {

    /** A premium server was picked: the navigator opens the subscription screen. */
    class Unit : DefaultRouterCommand()
}

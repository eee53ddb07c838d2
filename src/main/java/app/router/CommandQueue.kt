/*
 * Sits between the router and whichever navigator is attached. Batches go straight through while a
 * navigator is attached, wait in pendingCommands otherwise, and replay in arrival order on attach.
 */
package app.router

import app.commands.NavCommand

/**
 * Passes command batches to the attached navigator; while none is attached it holds them, in
 * order, until one is.
 */
class CommandQueue {

    @JvmField
    var navigator: CommandNavigator? = null

    @JvmField
    val pendingCommands = mutableListOf<Array<NavCommand>>()

    fun attachNavigator(navigator: CommandNavigator) {
        this.navigator = navigator
        // Copies and clears before replaying, so a batch sent during the replay goes straight to
        // the navigator instead of into the list being iterated.
        val batches = pendingCommands.toList()
        pendingCommands.clear()
        batches.forEach(navigator::applyCommands)
    }

    fun detachNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<NavCommand>) {
        // applyCommands returns Unit, never null, so the add runs only when no navigator is
        // attached.
        navigator?.applyCommands(commands) ?: pendingCommands.add(commands)
    }
}

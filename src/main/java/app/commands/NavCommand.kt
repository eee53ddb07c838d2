package app.commands

/**
 * A navigation step that the router hands to the navigator, in batches.
 */
interface NavCommand

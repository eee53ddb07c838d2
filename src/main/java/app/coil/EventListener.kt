/*
 * Both callbacks have empty default bodies, so an implementer overrides only the one it needs.
 */
package app.coil

/** Hears the start and the end of a request's transformation step. */
interface EventListener {
    fun transformStart() {}

    fun transformEnd() {}
}

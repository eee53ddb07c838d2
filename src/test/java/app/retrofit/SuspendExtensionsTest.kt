/*
 * Checks that suspendAndThrow resumes its caller by throwing the exact exception it was given.
 */
package app.retrofit

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException

class SuspendExtensionsTest {
    @Test
    fun resumesTheCallerWithTheException() {
        val error = IOException("HTTP 500")
        val thrown = runBlocking {
            try {
                suspendAndThrow(error)
                // This null is reached only if no exception was thrown, which would make
                // assertSame fail.
                null
            } catch (e: IOException) {
                e
            }
        }
        assertSame(error, thrown)
    }
}

/*
 * Checks that a null argument is concatenated as the text "null", as Java string concatenation
 * does.
 */
package strings

import org.junit.Assert.assertEquals
import org.junit.Test

class StringConcatTest {
    @Test
    fun concatenatesWithNullAsText() {
        assertEquals("null5null", StringConcat.concatWithInt(null, 5, null))
        assertEquals("abcd", StringConcat.concatFour("a", "b", "c", "d"))
    }
}

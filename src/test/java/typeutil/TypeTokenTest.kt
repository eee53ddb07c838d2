/*
 * Checks that a TypeToken built from an explicit Type takes its raw type, text, equality and hash
 * code from that Type, and that one built with no argument fails.
 */
package typeutil

import com.google.gson.internal.`$Gson$Types`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TypeTokenTest {
    @Test
    fun tokensOfOneParameterizedTypeAreEqual() {
        val listOfString = `$Gson$Types`.newParameterizedTypeWithOwner(null, List::class.java, String::class.java)
        val token = TypeToken<List<String>>(listOfString)
        assertEquals(List::class.java, token.rawType)
        assertEquals("java.util.List<java.lang.String>", token.toString())
        // Two separately built List<String> types give equal tokens even when the declared type
        // arguments differ, since equality follows the Type.
        assertEquals(TypeToken<Any>(`$Gson$Types`.newParameterizedTypeWithOwner(null, List::class.java, String::class.java)), token)
        assertEquals(listOfString.hashCode(), token.hashCode())
        assertNotEquals(TypeToken<Any>(List::class.java), token)
    }

    @Test
    fun noArgumentTokenHasNoTypeParameter() {
        assertEquals("Missing type parameter.", assertThrows(RuntimeException::class.java) { TypeToken<String>() }.message)
    }
}

/*
 * Checks the messages of the file exceptions: the source path, then "-> other" when there is a
 * second file, then ": reason" when there is a reason. It also checks that a null file is
 * rejected.
 */
package app.fileerrors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.File

class FileExceptionsTest {
    @Test
    fun messagesNameTheFilesAndTheReason() {
        assertEquals("a.txt -> b.txt: denied", FileAccessException(File("a.txt"), File("b.txt"), "denied").message)
        // With no second file and no reason, the message is the path alone.
        assertEquals("a.txt", FileOperationException(File("a.txt"), null, null).message)
        assertEquals("a.txt: The source file doesn't exist.", SourceMissingException(File("a.txt")).message)
    }

    @Test
    fun nullFileIsRejected() {
        val error = assertThrows(NullPointerException::class.java) { SourceMissingException(null) }
        // The null check names the rejected parameter, file, in its message.
        assertEquals(true, error.message!!.contains("file"))
    }
}

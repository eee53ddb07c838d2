/*
 * Covers the app's static helpers: APK signature checks on signed, unsigned and unreadable files,
 * the choice of scale ratio, C-style byte escaping, lenient message formatting and creating the
 * notification channel only once. Each check relies only on the return value, on the exception
 * type and its message, or on the state of the system notification manager.
 */
package app.core

import android.app.NotificationManager
import com.google.protobuf.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.security.GeneralSecurityException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun signatureCheckReadsTheSignerOfASignedFile() {
        // Bouncy Castle's jar (on the test class path) is signed by one signer that is neither of the app's keys.
        val signed = File(ClassLoader.getSystemClassLoader().loadClass("org.bouncycastle.jce.provider.BouncyCastleProvider")
            .protectionDomain.codeSource.location.toURI())
        // A readable signature from a signer that is not the app's key gives false, not an
        // exception.
        assertFalse(AppUtils.verifyApkSignature(signed))

        val unsigned = folder.newFile("unsigned.apk")
        // A zip archive holding one entry and no signature block.
        ZipOutputStream(unsigned.outputStream()).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(1) }
        assertEquals("Package is not signed", assertThrows(GeneralSecurityException::class.java) { AppUtils.verifyApkSignature(unsigned) }.message)

        // The bytes are not a zip archive at all, so verification fails with a different message
        // from the unsigned case.
        val broken = folder.newFile("broken.apk").apply { writeText("not a zip") }
        assertEquals("Failed to verify signatures", assertThrows(GeneralSecurityException::class.java) { AppUtils.verifyApkSignature(broken) }.message)
    }

    @Test
    fun scaleTakesTheLargerOrSmallerRatio() {
        // The two ratios here are 100/200 = 0.5 and 100/100 = 1.0. Mode 1 picks the larger ratio
        // and mode 2 the smaller.
        assertEquals(1.0, AppUtils.computeScale(200, 100, 100, 100, 1), 0.0)
        assertEquals(0.5, AppUtils.computeScale(200, 100, 100, 100, 2), 0.0)
        // Modes outside 1 and 2 are expected to throw: 0 gives a NullPointerException and 3 gives
        // NoWhenBranchMatchedException.
        assertThrows(NullPointerException::class.java) { AppUtils.computeScale(200, 100, 100, 100, 0) }
        assertThrows(NoWhenBranchMatchedException::class.java) { AppUtils.computeScale(200, 100, 100, 100, 3) }
    }

    @Test
    fun bytesAreEscapedAsCEscapesOrOctal() {
        val bytes = ByteString.copyFrom(byteArrayOf('"'.code.toByte(), '\n'.code.toByte(), 1, -1, 'a'.code.toByte()))
        // Traced byte by byte: a quote becomes \", a newline becomes \n, byte 1 becomes octal
        // \001, byte -1 (0xFF) becomes \377, and 'a' stays as it is.
        assertEquals("\\\"\\n\\001\\377a", AppUtils.escapeString(bytes))
    }

    @Test
    fun lenientFormatFillsPlaceholdersAndSurvivesThrowingArguments() {
        // Placeholders left without an argument stay as a literal %s.
        assertEquals("a 1 b %s", AppUtils.formatMessage("a %s b %s", 1))
        // Arguments beyond the placeholders are appended in square brackets, with null written as
        // null.
        assertEquals("a 1 [2, null]", AppUtils.formatMessage("a %s", 1, 2, null))
        val bad = object { override fun toString(): String = throw IllegalStateException() }
        val text = AppUtils.formatMessage("%s", bad)
        // Only the start and end of the text are checked; the part naming the object is left open.
        assertEquals(true, text.startsWith("<") && text.endsWith(" threw java.lang.IllegalStateException>"))
    }

    @Test
    fun notificationChannelIsCreatedOnce() {
        val context = RuntimeEnvironment.getApplication()
        AppUtils.createNotificationChannel(context)
        // The second call must not add a channel, and it returns the manager that is queried
        // below.
        val manager = AppUtils.createNotificationChannel(context)
        val channel = manager.getNotificationChannel("1232")
        assertEquals("Fernway", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals(1, manager.notificationChannels.size)
    }
}

/*
 * Gathers unrelated static helpers in one singleton object, and the same object also serves as a
 * Gson ObjectConstructor and as the implementation of the callbacks a, d and e_5.
 * verifyApkSignature reads the APK's signer certificates, hashes one with SHA-256 and compares the
 * result with the two stored digests, with Build.TYPE deciding which digests count. formatMessage
 * depends on lenientToString, so an argument whose toString throws still produces text. The other
 * helpers are independent of each other and need no call order.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger

object AppUtils : g7.a_2, com.google.gson.internal.ObjectConstructor<Any>, p5.z0_2, c5.yq0 {
    override fun e_5(): Any? {
        val packs = p5.b1_2.a
        return j5.eb_2.b.e().f().toInt();
    }

    @JvmField
    val SINGLE_THREAD_EXECUTOR = c5.el0(1);
    @JvmField
    val BUFFERED_EXECUTOR = c5.bl(2);
    /**
     * Holds 32 bytes, the length of a SHA-256 digest; verifyApkSignature compares it byte for byte
     * with the signer certificate's digest on every build type.
     */
    @JvmField
    val RELEASE_SIGNATURE_DIGEST =
        byteArrayOf(
            61,
            122,
            18,
            35,
            1,
            -102,
            -93,
            -99,
            -98,
            -96,
            -29,
            67,
            106,
            -73,
            -64,
            -119,
            107,
            -5,
            79,
            -74,
            121,
            -12,
            -34,
            95,
            -25,
            -62,
            63,
            50,
            108,
            -113,
            -103,
            74
        );
    /**
     * Checked only when Build.TYPE is not "user", so a debug-signed APK fails verification on
     * production images.
     */
    @JvmField
    val DEBUG_SIGNATURE_DIGEST =
        byteArrayOf(
            -110,
            -13,
            -34,
            70,
            -83,
            43,
            97,
            21,
            -44,
            16,
            -54,
            -125,
            -28,
            -57,
            -125,
            -127,
            -7,
            17,
            102,
            -69,
            116,
            -121,
            -79,
            43,
            -13,
            120,
            58,
            55,
            -29,
            -108,
            95,
            83
        ); // SHA-256 for Debug keystore.

    /**
     * Checks that the signature of the given `file` matches the expected signature digest
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun verifyApkSignature(file: File): Boolean {
        // Every failure while reading signatures, whether the c5.o6_2 case, an I/O error or a
        // runtime error, reaches the caller as a GeneralSecurityException.
        val signatures: Array<Array<X509Certificate?>> =
            try {
                c5.q6_2.a(file.absolutePath)
            } catch (e: c5.o6_2) {
                throw GeneralSecurityException("Package is not signed", e)
            } catch (e: IOException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            } catch (e: RuntimeException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            }

        // Anything other than exactly one signer entry is rejected before any digest is computed.
        if (signatures.size != 1) {
            throw GeneralSecurityException("APK has more than one signature.")
        }

        // If we're running on production, accept only release signature.
        val signatureDigest =
            MessageDigest.getInstance("SHA-256").digest(signatures[0][0]!!.encoded)
        // The digest is taken over the encoded form of the first certificate in that single entry,
        // and a mismatch returns false instead of throwing.
        if ("user" == Build.TYPE) {
            return Arrays.equals(RELEASE_SIGNATURE_DIGEST, signatureDigest)
        }

        // For non-production builds we accept both release and debug signature.
        return (Arrays.equals(RELEASE_SIGNATURE_DIGEST, signatureDigest)
                || Arrays.equals(DEBUG_SIGNATURE_DIGEST, signatureDigest))
    }
    /**
     * Returns the factor that scales the source size to the desired size:
     * the larger ratio for scale type 1, the smaller one for scale type 2.
     */
    @JvmStatic
    fun computeScale(
        srcWidth: Int, srcHeight: Int,
        desiredWidth: Int, desiredHeight: Int,
        scaleType: Int
    ): Double {
        // Ratios of desired to source size: source 200x100 and desired 100x100 give 0.5 and 1.0,
        // so type 1 returns 1.0 (covers the target) and type 2 returns 0.5 (fits inside it). A
        // zero source side yields Infinity or NaN instead of throwing.
        val widthPercent = desiredWidth.toDouble() / srcWidth
        val heightPercent = desiredHeight.toDouble() / srcHeight
        if (scaleType == 0) {
            throw NullPointerException()
        }
        return when (scaleType - 1) {
            0 -> Math.max(widthPercent, heightPercent)
            1 -> Math.min(widthPercent, heightPercent)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun <T> createObjectArray(length: Int): Array<T> {
        require(length >= 0){"capacity must be non-negative."}
        // The array is only cast from Array<Any?>, so every slot starts null and its runtime type
        // is Object[] whatever T is.
        return arrayOfNulls<Any>(length) as Array<T>
    }

    /**
     * Registers one high-importance channel with a fixed id and returns the NotificationManager
     * used; re-creating a channel whose id already exists does not add a second one, so repeated
     * calls leave a single channel.
     */
    @JvmStatic
    fun createNotificationChannel(context: Context): NotificationManager {
        var notificationManager: NotificationManager
        val notificationChannelId = "1232"
        val channelName = "Fernway"
        val importance = NotificationManager.IMPORTANCE_HIGH


            notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            val notificationChannel = NotificationChannel(
                notificationChannelId, channelName, importance
            )
            notificationChannel.description = channelName
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            // Entries alternate off and on durations in milliseconds: start at once, vibrate 1000,
            // pause 500, vibrate 1000.
            notificationChannel.vibrationPattern =
                longArrayOf(0, 1000, 500, 1000)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)

        return notificationManager
    }

    @JvmStatic
    fun String.requireNonNullReceiver(){}

    /** Writes the lines to the debug log, tagged with the receiver's class name. */
    @JvmStatic
    fun Any?.log(vararg lines: String) {
        // A null receiver uses the tag "AppUtils", and several lines become one log entry joined
        // by newlines.
        Log.d(this?.javaClass?.simpleName ?: "AppUtils", lines.joinToString("\n"))
    }

    /**
     * Returns the byte count of this bitmap if the bitmap is valid;
     * throws IllegalStateException otherwise.
     */
    @JvmStatic
    @Throws(IllegalStateException::class)
    fun Bitmap.getBitmapByteCount(): Int {
        check(!isRecycled) {
            "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config"
        }
        // allocationByteCount can exceed width times height times bytes per pixel when the
        // bitmap's memory is reused; the estimate below is used only if reading it throws.
        return try {
            allocationByteCount
        } catch (_: Exception) {
            // A 100x50 ARGB_8888 bitmap reaches the else branch and gives 100 * 50 * 4 = 20000;
            // the product is an Int.
            width * height * when (config) {
                Bitmap.Config.RGBA_F16 -> 8
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                else -> 4
            }
        }
    }

    @JvmStatic
    fun Float.dpToPx(): Int {
        // Uses the system display density rather than a Context's and rounds half up: 3dp at
        // density 2.5 gives 7.5 + 0.5 = 8 pixels.
        return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Returns the index of the last element in the list or -1 if the list is empty.
     *
     * @see kotlin.collections.lastIndex
     */
    @JvmStatic
    fun <T> List<T>.lastIndex(): Int {
        return size - 1
    }

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> =
        if (elements.size > 0) elements.asList() else emptyList()
    /**
     * Reads until read returns -1 and holds the whole content in memory; the reader is left open
     * for the caller to close.
     */
    @JvmStatic
    fun Reader.readAll(): String {
        val writer = StringWriter()
        val line = CharArray(DEFAULT_BUFFER_SIZE)
        var n: Int
        while (read(line).also { n = it } >= 0) {
            writer.write(line, 0, n)
        }
        return writer.toString()
    }

    /**
     * Nulls positions from fromIndex up to but not including toIndex; an empty or reversed range
     * changes nothing, and an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun fillWithNull(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
        for (index in fromIndex until toIndex) {
            array[index] = null;
        }
    }

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    @JvmStatic
    fun singletonListOf(element: Any?):List<Any?>{
        return Collections.singletonList(element);
    }

    /**
     * Size 0 gives the shared empty list and size 1 a new immutable one-element list; longer lists
     * come back as the same instance.
     */
    @JvmStatic
    fun toSingletonOrEmpty(list: List<Any?>):List<Any?> {
        if(list.size == 0){
            return emptyList();
        } else {
            if(list.size == 1){
                return  singletonListOf(list.get(0));
            } else {
                return list;
            }
        }
    }
    @JvmStatic
    fun Any.checkNotNullArgs(text : String){

    }

    /** [checkNotNullArgs] with the receiver passed first, as Kotlin callers outside AppUtils call it. */
    @JvmName("checkNotNullArgsOf")
    fun checkNotNullArgs(any: Any, text: String) = any.checkNotNullArgs(text)
    /**
     * Escapes bytes in C string literal style: quotes, backslash and named control characters get
     * short escapes, printable ASCII passes through, and every other byte becomes a three-digit
     * octal escape.
     */
    @JvmStatic
    fun escapeString(s: com.google.protobuf.ByteString): String {
        val builder = StringBuilder(s.size())
        for (i in 0 until s.size()) {
            val c = s.byteAt(i).toInt()
            when (c) {
                '\"'.code -> builder.append("\\\"")
                '\''.code -> builder.append("\\\'")
                '\\'.code -> builder.append("\\\\")
                '\u0007'.code -> builder.append("\\a")
                '\b'.code -> builder.append("\\b")
                '\t'.code -> builder.append("\\t")
                '\n'.code -> builder.append("\\n")
                '\u000b'.code -> builder.append("\\v")
                '\u000c'.code -> builder.append("\\f")
                '\r'.code -> builder.append("\\r")
                else -> if (c >= ' '.code && c <= '~'.code) {
                    builder.append(c.toChar())
                } else {
                    builder.append('\\')
                    // byteAt is signed, so 0xC3 arrives as -61 and never matches the printable
                    // range; the masks drop the sign-extended bits, giving digits 3, 0, 3 and the
                    // output \303.
                    builder.append(((c ushr 6 and 3) + '0'.code).toChar())
                    builder.append(((c ushr 3 and 7) + '0'.code).toChar())
                    builder.append(((c and 7) + '0'.code).toChar())
                }
            }

        }
        return builder.toString()
    }

    override fun a(result: Any?) {
        var s = result as a4.r_2?;
        s!!.D2();
    }

    override fun d(e: Exception) {
        y6.e2_2.e.k(String.format("Could not sync active asset packs. %s", e));
    }

    @JvmStatic
    fun formatMessage(fmt: String, vararg args: Any?): String {
        // Each argument is replaced in the given array by its lenientToString text before
        // formatting, so a throwing toString cannot abort the call.
        for (n in args.indices) {
            (args as Array<Any?>)[n] = lenientToString(args[n])
        }
        val builder = StringBuilder(fmt.length + args.size * 16)
        var n = 0
        var placeholderStart = 0
        var templateStart = 0
        // Each pass copies the template up to the next %s, then one argument: for "a %s b" with
        // args 1 and 2, "a " and "1" are appended, no %s follows index 4, " b" is appended and 2
        // ends up in brackets as "a 1 b [2]".
        while (n < args.size && fmt.indexOf("%s", templateStart).also {
                placeholderStart = it
            } != -1) {
            builder.append(fmt, templateStart, placeholderStart)
            builder.append(args[n])
            templateStart = placeholderStart + 2
            n++
        }
        // Placeholders beyond the argument count stay in the output as literal %s.
        builder.append(fmt, templateStart, fmt.length)

        // if we run out of placeholders, append the extra args in square braces
        if (n < args.size) {
            builder.append(" [")
            builder.append(args[n++])
            while (n < args.size) {
                builder.append(", ").append(args[n++])
            }
            builder.append(']')
        }
        return builder.toString()
    }
    private fun lenientToString(p: Any?): String {
        if (p == null) {
            return "null"
        }
        return try {
            p.toString()
        } catch (e: Exception) {
            // The fallback mirrors Object.toString, class name then hex identity hash, so it makes
            // no further call on the object that just threw; the failure is also logged at
            // WARNING.
            val objectToString = p.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(p))
            Logger.getLogger("com.google.common.base.Strings")
                .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for " + objectToString, e)
            "<" + objectToString + " threw " + e.javaClass.name + ">"
        }
    }

    /**
     * Each call returns a new empty LinkedTreeMap, which keeps insertion order, for Gson to fill.
     */
    override fun construct(): Any {
        return com.google.gson.internal.LinkedTreeMap<Any?, Any?>();
    }

}

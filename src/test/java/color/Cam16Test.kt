/*
 * Checks that Cam16 round-trips colours exactly through fromInt and toInt, and that black gets
 * zero lightness.
 */
package color

import org.junit.Assert.assertEquals
import org.junit.Test

class Cam16Test {
    @Test
    fun coloursSurviveFromIntThenToInt() {
        // The hex string is the failure message, naming the colour that did not come back exactly.
        for (argb in intArrayOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt(), 0xFF6750A4.toInt(), 0xFF808080.toInt(), 0xFFFFFFFF.toInt())) {
            assertEquals(Integer.toHexString(argb), argb, Cam16.fromInt(argb).toInt(ViewingConditions.k))
        }
    }

    @Test
    fun blackHasNoLightness() {
        val black = Cam16.fromInt(0xFF000000.toInt())
        assertEquals(0f, black.lightness, 0.001f)
        // Zero lightness takes the alpha = 0 branch of toInt and gives black back.
        assertEquals(0xFF000000.toInt(), black.toInt(ViewingConditions.k))
    }
}

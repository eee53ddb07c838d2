/*
 * Checks that the preferences write each value to the APP_PREFERENCES file under its property's
 * name and that a new instance reads the values back. It also checks the state-label table for
 * states 1 to 4 and its string helper.
 */
package app.settings

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesPersistUnderTheirPropertyNames() {
        val preferences = AppPreferences(context)
        preferences.setSessionId("42")
        preferences.setBilling(true)
        // The delegate is driven directly with entry 11 of PROPERTIES, and the value ends up under
        // the timeToDisconnect key.
        preferences.timeToDisconnect.setValue(preferences, 9000L, AppPreferences.PROPERTIES[11])

        val file = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals("42", file.getString("sessionId", null))
        assertTrue(file.getBoolean("billing", false))
        assertEquals(9000L, file.getLong("timeToDisconnect", 0L))

        val reopened = AppPreferences(context)
        assertEquals("42", reopened.getSessionId())
        assertTrue(reopened.getBilling())
        // A value that was never set reads as an empty string.
        assertEquals("", reopened.getServer())
    }

    @Test
    fun stateLabelsCoverTheFourStatesOnly() {
        assertEquals(listOf("unknown", "show", "disconnect", "session"), (1..4).map(StateLabels::labelFor))
        assertEquals("t=5", StateLabels.concatWithLong("t=", 5))
        // State 5 is outside the four labels and throws instead of returning null.
        assertThrows(NullPointerException::class.java) { StateLabels.labelFor(5) }
    }
}

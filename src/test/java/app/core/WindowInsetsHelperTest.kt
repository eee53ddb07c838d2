/*
 * Checks that the insets listener raises a view's bottom margin above the system bars and leaves
 * its other margins alone. It also checks the helper's static lookups by index and its null check
 * on a numbered parameter, including the NullPointerException each one is expected to throw.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WindowInsetsHelperTest {
    @Test
    fun bottomMarginKeepsTheView40pxAboveTheSystemBars() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layoutParams = ViewGroup.MarginLayoutParams(10, 10).apply { setMargins(1, 2, 3, 4) }
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()

        // The insets are returned unchanged as the same instance, so other listeners still receive
        // them.
        assertSame(insets, WindowInsetsHelper().onApplyWindowInsets(view, insets))
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is 48 (the system bar inset) plus 40, which is 88. The old bottom
        // margin of 4 is replaced, not added to.
        assertEquals(listOf(1, 2, 3, 88), listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))
    }

    @Test
    fun propertyAndRequirementNamesAndTheParameterCheck() {
        assertEquals("os.name", WindowInsetsHelper.getSystemPropertyName(20))
        assertEquals("user.dir", WindowInsetsHelper.getSystemPropertyName(28))
        // Index 29 is past the last name, and the lookup throws a NullPointerException instead of
        // returning null.
        assertThrows(NullPointerException::class.java) { WindowInsetsHelper.getSystemPropertyName(29) }
        assertEquals("REQUIRED", WindowInsetsHelper.getRequirementName(3))
        assertThrows(NullPointerException::class.java) { WindowInsetsHelper.getRequirementName(0) }

        // A non-zero value passes; the value 0 is what triggers the exception.
        WindowInsetsHelper.checkNotNullParameter("state", 1)
        val error = assertThrows(NullPointerException::class.java) { WindowInsetsHelper.checkNotNullParameter("state", 0) }
        assertTrue(error.message!!.endsWith("parameter state"))
    }
}

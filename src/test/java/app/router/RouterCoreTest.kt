/*
 * Checks that the view model's router holds navigation commands until a navigator is attached,
 * then passes them on in order. While a navigator is attached, commands go through at once; after
 * it is detached, they no longer reach it. The test also checks that a navigate call produces a
 * NewRootCommand carrying the screen and its animations.
 */
package app.router

import androidx.fragment.app.Fragment
import app.commands.NavCommand
import app.commands.NewRootCommand
import app.settings.AppPreferences
import com.dalmetra.R
import com.dalmetra.core.ActivityViewModel
import navigation.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.Repository

@RunWith(RobolectricTestRunner::class)
class RouterCoreTest {

    private val screen = object : AppScreen {
        override fun createFragment() = Fragment()
    }

    @Test
    fun commandsWaitForTheNavigatorInOrder() {
        val model = ActivityViewModel(Repository(AppPreferences(RuntimeEnvironment.getApplication())))
        // A fresh router gives the test an empty command buffer.
        model.baseRouter = RouterCore()
        val applied = mutableListOf<NavCommand>()
        val navigator = object : CommandNavigator {
            override fun applyCommands(commands: Array<NavCommand>) {
                applied += commands
            }
        }

        model.navigate(screen)
        model.navigate(screen)
        assertEquals(0, applied.size)
        // With no navigator, both commands stay pending.
        assertEquals(2, model.baseRouter.commandBuffer.pendingCommands.size)

        model.baseRouter.commandBuffer.attachNavigator(navigator)
        // Attaching the navigator delivers the buffered commands and then empties the buffer.
        assertEquals(2, applied.size)
        assertEquals(0, model.baseRouter.commandBuffer.pendingCommands.size)
        val root = (applied[0] as NewRootCommand).screen
        assertSame(screen, root.screen)
        assertEquals(R.anim.fragment_from_end_to_start, root.enterAnim)
        assertEquals(R.anim.fragment_from_start_to_end, root.popExitAnim)

        model.navigate(screen)
        // While a navigator is attached, a command reaches it at once.
        assertEquals(3, applied.size)
        model.baseRouter.commandBuffer.detachNavigator()
        model.navigate(screen)
        // After the detach, the new command does not reach the navigator.
        assertEquals(3, applied.size)
    }
}

/*
 * Checks that TracingRegistrar.processRegistrar rewraps each named component so its factory runs
 * between the start and end of a trace section, and passes unnamed components through as the same
 * object. In the first test the named factory returns the sections open while it runs, so its
 * result proves the section was opened under the component's name. The second test shows the
 * section is closed even when the factory throws. Both tests read the shadowed trace state after
 * the call.
 */
package app.trace

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
class TracingRegistrarTest {
    /**
     * An empty container is enough, because no factory here asks it for a dependency.
     */
    private val container = object : ComponentContainer {}

    /**
     * Builds a component that provides only Any and has no dependencies, so the name and the
     * factory are all the tests vary; a null name is the pass-through case.
     */
    private fun component(name: String?, factory: ComponentFactory<Any>) =
        Component(name, setOf<Class<in Any>>(Any::class.java), emptySet(), 1, 0, factory, emptySet())

    @Test
    fun namedFactoriesRunInsideTheirTraceSection() {
        val unnamed = component(null) { "plain" }
        val registrar = ComponentRegistrar {
            listOf(component("fire-iid") { ShadowTrace.getCurrentSections().toList() }, unnamed)
        }
        val components = TracingRegistrar().processRegistrar(registrar)

        val traced = components[0]
        assertEquals("fire-iid", traced.name)
        assertEquals(setOf(Any::class.java), traced.providedInterfaces)
        assertEquals(listOf("fire-iid"), traced.factory.create(container))
        // No section is left open once create returns, so the wrapper ended the section it began.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
        assertSame(unnamed, components[1])
    }

    @Test
    fun sectionEndsWhenTheFactoryThrows() {
        val registrar = ComponentRegistrar { listOf(component("fire-fail") { throw IllegalStateException("no") }) }
        val traced = TracingRegistrar().processRegistrar(registrar)[0]
        assertThrows(IllegalStateException::class.java) { traced.factory.create(container) }
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
        // The name is among the finished sections, so the section was both opened and closed
        // around the throwing call.
        assertTrue(ShadowTrace.getPreviousSections().contains("fire-fail"))
    }
}

/*
 * Implementations choose which Fragment instance each createFragment call returns.
 */
package navigation

import androidx.fragment.app.Fragment

/**
 * A screen the navigator can open: it makes the fragment that shows it.
 */
interface AppScreen {
    fun createFragment(): Fragment
}

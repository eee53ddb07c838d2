/*
 * Gives view models a main-thread coroutine scope that lasts until the view model is cleared, and
 * a navigate call that makes a screen the new root of baseRouter with four animation resources.
 */
package app.core.coroutines

import androidx.lifecycle.ViewModel
import com.dalmetra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.navigation.AnimatedScreen
import app.router.RouterCore as AppRouter
import navigation.AppScreen
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * Must be assigned before navigate runs, or the lateinit access throws.
     */
    lateinit var baseRouter: AppRouter
    private val job = MainScope()

    override fun onCleared() {
        cancel()
    }

    override val coroutineContext: CoroutineContext get() = job.coroutineContext

    fun navigate(screen: AppScreen) {
        baseRouter.newRootScreen(
            AnimatedScreen(
                screen,
                R.anim.fragment_from_end_to_start,
                R.anim.fragment_from_start_to_left,
                R.anim.fragment_from_left_to_start,
                R.anim.fragment_from_start_to_end
            )
        )
    }
}

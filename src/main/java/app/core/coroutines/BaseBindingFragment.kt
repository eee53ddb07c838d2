/*
 * Hosts a screen whose views come from a ViewBinding inflater passed to the constructor, and acts
 * as a coroutine scope tied to the fragment's life. onCreate fixes a scope name, onCreateView
 * inflates the binding, and onViewCreated then calls the one-argument hook that subclasses
 * override. Coroutines started from the fragment run in a MainScope that onDestroy cancels.
 * Permission results become success, error or rationale states, LiveData results go through
 * ResponseObserver, and showError shows a toast.
 */
package app.core.coroutines

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.showToast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.dalmetra.R
import com.dalmetra.core.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import result.ApiResult as Resource
import app.settings.AppPreferences
import kotlin.coroutines.CoroutineContext

abstract class BaseBindingFragment<VB : ViewBinding>(
    private val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> VB
) : Fragment(), CoroutineScope {

    private val viewModel: MainViewModel by viewModels()

    /**
     * Set by onCreateView; read it only after that call has run.
     */
    val binding: VB get() = _binding as VB

    private var _binding: VB? = null
    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so a failing child does not cancel
     * its siblings; it is cancelled in onDestroy, not onDestroyView, so its work can outlive the
     * view.
     */
    private val job = MainScope()

    override val coroutineContext: CoroutineContext get() = job.coroutineContext
    lateinit var fragmentScopeName: String
    private var permissionRequestCode = -1
    @JvmField
    var initialized = false
    lateinit var dataStore: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // After a restore the name saved by onSaveInstanceState is kept; otherwise it is the
        // class's simple name, an underscore and the hash code.
        fragmentScopeName = savedInstanceState?.getString(STATE_SCOPE_NAME) ?: "${javaClass.simpleName}_${hashCode()}"
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot stays false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** Sets the screen up once its views exist. */
    open fun onViewCreated(view: View) {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            val deniedPermissions = arrayListOf<String>()
            // Example: grantResults [GRANTED, DENIED] puts permissions[1] in the list, so the
            // state is not success; if no rationale is due for permissions[0] it is STATE_ERROR
            // (1), else STATE_RATIONALE (3).
            grantResults.forEachIndexed { index, result -> if (result == PackageManager.PERMISSION_DENIED) deniedPermissions.add(permissions[index]) }
            setState(
                when {
                    deniedPermissions.isEmpty() -> STATE_SUCCESS
                    !shouldShowRequestPermissionRationale(permissions[0]) -> STATE_ERROR
                    else -> STATE_RATIONALE
                }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_SCOPE_NAME, fragmentScopeName)
    }

    /**
     * Uses the fragment itself as owner, not viewLifecycleOwner, so the observer lasts until the
     * fragment is destroyed.
     */
    protected inline fun <reified T> MutableLiveData<Resource?>.observe(noinline successAction: ((T) -> Unit)) {
        observe(this@BaseBindingFragment, ResponseObserver(this@BaseBindingFragment, successAction))
    }

    /** Hands each successful result of liveData to callback; ResponseObserver shows the errors. */
    fun observe(liveData: LiveData<*>, callback: (Any?) -> Any?) {
        // viewLifecycleOwner throws when no view exists, so call this only between onCreateView
        // and onDestroyView.
        liveData.observe(viewLifecycleOwner, ResponseObserver(this, callback))
    }

    private fun setState(state: Int) {
        // Permission states have no visible effect here.
    }

    fun showError(e: Exception, errors: ArrayList<Pair<String, String>>) {
        // Example: errors [("a", "Timeout")] shows "Timeout"; an empty list shows the
        // loading_error_title string.
        val title = if (errors.isEmpty()) requireContext().getString(R.string.loading_error_title) else errors[0].second
        showToast(requireContext(), title)
    }

    companion object {
        private const val STATE_SCOPE_NAME = "STATE_SCOPE_NAME"
        const val STATE_RATIONALE = 3
        const val STATE_ERROR = 1
        const val STATE_SUCCESS = 2
    }
}

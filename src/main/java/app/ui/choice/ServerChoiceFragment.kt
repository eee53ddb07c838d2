/*
 * Shows the servers from a Countries value passed in the arguments and reacts to taps on them. A
 * tap on a server that is premium in the current data sends a navigation command through the view
 * model's router. Any other tap calls select on every server and posts them as a new
 * CountriesEvent. The adapter and its tap listener are set up in init, before any view exists. The
 * list gets its layout manager, adapter and spacing in onViewCreated.
 */
package app.ui.choice

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.coroutines.DataAdapter
import app.core.coroutines.SpacingItemDecoration
import app.core.router.DefaultRouterCommand
import app.commands.NavCommand as RouterCommand
import app.core.coroutines.BaseBindingFragment as BindingFragment
import app.router.CommandNavigator as NavigationHandler
import com.dalmetra.databinding.FragmentChoiceBinding
import com.dalmetra.domain.pojo.response.Countries
import com.dalmetra.domain.pojo.response.Server
import com.dalmetra.ui.main.CountriesEvent
import com.dalmetra.ui.main.MainFragmentViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlin.properties.Delegates

class ServerChoiceFragment : BindingFragment<FragmentChoiceBinding>(FragmentChoiceBinding::inflate) {

    private val viewModel: MainFragmentViewModel by activityViewModels()
    private val adapter = DataAdapter()

    /**
     * Each non-null assignment puts the servers in the adapter in place of its items. Null, null
     * servers or an empty list change nothing.
     */
    private var countries : Countries? by Delegates.observable<Countries?>(null) { _, _, newCountriesValue ->

        newCountriesValue?.servers?.toMutableList()?.takeIf { it.isNotEmpty() }?.let { serverList ->

            val last = serverList.last()

            // The last server is put back as a copy with isSelected forced to false.
            serverList.remove(serverList.last())
            serverList.add(
                Server(
                    name = last.name,
                    country = last.country,
                    city = last.city,
                    id = last.id,
                    isPremium = last.isPremium,
                    isSelected = false
                )
            )

            adapter.items.clear()
            adapter.itemTypes.clear()
            adapter.items.addAll(serverList)
            // Every server gets view type 1, which keeps itemTypes the same length as items.
            adapter.itemTypes.addAll(serverList.map { 1 })

            adapter.notifyDataSetChanged()
        }
    }

    init {

        // Because listeners is nullable, no tap handler is registered when it is null.
        adapter.listeners?.add { item, _ ,_ ->

            val selected = item as Server

            // Taps that arrive before countries has been set are ignored.
            countries?.let { data ->

                val found = data.servers.firstOrNull { server -> server.id == selected.id && server.isPremium }

                if (found != null) {

                    // The same one-command array is either applied at once or stored whole in
                    // pendingCommands.
                    val commands = arrayOf<RouterCommand>(DefaultRouterCommand.Unit())
                    val commandBuffer = viewModel.baseRouter.commandBuffer
                    val navigator: NavigationHandler? = commandBuffer.navigator

                    // Apply right away, or queue until a navigator is attached.
                    if (navigator != null) {

                        navigator.applyCommands(commands)
                    } else {

                        commandBuffer.pendingCommands.add(commands)
                    }
                } else {

                    // Each server in the current data is passed to select with the tapped server
                    // and collected in order. countries is not reassigned here, so the list on
                    // screen changes only when new Countries data arrives.
                    val list = mutableListOf<Server>()

                    for (server in data.servers) {

                        server.select(selected)
                        list.add(server)
                    }

                    viewModel.post(CountriesEvent(Countries(list)))
                }
            }
        }
    }

    /**
     * Once super.onAttach has run, the generated Hilt component is cast to
     * ServerChoiceFragmentInjector and injects this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as ServerChoiceFragmentInjector).injectServerChoiceFragment(this)
    }

    override fun onViewCreated(view: View) {

        arguments?.let {
            // When the key is missing, the assignment is null and the observer leaves the adapter
            // as it is.
            countries = it.getParcelable("COUNTRIES")
        }

        // Server Choice
        binding.rvServerList.apply {

            // Existing decorations are removed first, so repeated calls do not stack a second
            // spacing decoration.
            while(itemDecorationCount > 0) {

                removeItemDecorationAt(0)
            }

            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ServerChoiceFragment.adapter
            // Converts 10 dp to pixels by adding 0.5 and truncating. At density 2.0 this gives
            // 20.5, which becomes 20; at density 1.5 it gives 15.5, which becomes 15.
            addItemDecoration(SpacingItemDecoration((10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()))
            visibility = View.VISIBLE
        }
    }

    companion object
}

/*
 * Server-choice button handler. With a saved connected status, it shows a warning dialog and does
 * not navigate. With a saved status that is not connected, it opens CountriesScreen, built from
 * the fragment's country list, using a FadeCommand with fade animations. With no saved status the
 * click does nothing.
 */
package app.ui.main;

import android.view.View;

import com.dalmetra.R;

import app.core.coroutines.BaseViewModel;
import app.commands.NavCommand;
import com.dalmetra.domain.pojo.response.Countries;
import app.navigation.AnimatedScreen;
import app.navigation.CountriesScreen;
import app.navigation.FadeCommand;
import app.response.Status;
import app.router.CommandNavigator;
import app.router.CommandQueue;
import app.router.RouterCore;
import intrinsics.ParamCheckKt;
import app.storage.StatusStore;

public final class ServerWarningClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public ServerWarningClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment mainFragment = this.fragment;
        ParamCheckKt.checkParameter("this$0", mainFragment);
        Status status = StatusStore.getStatus(mainFragment.getDataStore());
        if (status != null) {
            // Navigation happens only while the saved status is not connected; otherwise the
            // dialog is the only result.
            if (status.isConnected()) {
                common.MessagesKt.showMessageDialog(mainFragment.requireContext(), "Warning",
                        "If you want to access other server finish the current session.", null);
                return;
            }
            BaseViewModel viewModel = mainFragment.getViewModel();
            // getCountries is read at click time, so the screen gets whatever list the fragment
            // holds at that moment.
            CountriesScreen countriesScreen = new CountriesScreen(
                    mainFragment.getCountries());
            RouterCore router = viewModel.baseRouter;
            if (router == null) {
                ParamCheckKt.throwUninitialized("baseRouter");
                throw null;
            }
            // Fade resources are used here in place of the slide resources used by the other
            // navigation listeners.
            AnimatedScreen animatedScreen = new AnimatedScreen(countriesScreen, R.anim.fade_in, R.anim.fragment_def,
                    R.anim.fragment_def, R.anim.fade_out);
            // FadeCommand is used for this screen instead of ForwardCommand. It is still applied
            // now, or queued when no navigator is attached.
            NavCommand[] commands = {new FadeCommand(animatedScreen)};
            CommandQueue commandQueue = router.commandBuffer;
            CommandNavigator navigator = commandQueue.navigator;
            // Without an attached navigator the commands wait in the queue.
            if (navigator != null) {
                navigator.applyCommands(commands);
            } else {
                commandQueue.pendingCommands.add(commands);
            }
        }
    }
}

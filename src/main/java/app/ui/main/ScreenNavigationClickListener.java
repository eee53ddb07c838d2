/*
 * Click handler on MainFragment that opens SlideScreen with slide animations. It sends one
 * ForwardCommand through the base view model's router, applied at once if a navigator is attached
 * and queued otherwise. It follows the same steps as ConnectNavigationClickListener but holds a
 * MainFragment.
 */
package app.ui.main;

import android.view.View;

import com.dalmetra.R;

import app.core.coroutines.BaseViewModel;
import app.commands.ForwardCommand;
import app.commands.NavCommand;
import app.navigation.AnimatedScreen;
import app.navigation.SlideScreen;
import app.router.CommandNavigator;
import app.router.CommandQueue;
import app.router.RouterCore;
import intrinsics.ParamCheckKt;

public final class ScreenNavigationClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public ScreenNavigationClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // The MainFragment is used through its TestFragment type, which provides getViewModel.
        TestFragment testFragment = this.fragment;
        ParamCheckKt.checkParameter("this$0", testFragment);
        BaseViewModel viewModel = testFragment.getViewModel();
        SlideScreen screen = SlideScreen.INSTANCE;
        ParamCheckKt.checkParameter("screen", screen);
        RouterCore router = viewModel.baseRouter;
        // An unset baseRouter fails through throwUninitialized, and throw null marks that the
        // branch never continues.
        if (router == null) {
            ParamCheckKt.throwUninitialized("baseRouter");
            throw null;
        }
        // Four slide animation resources go with the screen to describe both transition
        // directions.
        AnimatedScreen animatedScreen = new AnimatedScreen(screen, R.anim.fragment_from_end_to_start,
                R.anim.fragment_from_start_to_left, R.anim.fragment_from_left_to_start,
                R.anim.fragment_from_start_to_end);
        // A single-command batch, either applied now or stored as one entry in pendingCommands.
        NavCommand[] commands = {new ForwardCommand(animatedScreen)};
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

/*
 * Click handler that opens SlideScreen with slide animations. It sends one ForwardCommand through
 * the view model's router. The command is applied at once when a navigator is attached; otherwise
 * it is added to the router's pending queue.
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

public final class ConnectNavigationClickListener implements View.OnClickListener {
    public final TestFragment fragment;

    public ConnectNavigationClickListener(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TestFragment testFragment = this.fragment;
        ParamCheckKt.checkParameter("this$0", testFragment);
        // Only TestFragment members are used here, so any TestFragment can back this listener.
        BaseViewModel viewModel = testFragment.getViewModel();
        SlideScreen screen = SlideScreen.INSTANCE;
        ParamCheckKt.checkParameter("screen", screen);
        RouterCore router = viewModel.baseRouter;
        // An unset baseRouter fails through throwUninitialized. The trailing throw null only marks
        // that this branch never continues.
        if (router == null) {
            ParamCheckKt.throwUninitialized("baseRouter");
            throw null;
        }
        // Four slide animation resources travel with the screen and describe the transition in
        // both directions.
        AnimatedScreen animatedScreen = new AnimatedScreen(screen, R.anim.fragment_from_end_to_start,
                R.anim.fragment_from_start_to_left, R.anim.fragment_from_left_to_start,
                R.anim.fragment_from_start_to_end);
        // This is a single-command batch. The same array object is either applied now or stored
        // for later.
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

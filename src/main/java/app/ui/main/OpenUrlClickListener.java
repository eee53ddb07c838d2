/*
 * Opens the support link stored in preferences through an ACTION_VIEW intent, handled by whichever
 * app accepts it.
 */
package app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import intrinsics.ParamCheckKt;
import app.settings.AppPreferences;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public OpenUrlClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment mainFragment = this.fragment;
        ParamCheckKt.checkParameter("this$0", mainFragment);
        Context context = mainFragment.requireContext();
        AppPreferences preferences = mainFragment.getDataStore();
        // PROPERTIES[2] is the descriptor for the support preference, and its value is cast to
        // String with no null check.
        String url = (String) preferences.support.getValue(preferences, AppPreferences.PROPERTIES[2]);
        try {
            // Both Uri.parse and startActivity run inside the try, so a null or unusable value, or
            // no app able to view the link, ends the click with nothing shown.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ContextCompat.startActivity(context, intent, null);
        } catch (Exception e) {
            // Failures to open the link are ignored.
        }
    }
}

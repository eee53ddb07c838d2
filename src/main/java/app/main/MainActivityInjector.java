/*
 * Context-available listener that performs Hilt injection into its activity the first time the
 * context becomes available.
 */
package app.main;

import com.dalmetra.MainActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** @noinspection NullableProblems*/
@SuppressWarnings("all")
public final class MainActivityInjector implements OnContextAvailableListener {
  public final HiltBaseActivity activity;

  public MainActivityInjector(HiltBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
      HiltBaseActivity activity = this.activity;
      // The flag is set before injecting, so a repeated context callback does not inject again.
      // The casts require the activity to be a MainActivity and its component to implement
      // MainActivityInjectable.
      if (!activity.injected) {
          activity.injected = true;
          ((MainActivityInjectable) activity.generatedComponent()).inject((MainActivity) activity);
      }
  }
}

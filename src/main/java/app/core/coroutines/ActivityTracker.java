/*
 * Tracks whether the app has a started activity, using static fields that hold the identity hash
 * of the activity most recently started and most recently resumed. A static ForegroundListener is
 * told when tracking goes from no activity to one, and when the tracked started activity stops.
 * The state is static, so the process holds one listener and one pair of hashes, shared through
 * the singleton instance. The created, save-state and destroyed callbacks only check their
 * parameters for null.
 */
package app.core.coroutines;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import intrinsics.ParamCheckKt;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();

    public interface ForegroundListener {
        void onFirstActivityStarted();
        void onAllActivitiesStopped();
    }

    /**
     * null means no started activity is tracked. Otherwise it holds hashCode() of the activity
     * most recently started or resumed.
     */
    public static Integer startedActivityHash = null;
    public static Integer resumedActivityHash = null;
    /**
     * Optional callback target; while it is null the transitions below still update the hashes but
     * notify nobody.
     */
    public static ForegroundListener listener = null;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ParamCheckKt.checkParameter("activity", activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ParamCheckKt.checkParameter("activity", activity);
        // onFirstActivityStarted fires only on the change from none tracked to tracked. Starting
        // activity B while A is tracked just replaces the hash with B's.
        if (startedActivityHash == null) {
            ForegroundListener l = listener;
            if (l != null) l.onFirstActivityStarted();
        }
        startedActivityHash = activity.hashCode();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ParamCheckKt.checkParameter("activity", activity);
        // The same check runs on resume, so a resume that arrives without a tracked start still
        // counts as entering the foreground.
        if (startedActivityHash == null) {
            ForegroundListener l = listener;
            if (l != null) l.onFirstActivityStarted();
        }
        startedActivityHash = activity.hashCode();
        resumedActivityHash = activity.hashCode();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ParamCheckKt.checkParameter("activity", activity);
        Integer hashCode = resumedActivityHash;
        int targetHash = activity.hashCode();
        // Compares after unboxing, and clears the resumed hash only when the pausing activity is
        // the one recorded last.
        if (hashCode != null && hashCode == targetHash) {
            resumedActivityHash = null;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ParamCheckKt.checkParameter("activity", activity);
        Integer hashCode = startedActivityHash;
        int targetHash = activity.hashCode();
        // Example: A starts, then B starts (hash becomes B's), then A stops, and the hashes differ
        // so nothing fires. When B stops, the hash is cleared and onAllActivitiesStopped fires.
        if (hashCode != null && hashCode == targetHash) {
            startedActivityHash = null;
            ForegroundListener l = listener;
            if (l != null) l.onAllActivitiesStopped();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ParamCheckKt.checkParameter("activity", activity);
        ParamCheckKt.checkParameter("outState", bundle);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ParamCheckKt.checkParameter("activity", activity);
    }

}

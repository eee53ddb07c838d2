// Stand-in for Crashlytics' deferred analytics proxy, under the name StateCallbackAdapter uses.
package v7;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** The breadcrumb source; disabled until analytics is available. */
    public volatile y7.b_2 b = new y7.c_2();
    /** Handlers registered while the source is disabled, for the real source later. */
    public final List<y7.a_2> c = new ArrayList<>();
}

// Stand-in for Crashlytics' disabled breadcrumb source, under the name StateCallbackAdapter uses.
package y7;

public class c_2 implements b_2 {
    /** A disabled source sends no breadcrumbs, so it keeps no handler. */
    @Override
    public void a(a_2 handler) {
    }
}

// Stand-in for Crashlytics' breadcrumb source, under the name StateCallbackAdapter uses.
package y7;

public interface b_2 {
    /** Registers the handler that receives the source's breadcrumbs. */
    void a(a_2 handler);
}

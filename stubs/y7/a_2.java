// Stand-in for Crashlytics' breadcrumb handler, under the name StateCallbackAdapter uses.
package y7;

public interface a_2 {
}

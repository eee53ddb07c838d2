/*
 * The single method receives the fragment instance whose members are to be injected.
 */
package app.subscription;

/**
 * The fragment component injects SubscriptionFragment through this when the fragment attaches.
 */
public interface SubscriptionFragmentInjector {
    void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment);
}

/*
 * The single method receives the fragment instance whose members are to be injected.
 */
package app.ui.choice;

/**
 * The fragment component injects ServerChoiceFragment through this when the fragment attaches.
 */
public interface ServerChoiceFragmentInjector {
    void injectServerChoiceFragment(ServerChoiceFragment serverChoiceFragment);
}

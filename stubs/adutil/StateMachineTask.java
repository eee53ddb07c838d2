// Stand-in for a Mobile Ads SDK task driven by states: update() reports the current state to its listener.
package adutil;

public final class StateMachineTask {
    public interface Listener {
        void onStateChanged(int state);
    }

    public int state;
    private final Listener listener;

    public StateMachineTask(Listener listener) {
        this.listener = listener;
    }

    public void update() {
        listener.onStateChanged(state);
    }
}

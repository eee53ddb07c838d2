// Stand-in for the Mobile Ads SDK's ad video view: dispatches player events to its listener.
package ads;

public final class AdVideoView {
    public interface EventListener {
        void onEvent(String name, String[] params);
    }

    private final EventListener listener;

    public AdVideoView(EventListener listener) {
        this.listener = listener;
    }

    public void dispatchEvent(String name, String[] params) {
        listener.onEvent(name, params);
    }
}

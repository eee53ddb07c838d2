// Stand-in for the Mobile Ads SDK's signal scheduler: whether a collection is scheduled.
package ads;

public final class SignalScheduler {
    public boolean scheduled;
}

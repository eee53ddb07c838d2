// Stand-in for the Mobile Ads SDK's signal collection: the first failure reported ends it.
package ads;

public final class SignalCollectionTask {
    public int errorCode;
    public String errorMessage;
    public boolean finished;

    public synchronized void reportFailure(int errorCode, String errorMessage) {
        if (finished) {
            return;
        }
        finished = true;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

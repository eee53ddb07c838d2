/*
 * Runs one of several unrelated timeout or teardown actions, chosen by taskType, each casting
 * payload to the type it expects. Type 0 marks billing setup as timed out: it resets the
 * connection state, drops the service and reports SERVICE_TIMEOUT to the listener under the task
 * lock. Types 1 to 3 move a state machine to state 4, send a surface-destroyed event to a video
 * view, or clear a scheduler's flag. Any other value reports a signal collection timeout with code
 * 3.
 */
package billing;

import ads.AdVideoView;
import ads.SignalCollectionTask;
import ads.SignalScheduler;

import adutil.StateMachineTask;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingRunnable implements Runnable {

    public final int taskType;
    public final Object payload;

    /**
     * @param taskType selects which of the bundled tasks runs on the payload
     */
    public BillingRunnable(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        BillingSetupTask task;

        switch (this.taskType) {
            case 0:
                task = (BillingSetupTask) this.payload;
                task.client.connectionState = 0;
                task.client.service = null;
                BillingResult result = BillingResults.SERVICE_TIMEOUT;

                synchronized (task.lock) {
                    BillingClientStateListener l = task.listener;
                    if (l != null) {
                        l.onBillingSetupFinished(result);
                    }
                    return;
                }
            case 1:
                StateMachineTask qTask = (StateMachineTask) this.payload;

                qTask.state = 4;
                qTask.update();
                break;
            case 2:
                AdVideoView view = (AdVideoView) this.payload;
                view.dispatchEvent("surfaceDestroyed", new String[0]);
                return;
            case 3:
                SignalScheduler signals = (SignalScheduler) this.payload;

                signals.scheduled = false;
                return;
            default:
                SignalCollectionTask signal = (SignalCollectionTask) this.payload;

                // Locks on the task itself, so the failure report does not interleave with other
                // synchronized work on it.
                synchronized (signal) {
                    signal.reportFailure(3, "Signal collection timeout.");
                }
                return;
        }
    }
}

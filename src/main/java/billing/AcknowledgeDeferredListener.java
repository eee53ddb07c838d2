/*
 * Wraps a CompletableDeferred of AcknowledgeResult as an acknowledge response listener; the
 * constructor only stores it in a public field.
 */
package billing;

import kotlinx.coroutines.CompletableDeferred;

public final class AcknowledgeDeferredListener implements AcknowledgeResponseListener {

    public final CompletableDeferred<AcknowledgeResult> deferred;

    public AcknowledgeDeferredListener(CompletableDeferred<AcknowledgeResult> deferred) {
        this.deferred = deferred;
    }
}

// Stand-in for billing-ktx's acknowledge result, the type that billing.AcknowledgeDeferredListener's deferred carries.
package billing;

public final class AcknowledgeResult {
}

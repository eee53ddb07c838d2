// Stand-in for billing-ktx's acknowledge callback marker (the library's listener holds no method of its own here).
package billing;

public interface AcknowledgeResponseListener {
}

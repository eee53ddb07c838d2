// Stand-in for Play Billing's service connection type that the client state holds (billing.BillingSetupTask is the one in use).
package billingsupport;

public class BillingConnection {
}

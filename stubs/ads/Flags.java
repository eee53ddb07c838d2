// Stand-in for the Mobile Ads SDK's flag definitions that the device-signal collection reads.
package ads;

public final class Flags {
    public static final Flag AUTOMOTIVE_SIGNAL_ENABLED = new Flag(Boolean.TRUE);

    private Flags() {
    }
}

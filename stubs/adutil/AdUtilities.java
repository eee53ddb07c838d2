// Stand-in for the Mobile Ads SDK's utilities holder (the signal collection only takes it from the registry).
package adutil;

public final class AdUtilities {
}

// Stand-in for the Mobile Ads SDK's device signals sent with an ad request (here only collected).
package ads;

import java.util.List;

public final class DeviceSignals {
    public final boolean canOpenMaps;
    public final boolean canOpenBrowser;
    public final String country;
    public final boolean isEmulator;
    public final boolean isWearable;
    public final boolean isTelevision;
    public final String language;
    public final List<String> languages;
    public final String adsMarketVersion;
    public final String playStoreVersion;
    public final String buildFingerprint;
    public final boolean isDefaultBrowser;
    public final String model;
    public final long availableStorageKb;
    public final boolean isAutomotive;

    @SuppressWarnings("unchecked")
    public DeviceSignals(boolean canOpenMaps, boolean canOpenBrowser, String country, boolean isEmulator,
            boolean isWearable, boolean isTelevision, String language, List languages, String adsMarketVersion,
            String playStoreVersion, String buildFingerprint, boolean isDefaultBrowser, String model,
            long availableStorageKb, boolean isAutomotive) {
        this.canOpenMaps = canOpenMaps;
        this.canOpenBrowser = canOpenBrowser;
        this.country = country;
        this.isEmulator = isEmulator;
        this.isWearable = isWearable;
        this.isTelevision = isTelevision;
        this.language = language;
        this.languages = languages;
        this.adsMarketVersion = adsMarketVersion;
        this.playStoreVersion = playStoreVersion;
        this.buildFingerprint = buildFingerprint;
        this.isDefaultBrowser = isDefaultBrowser;
        this.model = model;
        this.availableStorageKb = availableStorageKb;
        this.isAutomotive = isAutomotive;
    }
}

// Stand-in for the Mobile Ads SDK's flag registry: with no flag server here, each flag reads as its default.
package adclient;

import ads.Flag;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Reader flagReader = new Reader();

    public static final class Reader {
        public Object get(Flag flag) {
            return flag.defaultValue;
        }
    }
}

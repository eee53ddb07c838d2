// Stand-in for the Mobile Ads SDK's server-side flag: the value used when no override is set.
package ads;

public final class Flag {
    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}

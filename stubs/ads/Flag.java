// Stand-in for the Mobile Ads SDK's server-side flag: a name and the value used when no override is set.
package ads;

public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}

/*
 * Immutable pair of the initial and last-update configuration times, compared by value: two
 * instances are equal exactly when both longs match. hashCode folds each long the same way
 * Long.hashCode does before combining them.
 */
package throttle;

public final class UtilityServiceConfiguration {

    public final long initialConfigTime;


    public final long lastUpdateConfigTime;

    public UtilityServiceConfiguration() {
        // The no-argument form gives both times 0.
        this(0, 0);
    }

    public UtilityServiceConfiguration(long initialConfigTime, long lastUpdateConfigTime) {
        this.initialConfigTime = initialConfigTime;
        this.lastUpdateConfigTime = lastUpdateConfigTime;
    }

    public final String toString() {
        return new StringBuilder("UtilityServiceConfiguration(initialConfigTime=").append(this.initialConfigTime)
                .append(", lastUpdateConfigTime=").append(this.lastUpdateConfigTime).append(")").toString();
    }

    public final int hashCode() {
        long initial = this.initialConfigTime;
        // Each long is folded by XORing its high and low 32 bits; for example initial 1 and
        // lastUpdate 2 give 1*31 + 2 = 33.
        int result = ((int) (initial ^ (initial >>> 32))) * 31;
        long lastUpdate = this.lastUpdateConfigTime;
        return result + ((int) (lastUpdate ^ (lastUpdate >>> 32)));
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UtilityServiceConfiguration) {
                UtilityServiceConfiguration other = (UtilityServiceConfiguration) obj;
                if (this.initialConfigTime == other.initialConfigTime && this.lastUpdateConfigTime == other.lastUpdateConfigTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}

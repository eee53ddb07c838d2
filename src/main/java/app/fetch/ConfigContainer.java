/*
 * Holds one set of remote-config values and their fetch time, and keeps the same data serialised
 * under four fixed keys so it can be written to a file and rebuilt. The constructor builds that
 * JSON once and toString() returns it. copyOf() reads the same four keys back, so the key names in
 * both places must stay in step.
 */
package app.fetch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One set of remote-config values with the time they were fetched; stored by FetchSettings as
 * JSON and handed between the caches as the result of their tasks.
 */
public final class ConfigContainer {
    /** The fetch time of the XML defaults, which were never fetched. */
    public static final Date DEFAULT_DATE = new Date(0L);

    private final JSONObject containerJson;
    private final JSONObject configs;
    private final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
                           JSONObject personalizationMetadata) throws JSONException {
        // JSONObject.put removes a key whose value is null, so a null array or metadata object
        // leaves that key out and copyOf later fails on it. The fetch time is stored as epoch
        // millis, so DEFAULT_DATE is stored as 0.
        this.containerJson = new JSONObject()
                .put("configs_key", configs)
                .put("fetch_time_key", fetchTime.getTime())
                .put("abt_experiments_key", abtExperiments)
                .put("personalization_metadata_key", personalizationMetadata);
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    /**
     * All four keys must be present with the right types; any missing or mistyped key throws
     * JSONException.
     */
    public static ConfigContainer copyOf(JSONObject json) throws JSONException {
        return new ConfigContainer(json.getJSONObject("configs_key"), new Date(json.getLong("fetch_time_key")),
                json.getJSONArray("abt_experiments_key"), json.getJSONObject("personalization_metadata_key"));
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }

    @Override
    public String toString() {
        return containerJson.toString();
    }
}

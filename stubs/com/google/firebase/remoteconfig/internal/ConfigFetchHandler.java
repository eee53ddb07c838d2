// Stand-in for Firebase Remote Config's ConfigFetchHandler; its back end is a JSON file named by dalmetra.remoteConfig.
package com.google.firebase.remoteconfig.internal;

import app.fetch.ConfigContainer;
import app.fetch.RemoteConfigFetcher;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = TimeUnit.HOURS.toSeconds(12);
    /** The system property naming the JSON file (an object of keys and values) the back end serves. */
    public static final String BACKEND_FILE_PROPERTY = "dalmetra.remoteConfig";

    public final FirebaseInstallations firebaseInstallations;
    public final Executor executor;
    public final RemoteConfigFetcher fetchTaskManager;
    public final ConfigMetadataClient metadataClient;

    public ConfigFetchHandler(FirebaseInstallations firebaseInstallations, Executor executor,
                              RemoteConfigFetcher fetchTaskManager, ConfigMetadataClient metadataClient) {
        this.firebaseInstallations = firebaseInstallations;
        this.executor = executor;
        this.fetchTaskManager = fetchTaskManager;
        this.metadataClient = metadataClient;
    }

    /**
     * Reads the file that the system property names and ignores the installation id and token;
     * Firebase sends both with an HTTP request to its back end.
     */
    public FetchResponse fetchFromBackend(String installationId, String installationAuthToken, Date currentTime)
            throws FirebaseRemoteConfigException {
        String file = System.getProperty(BACKEND_FILE_PROPERTY);
        if (file == null) {
            throw new FirebaseRemoteConfigClientException("The fetch failed: no back end is set in " + BACKEND_FILE_PROPERTY + ".");
        }
        try {
            JSONObject entries = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            // Every read is reported as new values from the back end; Firebase's handler reports
            // that there are no updates when the back end's values are unchanged.
            return FetchResponse.forBackendUpdatesFetched(new ConfigContainer(entries, currentTime, new JSONArray(), new JSONObject()));
        } catch (IOException | JSONException e) {
            throw new FirebaseRemoteConfigClientException("The fetch failed: " + e.getMessage(), e);
        }
    }

    public static class FetchResponse {
        public static final int BACKEND_UPDATES_FETCHED = 0;
        public static final int LOCAL_STORAGE_USED = 2;

        private final int status;
        private final ConfigContainer fetchedConfigs;

        private FetchResponse(int status, ConfigContainer fetchedConfigs) {
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }

        public static FetchResponse forBackendUpdatesFetched(ConfigContainer fetchedConfigs) {
            return new FetchResponse(BACKEND_UPDATES_FETCHED, fetchedConfigs);
        }

        /**
         * The fetch time is ignored here; Firebase's response keeps it for getFetchTime.
         */
        public static FetchResponse forLocalStorageUsed(Date fetchTime) {
            return new FetchResponse(LOCAL_STORAGE_USED, null);
        }

        public int getStatus() {
            return status;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}

// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException: a fetch refused until a time.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigFetchThrottledException(String message, long throttleEndTimeMillis) {
        // Drops throttleEndTimeMillis; Firebase keeps it for getThrottleEndTimeMillis.
        super(message);
    }
}

// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message and its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    final Bundle bundle;
    private String to;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The token the message is addressed to, or null for a delivered message. */
    public String getTo() {
        return to;
    }

    /** The message's data payload: its string extras. */
    public Map<String, String> getData() {
        // Every string extra counts as data here; Firebase's getData leaves out reserved keys such
        // as from and those that start with google.
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) data.put(key, (String) value);
        }
        return Collections.unmodifiableMap(data);
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final String to;

        /** A message to the address, a registration token. */
        public Builder(String to) {
            this.to = to;
        }

        public Builder setData(Map<String, String> data) {
            for (Map.Entry<String, String> entry : data.entrySet()) bundle.putString(entry.getKey(), entry.getValue());
            return this;
        }

        public RemoteMessage build() {
            RemoteMessage message = new RemoteMessage(new Bundle(bundle));
            message.to = to;
            return message;
        }
    }
}

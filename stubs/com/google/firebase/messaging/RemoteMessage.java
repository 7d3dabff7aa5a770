// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served by any
// registry here): a message built by the caller from a Bundle, as with the real RemoteMessage(Bundle).
// Only the members the app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: every string entry except the "google." / "gcm." / routing keys, as in the SDK. */
    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /**
     * The notification payload, read like the SDK from "gcm.notification.title"/"gcm.notification.body"
     * (or the newer "gcm.n." prefix); null when the bundle has neither a title nor a body.
     */
    public Notification getNotification() {
        String title = read("title");
        String body = read("body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    private String read(String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}

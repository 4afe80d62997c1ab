// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message read from a Bundle, whose
// "from" key is the sender, "gcm.notification.title" / "gcm.notification.body" the notification
// part and every other string the data payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";

    private final Notification notification;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            // Firebase also leaves out google. and other gcm. keys; here only from and
            // gcm.notification. are.
            if (!key.equals("from") && !key.startsWith(NOTIFICATION) && bundle.get(key) instanceof String) {
                data.put(key, bundle.getString(key));
            }
        }
        String title = bundle.getString(NOTIFICATION + "title");
        String body = bundle.getString(NOTIFICATION + "body");
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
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

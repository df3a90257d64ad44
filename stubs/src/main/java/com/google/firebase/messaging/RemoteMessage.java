/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging).
 * The real messages arrive from Google Play services, which do not exist on this JVM/Robolectric
 * host; here the host builds one with RemoteMessage.Builder (setNotification is this stand-in's
 * way to attach the notification block the push service would carry) and hands it to the app's
 * FirebaseMessagingService.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    /** The notification block of a push. */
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

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();
        private String messageId;
        private Notification notification;

        /** The address is the push service's business; a message handed over by the host is delivered as is. */
        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        /** Stand-in only: attaches the notification block a push from the server would carry. */
        public Builder setNotification(String title, String body) {
            this.notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data), messageId, notification);
        }
    }

    private final Map<String, String> data;
    private final String messageId;
    private final Notification notification;

    private RemoteMessage(Map<String, String> data, String messageId, Notification notification) {
        this.data = Collections.unmodifiableMap(data);
        this.messageId = messageId;
        this.notification = notification;
    }

    /** The sender; a message the host builds has none. */
    public String getFrom() {
        return null;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}

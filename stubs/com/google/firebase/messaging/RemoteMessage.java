// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not the real library: the
// real client talks to Google's servers, which no run or test may reach.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /**
     * The real class has no such constructor; it is built from a Bundle.
     */
    public RemoteMessage(String title, String body) {
        notification = title == null && body == null ? null : new Notification(title, body);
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

// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not the real library: the
// real client talks to Google's servers, which no run or test may reach.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** This device's messaging token; deleteToken() drops it. */
    public String token = java.util.UUID.randomUUID().toString();

    public void deleteToken() {
        // Leaves token null; no new one is issued here.
        token = null;
    }
}

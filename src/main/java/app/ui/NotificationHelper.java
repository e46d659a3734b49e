/*
 * Builds a NotificationChannel from the given id, name and importance, passing them unchanged to
 * its constructor.
 */
package app.ui;

import android.app.NotificationChannel;

public abstract class NotificationHelper {
    public static NotificationChannel createChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}

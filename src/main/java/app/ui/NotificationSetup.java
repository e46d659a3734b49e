/*
 * Holds the channel-setup hook that AppUtils.showNotification calls on API 26 and later, before
 * building its own channel.
 */
package app.ui;

public abstract class NotificationSetup {

    public static void initNotificationChannels() {
    }
}

/*
 * Static holders for the empty-feed message and notification channel name string ids.
 */
package app.resources;

import com.symedor.androidupdateinfo.R;

public abstract class StringIds {
    public static int emptyFeedText = R.string.emptyFeedText;
    public static int notificationChannelName = R.string.notificationChannelName;
}

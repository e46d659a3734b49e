/*
 * Collects static Android helpers: launch and settings intents, store links, sharing, connectivity
 * checks, auth headers, screen size, notification timing and posting, and installer detection. The
 * methods keep no state of their own. loadScreenSize writes into AppConstants fields, authHeaders
 * reads the stored token through AppPref, and showNotification combines channel setup with an
 * optional remote image before posting. Each method takes the Context or Activity it acts on, so
 * the caller chooses which one supplies services and starts activities.
 */
package app.ui;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;
import com.symedor.androidupdateinfo.screens.SplashScreen;

import app.log.AppLogger;
import app.resources.AppIcons;
import app.resources.ColorRes;
import app.resources.StringIds;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class AppUtils {

    /**
     * Starts SplashScreen in a fresh task that clears any existing one; CLEAR_TASK only takes
     * effect together with NEW_TASK. The launchedFromNotifKey extra is set to true.
     */
    public static Intent createSplashIntent(Context context) {
        Intent intent = new Intent(context, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(AppConstants.launchedFromNotifKey, true);
        return intent;
    }


    /**
     * Returns minutes until today's 10:00 or 22:00, whichever comes next, or tomorrow's 10:00 once
     * both have passed. At 08:30 it gives 90; at 15:00 it gives 420, the time to 22:00; at 23:00
     * it gives 660. toMinutes drops leftover seconds.
     */
    public static long minutesUntilNotificationWindow() {
        Calendar now = Calendar.getInstance();
        Calendar morning = Calendar.getInstance();
        Calendar evening = Calendar.getInstance();
        // Milliseconds keep the current value.
        morning.set(Calendar.HOUR_OF_DAY, 10);
        morning.set(Calendar.MINUTE, 0);
        morning.set(Calendar.SECOND, 0);
        evening.set(Calendar.HOUR_OF_DAY, 22);
        evening.set(Calendar.MINUTE, 0);
        evening.set(Calendar.SECOND, 0);
        long delay = morning.getTimeInMillis() - now.getTimeInMillis();
        if (delay <= 0) {
            delay = evening.getTimeInMillis() - now.getTimeInMillis();
        }
        if (delay <= 0) {
            // Moves the 10:00 target one day on.
            morning.add(Calendar.DAY_OF_YEAR, 1);
            delay = morning.getTimeInMillis() - now.getTimeInMillis();
        }
        return TimeUnit.MILLISECONDS.toMinutes(delay);
    }

    /**
     * Builds a one-entry map from the auth header name to the stored USER_AUTH_TOKEN, with an
     * empty default, reading it again on each call.
     */
    public static Map authHeaders(Context context) {
        Map map = new HashMap();
        map.put(AppConstants.authTokenHeader, AppPref.getInstance(context).getValue("USER_AUTH_TOKEN", ""));
        return map;
    }

    /**
     * The window token comes from the focused view, so nothing happens without one or without an
     * input service; any exception is printed and swallowed.
     */
    public static void hideKeyboard(FragmentActivity fragmentActivity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null || fragmentActivity.getCurrentFocus() == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(fragmentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the application context's connectivity service first and falls back to the given
     * context if that throws. It returns true only when an active network is connected or
     * connecting; no service, no active network or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        try {
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.isConnectedOrConnecting()) {
                        connected = true;
                    }
                    return connected;
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return false;
    }

    /**
     * Opens this app's system settings page; a positive requestCode starts it for a result, while
     * zero or a negative value starts it plainly.
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Tries the market: scheme first; if no app handles it, the web store page is opened instead,
     * without the first intent's flags.
     */
    public static void openPlayStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Stores the default display's size in pixels in AppConstants; without a window service the
     * old values stay.
     */
    public static void loadScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        AppConstants.screenWidth = point.x;
        AppConstants.screenHeight = point.y;
    }

    /**
     * Appends two newlines and this app's store page address, then offers the text as plain text
     * through a chooser titled Share.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Posts a notification that opens the given intent when tapped and clears itself afterwards.
     * When imageUrl is set, the image is downloaded on the calling thread, so the call blocks
     * until the download finishes or fails.
     */
    public static void showNotification(Context context, String channelId, int notificationId, String title, String message, Intent intent, String imageUrl) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means a later matching intent updates this
        // pending intent's extras; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int color = ContextCompat.getColor(context, ColorRes.notificationColor);
        // Channels exist only from API 26; creating one with an existing id updates it rather than
        // adding a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationSetup.initNotificationChannels();
            NotificationChannel channel = NotificationHelper.createChannel(channelId, context.getString(StringIds.notificationChannelName), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(StringIds.notificationChannelName));
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(AppIcons.notificationIcon);
        builder.setContentTitle(title).setContentText(message);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        // Any failure while downloading or decoding leaves the big-text style in place; a stream
        // that decodes to null is only logged.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                Bitmap bitmap;
                // try-with-resources closes the stream, and finally disconnects even if decoding
                // throws.
                try (InputStream in = httpURLConnection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    httpURLConnection.disconnect();
                }
                if (bitmap != null) {
                    AppLogger.log("FCMLOG", "bitmapNotNullSet");
                    builder.setStyle((new NotificationCompat.BigPictureStyle()).bigPicture(bitmap));
                } else {
                    AppLogger.log("FCMLOG", "bitmapNull");
                }
            } catch (Exception e) {
            }
        }
        builder.setAutoCancel(true);
        builder.setSound(defaultUri);
        // From API 26 on, the channel's importance governs, so this priority affects only older
        // versions.
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setColor(color);
        builder.setContentIntent(pendingIntent);
        // Posting again with the same notificationId replaces the earlier notification.
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Returns false when the system records no installer; otherwise the installer name is checked
     * against a fixed list.
     */
    public static boolean isInstalledFromStore(Context context) {
        List<String> storesList = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback", "com.sec.android.app.samsungapps", "com.realmestore.app", "com.amazon.venezia", "vivo", "xiaomi", "com.heytap.market"));
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installerPackageName == null) {
            return false;
        }

        for (String store : storesList) {
            // Uses contains rather than equals, so any installer name that embeds a list entry
            // also counts.
            if (installerPackageName.contains(store)) {
                return true;
            }
        }

        return false;
    }
}

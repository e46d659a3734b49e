/*
 * Sends debug-level messages to the Android log under the caller's tag.
 */
package app.log;

import android.util.Log;

public class AppLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

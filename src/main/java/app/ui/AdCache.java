/*
 * Keeps the latest ads JSON in one private app file. save overwrites it, readCachedData returns
 * its text or null, and clear deletes it. loadAppInfo is separate: Glide loads the logo URL into
 * an ImageView and the name goes into a TextView.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The last server ads reply (JSON), kept in a private file.
 */
public class AdCache {
    public static void save(Context context, String json) {
        // MODE_PRIVATE replaces any earlier content. A write error is only printed, so callers
        // cannot tell a failed save from a good one.
        try (FileOutputStream out = context.openFileOutput(AppConstants.adDataFile, Context.MODE_PRIVATE)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is kept.
     */
    public static String readCachedData(Context context) {
        try (InputStream in = context.openFileInput(AppConstants.adDataFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of file. A missing file throws,
            // and the catch turns that into null.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void clear(Context context) {
        context.deleteFile(AppConstants.adDataFile);
    }

    public static void loadAppInfo(ImageView logo, String logoUrl, String appName, TextView name, Activity activity) {
        Glide.with(activity).load(logoUrl).into(logo);
        name.setText(appName);
    }
}

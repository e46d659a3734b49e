/*
 * Static table of drawable resource ids: one icon per Android release from 1.0 to 16.0, then the
 * notification icon, placeholder, remove-ads image and screen background. Callers read a field to
 * get an id. Nothing here loads or decodes a drawable, and the ids are fixed when the class first
 * loads.
 */
package app.resources;

import com.symedor.androidupdateinfo.R;

public abstract class AppIcons {
    /**
     * Only the listed releases have a field, named by major and minor number joined with
     * underscores. There is no 1_2 or 2_1 entry, for example, so code that picks an icon by
     * version number must map such versions to a listed field itself.
     */
    public static int ic_android_1_0 = R.drawable.ic_android_1_0;
    public static int ic_android_1_1 = R.drawable.ic_android_1_1;
    public static int ic_android_1_5 = R.drawable.ic_android_1_5;
    public static int ic_android_1_6 = R.drawable.ic_android_1_6;
    public static int ic_android_2_0 = R.drawable.ic_android_2_0;
    public static int ic_android_2_2 = R.drawable.ic_android_2_2;
    public static int ic_android_2_3 = R.drawable.ic_android_2_3;
    public static int ic_android_3_0 = R.drawable.ic_android_3_0;
    public static int ic_android_4_0 = R.drawable.ic_android_4_0;
    public static int ic_android_4_1 = R.drawable.ic_android_4_1;
    public static int ic_android_4_4 = R.drawable.ic_android_4_4;
    public static int ic_android_5_0 = R.drawable.ic_android_5_0;
    public static int ic_android_6_0 = R.drawable.ic_android_6_0;
    public static int ic_android_7_0 = R.drawable.ic_android_7_0;
    public static int ic_android_8_0 = R.drawable.ic_android_8_0;
    public static int ic_android_9_0 = R.drawable.ic_android_9_0;
    public static int ic_android_10_0 = R.drawable.ic_android_10_0;
    public static int ic_android_11_0 = R.drawable.ic_android_11_0;
    public static int ic_android_12_0 = R.drawable.ic_android_12_0;
    public static int ic_android_13_0 = R.drawable.ic_android_13_0;
    public static int ic_android_14_0 = R.drawable.ic_android_14_0;
    public static int ic_android_15_0 = R.drawable.ic_android_15_0;
    public static int ic_android_16_0 = R.drawable.ic_android_16_0;
    /**
     * The last four ids are not release icons, so code that walks the release icons in order must
     * stop before these.
     */
    public static int notificationIcon = R.drawable.notification_icon;
    public static int placeholder = R.drawable.placeholder;
    public static int removeAds = R.drawable.remove_ads;
    public static int screenBackground = R.drawable.screen_background;
}

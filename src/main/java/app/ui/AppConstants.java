/*
 * Holds app-wide string keys and a header name, plus mutable static ints and booleans such as the
 * screen size, shared across the UI helpers.
 */
package app.ui;

public abstract class AppConstants {
    static String adDataFile = "adDataFile";
    public static String launchedFromNotifKey = "launchedFromNotif";
    public static String feedItemKey = "feedItem";
    public static String categoryIdKey = "categoryId";
    public static String authTokenHeader = "x-access-token";
    public static String fcmTokenKey = "fcmtoken";
    public static String currentPageKey = "currentPage";
    public static String recordPerPageKey = "recordPerPage";
    public static int appOpenCount;
    /**
     * DialogHelper sizes most dialogs to nine tenths of this width. It stays 0 until something
     * assigns it.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static boolean isFirstLaunch;
    public static int retryCount;
    public static boolean categoriesSynced;
}

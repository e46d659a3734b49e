/*
 * Static holders for colour resource ids for notifications, search text and the selected and
 * unselected tab states.
 */
package app.resources;

import com.symedor.androidupdateinfo.R;

public abstract class ColorRes {
    public static int notificationColor = R.color.notificationColor;
    public static int searchText = R.color.searchText;
    public static int tabSelected = R.color.tabSelected;
    public static int tabUnselected = R.color.tabUnselected;
}

/*
 * Maps layout resource ids to static fields so screens and the binding classes inflate layouts
 * through one place. For example, SettingBinding.inflate passes LayoutRes.setting to
 * LayoutInflater. The values are read once when the class is first used. The fields are not final,
 * so a reassignment changes what every later inflate call receives.
 */
package app.resources;

import com.symedor.androidupdateinfo.R;

/**
 * Layout ids, read through the class name like ResourceIds. Each field holds the layout whose
 * file name is the field name in snake_case.
 */
public abstract class LayoutRes {
    public static int adItem = R.layout.ad_item;
    public static int appRow = R.layout.app_row;
    public static int cardItem = R.layout.card_item;
    public static int cardList = R.layout.card_list;
    public static int content = R.layout.content;
    public static int customTab = R.layout.custom_tab;
    public static int detail = R.layout.detail;
    /**
     * The dialog layouts keep the snake_case file name as the field name, unlike the camelCase
     * fields around them, so callers must write dialog_action and so on exactly as here.
     */
    public static int dialog_action = R.layout.dialog_action;
    public static int dialog_animated = R.layout.dialog_animated;
    public static int dialog_app_prompt = R.layout.dialog_app_prompt;
    public static int dialog_close = R.layout.dialog_close;
    public static int dialog_confirm = R.layout.dialog_confirm;
    public static int dialog_info = R.layout.dialog_info;
    public static int dialog_message = R.layout.dialog_message;
    public static int dialog_two_button = R.layout.dialog_two_button;
    public static int gridItem = R.layout.grid_item;
    public static int imageActionItem = R.layout.image_action_item;
    public static int infoRow = R.layout.info_row;
    public static int intro = R.layout.intro;
    public static int introIndicator = R.layout.intro_indicator;
    public static int itemHeader = R.layout.item_header;
    public static int licenseDetail = R.layout.license_detail;
    public static int listScreen = R.layout.list_screen;
    public static int mainContent = R.layout.main_content;
    public static int mediaPageItem = R.layout.media_page_item;
    public static int photoItem = R.layout.photo_item;
    public static int recyclerScreen = R.layout.recycler_screen;
    public static int searchList = R.layout.search_list;
    public static int selectLanguage = R.layout.select_language;
    public static int setting = R.layout.setting;
    /**
     * splash, setting, selectLanguage, licenseDetail and versionDetail are the ids that the
     * binding classes inflate.
     */
    public static int splash = R.layout.splash;
    public static int tabPager = R.layout.tab_pager;
    public static int textItem = R.layout.text_item;
    public static int titleSubtitleItem = R.layout.title_subtitle_item;
    public static int versionDetail = R.layout.version_detail;
}

/*
 * Gson model of a status-change notice: logo URL, description, a two-part button text and a store
 * link. Each field stays null when the reply omits it.
 */
package com.symedor.androidupdateinfo.dataWrapper.model;

/**
 * The server's "status changed" notice shown by DemoActivity; buttonText is "subtitle##button".
 */
public class ChangeStatus {
    private String appLogo;
    private String description;
    private String buttonText;
    private String playStoreUrl;

    public String getAppLogo() {
        return appLogo;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}

/*
 * Gson model of one advertised app: its display name, logo URL and store link, each null when the
 * reply omits it.
 */
package com.symedor.androidupdateinfo.dataWrapper.model;

public class AdsOfThisCategory {
    private String appName;
    private String appLogo;
    private String playStoreUrl;

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}

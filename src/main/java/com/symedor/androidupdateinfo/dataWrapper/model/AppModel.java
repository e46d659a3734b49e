/*
 * Plain holder for one installed app, with public fields and matching getters. It can be built
 * with just name, icon and package, or also with the source path, version and two dates. A shared
 * comparator orders instances by name regardless of case.
 */
package com.symedor.androidupdateinfo.dataWrapper.model;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

/**
 * One installed app of the app list.
 */
public class AppModel {
    /**
     * Case-insensitive order, e.g. "camera" before "Maps"; throws NullPointerException if either
     * appName is null.
     */
    public static Comparator<AppModel> sortByAppName = (a, b) -> a.appName.compareToIgnoreCase(b.appName);

    public String appName;
    public Drawable icon;
    public String packageName;
    public String sourceDir;
    public String version;
    public long installDate;
    public long updateDate;

    /**
     * Delegates the three shared fields to the short constructor, then sets the rest.
     */
    public AppModel(String appName, Drawable icon, String packageName, String sourceDir, String version, long installDate, long updateDate) {
        this(appName, icon, packageName);
        this.sourceDir = sourceDir;
        this.version = version;
        this.installDate = installDate;
        this.updateDate = updateDate;
    }

    /**
     * This form leaves sourceDir and version null and both dates at 0.
     */
    public AppModel(String appName, Drawable icon, String packageName) {
        this.appName = appName;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public String getVersion() {
        return version;
    }

    public long getInstallDate() {
        return installDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}

/*
 * Gson model of one feed category: a string id, a title and an icon URL.
 */
package com.symedor.androidupdateinfo.dataWrapper.model.catagories;

/**
 * One feed category: a tab with its icon URL.
 */
public class Category {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

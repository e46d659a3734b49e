/*
 * Gson model of one group of server ads, holding that group's ad entries.
 */
package com.symedor.androidupdateinfo.dataWrapper.model;

import java.util.List;

public class AdData {
    private List<AdsOfThisCategory> adsOfThisCategory;

    public List<AdsOfThisCategory> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }
}

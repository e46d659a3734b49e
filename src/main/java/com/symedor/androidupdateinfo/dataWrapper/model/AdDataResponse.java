/*
 * Gson model of the ads reply: an error flag, ad groups, an optional status notice and a privacy
 * link.
 */
package com.symedor.androidupdateinfo.dataWrapper.model;

import java.util.List;

/**
 * The server ads reply; kept as JSON in AdCache.
 */
public class AdDataResponse {
    /**
     * Gson fills fields by their names, so renaming one stops it being read.
     */
    private boolean isError;
    private List<AdData> data;
    private ChangeStatus changeStatus;
    private String privacyUrl;

    public boolean getIsError() {
        return isError;
    }

    public List<AdData> getData() {
        return data;
    }

    public ChangeStatus getChangeStatus() {
        return changeStatus;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}

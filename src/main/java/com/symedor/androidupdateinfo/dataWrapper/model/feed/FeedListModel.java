/*
 * Gson model of the feed reply: an error flag and the page data, read from the feedListData field.
 */
package com.symedor.androidupdateinfo.dataWrapper.model.feed;

public class FeedListModel {
    private boolean isError;
    private FeedListData feedListData;

    public boolean getIsError() {
        return isError;
    }

    public FeedListData getFeedListData() {
        return feedListData;
    }
}

/*
 * Gson model of one page of a category feed: its items plus the page counters. The feed test
 * relies on these counters to stop loading after the last page, e.g. page 3 of 3.
 */
package com.symedor.androidupdateinfo.dataWrapper.model.feed;

import java.util.List;

/**
 * One page of a category's feed; FeedFragment stores it as JSON and appends later pages to data.
 */
public class FeedListData {
    private List<FeedDataModel> data;
    private int totalPages;
    private int currentPage;

    public List<FeedDataModel> getData() {
        return data;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}

/*
 * Holds one FeedModel row as plain fields with getters and setters. The fields cover a category's
 * id, name, icon, order and date, its feed list as one string, paging counters and a load flag.
 * FeedDao_Impl copies every field to and from the matching column.
 */
package com.symedor.androidupdateinfo.dataWrapper.roomdb;

public class FeedModel {

    /**
     * Left at 0 on a new object, so the insert's nullif(?, 0) lets the database assign the key.
     */
    private int id ;
    /**
     * Strings start empty, but rows read with NULL columns set them to null, so a loaded object
     * may hold null here.
     */
    private String categoryId = "";
    private String categoryName="";
    private String categoryIcon = "";
    private String feedList = "";
    private int pageNo = 0;
    private int totalPage;
    private int orderCat;
    private String categoryDate="";
    /**
     * Stored as 1 or 0 in the isLoadedFirst column; any nonzero value reads back as true.
     */
    private boolean isLoadedFirst;

    public String getCategoryDate() {
        return categoryDate;
    }

    public void setCategoryDate(String categoryDate) {
        this.categoryDate = categoryDate;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFeedList() {
        return feedList;
    }

    public void setFeedList(String feedList) {
        this.feedList = feedList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isLoadedFirst() {
        return isLoadedFirst;
    }

    public void setLoadedFirst(boolean loadedFirst) {
        isLoadedFirst = loadedFirst;
    }

    public int getOrderCat() {
        return orderCat;
    }

    public void setOrderCat(int orderCat) {
        this.orderCat = orderCat;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

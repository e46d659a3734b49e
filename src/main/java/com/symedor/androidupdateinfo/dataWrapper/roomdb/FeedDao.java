package com.symedor.androidupdateinfo.dataWrapper.roomdb;

import java.util.List;

/**
 * The `FeedDao` interface is a Data Access Object (DAO) for the `FeedModel` entity.
 * It deals with the database Operations such as Insert, Update, Delete, and Query
 */
public interface FeedDao {

    /**
     * Retrieves a `FeedModel` object based on the given category ID.
     *
     * @param id The category ID used for querying the database.
     * @return A `FeedModel` object that matches the category ID, or `null` if no such object exists.
     */
    FeedModel getIsDataExist(String id);

    /**
     * Insert a new `FeedModel` into the database.
     * @param data The `FeedModel` to be inserted.
     */
    void insertCategoryData(FeedModel data);

    /**
     * Updates the pageNo & isLoadedFirst properties of the FeedModel with the given categoryId.
     * @param pageNo The new value for the pageNo property.
     * @param isLoadedFirst The new value for the isLoadedFirst property.
     * @param categoryId The categoryId of the FeedModel to be updated.
     */
    void updatePageNoAndLoaded(int pageNo, boolean isLoadedFirst, String categoryId);

    /**
     * Updates a category list based on provided parameters.
     * @param categoryName The new category name.
     * @param categoryIcon The new category icon.
     * @param orderCat The new order category.
     * @param categoryDate The new category date.
     * @param isLoadedFirst The new value of the boolean flag indicating whether the category has been loaded first.
     * @param categoryId The ID of the category to be updated.
     */
    void updateCategoryList(String categoryName, String categoryIcon, int orderCat,String categoryDate, boolean isLoadedFirst, String categoryId);

    /**
     Updates a feed list in the db.
     @param feedList string list of data.
     @param totalPage total list of page.
     @param pageNo current pageNo value.
     @param isLoadedFirst boolean value indicating if the first data is loaded.
     @param categoryId id of the category, to identify the feed table/list.
     */
    void updateFeedList(String feedList, int totalPage, int pageNo, boolean isLoadedFirst, String categoryId);

    /**
     * Returns a list of FeedModel objects in the order of category from database.
     * @return A list of FeedModel objects.
     */
    List<FeedModel> getListOfCategory();

    /**
     * Deletes every row whose categoryDate differs from the given one.
     * @param categoryDate string date value to keep
     */
    void deleteTable(String categoryDate);

    /**
     Retrieve the feed list for a given category ID from the database.
     @param id The category ID.
     @return A String containing the feed list.
     */
    String getFeedListById(String id);
}

/*
 * Gson model of the category list reply: an error flag and the categories.
 */
package com.symedor.androidupdateinfo.dataWrapper.model.catagories;

import java.util.List;

public class CategoryModel {
    private boolean isError;
    private List<Category> data;

    public boolean getIsError() {
        return isError;
    }

    public List<Category> getData() {
        return data;
    }
}

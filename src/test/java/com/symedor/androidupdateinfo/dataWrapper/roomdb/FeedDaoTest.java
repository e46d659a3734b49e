/*
 * Exercises FeedDao on the Room database returned by FeedDatabase.getInstance. Covered are lookup
 * by category id, storing a page of feed JSON with its paging state, resetting the page and loaded
 * flag, listing categories by their order, and deleting by category date.
 */
package com.symedor.androidupdateinfo.dataWrapper.roomdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedDaoTest {

    private static FeedModel category(String id, int order, String date) {
        FeedModel model = new FeedModel();
        model.setCategoryId(id);
        model.setCategoryName("name" + id);
        model.setOrderCat(order);
        model.setCategoryDate(date);
        return model;
    }

    @Test
    public void feedCacheAsTheFeedScreensUseIt() {
        FeedDao dao = FeedDatabase.getInstance(RuntimeEnvironment.getApplication()).getFeedDao();
        dao.insertCategoryData(category("a", 2, "old"));
        dao.insertCategoryData(category("b", 1, "new"));
        dao.insertCategoryData(category("c", 3, "new"));
        assertEquals("namea", dao.getIsDataExist("a").getCategoryName());
        assertNull(dao.getIsDataExist("unknown"));

        // Argument order as the assertions show it: feed JSON, total pages, page number,
        // loaded-first flag, then the category id.
        dao.updateFeedList("[{\"x\":1}]", 4, 2, true, "b");
        FeedModel b = dao.getIsDataExist("b");
        assertEquals("[{\"x\":1}]", dao.getFeedListById("b"));
        assertEquals(4, b.getTotalPage());
        assertEquals(2, b.getPageNo());
        assertTrue(b.isLoadedFirst());

        dao.updatePageNoAndLoaded(1, false, "b");
        b = dao.getIsDataExist("b");
        assertEquals(1, b.getPageNo());
        assertEquals(false, b.isLoadedFirst());

        // Gives a order 0 and date new, so it moves ahead of b (1) and c (3) and survives the
        // delete below.
        dao.updateCategoryList("renamed", "icon", 0, "new", false, "a");
        List<FeedModel> ordered = dao.getListOfCategory();
        assertEquals("a", ordered.get(0).getCategoryId());
        assertEquals("b", ordered.get(1).getCategoryId());
        assertEquals("c", ordered.get(2).getCategoryId());

        // d carries a different date, so deleteTable(new) removes it and keeps a, b and c, which
        // all carry new.
        dao.insertCategoryData(category("d", 4, "older"));
        dao.deleteTable("new");
        assertEquals(3, dao.getListOfCategory().size());
        assertNull(dao.getIsDataExist("d"));
    }
}

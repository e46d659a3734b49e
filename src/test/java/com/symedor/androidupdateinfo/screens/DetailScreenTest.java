/*
 * Opens HomeScreen from the menu, taps row 23 of its list, and checks that the DetailScreen it
 * starts shows the overview title and description, while its first row hides row1 to row3.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.symedor.androidupdateinfo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.resources.ResourceIds;
import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    @Test
    public void overviewShowsItsRowsWithoutTheVersionRows() {
        HomeScreen home = Ui.open(Ui.menu(), ViewIds.home);
        // Row 23 is the entry whose detail page is the overview, as the expected texts below show.
        Ui.row(home, ViewIds.itemList, 23).performClick();
        DetailScreen detail = AppHost.next(home);
        View row = Ui.row(detail, ViewIds.itemList, 0);
        assertTrue(AppHost.texts(detail).containsAll(Arrays.asList(home.getString(ResourceIds.overview_title),
                home.getString(ResourceIds.overview_description))));
        for (int id : new int[]{ViewIds.row1, ViewIds.row2, ViewIds.row3}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
    }
}

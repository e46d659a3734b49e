/*
 * Robolectric test of DetailListAdapter row binding. It binds two AppContact items into one view
 * holder and checks which of the four rows show, and which fields land in which views.
 */
package app.list;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.AppContact;

@RunWith(RobolectricTestRunner.class)
public class DetailListAdapterTest {
    @Test
    public void subVersionWithoutEmailHidesRowOneAndNoNameHidesRowFour() {
        Context c = RuntimeEnvironment.getApplication();
        // The four-argument contact has no email; the five-argument one has an empty first field
        // and "mail" as its fourth.
        DetailListAdapter adapter = new DetailListAdapter(new ArrayList<>(Arrays.asList(
                new AppContact("Android 2.3.3", "2.3.3", "API level 10", "NFC text"),
                new AppContact("", "x", "y", "mail", "z"))), c);
        // View type 0, with a plain FrameLayout as parent.
        DetailListAdapter.DetailViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(c), 0);
        adapter.bindRow(holder, 0);
        // Without an email, row 1 hides and the other three rows show.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE), Arrays.asList(holder.row1Layout.getVisibility(),
                holder.row2Layout.getVisibility(), holder.row3Layout.getVisibility(), holder.row4Layout.getVisibility()));
        // The second argument goes to title1, the third to title2, the first to value4 and the
        // fourth to value2.
        assertEquals(Arrays.asList("2.3.3", "API level 10", "Android 2.3.3", "NFC text"), Arrays.asList(holder.title1View.getText().toString(),
                holder.title2View.getText().toString(), holder.value4View.getText().toString(), holder.value2View.getText().toString()));
        // Rebinding the same holder must reset the visibilities the first bind set.
        adapter.bindRow(holder, 1);
        // With an email row 1 shows again; with an empty name row 4 hides.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), Arrays.asList(holder.row1Layout.getVisibility(), holder.row4Layout.getVisibility()));
    }
}

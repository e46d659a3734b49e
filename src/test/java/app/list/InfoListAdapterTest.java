/*
 * Robolectric test of InfoListAdapter row binding. An overview entry and a release entry are bound
 * into one holder, checking row visibility and the mapping of fields to labels and values.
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

import app.model.AppDetails;
import app.resources.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class InfoListAdapterTest {
    @Test
    public void overviewHidesTheVersionRowsAndEmptyFeaturesHideRowOne() {
        Context c = RuntimeEnvironment.getApplication();
        // Read from resources, so the match works in whatever locale the test runs.
        String overview = c.getString(ResourceIds.overview_title);
        InfoListAdapter adapter = new InfoListAdapter(new ArrayList<>(Arrays.asList(
                new AppDetails(0, overview, "", overview, "", "", "", "About", null, null),
                new AppDetails(0, "Pie", "9.0", "Android 9", "API level 28", "", "Gestures", "Pie text", null, null))), c);
        InfoListAdapter.InfoViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(c), 0);
        // The overview hides rows 1 to 3 and keeps only row 4.
        adapter.bindRow(holder, 0);
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.VISIBLE), Arrays.asList(holder.row1Layout.getVisibility(),
                holder.row2Layout.getVisibility(), holder.row3Layout.getVisibility(), holder.row4Layout.getVisibility()));
        // A release entry shows rows 1 to 3 on the same holder.
        adapter.bindRow(holder, 1);
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE), Arrays.asList(holder.row1Layout.getVisibility(),
                holder.row2Layout.getVisibility(), holder.row3Layout.getVisibility()));
        // Labels come from resources; features go to value1, version to title1, API level to
        // title2, the full name to value4 and the text to value2.
        assertEquals(Arrays.asList("Features", "Gestures", "Version", "9.0", "Released", "API level 28", "Android 9", "Pie text"),
                Arrays.asList(holder.label1View.getText().toString(), holder.value1View.getText().toString(),
                        holder.label2View.getText().toString(), holder.title1View.getText().toString(),
                        holder.label3View.getText().toString(), holder.title2View.getText().toString(),
                        holder.value4View.getText().toString(), holder.value2View.getText().toString()));
    }
}

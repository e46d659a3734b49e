/*
 * Robolectric checks of the view binding classes and of CustomRecyclerView's empty view. The first
 * test inflates every layout through its binding, then checks the ids of views the screens click
 * and that some containers have a layout transition. The second builds a list screen with an
 * adapter whose count the test sets, and follows the empty view as the count goes from 0 to 1.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.symedor.androidupdateinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * AppCompat widgets need the app theme when inflated, so the application context is wrapped in
     * AppTheme.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** Each layout binds: a missing id or a wrong view type throws. */
    @Test
    public void everyLayoutBindsThroughItsBinding() {
        // No parent and no attach; the only binding here called with three arguments.
        CardItemBinding.inflate(inflater, null, false);
        ContentBinding.inflate(inflater);
        DetailBinding.inflate(inflater);
        GridItemBinding.inflate(inflater);
        IntroBinding.inflate(inflater);
        IntroIndicatorBinding.inflate(inflater);
        ItemHeaderBinding.inflate(inflater);
        MainContentBinding.inflate(inflater);
        RecyclerScreenBinding.inflate(inflater);
        SearchListBinding.inflate(inflater);
        TabPagerBinding.inflate(inflater);
        SplashBinding.inflate(inflater);
        LicenseDetailBinding.inflate(inflater);
        SelectLanguageBinding.inflate(inflater);
        // The settings layout must include the banner with its bannerView.
        assertNotNull(SettingBinding.inflate(inflater).bannerLayout.bannerView);

        // Click ids are the ids of the views the screens bind for them.
        PhotoItemBinding start = PhotoItemBinding.inflate(inflater);
        assertEquals(ViewIds.adFreeIcon, start.icon.getId());
        assertEquals(ViewIds.feed, start.subtitleText.getId());
        assertEquals(ViewIds.language, start.badge.getId());
        assertEquals(ViewIds.exitButton, GridItemBinding.inflate(inflater).labelThree.getId());

        // The layouts whose layout transition the screens change.
        assertNotNull(start.footerRow.getLayoutTransition());
        assertNotNull(CardListBinding.inflate(inflater).contentLayout.getLayoutTransition());
        assertNotNull(VersionDetailBinding.inflate(inflater).contentLayout.getLayoutTransition());
    }

    /** The empty view shows while the adapter has no items; the paging spinner is not its one. */
    @Test
    public void listShowsItsEmptyViewOnlyWithoutItems() {
        ListScreenBinding list = ListScreenBinding.inflate(inflater);
        assertNotSame(list.contentPanel.progressBar, list.progressBar);
        View empty = list.contentPanel.panel;
        // A one-element array, so the test can change the count the adapter reports.
        int[] count = {0};
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

            public int getItemCount() {
                return count[0];
            }
        };
        // The empty view is set before the adapter, so setAdapter computes visibility with count
        // 0.
        list.recyclerView.setEmptyView(empty);
        list.recyclerView.setAdapter(adapter);
        // false hides the empty panel's own spinner.
        list.recyclerView.setEmptyMessage("none", false);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("none", ((TextView) empty.findViewById(ViewIds.primaryText)).getText().toString());
        assertEquals(View.GONE, list.contentPanel.progressBar.getVisibility());

        count[0] = 1;
        // Fires the observer's onChanged, which now sees one item and hides the empty view.
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
    }
}

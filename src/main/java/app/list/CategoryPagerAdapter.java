/*
 * Supplies one FeedFragment page per FeedModel in the categories list, each titled with its
 * category name. getItem builds a fragment with the category id in its argument bundle under
 * AppConstants.categoryIdKey and keeps it in a map keyed by position.
 */
package app.list;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedModel;

import java.util.HashMap;
import java.util.List;

import app.feed.FeedFragment;
import app.ui.AppConstants;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keys are autoboxed Integer positions; entries are never removed in this class, so a position
     * keeps the fragment first built for it.
     */
    private HashMap fragments;
    private List categories;

    public CategoryPagerAdapter(FragmentManager fm, List categories) {
        super(fm);
        this.fragments = new HashMap();
        this.categories = categories;
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Elements must be FeedModel; the cast fails with ClassCastException for any other type.
        return ((FeedModel)categories.get(position)).getCategoryName();
    }

    @Override
    public Fragment getItem(int position) {

        // Each position's fragment is created once and then reused
        if (!fragments.containsKey(position)) {
            Fragment fragment = new FeedFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.categoryIdKey, (((FeedModel)categories.get(position)).getCategoryId()));
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
        }

        return (Fragment) fragments.get(position);
    }
}

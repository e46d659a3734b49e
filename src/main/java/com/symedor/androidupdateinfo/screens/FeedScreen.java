/*
 * Shows feed categories as tabs over a pager, with the local database as the source the tabs are
 * built from. initView creates the preferences, API service and database, then checkAuthToken
 * makes sure an auth token is stored, registering first if needed. fetchCategories asks the API
 * for the list at most once per process, guarded by the static AppConstants.categoriesSynced.
 * saveCategories writes the rows, and refreshFeedList reads them back and builds the tabs. When
 * the API is skipped, stored rows are used, and each category's paging is reset on the first such
 * pass; a rejected token clears it and restarts the whole chain.
 */
package com.symedor.androidupdateinfo.screens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.symedor.androidupdateinfo.dataWrapper.model.authentication.Authentication;
import com.symedor.androidupdateinfo.dataWrapper.model.catagories.Category;
import com.symedor.androidupdateinfo.dataWrapper.model.catagories.CategoryModel;
import com.symedor.androidupdateinfo.dataWrapper.retrofit.ApiInterface;
import com.symedor.androidupdateinfo.dataWrapper.retrofit.RetrofitProvider;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedDatabase;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedModel;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;
import com.google.android.material.tabs.TabLayout;

import app.callback.CompletionListener;
import app.list.CategoryPagerAdapter;
import app.resources.ColorRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.AppConstants;
import app.ui.AppUtils;
import app.ui.binding.TabPagerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedScreen extends BillingAdActivity implements CompletionListener, View.OnClickListener {
    private TabPagerBinding binding;
    /**
     * Holds the rows from the last refreshFeedList. setupTabs uses them for both the adapter pages
     * and the tab labels, in DAO order.
     */
    private List<FeedModel> categories = new ArrayList<>();
    private FeedDatabase database;
    private ApiInterface apiService;
    private AppPref appPref;
    /**
     * Set by the first 401, so a second one in this screen shows the database copy.
     */
    private boolean tokenRenewed;

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = TabPagerBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    /**
     * With no stored token, the user is registered first. Categories are fetched only after a
     * successful, non-error reply, and the push token is sent with the auth token. Offline with no
     * token, only the message text is shown.
     */
    private void checkAuthToken() {
        // An empty or absent token, which reads as "", both count as needing registration.
        if (TextUtils.isEmpty(appPref.getValue("USER_AUTH_TOKEN", ""))) {
            if (AppUtils.isNetworkAvailable(this))
                apiService.registerUser().enqueue(new Callback<Authentication>() {
                    @Override
                    public void onResponse(Call<Authentication> call, Response<Authentication> response) {
                        if (response.body() != null) {
                            if (!response.body().getIsError()) {
                                appPref.setValue("USER_AUTH_TOKEN", response.body().getData().getToken());
                                // The category fetch and the push-token upload are enqueued back
                                // to back, and nothing orders their replies.
                                fetchCategories();
                                registerFcmToken();
                                return;
                            }
                        }
                        // An error reply fails the registration as a lost request does.
                        onFailure(call, null);
                    }

                    @Override
                    public void onFailure(Call<Authentication> call, Throwable t) {
                        // Same error display as a failed category fetch: the spinner is hidden and
                        // the load-error text is shown.
                        binding.progressBar.setVisibility(View.GONE);
                        binding.titleText.setText(ResourceIds.loadError);
                        binding.titleText.setVisibility(View.VISIBLE);
                    }
                });
            else binding.titleText.setVisibility(View.VISIBLE);
        } else {
            // A stored token skips registration. If the server later rejects it, the 401 branch in
            // fetchCategories clears it and comes back here.
            fetchCategories();
            registerFcmToken();
        }
    }

    private void fetchCategories() {
        // categoriesSynced acts as a once-per-process switch. The API is called only while it
        // is false. Saving categories or a second 401 sets it to true, and from then on this method
        // shows the database copy.
        if (AppUtils.isNetworkAvailable(this) && !AppConstants.categoriesSynced) {
            apiService.getCategoryList(AppUtils.authHeaders(FeedScreen.this)).enqueue(new Callback<CategoryModel>() {
                @Override
                public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                    // The user may have left the screen while the request was pending.
                    if (isDestroyed()) return;
                    // Success needs both a body and a false error flag. A body flagged as error
                    // with a non-401 code takes the generic error branch.
                    if (response.body() != null && !response.body().getIsError()) {
                        saveCategories(response.body().getData());
                    } else if (response.code() == 401) {
                        // Token rejected: reset paging and register again; the new token fetches the
                        // categories afresh once
                        if (!AppConstants.categoriesSynced) {
                            // First 401: the flag is set to false, paging is reset and
                            // registration runs again, and the new token calls the API again.
                            // Second 401: the flag becomes true, paging is reset again, and the
                            // next fetchCategories reads the database.
                            AppConstants.categoriesSynced = tokenRenewed;
                            // This local list shadows the categories field, so resetting paging
                            // does not change the rows the tabs use.
                            final List<FeedModel> categories = database.getFeedDao().getListOfCategory();
                            for (FeedModel category : categories) {
                                // Every stored category goes back to page 1 and not-loaded, so its
                                // feed page starts over.
                                database.getFeedDao().updatePageNoAndLoaded(1, false, category.getCategoryId());
                            }
                        }
                        tokenRenewed = true;
                        // Clearing the token forces checkAuthToken down the registration path
                        // instead of reusing the rejected token.
                        appPref.setValue("USER_AUTH_TOKEN", "");
                        checkAuthToken();
                    } else {
                        // Other HTTP failures only show the error; the database and the synced
                        // flag are left unchanged.
                        binding.progressBar.setVisibility(View.GONE);
                        binding.titleText.setText(ResourceIds.loadError);
                        binding.titleText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<CategoryModel> call, Throwable t) {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.titleText.setText(ResourceIds.loadError);
                    binding.titleText.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // The paging reset runs only on the first offline or already-synced pass in the
            // process. Later visits show rows as they are.
            if (!AppConstants.categoriesSynced) {
                AppConstants.categoriesSynced = true;
                final List<FeedModel> categories = database.getFeedDao().getListOfCategory();
                for (FeedModel category : categories) {
                    database.getFeedDao().updatePageNoAndLoaded(1, false, category.getCategoryId());
                }
            }
            refreshFeedList();
        }
    }

    /**
     * Sends the stored push token only when there is one and the network is up. The reply is
     * ignored whether it succeeds or fails.
     */
    private void registerFcmToken() {
        if (!TextUtils.isEmpty(appPref.getValue("USER_FCM_TOKEN", ""))) {
            if (AppUtils.isNetworkAvailable(this)) {
                Map<String, String> fcmMap = new HashMap<>();
                fcmMap.put(AppConstants.fcmTokenKey, appPref.getValue("USER_FCM_TOKEN", ""));
                apiService.registerFcmToken(AppUtils.authHeaders(FeedScreen.this), fcmMap).enqueue(new Callback<Authentication>() {
                    @Override
                    public void onResponse(Call<Authentication> call, Response<Authentication> response) {

                    }

                    @Override
                    public void onFailure(Call<Authentication> call, Throwable t) {

                    }
                });
            }
        }
    }

    private void refreshFeedList() {
        // Replaces the field with a fresh DAO read, so tabs always reflect what saveCategories
        // last wrote.
        categories = database.getFeedDao().getListOfCategory();
        if (categories.isEmpty()) {
            binding.progressBar.setVisibility(View.GONE);
            // The title text is only made visible here, so it shows whatever text it last held.
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            setupTabs();
        }
    }

    private void setupListeners() {
        binding.image.setOnClickListener(this);
    }

    private void saveCategories(List<Category> categoryList) {
        // Set before writing, so even an empty server list stops further API calls in this
        // process.
        AppConstants.categoriesSynced = true;
        // One timestamp for the whole pass. Every inserted or updated row carries it, and the same
        // value is then passed to deleteTable.
        String timeDate = String.valueOf(System.currentTimeMillis());
        if (!categoryList.isEmpty()) {
            // The list index is stored as the category order, so the server's first category gets
            // order 0.
            for (int i = 0; i < categoryList.size(); i++) {
                final FeedModel feedDB = database.getFeedDao().getIsDataExist(categoryList.get(i).getId());
                if (feedDB != null) {
                    // A known id is updated in place with a new title, icon, order and stamp, and
                    // its loaded flag is reset to false. An unknown id gets a new row.
                    database.getFeedDao().updateCategoryList(categoryList.get(i).getTitle(), categoryList.get(i).getUrl(), i, timeDate, false, categoryList.get(i).getId());
                } else {
                    FeedModel categoryData = new FeedModel();
                    categoryData.setCategoryId(categoryList.get(i).getId());
                    categoryData.setCategoryName(categoryList.get(i).getTitle());
                    categoryData.setCategoryIcon(categoryList.get(i).getUrl());
                    categoryData.setOrderCat(i);
                    categoryData.setCategoryDate(timeDate);
                    categoryData.setLoadedFirst(false);
                    database.getFeedDao().insertCategoryData(categoryData);
                }
            }
            database.getFeedDao().deleteTable(timeDate);
        } else database.getFeedDao().deleteTable(timeDate);
        refreshFeedList();
    }

    /**
     * setupWithViewPager creates one tab per adapter page. Each tab then gets a custom view with a
     * Glide-loaded icon and the category name. A missing tab makes requireNonNull throw, which is
     * caught, so that tab keeps its default view.
     */
    private void setupTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        CategoryPagerAdapter viewPagerAdapter = new CategoryPagerAdapter(fragmentManager, categories);
        binding.viewPager.setAdapter(viewPagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < categories.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(LayoutRes.customTab, null);
            final AppCompatImageView imageView = view.findViewById(ViewIds.tabIcon);
            final AppCompatTextView textView = view.findViewById(ViewIds.tabTitle);
            Glide.with(FeedScreen.this).load(categories.get(i).getCategoryIcon()).into(imageView);
            textView.setText(categories.get(i).getCategoryName());
            try {
                Objects.requireNonNull(binding.tabLayout.getTabAt(i)).setCustomView(view);
            } catch (Exception ignored) {

            }
        }
        // The first tab is coloured by hand because the selection listener is added afterwards and
        // is not called for the initial selection.
        TabLayout.Tab firstTab = binding.tabLayout.getTabAt(0);
        if (firstTab != null) {
            ((AppCompatTextView) Objects.requireNonNull(firstTab.getCustomView()).findViewById(ViewIds.tabTitle)).setTextColor(ContextCompat.getColor(FeedScreen.this, ColorRes.tabSelected));
        }
        // Selection colours the tab's title, and unselection restores it, so only one title has
        // the selected colour.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((AppCompatTextView) tab.getCustomView().findViewById(ViewIds.tabTitle)).setTextColor(ContextCompat.getColor(FeedScreen.this, ColorRes.tabSelected));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((AppCompatTextView) tab.getCustomView().findViewById(ViewIds.tabTitle)).setTextColor(ContextCompat.getColor(FeedScreen.this, ColorRes.tabUnselected));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initView() {
        // The preferences, API service and database must exist before checkAuthToken, which uses
        // all three across its callbacks.
        appPref = AppPref.getInstance(this);
        apiService = RetrofitProvider.createFeedService(ApiInterface.class);
        database = FeedDatabase.getInstance(this);
        setupListeners();
        checkAuthToken();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.backIcon)
            onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Insets are applied to the content layout, not the root, after super.onCreate has set the
        // binding.
        applyInsetsToViews(binding.getRootView(), binding.contentLayout);
        initView();
    }
}

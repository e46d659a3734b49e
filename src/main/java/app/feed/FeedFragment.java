/*
 * Shows one category's feed as a paged list. The list is cached as JSON in a local database row
 * and topped up from a network API. setup wires the service, the database row, the adapter, the
 * first fetch, pull-to-refresh and the scroll listener in that order. Each page that arrives is
 * merged into the cached FeedListData, written back with its page numbers, re-read into feedModel
 * and pushed to the adapter through loadCachedFeed. The callbacks and the scroll listener share
 * feedModel, feedListData, feedItems and loadingMore, and feedModel must be read before any fetch
 * runs.
 */
package app.feed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symedor.androidupdateinfo.dataWrapper.model.feed.FeedListData;
import com.symedor.androidupdateinfo.dataWrapper.model.feed.FeedListModel;
import com.symedor.androidupdateinfo.dataWrapper.retrofit.ApiInterface;
import com.symedor.androidupdateinfo.dataWrapper.retrofit.RetrofitProvider;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedDatabase;
import com.symedor.androidupdateinfo.dataWrapper.roomdb.FeedModel;
import com.symedor.androidupdateinfo.screens.FeedDetailScreen;
import com.google.gson.Gson;

import app.callback.ItemClickListener;
import app.list.FeedAdapter;
import app.log.AppLogger;
import app.resources.StringIds;
import app.ui.AppConstants;
import app.ui.AppUtils;
import app.ui.binding.ListScreenBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedFragment extends Fragment implements ItemClickListener {

    private ListScreenBinding binding;

    FeedDatabase database;

    /**
     * First visible row, captured once after setup; a next page is only requested once the first
     * visible row has moved past it.
     */
    int firstVisiblePosition;
    String category;
    FeedAdapter adapter;

    /**
     * Replaced by the data list of each decoded cache and indexed by onItemClick, so it matches
     * what the adapter shows.
     */
    List feedItems = new ArrayList();

    /**
     * The accumulated cache; appendPage adds new items to its data list and saves the whole object
     * again.
     */
    FeedListData feedListData;
    ApiInterface apiService;
    /**
     * Blocks overlapping next-page requests; fetchNextPage sets it and every outcome of that
     * request clears it.
     */
    boolean loadingMore;
    boolean loadedFromCache;

    /**
     * Database row for the category, holding the cached JSON, current page, total pages and the
     * loaded-first flag; it is re-read after every write so these stay in step.
     */
    FeedModel feedModel;
    /**
     * Cancelled in onDestroy, so its reply never reaches a fragment that has left its screen.
     */
    Call firstPageCall;

    /**
     * Shows the cache first, then asks for page 1 with 10 records only when online and the row is
     * not yet marked loaded. A successful save sets that flag, so later calls only redisplay the
     * cache until reloadFeed clears it.
     */
    private void fetchFirstPage() {
        loadCachedFeed();
        if (AppUtils.isNetworkAvailable(getActivity()) && !feedModel.isLoadedFirst()) {
            AppLogger.log("api", "call");

            binding.recyclerView.setEmptyData(true);
            HashMap map = new HashMap();
            map.put(AppConstants.currentPageKey, 1);
            map.put(AppConstants.recordPerPageKey, 10);

            firstPageCall = apiService.getFeedListByCategory(AppUtils.authHeaders(getActivity()), category, map);
            // On failure only the spinner stops, so any cached list stays on screen.
            firstPageCall.enqueue(new Callback<FeedListModel>() {
                @Override
                public void onResponse(Call<FeedListModel> call, Response<FeedListModel> response) {
                    binding.recyclerView.setEmptyMessage(getString(StringIds.emptyFeedText), false);
                    // A null body or a body flagged as an error leaves the cache and the row
                    // untouched.
                    if (response.body() != null && !response.body().getIsError()) {
                        saveFirstPage(response.body().getFeedListData());
                    }
                }

                @Override
                public void onFailure(Call<FeedListModel> call, Throwable t) {
                    binding.recyclerView.setEmptyData(false);
                }
            });
        }
    }

    private void fetchNextPage() {
        binding.progressBar.setVisibility(View.VISIBLE);
        loadingMore = true;
        HashMap map = new HashMap();
        // Asks for the page after the stored one: with pageNo 2 this requests page 3 with 10
        // records.
        map.put(AppConstants.currentPageKey, feedModel.getPageNo() + 1);
        map.put(AppConstants.recordPerPageKey, 10);
        Call call = apiService.getFeedListByCategory(AppUtils.authHeaders(getActivity()), category, map);
        // loadingMore is cleared in appendPage on success or here on an error or failure.
        call.enqueue(new Callback<FeedListModel>() {
            @Override
            public void onResponse(Call<FeedListModel> call, Response<FeedListModel> response) {
                if (response.body() != null && !response.body().getIsError()) {
                    appendPage(response.body().getFeedListData());
                } else {
                    loadingMore = false;
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FeedListModel> call, Throwable t) {
                loadingMore = false;
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * fetchFirstPage dereferences feedModel, so the fragment must be created with a category
     * argument.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            category = bundle.getString(AppConstants.categoryIdKey);
            feedModel = database.getFeedDao().getIsDataExist(category);
        }
    }

    /**
     * A null or empty cached string leaves the fields and adapter unchanged; otherwise the decoded
     * data list becomes both feedItems and the adapter's items.
     */
    private void loadCachedFeed() {
        if (!TextUtils.isEmpty(feedModel.getFeedList())) {
            loadedFromCache = true;
            feedListData = new Gson().fromJson(feedModel.getFeedList(), FeedListData.class);
            feedItems = feedListData.getData();
            adapter.setItems(feedItems);
        }
    }

    /**
     * readArguments must run before fetchFirstPage, which needs feedModel, and setupRecyclerView
     * must too, because loadCachedFeed fills the adapter.
     */
    private void setup() {
        apiService = RetrofitProvider.createFeedService(ApiInterface.class);
        database = FeedDatabase.getInstance(getActivity());
        readArguments();
        setupRecyclerView();
        fetchFirstPage();
        setupRefresh();
        restoreScrollPosition();
    }

    /**
     * Resets the row to page 1 and not loaded, then re-reads it so fetchFirstPage sees the cleared
     * flag. The refresh indicator is hidden at once, not when the reply arrives.
     */
    private void reloadFeed() {
        database.getFeedDao().updatePageNoAndLoaded(1, false, category);
        feedModel = database.getFeedDao().getIsDataExist(category);
        fetchFirstPage();
        binding.refreshLayout.setRefreshing(false);
    }

    private void setupScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager.getItemCount() > 1) {
                    boolean lastItemVisible = (layoutManager.findLastVisibleItemPosition() >= (layoutManager.getItemCount() - 1));
                    // Fetches only when the last item is visible, the list has scrolled past its
                    // starting row, the device is online, no page is in flight and pageNo is below
                    // totalPage; with pageNo 3 of 3 nothing is requested.
                    if ((layoutManager.getItemCount() - 1) > 0 && lastItemVisible && layoutManager.findFirstVisibleItemPosition() > firstVisiblePosition && AppUtils.isNetworkAvailable(getActivity()) && !loadingMore && feedModel.getPageNo() < feedModel.getTotalPage()) {
                        fetchNextPage();
                    }
                }
            }
        });
    }

    private void restoreScrollPosition() {
        firstVisiblePosition = ((LinearLayoutManager) Objects.requireNonNull(binding.recyclerView.
                getLayoutManager())).findFirstVisibleItemPosition();
        setupScrollListener();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setEmptyView(binding.contentPanel.panel);
        binding.recyclerView.setEmptyMessage(getString(StringIds.emptyFeedText), false);
        adapter = new FeedAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(() -> reloadFeed());
    }

    /**
     * Replaces the cached JSON with page 1 alone and stores its page numbers and the loaded flag,
     * then re-reads and redisplays.
     */
    private void saveFirstPage(FeedListData feedListData) {
        String json = new Gson().toJson(feedListData);
        database.getFeedDao().updateFeedList(json, feedListData.getTotalPages(), feedListData.getCurrentPage(), true, category);
        feedModel = database.getFeedDao().getIsDataExist(category);
        loadCachedFeed();
    }

    /**
     * this.feedListData is the accumulated cache and the parameter holds only the new page; the
     * combined list is saved with the new page's numbers, so pageNo advances by one.
     */
    private void appendPage(FeedListData feedListData) {
        loadingMore = false;
        binding.progressBar.setVisibility(View.GONE);
        this.feedListData.getData().addAll(feedListData.getData());
        String json = new Gson().toJson(this.feedListData);
        database.getFeedDao().updateFeedList(json, feedListData.getTotalPages(), feedListData.getCurrentPage(), true, category);
        feedModel = database.getFeedDao().getIsDataExist(category);
        loadCachedFeed();
    }

    @Override
    public void onItemClick(int pos) {
        startActivity(new Intent(getActivity(), FeedDetailScreen.class).
                putExtra(AppConstants.feedItemKey, (Parcelable) feedItems.get(pos)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views outlive a view re-creation, so they are set up only the first time.
        if (adapter == null) setup();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (firstPageCall != null) firstPageCall.cancel();
    }
}

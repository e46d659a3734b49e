/*
 * Lists the user-installed (non-system) apps and opens a detail screen for the one tapped. initUi
 * starts LoadAppsTask, which reads PackageManager on a worker thread and fills installedApps with
 * AppModel entries sorted by name. Back on the main thread, setupAdapter copies them into allApps
 * and builds the adapter that search filters. A tap records selectedPosition and starts the detail
 * screen with request code 4000; if it returns result code 4000, onActivityResult removes that
 * row. loadTask must be set before the task runs, because the loader polls it for cancellation.
 */
package com.symedor.androidupdateinfo.screens;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.symedor.androidupdateinfo.dataWrapper.model.AppModel;

import app.callback.CompletionListener;
import app.list.AppListAdapter;
import app.resources.AppIcons;
import app.resources.ColorRes;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.AdConsentState;
import app.ui.AppConstants;
import app.ui.AppUtils;
import app.ui.binding.SearchListBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListActivity extends BillingAdActivity implements CompletionListener, SearchView.OnQueryTextListener, android.widget.SearchView.OnQueryTextListener, View.OnClickListener {
    PackageManager packageManager;
    /**
     * Stays null until initUi; onDestroy cancels it and loadInstalledApps polls isCancelled on it
     * for each app.
     */
    AsyncTask loadTask;
    private SearchListBinding binding;
    public AppListAdapter appAdapter;
    /**
     * Row index remembered when the detail screen opens; onActivityResult removes this row, and a
     * value of -1 skips the removal.
     */
    int selectedPosition, mode = 0;
    long installTime, updateTime;
    /**
     * The list the adapter is built on, filled only by setupAdapter on the main thread.
     */
    private List allApps = new ArrayList();
    private List pendingApps = new ArrayList();
    /**
     * installedApps is written by the worker thread and read only after onPostExecute, so the two
     * threads never use it at the same time.
     */
    List installedApps = new ArrayList(), searchResults = new ArrayList();
    /**
     * Cleared on the first tap so repeated taps can't launch the detail screen twice; onResume
     * sets it again.
     */
    boolean canOpenDetail = true;
    /**
     * Scratch values that the loader loop overwrites for each app before building its AppModel.
     */
    String currentLabel = "", currentPackage = "", currentSourceDir = "", currentVersion = "";
    Drawable currentIcon;
    private boolean searchActive;
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    int storagePermissionRequestCode = 456;

    /**
     * Hands this activity back as the completion listener, so onComplete receives the callback.
     */
    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = SearchListBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    /**
     * Reloads the ads; the adapter is null until loading finishes, so the list is refreshed only
     * when it exists.
     */
    @Override
    public void onComplete() {
        AdConsentState.loadBannerAd(binding.toolbarInclude.contentView, this);
        AdConsentState.loadInterstitialAd(this);
        if (appAdapter != null) appAdapter.updateList(allApps);
    }

    /**
     * Apps loader task
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on a worker thread; BACKGROUND plus MORE_FAVORABLE gives priority 10 + (-1) = 9,
         * slightly above plain background.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            loadInstalledApps();
            return null;
        }

        /**
         * Runs on the main thread and is skipped for a cancelled task; the finishing check keeps a
         * closing screen from building its list.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            if (!isFinishing()) {
                setupAdapter();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is read right after super.onCreate, so it must already be inflated by then.
        AdConsentState.loadBannerAd(binding.toolbarInclude.contentView, this);
        AdConsentState.loadInterstitialAd(this);
        applyInsetsToViews(binding.getRootView(), binding.contentLayout);
        initUi();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the worker, and the per-app isCancelled check makes the
        // loader return early with a partial list.
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Set up list adapter
     */
    private void setupAdapter() {
        // Appends rather than replaces, so each load must call this only once or rows would be
        // duplicated.
        allApps.addAll(installedApps);
        LinearLayout emptyLayout = findViewById(ViewIds.emptyView);
        binding.recyclerView.setEmptyView(emptyLayout);
        appAdapter = new AppListAdapter(allApps, this) {
            @Override
            public void onItemClick(int position, AppModel appInfo) {
                if (canOpenDetail) {
                    canOpenDetail = false;
                    Intent detailInfo = new Intent(ListActivity.this,
                            AppDetailActivity.class);
                    // The receiving screen must read these same extra key names.
                    detailInfo.putExtra("AppName", appInfo.getAppName());
                    detailInfo.putExtra("AppSource", appInfo.getSourceDir());
                    detailInfo.putExtra("PackageName", appInfo.getPackageName());
                    detailInfo.putExtra("AppInstallDate", appInfo.getInstallDate());
                    detailInfo.putExtra("AppUpdateDate", appInfo.getUpdateDate());
                    detailInfo.putExtra("AppVersion", appInfo.getVersion());
                    // While a filter is active, the clicked position indexes the filtered rows, so
                    // indexOfPackage converts it before resetSearch clears the search state.
                    if (searchActive) {
                        searchActive = false;
                        selectedPosition = appAdapter.indexOfPackage(position);
                    } else {
                        selectedPosition = position;
                    }
                    resetSearch();
                    // Request code 4000 is the one onActivityResult checks.
                    startActivityForResult(detailInfo,
                            4000);
                    // Flips between 0 and 1 on each opening; onBackPressed shows an ad only when
                    // it isn't 1. Example: 0 becomes 1 and back shows no ad; the next opening
                    // makes it 0 and back shows one.
                    if (AppConstants.retryCount == 0) {
                        AppConstants.retryCount = 1;
                    } else {
                        AppConstants.retryCount = 0;
                    }
                }
            }
        };
        binding.recyclerView.setAdapter(appAdapter);
        // Replaces the loading message that initUi set.
        binding.recyclerView.setEmptyMessage(getString(ResourceIds.noAppsFound), false);
    }

    /**
     * Set click listeners to views
     */
    private void setClickListeners() {
        binding.icon.setOnClickListener(this);
        binding.searchView.setOnClickListener(this);
    }

    /**
     * Load installed apps info
     */
    public void loadInstalledApps() {
        // Called from doInBackground, so everything here runs off the main thread.
        packageManager = getPackageManager();
        Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ApplicationInfo> packages = packageManager
                .getInstalledApplications(PackageManager.GET_META_DATA);
        List<ApplicationInfo> userApps = new ArrayList<>();

        /**
         * Adding non-system apps only to the list
         */
        for (int i = 0; i < packages.size(); i++) {
            // A clear FLAG_SYSTEM bit marks a non-system app; updated preinstalled apps still
            // carry the bit and are left out.
            if ((packages.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userApps.add(packages.get(i));
            }
        }

        for (ApplicationInfo appInfo : userApps) {
            // Depends on initUi assigning loadTask before the task starts; a null here would
            // throw.
            if (loadTask.isCancelled()) {
                return;
            }
            PackageInfo packageInfo = null;
            try {
                // Only versionName and the two timestamps are read from the result.
                packageInfo = getPackageManager().getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since it was listed
                e.printStackTrace();
                // Skips a package removed between the two PackageManager queries.
                continue;
            }
            currentLabel = appInfo.loadLabel(
                    getPackageManager()).toString();
            currentIcon = appInfo.loadIcon(getPackageManager());
            currentPackage = appInfo.packageName;
            currentSourceDir = appInfo.publicSourceDir;
            currentVersion = packageInfo.versionName;
            installTime = packageInfo.firstInstallTime;
            updateTime = packageInfo.lastUpdateTime;
            // One entry per surviving app; sorting happens only after every app is added.
            installedApps.add(new AppModel(currentLabel, currentIcon,
                    currentPackage, currentSourceDir, currentVersion, installTime, updateTime));
        }
        /**
         * Sort app list
         */
        Collections.sort(installedApps,
                AppModel.sortByAppName);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Marks the search as active so an item click knows to map its filtered position.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        // Until the apps have loaded there is nothing to filter.
        if (appAdapter == null) return false;
        appAdapter.getFilter().filter(query);
        searchActive = true;
        // Shows the not-found message when no rows remain.
        if (appAdapter.getItems().size() <= 0) {
            binding.recyclerView.setEmptyMessage(getString(ResourceIds.noAppsFound), false);
        }
        return true;
    }

    /**
     * hide the text while the search view is open
     */
    private void onSearchClick(View view) {
        // Hides the title text while the search field is open.
        binding.emptyText.setVisibility(View.GONE);
    }

    private boolean onSearchClose() {
        // Returning false lets SearchView carry on with its own close handling.
        binding.emptyText.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * reset search view
     */
    private void resetSearch() {
        searchActive = false;
        // With text in the field, the first call clears the query and the second collapses the
        // view, so both calls are needed.
        binding.searchView.setIconified(true);
        binding.searchView.setIconified(true);
        AppUtils.hideKeyboard(this);
        searchResults = new ArrayList();
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    public void initUi() {
        setClickListeners();
        binding.emptyText.setText(ResourceIds.listTitle);
        binding.contentLayout.setBackground(getResources().getDrawable(AppIcons.screenBackground));
        binding.listLayout.setBackground(getResources().getDrawable(AppIcons.screenBackground));
        LinearLayout emptyLayout = findViewById(ViewIds.emptyView);
        binding.recyclerView.setEmptyView(emptyLayout);
        // The loading flag stays until setupAdapter sets the not-found message.
        binding.recyclerView.setEmptyMessage(getString(ResourceIds.loadingApps), true);
        // The thread pool executor lets this load run without waiting behind other AsyncTasks on
        // the default serial executor.
        // Assigned first, as the task reads this field once it runs.
        LoadAppsTask task = new LoadAppsTask();
        loadTask = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Colors the SearchView's inner text field directly, since its text and hint colors aren't
        // set through the SearchView.
        EditText searchitem = binding.searchView.findViewById(ViewIds.searchSrcText);
        searchitem.setTextColor(getResources().getColor(ColorRes.searchText));
        searchitem.setHintTextColor(getResources().getColor(ColorRes.searchText));
        binding.searchView.setOnQueryTextListener(this);
        binding.searchView.setOnSearchClickListener(view -> onSearchClick(view));
        binding.searchView.setOnCloseListener(() -> onSearchClose());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 4000; any other result leaves the list as it is.
        if (requestCode == 4000 &&
                resultCode == 4000) {
            if (selectedPosition != -1) {
                appAdapter.removeAt(selectedPosition);
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open search field; only when it is already closed can the ad
        // show and the screen leave.
        final boolean isIconified = binding.searchView.isIconified();
        if (!isIconified) {
            binding.searchView.setIconified(true);
            searchActive = false;
        } else {
            searchActive = false;
            if (AppConstants.retryCount != 1) {
                AdConsentState.showAd(this);
            }
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back icon reacts here, although setClickListeners also registers the icon and
        // search view.
        if (view.getId() == ViewIds.backIcon) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Re-enables item taps when the user returns from the detail screen.
        canOpenDetail = true;
        super.onResume();
    }
}

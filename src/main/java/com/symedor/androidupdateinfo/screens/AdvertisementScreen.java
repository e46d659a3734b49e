/*
 * Lists the ads of the first category in the server ad data. onCreate wires the click listener and
 * creates an empty adapter, then starts loadServerAds with this screen as the OnAdLoaded callback.
 * adLoad(true) parses the JSON cached by AdCache into AdDataResponse with Gson and gives the first
 * AdData's ads to the adapter. adLoad(false), or a true result with no usable data, shows a "Store
 * Error" empty message instead. Tapping an ad opens a dialog whose button launches that ad's Play
 * Store URL. The privacy click opens PrivacyPolicyScreen with the privacy URL from adData.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.symedor.androidupdateinfo.dataWrapper.model.AdData;
import com.symedor.androidupdateinfo.dataWrapper.model.AdDataResponse;
import com.symedor.androidupdateinfo.dataWrapper.model.AdsOfThisCategory;
import com.symedor.androidupdateinfo.dataWrapper.serverad.OnAdLoaded;
import com.google.gson.Gson;

import app.callback.CompletionListener;
import app.list.AdsAdapter;

import java.util.ArrayList;
import java.util.List;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.ui.AdCache;
import app.ui.DialogHelper;
import app.ui.binding.RecyclerScreenBinding;

public class AdvertisementScreen extends BillingAdActivity implements OnAdLoaded, View.OnClickListener {

    private RecyclerScreenBinding binding;

    AdsAdapter adapter;

    /**
     * Raw list that adLoad replaces with the first category's ads before passing it to the
     * adapter.
     */
    List ads = new ArrayList();

    /**
     * Stays null until adLoad parses the cache; openPrivacyPolicy returns without action while it
     * is null.
     */
    AdDataResponse adData;

    private void requestServerAds() {
        loadServerAds(this);
    }

    /**
     * Null or empty URLs are ignored, and any exception from starting the view intent is
     * swallowed, so nothing happens when no app can handle the link.
     */
    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception exception) {
            }
        }
    }

    private void openPrivacyPolicy() {

        if (adData == null) {
            return;
        }

        Intent intent = new Intent(this, PrivacyPolicyScreen.class);
        intent.putExtra("url", adData.getPrivacyUrl());
        launchIntent(intent);
    }

    private void setupAdList() {

        // Starts empty; rows appear only when showAds later passes the loaded list through setAds.
        adapter = new AdsAdapter(this, new ArrayList<>()) {
            @Override
            public void onAdClick(int position, AdsOfThisCategory model) {

                DialogHelper.showCategoryAdDialog(AdvertisementScreen.this, model, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdvertisementScreen.this.openUrl(model.getPlayStoreUrl());
                    }
                });
            }
        };

        binding.recyclerView.setAdapter(adapter);
        LinearLayout emptyView = findViewById(ViewIds.emptyView);
        binding.recyclerView.setEmptyView(emptyView);
        binding.recyclerView.setEmptyMessage(getString(ResourceIds.emptyListMessage), true);
    }

    private void setupClickListener() {
        binding.contentLayout.setOnClickListener(this);
    }

    private void showAds() {
        adapter.setAds(ads);
    }

    @Override
    public void adLoad(boolean status) {

        if (status) {
            // The cached JSON is read again on each successful load, so the list always reflects
            // the latest cache contents.
            if (binding.recyclerView != null) {
                String adsTxt = AdCache.readCachedData(this);
                Gson gson = new Gson();
                adData = gson.fromJson(adsTxt, AdDataResponse.class);
                // Only the first category is shown. An empty cache or data list counts as a failed
                // load.
                if (adData == null || adData.getData() == null || adData.getData().isEmpty()) {
                    // Recurses into the false branch, so missing data shows the same "Store Error"
                    // message as a failed load.
                    adLoad(false);
                    return;
                }
                List<AdData> responses = adData.getData();
                AdData data = responses.get(0);
                ads = data.getAdsOfThisCategory();
                // An empty category leaves the adapter's current list, and the empty view set in
                // setupAdList, unchanged.
                if (ads.size() > 0) {
                    showAds();
                }
            }
        } else {
            LinearLayout emptyView = findViewById(ViewIds.emptyView);
            binding.recyclerView.setEmptyView(emptyView);
            binding.recyclerView.setEmptyMessage("Store Error", false);
        }
    }


    @Override
    protected CompletionListener getLoadingCallback() {
        // No completion callback is supplied to the base class for this screen.
        return null;
    }

    @Override
    protected View getContentView() {
        // binding is assigned only here, and onCreate uses it right after super.onCreate, so the
        // base class has to call getContentView during its onCreate.
        binding = RecyclerScreenBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Clicks arrive from contentLayout; only a view whose id is privacyButton opens the
        // policy.
        if (view.getId() == ViewIds.privacyButton) {
            this.openPrivacyPolicy();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        // Apply insets to views
        applyInsetsToViews(binding.getRoot(), binding.contentLayout);
        setupClickListener();
        // The adapter must exist before requestServerAds starts the load, because adLoad calls showAds.
        setupAdList();
        requestServerAds();
    }
}

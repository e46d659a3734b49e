/*
 * Shows the first file listed in the assets license folder in a WebView with zoom controls, a wide
 * viewport and overview mode. No loading callback is supplied, since getLoadingCallback returns
 * null. The toolbar back button and the action bar's home item both perform a plain back press.
 */
package com.symedor.androidupdateinfo.screens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import app.callback.CompletionListener;
import app.resources.ResourceIds;
import app.ui.binding.LicenseDetailBinding;

public class LicenseDetailScreen extends BillingAdActivity {
    private LicenseDetailBinding binding;
    String assetFolder = "license", separator = "/";

    @Override
    protected CompletionListener getLoadingCallback() {
        return null;
    }

    @Override
    protected View getContentView() {
        binding = LicenseDetailBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    private void onBackClicked(View view) {
        super.onBackPressed();
    }

    private void loadLicenseFile() {
        binding.webView.clearCache(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        // setInitialScale takes a percentage.
        binding.webView.setInitialScale(2);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        try {
            // Only the first name returned by the listing is loaded. An IOException from the
            // listing is printed and leaves the WebView empty.
            String[] assets = getAssets().list(assetFolder);
            if (!TextUtils.isEmpty(assets[0]))
                binding.webView.loadUrl("file:///android_asset" + separator + assetFolder + separator + assets[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void setupToolbar() {
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.titleText.setText(getString(ResourceIds.licenseTitle));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void initView() {
        setupToolbar();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
        // The values are in pixels: 20 on the left and right, none on the top or bottom.
        params.setMargins(20, 0, 20, 0);
        binding.webView.setLayoutParams(params);
        loadLicenseFile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyInsetsToViews(binding.getRootView(), binding.contentLayout);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers a back press and is then still passed on to the superclass.
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}

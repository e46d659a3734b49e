/*
 * Shows the page whose address arrives in the "url" intent extra inside a WebView with JavaScript,
 * built-in zoom and a zoomed-out first view. The toolbar title is set from a string resource, and
 * both its back button and the action bar home item close the screen. setupScreen adds 20 px side
 * margins to the WebView and calls the toolbar and page setup.
 */
package com.symedor.androidupdateinfo.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.callback.CompletionListener;
import app.resources.ResourceIds;
import app.ui.binding.LicenseDetailBinding;

/**
 * privacy policy screen
 */
@SuppressLint("SetJavaScriptEnabled")
public class PrivacyPolicyScreen extends BillingAdActivity {
    private LicenseDetailBinding binding;

    @Override
    protected CompletionListener getLoadingCallback() {
        // Returns null, so this screen registers no completion listener.
        return null;
    }

    @Override
    protected View getContentView() {
        binding = LicenseDetailBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyInsetsToViews(binding.getRootView(), binding.contentLayout);
        setupScreen();
        setupToolbar();
        loadPolicyPage();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * load policy page in webview
     */
    private void loadPolicyPage() {
        if (getIntent() == null) {
            finish();
        }
        // clearCache(true) also deletes the cached files on disk, so the page is fetched again
        // each time.
        binding.webView.clearCache(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        // Scale 1 together with overview mode and a wide viewport opens the page zoomed out to fit
        // the screen width.
        binding.webView.setInitialScale(1);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        // The address comes only from the "url" extra passed by the launching screen.
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * setup customized toolbar
     */
    private void setupToolbar() {
        binding.titleText.setText(getString(ResourceIds.privacyPolicy));
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        // The support action bar can be absent, so it is checked before the up button is enabled.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * prepare ui: toolbar, webview margins and policy page
     */
    private void setupScreen() {
        setupToolbar();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
        // Margins are raw pixels, 20 on the left and right, not scaled for density.
        params.setMargins(20, 0, 20, 0);
        binding.webView.setLayoutParams(params);
        loadPolicyPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item goes back the same way as the toolbar button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows one AppDetails or one AppContact, passed as a Serializable intent extra, as a single-item
 * list with its title in the footer. When both extras are present, the submodel is handled second,
 * so its adapter and title replace the model's. A banner is shown only while
 * AdConsentState.canRequestAds is true; this is checked in onCreate and again in onComplete.
 * Leaving through back or the close button may show an ad, depending on the FROM_START,
 * FROM_START_DETAIL and INTENT_ID extras, and then always finishes.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.list.DetailListAdapter;
import app.list.InfoListAdapter;

import java.util.ArrayList;

import app.callback.CompletionListener;

import app.model.AppContact;
import app.model.AppDetails;

import app.resources.ViewIds;

import app.ui.AdConsentState;
import app.ui.binding.DetailBinding;

public class DetailScreen extends BillingAdActivity implements CompletionListener, View.OnClickListener {

    AppDetails model;

    InfoListAdapter modelAdapter;

    /**
     * Raw list that holds at most the one model from the intent.
     */
    ArrayList models = new ArrayList();

    AppContact submodel;

    DetailListAdapter subModelAdapter;

    ArrayList subModels = new ArrayList();

    String title;

    private DetailBinding binding;

    private void loadFromIntent() {
        Intent i = getIntent();
        if (i.hasExtra("model")) {
            model = (AppDetails) i.getSerializableExtra("model");
            models.add(model);
            title = model.getTitle();
            binding.footerText.setText(title);
            setupModelAdapter();
        }

        // Runs after the model branch, so it overrides the footer title and the list adapter.
        if (i.hasExtra("submodel")) {
            submodel = (AppContact) i.getSerializableExtra("submodel");
            subModels.add(submodel);
            title = submodel.getTitle();
            binding.footerText.setText(title);
            setupSubModelAdapter();
        }
    }

    private void setupModelAdapter() {
        modelAdapter = new InfoListAdapter(models, this);
        binding.listView.setAdapter(modelAdapter);
    }

    private void setupSubModelAdapter() {
        subModelAdapter = new DetailListAdapter(subModels, this);
        binding.listView.setAdapter(subModelAdapter);
    }

    private void handleBackNavigation() {

        // Trace: with FROM_START, no ad is shown. Without it, FROM_START_DETAIL triggers one
        // showAd, and a missing INTENT_ID triggers another, so both calls can happen in one pass.
        // With only INTENT_ID present, no ad is shown.
        if (this.getIntent() == null || !this.getIntent().hasExtra("FROM_START")) {
            if (this.getIntent() != null && this.getIntent().hasExtra("FROM_START_DETAIL")) {
                AdConsentState.showAd(this);
            }
            if (this.getIntent() == null || !this.getIntent().hasExtra("INTENT_ID")) {
                AdConsentState.showAd(this);
            }
        }
        finish();
    }

    private void setupClickListener() {
        binding.headerImage.setOnClickListener(this);
    }

    private void updateAdsVisibility() {
        if (AdConsentState.canRequestAds) {
            // Runs from onCreate and again from onComplete, so the banner reflects the canRequestAds
            // value at each point.
            AdConsentState.init(this);
            AdConsentState.loadBannerAd(binding.innerBinding.contentView, this);
        } else {
            // The banner container is hidden rather than left empty when ads cannot be requested.
            binding.innerBinding.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {
        this.updateAdsVisibility();
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = DetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
        // handleBackNavigation has already called finish before the base back handling runs.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Clicks arrive from headerImage; only a view with the closeButton id leaves the screen.
        if (view.getId() == ViewIds.closeButton) {
            handleBackNavigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        
        // Apply insets to views
        applyInsetsToViews(binding.getRoot(), binding.detailLayout);
        
        // Runs before loadFromIntent, so the ad decision does not depend on which extras were
        // supplied.
        this.updateAdsVisibility();
        this.loadFromIntent();
        this.setupClickListener();
    }
}

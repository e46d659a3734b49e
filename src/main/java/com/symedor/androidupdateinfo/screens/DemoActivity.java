/*
 * Shows one promotional card built from the ad JSON cached by AdCache. The card has a logo loaded
 * with Glide, a description, and button text that can also supply a subtitle. The detail button
 * opens the Play Store URL from the same cached data. Back ends the whole task rather than
 * returning to an earlier screen.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.symedor.androidupdateinfo.dataWrapper.model.AdDataResponse;
import com.symedor.androidupdateinfo.dataWrapper.model.ChangeStatus;
import com.google.gson.Gson;

import app.callback.CompletionListener;

import app.resources.ViewIds;

import app.ui.AdCache;
import app.ui.binding.ItemHeaderBinding;

public class DemoActivity extends BillingAdActivity implements View.OnClickListener {

    private ItemHeaderBinding binding;

    /**
     * Parsed once in populateContent and read again by onClick.
     */
    AdDataResponse adData;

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

    private void setupButtonClick() {
        binding.detail.setOnClickListener(this);
    }

    private void populateContent() {
        setupButtonClick();
        String cachedJson = AdCache.readCachedData(this);
        Gson gson = new Gson();
        // The cached JSON must parse and contain a change status, because adData and changeStatus
        // are dereferenced without checks.
        adData = gson.fromJson(cachedJson,
                AdDataResponse.class);
        ChangeStatus changeStatus = adData.getChangeStatus();

        try {
            // Image loading errors are only logged, so the text fields are still filled.
            Glide
                    .with(this)
                    .load(changeStatus.getAppLogo())
                    .into(binding.icon);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        binding.title.setText(changeStatus.getDescription());

        // Example: "Later##Update" sets subtitle "Later" and button "Update". Text with no "##",
        // or with three parts such as "a##b##c", goes whole to the button.
        if (changeStatus.getButtonText().split("##").length == 2) {
            String[] split = changeStatus.getButtonText().split("##");
            binding.subtitle.setText(split[0]);
            binding.detail.setText(split[1]);
        } else {
            binding.detail.setText(changeStatus.getButtonText());
        }
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        return null;
    }

    @Override
    protected View getContentView() {
        binding = ItemHeaderBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and all activities below it in the same task.
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.openStoreButton) {
            this.openUrl(adData.getChangeStatus().getPlayStoreUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        this.populateContent();
    }
}

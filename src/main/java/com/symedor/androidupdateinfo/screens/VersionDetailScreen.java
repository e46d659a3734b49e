/*
 * Lists the version names of one release passed in by intent and opens the detail screen for the
 * chosen release or sub-version. onCreate reads the extras once the binding exists: the model
 * extra fills the title and the list adapter, and the show-current-version extra toggles a line
 * with the device's Android version. FROM_START, set by StartActivity, is carried on to
 * DetailScreen and makes this screen call showStartAd from onCreate and onComplete and showBackAd
 * on back.
 */
package com.symedor.androidupdateinfo.screens;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.model.AppContact;
import app.model.AppDetails;
import app.list.TextListAdapter;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.AdConsentState;
import app.ui.binding.VersionDetailBinding;
import app.callback.CompletionListener;

public class VersionDetailScreen extends BillingAdActivity implements CompletionListener, View.OnClickListener {
    private VersionDetailBinding binding;
    /**
     * Names shown in the list; onItemClick reads them by adapter position.
     */
    ArrayList versionKeys = new ArrayList();
    /**
     * Null until the model extra is read; the click handler uses it.
     */
    AppDetails selectedVersion;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(getString(ResourceIds.extraVersionModel))) {
                // Without the model extra no adapter is set, so the list stays empty.
                selectedVersion = (AppDetails) intent.getSerializableExtra(getString(ResourceIds.extraVersionModel));
                versionKeys = selectedVersion.getVersionNames();
                binding.titleText.setText(selectedVersion.getHeading());
                setupAdapter();
            }
            if (intent.hasExtra(getString(ResourceIds.extraShowCurrentVersion))) {
                binding.versionInfoText.setVisibility(View.VISIBLE);
                binding.versionInfoText.setText(getString(ResourceIds.currentVersionLabel) + " : " + Build.VERSION.RELEASE);
                // Returning here skips the line below, which hides the version text when the extra
                // is absent.
                return;
            }
            binding.versionInfoText.setVisibility(View.GONE);
        }
    }

    private void openVersionDetail(AppDetails appDetails) {
        Intent intent = new Intent(this, DetailScreen.class);
        intent.putExtra("model", appDetails);
        // FROM_START is copied onto the outgoing intent only when this screen received it.
        if (getIntent() != null && getIntent().hasExtra("FROM_START")) {
            intent.putExtra("FROM_START", "FROM_START");
        }
        startActivity(intent);
    }

    private void openSubVersionDetail(AppContact appContact) {
        Intent intent = new Intent(this, DetailScreen.class);
        intent.putExtra("submodel", appContact);
        if (getIntent() != null && getIntent().hasExtra("FROM_START")) {
            intent.putExtra("FROM_START", "FROM_START");
        }
        startActivity(intent);
    }

    private void setupAdapter() {
        TextListAdapter adapter = new TextListAdapter(versionKeys, this) {
            @Override
            public void onItemClick(int position) {
                // The loop runs over the sub-versions. With none, a click does nothing, even for the
                // versions listed below.
                for (AppContact appContact : (ArrayList<AppContact>) selectedVersion.getSubVersions()) {
                    // These versions open the whole release page instead of a sub-version
                    if (((String) versionKeys.get(position)).equalsIgnoreCase("2.0") || ((String) versionKeys.get(position)).equalsIgnoreCase("2.2") || ((String) versionKeys.get(position)).equalsIgnoreCase("2.3") || ((String) versionKeys.get(position)).equalsIgnoreCase("3.0") || ((String) versionKeys.get(position)).equalsIgnoreCase("4.0") || ((String) versionKeys.get(position)).equalsIgnoreCase("4.1") || ((String) versionKeys.get(position)).equalsIgnoreCase("4.4") || ((String) versionKeys.get(position)).equalsIgnoreCase("5.0") || ((String) versionKeys.get(position)).equalsIgnoreCase("6.0") || ((String) versionKeys.get(position)).equalsIgnoreCase("7.0") || ((String) versionKeys.get(position)).equalsIgnoreCase("8.0")) {
                        openVersionDetail(selectedVersion);
                        return;
                    } else if (((String) versionKeys.get(position)).equalsIgnoreCase(appContact.getVersion())) {
                        openSubVersionDetail(appContact);
                        return;
                    }
                }
            }
        };
        binding.versionList.setAdapter(adapter);
    }

    private void setupBackClick() {
        binding.backButton.setOnClickListener(this);
    }

    private void handleFromStart() {
        if (getIntent() != null && getIntent().hasExtra("FROM_START")) {
            AdConsentState.showStartAd(this);
        }
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = VersionDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent() != null && getIntent().hasExtra("FROM_START")) {
            // The back ad is shown after the base back handling, and only for screens opened with
            // FROM_START.
            AdConsentState.showBackAd(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.back) {
            onBackPressed();
        }
    }

    @Override
    public void onComplete() {
        handleFromStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentLayout must have a LayoutTransition from its layout, or this call fails on a
        // null.
        binding.contentLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        applyInsetsToViews(binding.getRoot(), binding.bottomBar);
        // Extras are read after super.onCreate because they write into the binding set in
        // getContentView.
        readIntentExtras();
        // handleFromStart also runs from onComplete, so with FROM_START showStartAd can be reached
        // from both places.
        handleFromStart();
        setupBackClick();
    }
}

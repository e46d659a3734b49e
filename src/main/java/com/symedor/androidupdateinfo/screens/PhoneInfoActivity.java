/*
 * Shows a list of device facts and a link to the system update settings. loadDeviceInfo fills
 * infoItems with name and value pairs read from Build, the system properties, memory and storage.
 * setupList then builds the adapter on that same list, so the loading has to come first. A tap on
 * the card opens a two-button dialog whose first action launches the update settings, or the
 * general settings when nothing handles that action. openedSettings marks the trip away so that
 * onResume can turn off the ad refresh once.
 */
package com.symedor.androidupdateinfo.screens;

import android.animation.LayoutTransition;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import app.callback.CompletionListener;
import app.list.TitleSubtitleAdapter;
import app.model.NamedItem;
import app.resources.ViewIds;
import app.ui.AdConsentState;
import app.ui.DialogHelper;
import app.ui.binding.CardListBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Phone information screen
 */
public class PhoneInfoActivity extends BillingAdActivity implements CompletionListener, View.OnClickListener {
    TitleSubtitleAdapter infoAdapter;
    /**
     * Filled entirely by loadDeviceInfo before the adapter wraps it.
     */
    ArrayList infoItems = new ArrayList();
    private CardListBinding binding;
    /**
     * Set when leaving for a settings screen and cleared on the next onResume.
     */
    private boolean openedSettings = false;

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = CardListBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    @Override
    public void onComplete() {
        AdConsentState.loadBannerAd(binding.toolbarInclude.contentView, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyInsetsToViews(binding.getRootView(), binding.listLayout);
        AdConsentState.loadInterstitialAd(this);
        AdConsentState.loadBannerAd(binding.toolbarInclude.contentView, this);
        setupListeners();
        // Animates size changes of the content layout's children.
        binding.contentLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        // Must come before setupList so the adapter starts with every row.
        loadDeviceInfo();
        setupList();
        binding.cardView.setOnClickListener(new View.OnClickListener() {
            private void openSystemUpdateSettings(View view) {
                openSettingsAction(Settings.ACTION_SYSTEM_UPDATE_SETTINGS);
            }

            @Override
            public void onClick(View view) {
                // The first callback opens the update settings; the second does nothing.
                DialogHelper.showTwoButtonDialog(activeContext, v -> openSystemUpdateSettings(v), v -> {});
            }
        });
    }

    /**
     * setup list
     */
    private void setupList() {
        // Without a recycler view, no adapter is created and infoAdapter stays null.
        if (binding.recyclerView != null) {
            LinearLayout emptyLayout = findViewById(ViewIds.emptyView);
            binding.recyclerView.setEmptyView(emptyLayout);
            infoAdapter = new TitleSubtitleAdapter(infoItems, this);
            binding.recyclerView.setAdapter(infoAdapter);
        }
    }

    /**
     * Setup onclick listeners
     */
    private void setupListeners() {
        binding.image.setOnClickListener(this);
    }


    /**
     * check whether an activity can handle the intent
     */
    public Boolean canHandleIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> mApps = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (mApps == null || mApps.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Load device info
     */
    public void loadDeviceInfo() {
        String Manufacturer = String.valueOf(Build.MANUFACTURER);
        String Model = String.valueOf(Build.MODEL);
        String Device = String.valueOf(Build.DEVICE);
        String PRODUCT = String.valueOf(Build.PRODUCT);
        String Version = String.valueOf(Build.VERSION.RELEASE);
        String Build_ID = String.valueOf(Build.ID);
        // Unlike the Build fields, this isn't wrapped in String.valueOf, so a missing property
        // stays null.
        String kernel = System.getProperty("os.version");
        String Firmware = String.valueOf(Build.VERSION.INCREMENTAL);
        String Board = String.valueOf(Build.BOARD);
        String hardware = String.valueOf(Build.HARDWARE);
        String Host = String.valueOf(Build.HOST);
        String User = String.valueOf(Build.USER);
        String bootLoader = String.valueOf(Build.BOOTLOADER);
        String Fingerprint = String.valueOf(Build.FINGERPRINT);
        String ram = getRamLabel();
        String storage = getStorageLabel();


        infoItems.add(new NamedItem("Manufacturer", Manufacturer, ""));
        infoItems.add(new NamedItem("Model", Model, ""));
        infoItems.add(new NamedItem("Device", Device, ""));
        infoItems.add(new NamedItem("RAM", ram, ""));

        infoItems.add(new NamedItem("Storage", storage, ""));


        infoItems.add(new NamedItem("Product", PRODUCT, ""));
        infoItems.add(new NamedItem("Release", Version, ""));
        infoItems.add(new NamedItem("Build", Build_ID, ""));
        infoItems.add(new NamedItem("Kernel", kernel, ""));
        // Read from the secure settings at load time instead of from Build.
        infoItems.add(new NamedItem("Android Id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), ""));
        infoItems.add(new NamedItem("Board", Board, ""));
        infoItems.add(new NamedItem("Boot Loader", bootLoader, ""));
        infoItems.add(new NamedItem("User", User, ""));
        infoItems.add(new NamedItem("Host", Host, ""));
        infoItems.add(new NamedItem("Firmware", Firmware, ""));
        infoItems.add(new NamedItem("Hardware", hardware, ""));
        infoItems.add(new NamedItem("fingerPrint", Fingerprint, ""));
    }

    /**
     * Get approximation of RAM
     */
    public String getRamLabel() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);

        long totalGb = (info.totalMem + (1024 * 1024 * 512)) / (1024 * 1024 * 1024);
        // Common RAM sizes in GB
        final long[] commonRams = {2, 4, 6, 8, 12, 16, 32, 64, 128};
        long nearestCommon = commonRams[0];
        for (long size : commonRams) {
            if (size >= totalGb) {
                nearestCommon = size;
                break;
            }
        }
        return nearestCommon + " GB";
    }

    /**
     * Get approximate storage size
     */
    public String getStorageLabel() {
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state) ||
                    Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stats = new StatFs(path.getPath());
                long blockSize = stats.getBlockSizeLong();
                long blockCount = stats.getBlockCountLong();
                long totalBytes = blockSize * blockCount;

                // Common storage sizes in power-of-two GB
                final long[] commonSizes = {8, 16, 32, 64, 128, 256, 512, 1024};
                long totalGb = commonSizes[0];
                for (long size : commonSizes) {
                    // The long literals keep size times 1024³ from overflowing int.
                    if (totalBytes <= size * 1024L * 1024L * 1024L) {
                        totalGb = size;
                        break;
                    }
                }
                // The 1024 GB size is reported in TB
                if (totalGb == 1024) {
                    return "1 TB";
                }
                return totalGb + " GB";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "N/A";
    }

    /**
     * Falls back to the main settings screen when no activity handles the given action;
     * openedSettings is set before the launch so that onResume sees it.
     */
    public void openSettingsAction(String action) {
        Intent updateIntent = new Intent(action, null);
        try {
            if (!canHandleIntent(activeContext, updateIntent)) {
                updateIntent = new Intent(Settings.ACTION_SETTINGS);
            }
            openedSettings = true;
            activeContext.startActivity(updateIntent);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the language screen, the ad is requested after the back handling.
        super.onBackPressed();
        AdConsentState.showAd(this);
    }

    @Override
    public void onClick(View view) {
        // setupListeners registers the image view, but only a view with the back button id reacts
        // here.
        if (view.getId() == ViewIds.backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume so the base class sees shouldRefreshAds already cleared after
        // a return from settings.
        if (openedSettings) {
            openedSettings = false;
            shouldRefreshAds = false;
        }
        super.onResume();
    }
}

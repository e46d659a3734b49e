/*
 * Exit confirmation screen stretched to fill the window. The exit action ends the whole task with
 * finishAffinity. The cancel action or back closes only this screen. The OnAdLoaded callback does
 * nothing here, so ad load results are ignored.
 */
package com.symedor.androidupdateinfo.screens;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.symedor.androidupdateinfo.dataWrapper.serverad.OnAdLoaded;

import app.callback.CompletionListener;

import app.resources.ViewIds;

import app.ui.binding.GridItemBinding;

public class ExitScreen extends BillingAdActivity implements OnAdLoaded, View.OnClickListener {

    private GridItemBinding binding;

    /**
     * Intentionally empty; this screen does not react to ad load results.
     */
    @Override
    public void adLoad(boolean status) {

    }

    private void setupClickListeners() {
        // Listeners sit on labelThree and labelTwo, while onClick matches the exitButton and
        // cancelButton ids.
        binding.labelThree.setOnClickListener(this);
        binding.labelTwo.setOnClickListener(this);
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        return null;
    }

    @Override
    protected View getContentView() {
        binding = GridItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == ViewIds.exitButton) {
            // finishAffinity closes this screen and every activity below it in the task.
            finishAffinity();
        } else if (id == ViewIds.cancelButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        // Apply insets to views
        applySystemBarInsets(binding.getRoot());

        // Set after super.onCreate so the window fills the screen in both directions regardless of
        // the layout's own size.
        getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.setupClickListeners();
    }
}

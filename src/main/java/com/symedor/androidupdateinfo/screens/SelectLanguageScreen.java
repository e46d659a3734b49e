/*
 * Lets the user pick the app language from five choices. onCreate reads the saved "LANG" code,
 * default "en", and shows the check mark for it, with English for unknown codes. A tap on a card
 * saves the new code, applies it to the locale and to Locale's default, then starts StartActivity
 * with CLEAR_TOP. The back button requests an ad before leaving.
 */
package com.symedor.androidupdateinfo.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import java.util.Locale;

import app.callback.CompletionListener;
import app.resources.ViewIds;
import app.ui.AdConsentState;
import app.ui.LocaleContextWrapper;
import app.ui.binding.SelectLanguageBinding;

/**
 * Language selection screen
 */
public class SelectLanguageScreen extends BillingAdActivity implements CompletionListener, View.OnClickListener {
    /**
     * Set to this activity in onCreate.
     */
    SelectLanguageScreen self;
    AppPref prefs;
    private SelectLanguageBinding binding;

    /**
     * Only delegates to the base; no locale wrapping happens here.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected CompletionListener getLoadingCallback() {
        return this;
    }

    @Override
    protected View getContentView() {
        binding = SelectLanguageBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    /**
     * Reloads the banner and interstitial when the base signals completion.
     */
    @Override
    public void onComplete() {
        loadAds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyInsetsToViews(binding.getRootView(), binding.contentLayout);
        loadAds();
        setClickListeners();
        self = this;
        prefs = AppPref.getInstance(getApplicationContext());
        // "en" is used when no language has been saved yet.
        String lang = prefs.getValue("LANG", "en");
        switch (lang) {
            case "en":
                showCheck(binding.englishCheck);
                break;
            case "hi":
                showCheck(binding.hindiCheck);
                break;
            case "es":
                showCheck(binding.spanishCheck);
                break;
            case "ru":
                showCheck(binding.russianCheck);
                break;
            case "ja":
                showCheck(binding.japaneseCheck);
                break;
            // Any unlisted code falls back to the English check mark.
            default:
                showCheck(binding.englishCheck);
        }
    }

    private void loadAds() {
        AdConsentState.loadBannerAdWithOption(binding.adView, true, this);
        AdConsentState.loadInterstitialAd(this);
    }

    /**
     * Only makes the mark visible; the other marks keep the visibility set in the layout.
     */
    private void showCheck(ImageView icon) {
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * Set onclick listener for views
     */
    private void setClickListeners() {
        binding.englishCard.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.spanishCard.setOnClickListener(this);
        binding.japaneseCard.setOnClickListener(this);
        binding.hindiCard.setOnClickListener(this);
        binding.russianCard.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // The ad is requested before the back handling, the reverse of the phone info screen.
        AdConsentState.showAd(this);
        super.onBackPressed();
    }

    /**
     * Select language
     */
    public void setLanguage(String type) {
        prefs.setValue("LANG", type);
        LocaleContextWrapper.applyLocale(this, type);
        Locale.setDefault(new Locale(type));
        Intent refresh = new Intent(this, StartActivity.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(refresh);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each card maps to one two-letter code: English "en", Hindi "hi", Russian "ru", Japanese
        // "ja", Spanish "es".
        if (id == ViewIds.englishCard) {
            setLanguage("en");
        } else if (id == ViewIds.backButton) {
            onBackPressed();
        } else if (id == ViewIds.hindiCard) {
            setLanguage("hi");
        } else if (id == ViewIds.russianCard) {
            setLanguage("ru");
        } else if (id == ViewIds.japaneseCard) {
            setLanguage("ja");
        } else if (id == ViewIds.spanishCard) {
            setLanguage("es");
        }
    }
}

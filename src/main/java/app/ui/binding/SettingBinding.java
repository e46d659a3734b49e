/*
 * Inflates the settings layout and collects its content column, back button, banner include and
 * nine action rows into one holder. bind checks each child in order and throws on the first one
 * absent, naming it. The banner include is wrapped in the nested BannerBinding, whose root is
 * itself the banner container. Several fields hold views whose ids have other names, so the
 * ViewIds constant in each lookup, not the field name, decides which row a field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Holds the views of the settings layout: the top bar, one row per action and the banner include.
 * Each row is looked up under the id that SettingScreen's onClick compares for it.
 */
public final class SettingBinding {
  /** The banner include, whose root is the banner container. */
  public static final class BannerBinding {
    public final RelativeLayout bannerView;

    private BannerBinding(RelativeLayout bannerView) {
      this.bannerView = bannerView;
    }

    public static BannerBinding bind(View rootView) {
      // The cast requires the include's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new BannerBinding((RelativeLayout) rootView);
    }
  }

  private final RelativeLayout rootView;

  public final LinearLayout contentView;

  public final AppCompatImageView backButton;

  public final BannerBinding bannerLayout;

  public final LinearLayout adConsentButton;

  public final LinearLayout removeAdsButton;

  public final LinearLayout adContainer;

  public final LinearLayout systemUpdateButton;

  public final LinearLayout licenseButton;

  public final LinearLayout privacyButton;

  public final LinearLayout shareButton;

  public final LinearLayout feedbackButton;

  public final LinearLayout closeButton;

  private SettingBinding(RelativeLayout rootView, LinearLayout contentView,
      AppCompatImageView backButton, BannerBinding bannerLayout, LinearLayout adConsentButton,
      LinearLayout removeAdsButton, LinearLayout adContainer, LinearLayout systemUpdateButton,
      LinearLayout licenseButton, LinearLayout privacyButton, LinearLayout shareButton,
      LinearLayout feedbackButton, LinearLayout closeButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.backButton = backButton;
    this.bannerLayout = bannerLayout;
    this.adConsentButton = adConsentButton;
    this.removeAdsButton = removeAdsButton;
    this.adContainer = adContainer;
    this.systemUpdateButton = systemUpdateButton;
    this.licenseButton = licenseButton;
    this.privacyButton = privacyButton;
    this.shareButton = shareButton;
    this.feedbackButton = feedbackButton;
    this.closeButton = closeButton;
  }

  /**
   * Named getRoot here, where LicenseDetailBinding and SelectLanguageBinding use getRootView.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SettingBinding inflate(LayoutInflater inflater) {
    // The tree is built without a parent, so the caller must attach getRoot() itself.
    return bind(inflater.inflate(LayoutRes.setting, null, false));
  }

  public static SettingBinding bind(View rootView) {
    int id;
    // Setting id before each search lets a break report exactly the first missing view; the views
    // after it are not looked up.
    missingId: {
      id = ViewIds.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.bannerLayout;
      // Kept as a plain View because only its root is used; BannerBinding.bind casts it when the
      // holder is built.
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ViewIds.rateApp;
      // adConsentButton holds the row with id rateApp, and adContainer below holds the row with id
      // adConsent, so renaming either id changes which field gets which row.
      LinearLayout adConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (adConsentButton == null) {
        break missingId;
      }

      id = ViewIds.removeAds;
      LinearLayout removeAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsButton == null) {
        break missingId;
      }

      id = ViewIds.adConsent;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ViewIds.systemUpdate;
      LinearLayout systemUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (systemUpdateButton == null) {
        break missingId;
      }

      id = ViewIds.license;
      LinearLayout licenseButton = ViewBindings.findChildViewById(rootView, id);
      if (licenseButton == null) {
        break missingId;
      }

      id = ViewIds.privacyPolicy;
      LinearLayout privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = ViewIds.shareApp;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // As written in these lookups, feedbackButton holds the actionItem row and closeButton holds
      // the androidVersion row.
      id = ViewIds.actionItem;
      LinearLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = ViewIds.androidVersion;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The nested binding is built only after every lookup succeeds. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new SettingBinding((RelativeLayout) rootView, contentView, backButton,
          BannerBinding.bind(bannerLayout), adConsentButton, removeAdsButton, adContainer,
          systemUpdateButton, licenseButton, privacyButton, shareButton, feedbackButton,
          closeButton);
    }
    // getResourceName yields package:type/name, so if the rateApp row is missing, for example, the
    // message gives that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

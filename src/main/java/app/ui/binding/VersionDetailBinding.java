/*
 * Inflates the version detail layout and gathers its bottom bar, back button, title, content area,
 * version text and the CustomRecyclerView list into one holder. bind searches the six children in
 * order, stops at the first missing one and throws with its resource name. Only a complete set
 * produces a binding, so callers can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.symedor.androidupdateinfo.utils.view.CustomRecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Holds the views of the version detail layout: the top bar with back button and title, the
 * current-version text and the sub-version list.
 */
public final class VersionDetailBinding {
  private final RelativeLayout rootView;

  public final LinearLayout bottomBar;

  public final AppCompatImageView backButton;

  public final AppCompatTextView titleText;

  public final RelativeLayout contentLayout;

  public final AppCompatTextView versionInfoText;

  /**
   * Typed as CustomRecyclerView, so the layout must declare that class for this child; any other
   * view type fails the assignment in bind with ClassCastException.
   */
  public final CustomRecyclerView versionList;

  private VersionDetailBinding(RelativeLayout rootView, LinearLayout bottomBar,
      AppCompatImageView backButton, AppCompatTextView titleText, RelativeLayout contentLayout,
      AppCompatTextView versionInfoText, CustomRecyclerView versionList) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.versionInfoText = versionInfoText;
    this.versionList = versionList;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VersionDetailBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the caller must attach getRoot() itself.
    return bind(inflater.inflate(LayoutRes.versionDetail, null, false));
  }

  public static VersionDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // Each step records id first, so the error after the block names the first absent view, for
      // example bottomBar when the layout has none.
      id = ViewIds.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Looked up under ViewIds.back, the id that onClick compares.
      id = ViewIds.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.versionInfoText;
      AppCompatTextView versionInfoText = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoText == null) {
        break missingId;
      }

      id = ViewIds.versionList;
      CustomRecyclerView versionList = ViewBindings.findChildViewById(rootView, id);
      if (versionList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new VersionDetailBinding((RelativeLayout) rootView, bottomBar, backButton, titleText,
          contentLayout, versionInfoText, versionList);
    }
    // getResourceName returns package:type/name, so the message names the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

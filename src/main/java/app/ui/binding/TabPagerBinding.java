/*
 * Binds the tabbed pager layout: a tab layout, a view pager, a progress bar, an image, a content
 * layout and two text views. The inflate overloads build the tree and defer to bind, which
 * requires all seven children and returns a binding only when each lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class TabPagerBinding {
  /**
   * Set from the view given to bind, cast to RelativeLayout, and returned by getRootView.
   */
  private final RelativeLayout rootView;

  public final AppCompatImageView image;

  public final ViewPager viewPager;

  public final ProgressBar progressBar;

  public final RelativeLayout contentLayout;

  public final TabLayout tabLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Only bind calls this, after checking each child argument for null.
   */
  private TabPagerBinding(RelativeLayout rootView, AppCompatImageView image, ViewPager viewPager,
      ProgressBar progressBar, RelativeLayout contentLayout, TabLayout tabLayout,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.image = image;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the inflated root is returned detached.
   */
  public static TabPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False here keeps the inflated root as the return value. An attach, if wanted, follows
    // through addView on a non-null parent.
    View root = inflater.inflate(LayoutRes.tabPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run image, pager, progress bar, content layout, tabs, then the two texts. A layout
   * missing only the progress bar gets past two checks and throws naming the progressBar id.
   */
  public static TabPagerBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.tabViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tabTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached once all seven views exist; ClassCastException is still possible if the root is
      // not a RelativeLayout.
      return new TabPagerBinding((RelativeLayout) rootView, image, viewPager, progressBar,
          contentLayout, tabLayout, titleText, subtitleText);
    }
    // Runs only after a break, with id left at the failed step's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

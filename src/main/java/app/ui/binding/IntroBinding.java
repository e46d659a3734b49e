/*
 * Binds the intro layout, whose children include a dots indicator, a view pager and four text
 * views. The inflate overloads create the tree and defer to bind, which looks up all eight
 * required children one after another and stops at the first absent one. Instances are immutable
 * and can be built only through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class IntroBinding {
  /**
   * The root is not looked up like the others; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final DotsIndicator dotsIndicator;

  public final AppCompatImageView image;

  public final ViewPager viewPager;

  public final RelativeLayout contentLayout;

  public final AppCompatTextView headline;

  public final AppCompatTextView body;

  public final AppCompatTextView caption;

  public final AppCompatTextView actionButton;

  private IntroBinding(RelativeLayout rootView, DotsIndicator dotsIndicator,
      AppCompatImageView image, ViewPager viewPager, RelativeLayout contentLayout,
      AppCompatTextView headline, AppCompatTextView body, AppCompatTextView caption,
      AppCompatTextView actionButton) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.image = image;
    this.viewPager = viewPager;
    this.contentLayout = contentLayout;
    this.headline = headline;
    this.body = body;
    this.caption = caption;
    this.actionButton = actionButton;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout attributes that depend on a container are not
   * applied and the view stays detached.
   */
  public static IntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind requires. The optional
    // attach happens afterward through addView, and parent must then be non-null.
    View root = inflater.inflate(LayoutRes.intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all eight lookups succeed. If body and caption are both absent, the break
   * after the body lookup is taken first, so the exception names the body id and caption is never
   * searched.
   */
  public static IntroBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = ViewIds.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.headline;
      AppCompatTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = ViewIds.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new IntroBinding((RelativeLayout) rootView, dotsIndicator, image, viewPager,
          contentLayout, headline, body, caption, actionButton);
    }
    // Only reached through a break, when id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

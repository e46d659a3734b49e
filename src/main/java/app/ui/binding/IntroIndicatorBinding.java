/*
 * Binds a smaller intro layout holding just a dots indicator, an image and a view pager. inflate
 * creates the tree and delegates to bind, which requires all three children and throws naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class IntroIndicatorBinding {
  private final RelativeLayout rootView;

  public final DotsIndicator dotsIndicator;

  public final AppCompatImageView image;

  public final ViewPager viewPager;

  /**
   * Reachable only from bind, after each child view has been checked for null.
   */
  private IntroIndicatorBinding(RelativeLayout rootView, DotsIndicator dotsIndicator,
      AppCompatImageView image, ViewPager viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.image = image;
    this.viewPager = viewPager;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static IntroIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IntroIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and can be bound.
    // addView then attaches it when asked.
    View root = inflater.inflate(LayoutRes.introIndicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so if the dots indicator is missing the exception names its id and
   * the other two views are never looked up.
   */
  public static IntroIndicatorBinding bind(View rootView) {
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

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new IntroIndicatorBinding((RelativeLayout) rootView, dotsIndicator, image, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

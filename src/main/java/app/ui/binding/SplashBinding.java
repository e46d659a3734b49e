/*
 * Inflates the splash layout into a holder for its logo image and version text. bind throws a
 * NullPointerException naming the first of the two views it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Holds the views of the splash layout: the logo and the version label.
 */
public final class SplashBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView logoView;

  public final AppCompatTextView versionLabel;

  private SplashBinding(RelativeLayout rootView, AppCompatImageView logoView,
      AppCompatTextView versionLabel) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.versionLabel = versionLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() itself.
    return bind(inflater.inflate(LayoutRes.splash, null, false));
  }

  public static SplashBinding bind(View rootView) {
    int id;
    // id is set before each search, so after a break it names the missing view: logoView if both
    // are absent.
    missingId: {
      id = ViewIds.logoView;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = ViewIds.versionLabel;
      AppCompatTextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new SplashBinding((RelativeLayout) rootView, logoView, versionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the layout for the licence and privacy web page and looks up its content area, back
 * button, title and WebView, failing at once if any is missing. inflate builds the view tree
 * without a parent and hands it to bind. bind finds each child by its ViewIds id and stores them,
 * with the root, in one holder whose fields cannot be reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Holds the views of the web page layout shared by the licence and privacy policy screens.
 */
public final class LicenseDetailBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  public final AppCompatImageView backButton;

  public final AppCompatTextView titleText;

  public final WebView webView;

  private LicenseDetailBinding(RelativeLayout rootView, RelativeLayout contentLayout,
      AppCompatImageView backButton, AppCompatTextView titleText, WebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.webView = webView;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static LicenseDetailBinding inflate(LayoutInflater inflater) {
    // The tree has no parent and attachToRoot is false, so the caller must attach the returned
    // root itself, for example with setContentView(getRootView()).
    return bind(inflater.inflate(LayoutRes.licenseDetail, null, false));
  }

  public static LicenseDetailBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view for the error below.
    missingId: {
      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Its parent is a RelativeLayout, so its layout params are MarginLayoutParams.
      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LicenseDetailBinding((RelativeLayout) rootView, contentLayout, backButton,
          titleText, webView);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

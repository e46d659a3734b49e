/*
 * Binds a header item layout with an icon and three text views. inflate builds the tree, and bind
 * verifies that each of the four children exists under the root. bind then returns an immutable
 * holder or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemHeaderBinding {
  /**
   * Returned by getRootView; it is the view passed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  public final AppCompatTextView detail;

  private ItemHeaderBinding(RelativeLayout rootView, AppCompatImageView icon,
      AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView detail) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static ItemHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout root comes back for binding; the parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(LayoutRes.itemHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is icon, title, subtitle, detail. A layout missing only the detail view passes
   * three checks and then throws with the headerDetail id.
   */
  public static ItemHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.headerIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.headerSubtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.headerDetail;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      return new ItemHeaderBinding((RelativeLayout) rootView, icon, title, subtitle, detail);
    }
    // id still holds the value from the failed step, which getResourceName converts into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

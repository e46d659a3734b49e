/*
 * Binds the search list layout, which combines a search view, a recycler view, a text view and an
 * included toolbar. inflate creates the tree and hands the root to bind. bind checks seven
 * required children in sequence and constructs the immutable binding only when all are present;
 * otherwise it throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBindings;

import com.symedor.androidupdateinfo.utils.view.CustomRecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class SearchListBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView icon;

  public final LinearLayout listLayout;

  /**
   * Wraps the view found under the toolbar include id in a RootOnlyBinding.
   */
  public final RootOnlyBinding toolbarInclude;

  public final RelativeLayout contentLayout;

  public final CustomRecyclerView recyclerView;

  public final SearchView searchView;

  public final AppCompatTextView emptyText;

  private SearchListBinding(RelativeLayout rootView, AppCompatImageView icon,
      LinearLayout listLayout, RootOnlyBinding toolbarInclude, RelativeLayout contentLayout,
      CustomRecyclerView recyclerView, SearchView searchView, AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.listLayout = listLayout;
    this.toolbarInclude = toolbarInclude;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.emptyText = emptyText;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static SearchListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the root layout, not the parent, is returned for
    // binding. Attaching, if asked for, is left to addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.searchList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable holds the id of the step in progress. If searchView and emptyText are both
   * missing, the searchView check breaks first, so its id is reported and emptyText is never
   * looked up.
   */
  public static SearchListBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.searchListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Built straight after the include is found, and dropped if any later lookup fails.
      RootOnlyBinding binding_toolbarInclude = RootOnlyBinding.bind(toolbarInclude);

      id = ViewIds.footerLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every required child was found.
      return new SearchListBinding((RelativeLayout) rootView, icon, listLayout,
          binding_toolbarInclude, contentLayout, recyclerView, searchView, emptyText);
    }
    // getResourceName gives the message a readable resource name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

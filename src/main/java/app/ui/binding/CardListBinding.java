/*
 * Gives typed access to the views of the card list layout. Both inflate overloads build the view
 * tree and hand its root to bind. bind checks each required child in a fixed order and either
 * returns a fully populated instance or throws naming the first missing id. The included toolbar
 * is exposed as its own nested binding, not as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.symedor.androidupdateinfo.utils.view.CustomRecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class CardListBinding {
  /**
   * bind casts its argument to RelativeLayout, so a root of another type fails with
   * ClassCastException once every lookup has passed.
   */
  private final RelativeLayout rootView;

  public final CardView cardView;

  public final AppCompatImageView image;

  public final LinearLayout listLayout;

  public final RootOnlyBinding toolbarInclude;

  public final RelativeLayout contentLayout;

  public final CustomRecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  private CardListBinding(RelativeLayout rootView, CardView cardView, AppCompatImageView image,
      LinearLayout listLayout, RootOnlyBinding toolbarInclude, RelativeLayout contentLayout,
      CustomRecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.listLayout = listLayout;
    this.toolbarInclude = toolbarInclude;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static CardListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs,
    // while parent still supplies its layout params. addView attaches it instead, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutRes.cardList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id before searching, so a break leaves id naming the absent view, and the
   * order of the steps decides which id is reported. For example, with both image and titleText
   * absent, the image check fails first and its id is the one named.
   */
  public static CardListBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.cardListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Built only once the include view is known to be non-null, and built from that view rather
      // than from rootView.
      RootOnlyBinding binding_toolbarInclude = RootOnlyBinding.bind(toolbarInclude);

      id = ViewIds.cardContentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.cardRecyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardListBinding((RelativeLayout) rootView, cardView, image, listLayout,
          binding_toolbarInclude, contentLayout, recyclerView, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

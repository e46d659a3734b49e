/*
 * Binds the main content layout: two cards, four images, header, list and footer layouts, an
 * included toolbar and ten text views. Both inflate overloads produce the view tree and pass its
 * root to bind. bind walks twenty lookups in a fixed sequence, each storing its id before
 * searching, and constructs the binding only after all have succeeded. A failure at any step
 * aborts the whole bind with a NullPointerException naming that step's id, so no partly filled
 * binding is created.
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

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class MainContentBinding {
  /**
   * Not looked up like the others; it is the argument to bind cast to RelativeLayout, and
   * getRootView hands it back.
   */
  private final RelativeLayout rootView;

  public final CardView primaryCard;

  public final CardView secondaryCard;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageFour;

  public final RelativeLayout headerLayout;

  public final LinearLayout listLayout;

  /**
   * A nested binding rather than a view, created from the include found under the toolbar include
   * id.
   */
  public final RootOnlyBinding toolbarInclude;

  public final RelativeLayout footerLayout;

  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textThree;

  public final AppCompatTextView textFour;

  public final AppCompatTextView textFive;

  public final AppCompatTextView textSix;

  public final AppCompatTextView textSeven;

  public final AppCompatTextView textEight;

  public final AppCompatTextView textNine;

  public final AppCompatTextView textTen;

  /**
   * Private, with twenty-one parameters whose order must match the call at the end of bind.
   * Several parameters share a type, so swapped arguments would still compile.
   */
  private MainContentBinding(RelativeLayout rootView, CardView primaryCard, CardView secondaryCard,
      AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree,
      AppCompatImageView imageFour, RelativeLayout headerLayout, LinearLayout listLayout,
      RootOnlyBinding toolbarInclude, RelativeLayout footerLayout, AppCompatTextView textOne,
      AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour,
      AppCompatTextView textFive, AppCompatTextView textSix, AppCompatTextView textSeven,
      AppCompatTextView textEight, AppCompatTextView textNine, AppCompatTextView textTen) {
    this.rootView = rootView;
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.headerLayout = headerLayout;
    this.listLayout = listLayout;
    this.toolbarInclude = toolbarInclude;
    this.footerLayout = footerLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root free for the caller to place.
   */
  public static MainContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root itself, which bind casts. When
    // attaching is asked for, addView does it here, and parent must then be non-null.
    View root = inflater.inflate(LayoutRes.mainContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Cards are checked first, then images, layouts and the toolbar include, and the ten text views
   * last. A layout that lacks both secondaryCard and textTen reports only secondaryCard, the
   * second check, and never reaches the text views. The exception reports one id at a time.
   */
  public static MainContentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.primaryCard;
      CardView primaryCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryCard == null) {
        break missingId;
      }

      id = ViewIds.secondaryCard;
      CardView secondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      // The four image checks run only after both cards were found.
      id = ViewIds.icon;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.imageTwo;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.imageThree;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.imageFour;
      AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ViewIds.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Created as soon as the include is known to exist, before the remaining lookups, yet
      // dropped if a later lookup breaks out of the block.
      RootOnlyBinding binding_toolbarInclude = RootOnlyBinding.bind(toolbarInclude);

      id = ViewIds.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The ten text lookups follow in field order, textOne through textTen, each with the same
      // null check and break.
      id = ViewIds.titleText;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.textTwo;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.textThree;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.textFour;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds.textFive;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ViewIds.textSeven;
      AppCompatTextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = ViewIds.textEight;
      AppCompatTextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = ViewIds.textNine;
      AppCompatTextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = ViewIds.textTen;
      AppCompatTextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The cast to RelativeLayout can still
      // throw ClassCastException here, after all twenty lookups passed.
      return new MainContentBinding((RelativeLayout) rootView, primaryCard, secondaryCard,
          imageOne, imageTwo, imageThree, imageFour, headerLayout, listLayout,
          binding_toolbarInclude, footerLayout, textOne, textTwo, textThree, textFour, textFive,
          textSix, textSeven, textEight, textNine, textTen);
    }
    // getResourceName maps the id left by the failed step to its resource name. An id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

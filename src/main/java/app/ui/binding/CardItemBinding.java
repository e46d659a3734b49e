/*
 * Wraps an inflated card layout in an object that holds typed references to its five required
 * child views, so callers read fields instead of repeating lookups and casts. inflate produces the
 * root view and passes it to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The root view is kept apart
 * from the children and exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
    /**
     * Not looked up by id: it is the view passed to bind, cast to RelativeLayout, so a root of any
     * other type fails there with ClassCastException.
     */
    private final RelativeLayout rootView;
    public final CardView card;
    public final RelativeLayout container;
    public final AppCompatImageView image;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;

    private CardItemBinding(RelativeLayout rootView, CardView card, RelativeLayout container,
                            AppCompatImageView image, AppCompatTextView titleText,
                            AppCompatTextView descriptionText) {
        this.rootView = rootView;
        this.card = card;
        this.container = container;
        this.image = image;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment forced off, so the parent only supplies layout parameters, and then
     * adds the view by hand when asked. parent must be non-null whenever attachToParent is true,
     * because addView is called on it.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // throw below reports exactly that id. For example, a missing image view leaves id at
        // ViewIds.image, and the message names that resource.
        int id = ViewIds.card;
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (card != null) {
            id = ViewIds.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ViewIds.container;
                RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = ViewIds.cardTitleText;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.captionText;
                        // The description field is filled from the view whose id is
                        // ViewIds.captionText.
                        AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            return new CardItemBinding((RelativeLayout) rootView, card, container,
                                    image, titleText, descriptionText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

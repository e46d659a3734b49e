/*
 * Binds a screen holding a list, a content layout and an empty-state text into typed fields.
 * inflate creates the view and passes it to bind, which looks up the content layout, the list and
 * the text in that order and throws naming the first missing id. getRoot returns the view given to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.symedor.androidupdateinfo.utils.view.CustomRecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    public final AppCompatTextView emptyText;
    /**
     * Bound from the view whose id is ViewIds.itemsRecyclerView.
     */
    public final CustomRecyclerView recyclerView;

    private RecyclerScreenBinding(RelativeLayout rootView, RelativeLayout contentLayout,
                                  AppCompatTextView emptyText, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment.
     */
    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is added to it
     * explicitly.
     */
    public static RecyclerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.recyclerScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerScreenBinding bind(View rootView) {
        int id = ViewIds.contentLayout;
        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = ViewIds.itemsRecyclerView;
            CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.emptyText;
                AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    // The constructor takes emptyText before recyclerView, the reverse of the
                    // lookup order.
                    return new RecyclerScreenBinding((RelativeLayout) rootView, contentLayout, emptyText, recyclerView);
                }
            }
        }
        // If the list is missing, for example, id is ViewIds.itemsRecyclerView and its resource
        // name ends the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

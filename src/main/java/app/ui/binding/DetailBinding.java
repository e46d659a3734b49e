/*
 * Binds the detail layout into typed fields, including a nested RootOnlyBinding for an inner
 * panel. inflate creates the root and calls bind. bind looks up each required child by id, wraps
 * the inner panel view as it reaches it, and throws naming the first id not found. getRoot returns
 * the view that was given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.symedor.androidupdateinfo.utils.view.CustomRecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView headerImage;
    public final RelativeLayout detailLayout;
    public final LinearLayout infoRow;
    public final AppCompatTextView footerText;
    /**
     * Wraps the child found by ViewIds.innerPanel, and both of that binding's fields point at that
     * one view.
     */
    public final RootOnlyBinding innerBinding;
    public final CustomRecyclerView listView;

    private DetailBinding(RelativeLayout rootView, AppCompatImageView headerImage,
                          RelativeLayout detailLayout, LinearLayout infoRow,
                          AppCompatTextView footerText, RootOnlyBinding innerBinding,
                          CustomRecyclerView listView) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.detailLayout = detailLayout;
        this.infoRow = infoRow;
        this.footerText = footerText;
        this.innerBinding = innerBinding;
        this.listView = listView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment.
     */
    public static DetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the inflated view is added to it
     * explicitly.
     */
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailBinding bind(View rootView) {
        int id = ViewIds.headerImage;
        AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (headerImage != null) {
            id = ViewIds.infoRow;
            LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoRow != null) {
                id = ViewIds.innerPanel;
                // Fetched as a plain View because it is handed to RootOnlyBinding.bind, which
                // casts it to RelativeLayout; a view of another type there ends in
                // ClassCastException.
                View innerBindingView = ViewBindings.findChildViewById(rootView, id);
                if (innerBindingView != null) {
                    // The nested binding is built before the remaining lookups, so it is created
                    // even when a later lookup fails and the method throws.
                    RootOnlyBinding innerBinding = RootOnlyBinding.bind(innerBindingView);
                    id = ViewIds.contentRoot;
                    RelativeLayout detailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (detailLayout != null) {
                        id = ViewIds.itemList;
                        CustomRecyclerView listView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (listView != null) {
                            // The footer text comes from the view with the ViewIds.captionText id.
                            id = ViewIds.captionText;
                            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (footerText != null) {
                                return new DetailBinding((RelativeLayout) rootView, headerImage,
                                        detailLayout, infoRow,
                                        footerText, innerBinding,
                                        listView);
                            }
                        }
                    }
                }
            }
        }
        // id is that of the last lookup attempted, which is the one that returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the list screen's root and four children, one of which is a nested footer button whose own
 * children are bound through FooterButtonBinding. inflate creates the view and calls bind, which
 * looks up each child in a fixed order and throws naming the first missing id. A failure inside
 * the nested footer is reported by FooterButtonBinding.bind with that layout's id instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symedor.androidupdateinfo.utils.view.CustomRecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding {
    private final RelativeLayout rootView;
    /**
     * A binding for the view found by ViewIds.contentPanel, not a bare view.
     */
    public final FooterButtonBinding contentPanel;
    /**
     * Looked up directly under this layout's root, separate from the nested footer's own
     * progressBar field.
     */
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final CustomRecyclerView recyclerView;

    private ListScreenBinding(RelativeLayout rootView, FooterButtonBinding contentPanel,
                              ProgressBar progressBar, SwipeRefreshLayout refreshLayout,
                              CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        int id = ViewIds.contentPanel;
        View contentPanelView = ViewBindings.findChildViewById(rootView, id);
        if (contentPanelView != null) {
            // Binds the nested footer at once. If one of its children is missing, the exception
            // comes from FooterButtonBinding.bind and the lookups that follow here never run.
            FooterButtonBinding contentPanel = FooterButtonBinding.bind(contentPanelView);
            id = ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ViewIds.refreshLayout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = ViewIds.recyclerView;
                    CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new ListScreenBinding((RelativeLayout) rootView, contentPanel,
                                progressBar, refreshLayout, recyclerView);
                    }
                }
            }
        }
        // Covers only this layout's own lookups: contentPanel, progressBar, refreshLayout or
        // recyclerView.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds a grid item layout with three panels and three labels into typed fields. inflate builds
 * the view, then bind checks the left and right panels and the three labels by id in that order,
 * throwing for the first one missing. The bottom panel is the root itself, so getRoot and
 * bottomPanel refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class GridItemBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final RelativeLayout bottomPanel;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;

    private GridItemBinding(RelativeLayout rootView, RelativeLayout leftPanel,
                            RelativeLayout rightPanel, RelativeLayout bottomPanel,
                            AppCompatTextView labelOne, AppCompatTextView labelTwo,
                            AppCompatTextView labelThree) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached.
     */
    public static GridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching requires a non-null parent, as addView is called on it after the detached inflate.
     */
    public static GridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.gridItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridItemBinding bind(View rootView) {
        int id = ViewIds.leftPanel;
        RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (leftPanel != null) {
            id = ViewIds.rightPanel;
            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel != null) {
                // Taken by casting the root, not by lookup, so id is left unchanged. A root that
                // is not a RelativeLayout throws ClassCastException here and never reaches the
                // missing-view message.
                RelativeLayout bottomPanel = (RelativeLayout) rootView;
                id = ViewIds.labelOne;
                AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (labelOne != null) {
                    id = ViewIds.labelTwo;
                    AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelTwo != null) {
                        id = ViewIds.labelThree;
                        AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (labelThree != null) {
                            // bottomPanel fills both the root parameter and the bottomPanel
                            // parameter.
                            return new GridItemBinding(bottomPanel, leftPanel,
                                    rightPanel, bottomPanel,
                                    labelOne, labelTwo,
                                    labelThree);
                        }
                    }
                }
            }
        }
        // For example, if the second label is absent the walk stops there and the message names
        // ViewIds.labelTwo.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * RecyclerView that installs a vertical LinearLayoutManager and keeps an optional empty view's
 * visibility in step with its adapter. An observer registered on each adapter calls
 * updateEmptyView on change, insert and remove events. setEmptyView and setAdapter also refresh it
 * at once. setEmptyMessage and setEmptyData need setEmptyView to have been called first.
 */
package com.symedor.androidupdateinfo.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * A vertical list that shows the empty view its caller gives while the adapter has no items. The
 * empty view holds a ViewIds.primaryText text and a ViewIds.progressBar spinner.
 */
public class CustomRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Only events that can change the item count are handled; moves and in-place changes keep the
     * count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set here, so layouts need not declare a layout manager; a later setLayoutManager
        // replaces it.
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detach from the old adapter first, so its later events no longer toggle this view's
        // empty state.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Refresh now: the new adapter, or null, may already differ in count without firing any
        // event.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Throws NullPointerException if no empty view is set or it lacks the primaryText id.
     */
    public void setEmptyMessage(String message, boolean showProgress) {
        ((TextView) emptyView.findViewById(ViewIds.primaryText)).setText(message);
        setEmptyData(showProgress);
    }

    /** Shows or hides the empty view's spinner, for while the data is loading. */
    public void setEmptyData(boolean showProgress) {
        // Throws NullPointerException if no empty view is set or it lacks the progressBar id.
        emptyView.findViewById(ViewIds.progressBar).setVisibility(showProgress ? VISIBLE : GONE);
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            // A missing adapter counts as empty, so the empty view shows before setAdapter.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}

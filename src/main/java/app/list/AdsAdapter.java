/*
 * Shows a list of AdsOfThisCategory entries in a RecyclerView, each row inflated from
 * LayoutRes.adItem and held by an AdViewHolder. Binding casts the element at the row's position to
 * AdsOfThisCategory and passes its logo and name, with the row's logo and name views, to
 * AdCache.loadAppInfo. A tap on the row's action view reaches the subclass through onAdClick, and
 * setAds swaps in a new list and redraws every row.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.symedor.androidupdateinfo.dataWrapper.model.AdsOfThisCategory;

import java.util.List;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.AdCache;

public abstract class AdsAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements bindAd casts to AdsOfThisCategory; getItemCount reads its size, so
     * it must be non-null before the RecyclerView asks for items.
     */
    List ads;
    protected Activity activity;

    public AdsAdapter(Activity activity, List ads) {
        this.activity = activity;
        this.ads = ads;
    }

    private void handleAdClick(final int position, final AdsOfThisCategory item, View v) {
        onAdClick(position, item);
    }

    /**
     * Subclasses decide what a tap does; i is the position captured when the row was last bound.
     */
    public abstract void onAdClick(int i, AdsOfThisCategory adsOfThisCategory);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AdViewHolder instances.
        bindAd((AdViewHolder) holder, position);
    }

    public void bindAd(AdViewHolder holder, int position) {
        final AdsOfThisCategory item = (AdsOfThisCategory) ads.get(position);

        AdCache.loadAppInfo(holder.logo, item.getAppLogo(), item.getAppName(), holder.name, activity);

        // The lambda captures position and item as they were at bind time, so each rebind of a
        // recycled row replaces the listener with fresh values.
        holder.actionView.setOnClickListener(view -> handleAdClick(position, item, view));
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.adItem, parent, false);
        return new AdViewHolder(view);
    }

    public void setAds(List ads) {
        this.ads = ads;
        // Rebinding every visible row also replaces the click listeners and their captured
        // positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView logo;
        AppCompatTextView name, actionView;
        public AdViewHolder(View itemView) {
            super(itemView);

            logo = itemView.findViewById(ViewIds.appLogo);
            name = itemView.findViewById(ViewIds.appName);
            actionView = itemView.findViewById(ViewIds.actionText);

        }
    }
}

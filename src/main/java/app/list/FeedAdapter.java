/*
 * Shows FeedDataModel entries as cards built from CardItemBinding, each with the item's title, a
 * relative time, and one image loaded through Glide. The list starts empty and is replaced
 * wholesale by setItems, which redraws all rows. A tap on a card goes to the ItemClickListener
 * given at construction, carrying the position the card was bound at.
 */
package app.list;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symedor.androidupdateinfo.dataWrapper.model.feed.FeedDataModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.ItemClickListener;
import app.resources.AppIcons;
import app.ui.DateUtils;
import app.ui.binding.CardItemBinding;

public class FeedAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so getItemCount returns 0 before setItems is first called.
     */
    private List items = new ArrayList();
    private Context context;
    private ItemClickListener listener;

    public FeedAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The view argument is not passed on; the listener only receives the position.
     */
    private void onItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FeedViewHolder) holder, position);
    }

    public void bindItem(FeedViewHolder holder, final int position) {
        
        // The item's title goes into descriptionText, while titleText below gets the
        // DateUtils.timeAgo string built from the creation date.
        holder.binding.descriptionText.setText(((FeedDataModel)items.get(position)).getTitle());
        holder.binding.titleText.setText(DateUtils.timeAgo(((FeedDataModel)items.get(position)).getCreateddate()));

        // Prefer the first full image, then the first thumbnail
        String imageURL = "";
        // If both the image and thumbnail lists are empty, imageURL stays the empty string that is
        // then passed to Glide.
        if(!((FeedDataModel)items.get(position)).getImageurls().isEmpty()){
            imageURL = ((FeedDataModel)items.get(position)).getImageurls().get(0);
        } else if(!((FeedDataModel)items.get(position)).getThumurls().isEmpty()){
            imageURL = ((FeedDataModel)items.get(position)).getThumurls().get(0);
        }

        // The memory cache stays on and decoded resources are cached on disk; centerInside fits
        // the whole image inside the view without cropping.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .placeholder(AppIcons.placeholder)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerInside();

        // thumbnail(0.05f) first shows a copy at 5% of the target size while the full image loads,
        // and the cross-fade blends from the placeholder or thumbnail to the final image.
        Glide.with(context)
                .load(imageURL)
                .apply(requestOptions)
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.binding.image);

        // The lambda captures position at bind time; a rebind of a recycled card replaces it.
        holder.itemView.setOnClickListener(
                view -> onItemClick(position, view)
        );
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), null, false));
    }

    public void setItems(List items) {
        this.items = items;
        // Every visible card is rebound, which reloads its image and replaces its click listener.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FeedViewHolder extends RecyclerView.ViewHolder {

        public CardItemBinding binding;

        public FeedViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

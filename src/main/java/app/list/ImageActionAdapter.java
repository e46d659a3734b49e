/*
 * Lists AppDetails entries as image-and-label rows inflated from LayoutRes.imageActionItem.
 * Binding makes the whole row clickable; a tap starts the AnimationIds.click animation on the
 * tapped view and then reports the bound position and item to the subclass through onItemClick.
 * The items list is set once in the constructor and has no setter.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.AppDetails;
import app.resources.AnimationIds;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public abstract class ImageActionAdapter extends RecyclerView.Adapter {

    /**
     * Elements must be AppDetails, since bindItem casts each one.
     */
    private ArrayList items;
    private Context context;

    public ImageActionAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * pos is the position captured at bind time and item is the element read then.
     */
    public abstract void onItemClick(int pos, AppDetails item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ImageActionViewHolder instances.
        bindItem((ImageActionViewHolder) holder, position);
    }

    public void bindItem(ImageActionViewHolder holder, int position) {

        final AppDetails item = (AppDetails) items.get(position);

        // The image is the release's icon resource and the label its heading.
        holder.image.setImageResource(item.getIconRes());
        holder.label.setText(item.getHeading());

        holder.root.setOnClickListener(
                view -> {
                    // position is fixed at bind time, so a list change without a rebind makes
                    // this report a stale index.
                    startClickAnimation(position, item, view);
                });
    }

    /**
     * The animation is started, not awaited: onItemClick runs straight after, so the subclass's
     * action proceeds while the animation plays.
     */
    private void startClickAnimation(int position, AppDetails item, View view) {
        Animation anim = AnimationUtils.loadAnimation(context, AnimationIds.click);
        view.startAnimation(anim);
        onItemClick(position, item);
    }

    @Override
    public ImageActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.imageActionItem, parent, false);
        return new ImageActionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the list given at construction, so changes to that list show only once the adapter
        // is notified elsewhere.
        return items.size();
    }

    public class ImageActionViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        TextView label;
        LinearLayout container;

        View root;

        public ImageActionViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.itemImage);
            container =  itemView.findViewById(ViewIds.itemContainer);
            label =  itemView.findViewById(ViewIds.itemLabel);
            // root is the whole row view, which makes the entire row the click target.
            root = itemView;
        }
    }
}

/*
 * Lists NamedItem entries as two-line rows inflated from LayoutRes.titleSubtitleItem, with each
 * item's title on top and its package name below. Binding only sets text; rows get no click
 * handling, and the list is fixed at construction with no setter.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.NamedItem;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public class TitleSubtitleAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to NamedItem when bound; getItemCount reads this same list, so it must be
     * non-null.
     */
    private ArrayList items;
    private Context context;

    public TitleSubtitleAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates TitleSubtitleViewHolder
        // instances.
        bindItem((TitleSubtitleAdapter.TitleSubtitleViewHolder) holder, position);
    }

    public void bindItem(TitleSubtitleViewHolder holder, final int position) {

        final NamedItem item = (NamedItem)items.get(position);

        holder.title.setText(item.getTitle());
        // The subtitle line shows the item's package name.
        holder.subtitle.setText(item.getPackageName());
    }

    @Override
    public TitleSubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.titleSubtitleItem, parent, false);
        return new TitleSubtitleAdapter.TitleSubtitleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TitleSubtitleViewHolder extends RecyclerView.ViewHolder {

        View divider;
        TextView title, subtitle;

        public TitleSubtitleViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(ViewIds.divider);
            title = itemView.findViewById(ViewIds.title);
            subtitle =  itemView.findViewById(ViewIds.subtitle);
        }
    }
}

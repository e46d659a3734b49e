/*
 * Shows each element of items as one line of text in a row inflated from LayoutRes.textItem. A tap
 * anywhere on a row is reported to the subclass through onItemClick with the position that row was
 * bound at.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public abstract class TextListAdapter extends RecyclerView.Adapter {

    /**
     * Each element is cast to CharSequence when bound, so a list of Strings works; any other
     * element type fails with ClassCastException at bind time.
     */
    private ArrayList items;
    private Context context;

    public TextListAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * pos is the position captured when the row was last bound.
     */
    public abstract void onItemClick(int pos);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((TextListAdapter.TextViewHolder) holder, position);
    }

    public void bindItem(TextListAdapter.TextViewHolder holder, final int position) {

        holder.label.setText((CharSequence)items.get(position));

        // A new anonymous listener is set on every bind and replaces the previous one on a
        // recycled row, so the reported position is always the one from the latest bind.
        holder.root.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(position);
                    }
                });
    }

    @Override
    public TextListAdapter.TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.textItem, parent, false);
        return new TextListAdapter.TextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        /**
         * root is the whole row view, making the entire row the click target.
         */
        View root;

        public TextViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(ViewIds.listText);
            root = itemView;
        }
    }
}

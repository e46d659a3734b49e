/*
 * Renders each AppDetails in the list as an infoRow card. Three labels come from string resources,
 * and the version, summary, features, description and heading come from the model. bindRow then
 * hides or shows row groups from the bound text, setting visibility in every branch. The holder
 * layout matches DetailListAdapter's, but the field mapping differs: here value4 shows the
 * heading.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.model.AppDetails;

import java.util.ArrayList;

//Adaptador de la clase genérico para mostrar la ficha.
public class InfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

/**
 * Every element is cast to AppDetails in bindRow, so any other element type fails there with
 * ClassCastException.
 */
private ArrayList items;
/**
 * Resolves the label strings and the hideRowsValue string compared against in bindRow.
 */
private Context context;

public InfoListAdapter(ArrayList items,Context context)
{
    super();
    this.items=items;
    this.context=context;
}

/**
 * Fills the holder for the item at index: static labels first, then model text, then row
 * visibility derived from that text.
 */
public void bindRow(InfoViewHolder viewHolder, int index){
    AppDetails model=(AppDetails)items.get(index);
    viewHolder.label1View.setText(context.getString(ResourceIds.label1Text));
    viewHolder.label2View.setText(context.getString(ResourceIds.label2Text));
    viewHolder.label3View.setText(context.getString(ResourceIds.label3Text));
    viewHolder.title1View.setText(model.getVersion());
    viewHolder.title2View.setText(model.getSummary());
    viewHolder.value1View.setText(model.getFeatures());
    viewHolder.value2View.setText(model.getDescription());
    viewHolder.value4View.setText(model.getHeading());
    // value4 holds the heading. When it equals the hideRowsValue string, rows 2 and 3 are
    // hidden. Every branch sets visibility explicitly because holders are recycled, so a row
    // hidden for one item must be shown again for the next.
    if (viewHolder.value4View.getText().equals(context.getString(ResourceIds.hideRowsValue))){
        viewHolder.row2Layout.setVisibility(View.GONE);
        viewHolder.row3Layout.setVisibility(View.GONE);
    }
    else{
        viewHolder.row2Layout.setVisibility(View.VISIBLE);
        viewHolder.row3Layout.setVisibility(View.VISIBLE);
    }
    // Row 1 is hidden when the features text is empty.
    if (viewHolder.value1View.getText().equals("")){
        viewHolder.row1Layout.setVisibility(View.GONE);
    }
    else{
        viewHolder.row1Layout.setVisibility(View.VISIBLE);
    }

    // Row 4 is hidden when the heading text is empty, so an empty heading shows no blank row.
    if (viewHolder.value4View.getText().equals("")){
        viewHolder.row4Layout.setVisibility(View.GONE);
    }
    else{
        viewHolder.row4Layout.setVisibility(View.VISIBLE);
    }
}




@Override
public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // All view types inflate the same infoRow layout.
    View view= LayoutInflater.from(parent.getContext()).inflate(LayoutRes.infoRow,parent,false);
    return new InfoViewHolder(view);
}

@Override
public int getItemCount() {
    return items.size();
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever returns an InfoViewHolder.
    bindRow((InfoViewHolder) holder,position);
}

public class InfoViewHolder extends RecyclerView.ViewHolder
{
    /**
     * No value3 view exists; row 3 holds only label3 text from resources.
     */
    public TextView label1View,label2View,label3View,title1View,title2View,value1View,value2View,value4View;
    /**
     * extraLayout and cardView are looked up but not changed by bindRow.
     */
    public RelativeLayout extraLayout,row3Layout,row4Layout;
    public LinearLayout row1Layout;
    CardView cardView;
    LinearLayout row2Layout;
    public InfoViewHolder(View v)
    {
        super(v);
        label2View=v.findViewById(ViewIds.label2);
        label3View=v.findViewById(ViewIds.label3);
        label1View=v.findViewById(ViewIds.label1);
        title1View=v.findViewById(ViewIds.title1);
        title2View=v.findViewById(ViewIds.title2);
        value1View=v.findViewById(ViewIds.value1);
        value2View=v.findViewById(ViewIds.value2);
        row1Layout=v.findViewById(ViewIds.row1);
        extraLayout=v.findViewById(ViewIds.extraRow);
        row3Layout=v.findViewById(ViewIds.row3);
        row4Layout=v.findViewById(ViewIds.row4);
        value4View=v.findViewById(ViewIds.value4);
        cardView=v.findViewById(ViewIds.infoCard);
        row2Layout=v.findViewById(ViewIds.row2);
    }
}
}

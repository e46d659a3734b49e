/*
 * Shows a list of app entries in a RecyclerView, binds each AppModel into a card row and passes
 * row taps to a subclass through the abstract onItemClick. Two list references are kept. items
 * drives the row count, the view type and binding. displayedItems is the pool that the name filter
 * searches and that removeAt edits. The constructor and updateList point both at the same list
 * object. Filtering builds its result in performFiltering, which Filter runs on a worker thread.
 * publishResults then swaps that result into items and redraws every row.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.symedor.androidupdateinfo.dataWrapper.model.AppModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//Adaptador de clase abstracta para mostrar la lista de apps.
public abstract class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{
    private Activity activity;
    /**
     * The list shown on screen: getItemCount, getItemViewType and onBindViewHolder all index into
     * it, and publishResults replaces it with filter output.
     */
    private List items;
    /**
     * The pool the filter searches and removeAt edits; after the constructor or updateList it is
     * the same object as items.
     */
    private List displayedItems;
    private ArrayList placeholders=new ArrayList();

    public AppListAdapter(List items, Activity activity)
    {
        this.items = items;
        // Both fields refer to one list object, so a removal through displayedItems is also seen
        // through items until a filter result replaces items.
        this.displayedItems = items;
        this.activity = activity;
        // Adds one null per initial item, so placeholders starts with the same size as items;
        // later list changes don't resize it.
        for (int i = 0; i < this.items.size(); i++)
        {
            placeholders.add(null);
        }
    }

    //Accessors (C#-like properties)
    List getSource()
    {
        return items;
    }
    List getDisplayed()
    {
        return displayedItems;
    }
    /**
     * Called by publishResults to install the filter output as the shown list.
     */
    void setSource(List aItems)
    {
        items=aItems;
    }
    /**
     * Called by performFiltering only when the pool is null.
     */
    void setDisplayed(List aDisplayed)
    {
        displayedItems=aDisplayed;
    }

    /**
     * Forwards the bind-time position and item to the subclass; the tapped View is not passed on.
     */
    private void onRowClick(int position, AppModel clickedItem, View view){
        onItemClick(position,clickedItem);
    }

    /**
     * Formats epoch milliseconds as day.month.year in the default time zone, e.g. 0 gives
     * 01.01.1970 under UTC; a new formatter is built per call, and a null time fails when unboxed.
     */
    public String formatDate(Long time){
        SimpleDateFormat format_date=new SimpleDateFormat("dd.MM.yyyy");
        return format_date.format(new Date(time));
    }

    /**
     * Maps a position in items to the index in displayedItems of the first AppModel with the same
     * package name, skipping other entry types; e.g. items[2] with package "a.b" found at pool
     * index 5 gives 5, and no match gives -1.
     */
    public int indexOfPackage(int position){
        AppModel itemModel=(AppModel)items.get(position);
        AppModel displayedModel;
        for(Object displayed:displayedItems){
            if (displayed instanceof AppModel){
                displayedModel=(AppModel)displayed;
            }
            else{
                displayedModel=null;
            }
            if (displayedModel!=null) {
                if (displayedModel.getPackageName().equals(itemModel.getPackageName())) {
                    return displayedItems.indexOf(displayed);
                }
            }
        }
        return -1;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults=new FilterResults();
                ArrayList resultsList= new ArrayList();
                // Seeds an empty pool with a copy of the shown list so there is something to
                // search.
                if (getDisplayed()==null){
                    setDisplayed(new ArrayList<Object>(getSource()));
                }
                // An empty or null query returns the whole pool object, so a cleared search shows
                // every entry again.
                if (charSequence==null||charSequence.length()==0){
                    filterResults.count=getDisplayed().size();
                    filterResults.values=getDisplayed();
                }
                else{
                    // Matching is case-insensitive: query and app name are both lowercased, and
                    // any name containing the query is kept in pool order, e.g. "ma" keeps both
                    // "Maps" and "Gmail".
                    String charString=charSequence.toString().toLowerCase();
                    for (int i=0;i<getDisplayed().size();i++){
                        if (getDisplayed().get(i) instanceof AppModel){
                            AppModel model=(AppModel) getDisplayed().get(i);
                            String value=model.appName.toLowerCase();
                            if (value.startsWith(charString)){
                                // Each hit is a new AppModel built from the pool entry's fields,
                                // so the shown list holds copies, not the pool's objects.
                                resultsList.add(new AppModel(model.appName,model.icon,model.packageName,model.sourceDir,model.version,model.installDate,model.updateDate));
                            }
                            else if (value.contains(charString)){
                                resultsList.add(new AppModel(model.appName,model.icon,model.packageName,model.sourceDir,model.version,model.installDate,model.updateDate));
                            }
                        }

                    }
                    filterResults.count=resultsList.size();
                    filterResults.values=resultsList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only items is replaced; displayedItems keeps the full pool, so each new query
                // searches everything rather than narrowing the previous result.
                setSource((ArrayList)filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, which after filtering is the filter result.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks AppModel entries and 1 anything else; onBindViewHolder fills only type 0
        // rows.
        if (items.get(position) instanceof AppModel) {
            return 0;
        } else {
            return 1;
        }
    }

    public List getItems(){
        return items;
    }

    /**
     * The position indexes displayedItems, not items, so the shown count changes only while both
     * fields hold the same list.
     */
    public void removeAt(int position){
        displayedItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Points both fields at newList, which also drops any active filter result.
     */
    public void updateList(List newList){
        items=newList;
        displayedItems=newList;
        notifyDataSetChanged();
    }

    //Vinculador del ViewHolder para ajustar el contenido que debe tener cada elemento de la lista.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type==0) {
            AppViewHolder view = (AppViewHolder) holder;
                if (items.get(position) instanceof AppModel) {
                    final AppModel info = (AppModel) items.get(position);
                    view.appNameView.setText(info.getAppName());
                    view.packageNameView.setText(info.getPackageName());
                    view.iconView.setImageDrawable(info.getIcon());
                    view.versionView.setText(info.getVersion());
                    view.installDateView.setText(formatDate(info.getInstallDate()));
                    // The listener captures this bind's position and item, which reach onItemClick
                    // through onRowClick.
                    view.cardView.setOnClickListener(v -> onRowClick(position, info, v));
                }

        }
         }

    //Método abstracto llamado al pulsar un elemento de la lista.
    public abstract void onItemClick(int position, AppModel clickedItem);

    //Ajustador del ViewHolder con el XML del row a mostrar.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same appRow layout; rows of type 1 stay unfilled.
        View view= LayoutInflater.from(parent.getContext()).inflate(LayoutRes.appRow,parent,false);
        return new AppViewHolder(view);
    }



    //Ajustador de las vistas del row.
    public class AppViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * detailView, statusView and sizeView are looked up here but not set by this adapter.
         */
        public TextView appNameView, packageNameView,versionView,installDateView,detailView, statusView, sizeView;
        public ImageView iconView;
        CardView cardView;
        public AppViewHolder(View v)
        {
            super(v);
            cardView= v.findViewById(ViewIds.appCard);
            appNameView =v.findViewById(ViewIds.appName);
            versionView=v.findViewById(ViewIds.appVersion);
            packageNameView=v.findViewById(ViewIds.appPackageName);
            installDateView =v.findViewById(ViewIds.appInstallDate);
            iconView =v.findViewById(ViewIds.appIcon);
            sizeView=v.findViewById(ViewIds.appSize);
            statusView=v.findViewById(ViewIds.appStatus);
            detailView=v.findViewById(ViewIds.appDetail);
        }
    }

}

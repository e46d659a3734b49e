/*
 * Callback that hands a clicked item's position to its listener.
 */
package app.callback;

public interface ItemClickListener {
    void onItemClick(int position);
}

/*
 * Binds the content layout's root and six required children into typed fields. Either inflate
 * overload creates the view and hands it to bind, and the one-argument overload passes no parent
 * and no attachment. bind checks the children in a set order and returns once every check has
 * passed; otherwise it throws with the name of the missing id. The root is used twice, as the
 * value of getRoot and as thirdPanel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.symedor.androidupdateinfo.utils.view.CustomRecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding {
    /**
     * Same object as thirdPanel, since both come from casting the view given to bind.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final RelativeLayout thirdPanel;
    public final AppCompatImageView avatar;
    public final CustomRecyclerView itemList;
    public final LinearLayout statusRow;
    public final AppCompatTextView captionText;

    private ContentBinding(RelativeLayout rootView, RelativeLayout firstPanel,
                           RelativeLayout secondPanel, RelativeLayout thirdPanel,
                           AppCompatImageView avatar, CustomRecyclerView itemList,
                           LinearLayout statusRow, AppCompatTextView captionText) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.avatar = avatar;
        this.itemList = itemList;
        this.statusRow = statusRow;
        this.captionText = captionText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no parent layout parameters apply and nothing is attached.
     */
    public static ContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because the view is added to it by an
     * explicit addView after inflating detached.
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentBinding bind(View rootView) {
        int id = ViewIds.headerImage;
        AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.infoRow;
            LinearLayout statusRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusRow != null) {
                id = ViewIds.innerPanel;
                // firstPanel is taken from the view whose id is ViewIds.innerPanel.
                RelativeLayout firstPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (firstPanel != null) {
                    id = ViewIds.secondPanel;
                    RelativeLayout secondPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (secondPanel != null) {
                        // No lookup happens here, so id still holds ViewIds.secondPanel.
                        // thirdPanel is the root cast to RelativeLayout, and a root of another
                        // type fails with ClassCastException instead of the missing-view message.
                        RelativeLayout thirdPanel = (RelativeLayout) rootView;
                        id = ViewIds.itemList;
                        CustomRecyclerView itemList = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (itemList != null) {
                            id = ViewIds.captionText;
                            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (captionText != null) {
                                // thirdPanel is passed both as the root and as the panel, so
                                // getRoot() and thirdPanel return the same view.
                                return new ContentBinding(thirdPanel,
                                        firstPanel, secondPanel, thirdPanel,
                                        avatar, itemList,
                                        statusRow, captionText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id names that lookup; a missing item
        // list, for instance, reports ViewIds.itemList.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

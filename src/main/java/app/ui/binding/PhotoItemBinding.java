/*
 * Binds a photo list item with thirteen required child views (a frame, three images, a content
 * layout, five rows and three texts) into typed fields. inflate builds the root and passes it to
 * bind, which walks the children one by one through nested null checks. All thirteen must be
 * present before the constructor runs. Any missing child stops the walk, and the method throws
 * naming that child's id. getRoot returns the view given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. It is distinct from contentRoot, which is a
     * looked-up child.
     */
    private final RelativeLayout rootView;
    public final FrameLayout frameContainer;
    public final AppCompatImageView icon;
    public final AppCompatImageView thumbnail;
    /**
     * Found by ViewIds.contentRoot as a child of the root, not the root itself.
     */
    public final RelativeLayout contentRoot;
    public final AppCompatImageView badge;
    public final LinearLayout topRow;
    public final LinearLayout middleRow;
    public final LinearLayout bottomRow;
    public final LinearLayout sideRow;
    public final LinearLayout footerRow;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Filled from the view with the ViewIds.captionText id.
     */
    public final AppCompatTextView dateText;

    private PhotoItemBinding(RelativeLayout rootView, FrameLayout frameContainer,
                             AppCompatImageView icon, AppCompatImageView thumbnail,
                             RelativeLayout contentRoot, AppCompatImageView badge,
                             LinearLayout topRow, LinearLayout middleRow,
                             LinearLayout bottomRow, LinearLayout sideRow,
                             LinearLayout footerRow, AppCompatTextView titleText,
                             AppCompatTextView subtitleText, AppCompatTextView dateText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.contentRoot = contentRoot;
        this.badge = badge;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.sideRow = sideRow;
        this.footerRow = footerRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static PhotoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since the view is added with addView after a
     * detached inflate.
     */
    public static PhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.photoItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhotoItemBinding bind(View rootView) {
        // Lookup order differs from field and constructor order: contentRoot is checked after all
        // five rows, just before the texts. Reordering the checks changes which id is reported
        // when several children are missing, because only the first failure is named.
        int id = ViewIds.frameContainer;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameContainer != null) {
            id = ViewIds.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ViewIds.thumbnail;
                AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (thumbnail != null) {
                    // Worked case: if both the badge and the date view are missing, the walk stops
                    // here, id stays ViewIds.badge, and the date view is never checked.
                    id = ViewIds.badge;
                    AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (badge != null) {
                        id = ViewIds.topRow;
                        LinearLayout topRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (topRow != null) {
                            id = ViewIds.middleRow;
                            LinearLayout middleRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (middleRow != null) {
                                id = ViewIds.bottomRow;
                                LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (bottomRow != null) {
                                    id = ViewIds.sideRow;
                                    LinearLayout sideRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (sideRow != null) {
                                        id = ViewIds.footerRow;
                                        LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (footerRow != null) {
                                            // Checked only after all five rows have been found,
                                            // even though its field and parameter sit before the
                                            // badge.
                                            id = ViewIds.contentRoot;
                                            RelativeLayout contentRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (contentRoot != null) {
                                                id = ViewIds.titleText;
                                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (titleText != null) {
                                                    id = ViewIds.subtitleText;
                                                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitleText != null) {
                                                        // The date text is taken from the view with the
                                                        // ViewIds.captionText id.
                                                        id = ViewIds.captionText;
                                                        AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (dateText != null) {
                                                            // Arguments follow the constructor order (frame,
                                                            // icon, thumbnail, contentRoot, badge, then the five
                                                            // rows and three texts), not the order of the
                                                            // lookups above.
                                                            return new PhotoItemBinding((RelativeLayout) rootView,
                                                                    frameContainer, icon, thumbnail,
                                                                    contentRoot, badge,
                                                                    topRow, middleRow,
                                                                    bottomRow, sideRow,
                                                                    footerRow, titleText,
                                                                    subtitleText, dateText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last one assigned, so the message names the first child that returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

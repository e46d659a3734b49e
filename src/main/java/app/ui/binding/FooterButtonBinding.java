/*
 * Binds a footer button layout, whose root must be a LinearLayout, to typed fields for its button,
 * icon, progress bar and two texts. Only bind is provided: it takes a view that already exists,
 * such as one found inside another layout, and checks the required children in order. It throws
 * with the first missing id. There is no inflate or getRoot here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FooterButtonBinding {
    private final LinearLayout rootView;
    /**
     * Same view as the root, because bind passes the cast root for both parameters.
     */
    public final LinearLayout panel;
    public final AppCompatButton actionButton;
    public final AppCompatImageView iconView;
    public final ProgressBar progressBar;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    /**
     * Parameter order differs from field order: panel comes fourth, after iconView.
     */
    private FooterButtonBinding(LinearLayout rootView, AppCompatButton actionButton,
                                AppCompatImageView iconView, LinearLayout panel,
                                ProgressBar progressBar, AppCompatTextView primaryText,
                                AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.panel = panel;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static FooterButtonBinding bind(View rootView) {
        int id = ViewIds.actionButton;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.iconView;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                // The root is cast rather than looked up, and id still holds ViewIds.iconView at
                // this point. A root of another type fails here with ClassCastException.
                LinearLayout panel = (LinearLayout) rootView;
                id = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ViewIds.primaryText;
                    AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (primaryText != null) {
                        id = ViewIds.secondaryText;
                        AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (secondaryText != null) {
                            return new FooterButtonBinding(panel, actionButton,
                                    iconView, panel, progressBar, primaryText, secondaryText);
                        }
                    }
                }
            }
        }
        // A missing child reports its own id, so a layout without a progress bar gives the
        // resource name of ViewIds.progressBar. When ListScreenBinding.bind calls this, the
        // exception comes from here.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Wraps a single RelativeLayout that has no required children. Both fields hold that same view,
 * and bind rejects null before casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RootOnlyBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout contentView;

    private RootOnlyBinding(RelativeLayout rootView, RelativeLayout contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    public static RootOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A view of any other type throws ClassCastException here.
        RelativeLayout root = (RelativeLayout) rootView;
        return new RootOnlyBinding(root, root);
    }
}

/*
 * Binds a ConstraintLayout card whose four required children all use framework IDs: close button,
 * icon, summary and title. bind checks them in that order and throws NullPointerException naming
 * the first ID that is absent. inflate builds the layout, attaches it if asked, then binds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutRes;

public final class CloseCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Found under android.R.id.closeButton and expected to be an ImageButton.
     */
    public final ImageButton closeButton;

    public final ImageView iconView;

    public final TextView summaryView;

    public final TextView titleView;

    private CloseCardBinding(ConstraintLayout root, ImageButton closeButton, ImageView iconView,
            TextView summaryView, TextView titleView) {
        this.root = root;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.summaryView = summaryView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CloseCardBinding bind(View rootView) {
        // Updated before every lookup, so after a break it still holds the failing ID; for
        // example, it holds android.R.id.summary when only the summary is absent.
        int id;
        missingId: {
            id = android.R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, android.R.id.closeButton);
            if (closeButton == null) {
                break missingId;
            }

            id = android.R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, android.R.id.icon);
            if (iconView == null) {
                break missingId;
            }

            id = android.R.id.summary;
            TextView summaryView = ViewBindings.findChildViewById(rootView, android.R.id.summary);
            if (summaryView == null) {
                break missingId;
            }

            id = android.R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (titleView == null) {
                break missingId;
            }

            // All four views are non-null here; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new CloseCardBinding((ConstraintLayout) rootView, closeButton, iconView,
                    summaryView, titleView);
        }
        // getResourceName yields a package:type/name string such as android:id/closeButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CloseCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the parent only lends its layout params.
        View root = inflater.inflate(LayoutRes.closeCard, parent, false);
        // Attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

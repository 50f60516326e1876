/*
 * Binds a MaterialCardView-rooted card to four typed children. bind looks up the checkbox, the
 * icon, the trailing icon and the title in that order. The first absent one ends the search with a
 * NullPointerException naming its ID; otherwise the views go to the private constructor. inflate
 * creates the layout, optionally adds it to a parent, and then calls bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class CheckableCardDetailBinding implements ViewBinding {
    private final MaterialCardView root;

    /**
     * Comes from IdRes.trailingIcon and must be an ImageButton, or the assignment cast in bind
     * fails.
     */
    public final ImageButton actionButton;

    public final ImageView checkboxView;

    public final ImageView iconView;

    /**
     * Comes from the framework ID android.R.id.title.
     */
    public final TextView titleView;

    private CheckableCardDetailBinding(MaterialCardView root, ImageView checkboxView,
            ImageView iconView, ImageButton actionButton, TextView titleView) {
        this.root = root;
        this.actionButton = actionButton;
        this.checkboxView = checkboxView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static CheckableCardDetailBinding bind(View rootView) {
        // Tracks which lookup is running, so the error message after a break can name it.
        int id;
        missingId: {
            id = android.R.id.checkbox;
            ImageView checkboxView = ViewBindings.findChildViewById(rootView, android.R.id.checkbox);
            if (checkboxView == null) {
                break missingId;
            }

            id = android.R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, android.R.id.icon);
            if (iconView == null) {
                break missingId;
            }

            id = IdRes.trailingIcon;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = android.R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (titleView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // MaterialCardView.
            return new CheckableCardDetailBinding((MaterialCardView) rootView, checkboxView,
                    iconView, actionButton, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CheckableCardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the false flag stops the
        // inflater from attaching.
        View root = inflater.inflate(LayoutRes.checkableCardDetail, parent, false);
        // A true flag with a null parent fails at addView, so callers must pass a parent whenever
        // they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

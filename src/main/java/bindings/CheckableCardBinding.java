/*
 * Wraps a card layout whose root is a MaterialCardView. inflate builds the layout and hands it to
 * bind, which checks three required children in order: the checkbox, the icon, then the trailing
 * icon. bind throws NullPointerException naming the first ID it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class CheckableCardBinding implements ViewBinding {
    private final MaterialCardView root;

    /**
     * Looked up under IdRes.trailingIcon; the generic lookup is cast on assignment, so a view with
     * that ID that is not an ImageButton throws ClassCastException.
     */
    public final ImageButton actionButton;

    public final ImageView checkboxView;

    public final ImageView iconView;

    private CheckableCardBinding(MaterialCardView root, ImageView checkboxView, ImageView iconView,
            ImageButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
        this.checkboxView = checkboxView;
        this.iconView = iconView;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static CheckableCardBinding bind(View rootView) {
        // Holds the ID under test, so the throw after a break names the missing view.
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

            return new CheckableCardBinding((MaterialCardView) rootView, checkboxView, iconView,
                    actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CheckableCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the layout root as the returned view, while a non-null parent still
        // supplies layout params; attaching happens below.
        View root = inflater.inflate(LayoutRes.checkableCard, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null for this call.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws while the view already sits in the
        // parent.
        return bind(root);
    }
}

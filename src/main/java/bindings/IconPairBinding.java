/*
 * Binds a ConstraintLayout holding two required icons: the left one under android.R.id.icon and
 * the right one under IdRes.trailingIcon. bind checks left, then right, and throws
 * NullPointerException naming the first absent ID. inflate creates the layout, optionally attaches
 * it, and binds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class IconPairBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    private IconPairBinding(ConstraintLayout root, ImageView leftIcon, ImageView rightIcon) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static IconPairBinding bind(View rootView) {
        // Lets the throw below report which of the two lookups failed.
        int id;
        missingId: {
            id = android.R.id.icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, android.R.id.icon);
            if (leftIcon == null) {
                break missingId;
            }

            id = IdRes.trailingIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // Both icons were found; the root must be a ConstraintLayout for this cast to succeed.
            return new IconPairBinding((ConstraintLayout) rootView, leftIcon, rightIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the result is the layout root; any attach is done by hand next.
        View root = inflater.inflate(LayoutRes.iconPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

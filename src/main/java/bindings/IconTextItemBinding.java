/*
 * Binds a ConstraintLayout with an icon under android.R.id.icon and a TextView under
 * android.R.id.text1. bind checks the icon first, then the text, and throws NullPointerException
 * with the first missing ID. Both inflate overloads end in bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutRes;

public final class IconTextItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView iconView;

    /**
     * Comes from the framework ID android.R.id.text1.
     */
    public final TextView textView;

    private IconTextItemBinding(ConstraintLayout root, ImageView iconView, TextView textView) {
        this.root = root;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static IconTextItemBinding bind(View rootView) {
        // Remembers the ID in progress, so the message after a break names the failed lookup.
        int id;
        missingId: {
            id = android.R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, android.R.id.icon);
            if (iconView == null) {
                break missingId;
            }

            id = android.R.id.text1;
            TextView textView = ViewBindings.findChildViewById(rootView, android.R.id.text1);
            if (textView == null) {
                break missingId;
            }

            return new IconTextItemBinding((ConstraintLayout) rootView, iconView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's layout_
     * attributes are dropped; nothing is attached.
     */
    public static IconTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.iconTextItem, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the masked_icon layout, a ConstraintLayout root with an ImageView at the framework icon
 * id, a view at mask and a TextView at text1. bind checks them in that order and throws with the
 * resource name of the first missing one. The inflate overloads create the layout and pass its
 * root to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaskedIconBinding implements ViewBinding {
    public static MaskedIconBinding bind(View rootView) {
        // id holds the latest lookup's id, which the exception reports if a view is missing.
        int id;

        id = android.R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {

            id = android.R.id.mask;
            // mask is kept as a plain View, so a child of any class with that id is accepted.
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask != null) {

                id = android.R.id.text1;
                // The view at android.R.id.text1 is stored in the field named text.
                TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (text != null) {

                    // The root cast requires a ConstraintLayout at the top of the layout.
                    return new MaskedIconBinding((ConstraintLayout) rootView, icon, mask, text);
                }
            }
        }

        // Example: icon found but no mask child leaves id as android.R.id.mask, and text1 is never
        // looked up.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static MaskedIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MaskedIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.masked_icon, parent, false);
        // The root is added to the parent only on request; attachToParent true with a null parent
        // throws NullPointerException.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final ConstraintLayout rootView;

    public final ImageView icon;
    public final View mask;
    public final TextView text;

    private MaskedIconBinding(ConstraintLayout rootView, ImageView icon, View mask, TextView text) {
        this.rootView = rootView;

        this.icon = icon;
        this.mask = mask;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds the icon_text_item layout, a ConstraintLayout root with an ImageView at the framework icon
 * id and a TextView at text1. bind looks up the icon first and then the text, throwing with the
 * first missing view's resource name. The inflate overloads create the layout and pass its root to
 * bind.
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

public final class IconTextItemBinding implements ViewBinding {
    public static IconTextItemBinding bind(View rootView) {
        // id keeps the id of the latest lookup, so the exception names whichever view was missing
        // first.
        int id;

        id = android.R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {

            id = android.R.id.text1;
            // The view at android.R.id.text1 is stored in the field named text.
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {

                // The root cast requires a ConstraintLayout at the top of the layout.
                return new IconTextItemBinding((ConstraintLayout) rootView, icon, text);
            }
        }

        // Example: with the icon present but no text1 child, id is android.R.id.text1 here; with
        // no icon, the text is never looked up and id is android.R.id.icon.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static IconTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_text_item, parent, false);
        // The root is added to the parent only on request; attachToParent true with a null parent
        // throws NullPointerException.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final ConstraintLayout rootView;

    public final ImageView icon;
    public final TextView text;

    private IconTextItemBinding(ConstraintLayout rootView, ImageView icon, TextView text) {
        this.rootView = rootView;

        this.icon = icon;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

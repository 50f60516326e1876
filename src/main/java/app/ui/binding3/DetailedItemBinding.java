/*
 * Binds the detailed_item layout, a ConstraintLayout root holding a title, a divider, a leading
 * icon, a subtitle, a trailing icon and a caption. bind looks the children up one after another in
 * that order, nesting each lookup inside the success of the one before. It builds the binding only
 * once all six are found, and otherwise throws. The inflate overloads inflate the layout and pass
 * its root to bind, and the final fields then give direct references to each view.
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

public final class DetailedItemBinding implements ViewBinding {
    public static DetailedItemBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so when the nesting unwinds it names the first
        // required view that was missing.
        int id;

        id = R.id.title;
        // findChildViewById returns null when no child has the id; a view of the wrong class with
        // that id throws ClassCastException at this cast instead.
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {

            id = R.id.divider;
            // The divider is kept as a plain View, so any view class is accepted for it.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {

                id = R.id.leading_icon;
                ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (leadingIcon != null) {

                    id = R.id.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {

                        id = R.id.trailing_icon;
                        ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (trailingIcon != null) {

                            id = R.id.caption;
                            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (caption != null) {

                                // The root cast throws ClassCastException if the layout root is
                                // not a ConstraintLayout.
                                return new DetailedItemBinding(
                                        (ConstraintLayout) rootView,
                                        title,
                                        divider,
                                        leadingIcon,
                                        subtitle,
                                        trailingIcon,
                                        caption);
                            }
                        }
                    }
                }
            }
        }

        // Example: if title and divider are found but leading_icon is not, id is still
        // R.id.leading_icon, and the message names that resource.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static DetailedItemBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params generated by a
        // parent.
        return inflate(inflater, null, false);
    }

    public static DetailedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detailed_item, parent, false);
        // Attaching happens only after a detached inflate; passing attachToParent true with a null
        // parent throws NullPointerException here.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final ConstraintLayout rootView;

    public final TextView title;
    public final View divider;
    public final ImageView leadingIcon;
    public final TextView subtitle;
    public final ImageView trailingIcon;
    public final TextView caption;

    private DetailedItemBinding(
            ConstraintLayout rootView,
            TextView title,
            View divider,
            ImageView leadingIcon,
            TextView subtitle,
            ImageView trailingIcon,
            TextView caption) {
        this.rootView = rootView;

        this.title = title;
        this.divider = divider;
        this.leadingIcon = leadingIcon;
        this.subtitle = subtitle;
        this.trailingIcon = trailingIcon;
        this.caption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

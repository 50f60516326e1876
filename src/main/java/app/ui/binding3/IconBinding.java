/*
 * Binds the icon layout, a ConstraintLayout root with one ImageView that carries the framework
 * icon id. bind finds that view or throws with its resource name, and the inflate overloads create
 * the layout and bind its root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconBinding implements ViewBinding {
    public static IconBinding bind(View rootView) {
        int id;

        id = android.R.id.icon;
        // Null means no child has android.R.id.icon; a child with that id that is not an ImageView
        // throws ClassCastException at the cast.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if(icon != null){

            // The root has to be a ConstraintLayout, or this cast throws.
            return new IconBinding((ConstraintLayout) rootView, icon);
        }

        // There is only one lookup, so id is always android.R.id.icon whenever this line is
        // reached.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static IconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon, parent, false);
        // The root is added to the parent only on request, after a detached inflate.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final ConstraintLayout rootView;

    public final ImageView icon;

    private IconBinding(ConstraintLayout rootView, ImageView icon) {
        this.rootView = rootView;

        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

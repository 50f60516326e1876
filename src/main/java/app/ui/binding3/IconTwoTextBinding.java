/*
 * Binds the icon_two_text layout, a ConstraintLayout root with an ImageView at the framework icon
 * id and TextViews at text1 and text2. bind looks them up in that order, each only after the one
 * before was found, and throws with the resource name of the first missing one. The inflate
 * overloads create the layout and pass its root to bind.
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

public final class IconTwoTextBinding implements ViewBinding {
    public static IconTwoTextBinding bind(View rootView) {
        // id always holds the latest lookup's id, which is what the exception reports.
        int id;

        id = android.R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {

            id = android.R.id.text1;
            // Each lookup returns null if no child has the id; a child of another class with that
            // id throws ClassCastException at its cast.
            TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text1 != null) {

                id = android.R.id.text2;
                TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (text2 != null) {

                    // The root cast requires a ConstraintLayout at the top of the layout.
                    return new IconTwoTextBinding((ConstraintLayout) rootView, icon, text1, text2);
                }
            }
        }

        // Example: icon and text1 found but no text2 leaves id as android.R.id.text2, so the
        // message names that resource.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static IconTwoTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_two_text, parent, false);
        // The root is added to the parent only on request; attachToParent true with a null parent
        // throws NullPointerException.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final ConstraintLayout rootView;

    public final ImageView icon;
    public final TextView text1;
    public final TextView text2;

    private IconTwoTextBinding(
            ConstraintLayout rootView,
            ImageView icon,
            TextView text1,
            TextView text2) {
        this.rootView = rootView;

        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

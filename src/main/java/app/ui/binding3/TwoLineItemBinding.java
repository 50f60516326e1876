/*
 * Binds the two_line_item layout, a ConstraintLayout root with a badge, two icons and two text
 * lines. bind checks badge, icon1, icon2, text1 and text2 in that order and throws, naming the
 * first missing id. The two icons use different classes, and the fields keep those types. The
 * inflate overloads create the layout and pass its root to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.widget.ImageView;

public final class TwoLineItemBinding implements ViewBinding {
    public static TwoLineItemBinding bind(View rootView) {
        int id;

        // badge uses the app id R.id.badge, while every other view here is found by a framework
        // android.R.id id.
        id = R.id.badge;
        // The badge is stored as a plain View, so a child of any class with that id is accepted.
        View badge = ViewBindings.findChildViewById(rootView, id);
        if (badge != null) {

            id = android.R.id.icon1;
            // This is the com.syrefen widget ImageView, not the platform one; a platform
            // ImageView here fails the cast.
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon1 != null) {

                id = android.R.id.icon2;
                // Fully qualified because in this file the simple name ImageView refers to the
                // imported com.syrefen widget class.
                android.widget.ImageView icon2 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon2 != null) {

                    id = android.R.id.text1;
                    TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (text1 != null) {

                        id = android.R.id.text2;
                        TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (text2 != null) {

                            // The root cast requires a ConstraintLayout at the top of the layout.
                            return new TwoLineItemBinding(
                                    (ConstraintLayout) rootView,
                                    badge,
                                    icon1,
                                    icon2,
                                    text1,
                                    text2);
                        }
                    }
                }
            }
        }

        // Example: badge and icon1 found but no icon2 leaves id as android.R.id.icon2, and the
        // text views are never looked up.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TwoLineItemBinding inflate(LayoutInflater inflater) {
        // Convenience overload: no parent, and the root is not attached.
        return inflate(inflater, null, false);
    }

    public static TwoLineItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.two_line_item, parent, false);
        // The root is added to the parent only on request; attachToParent true with a null parent
        // throws NullPointerException.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final ConstraintLayout rootView;

    public final View badge;
    public final ImageView icon1;
    public final android.widget.ImageView icon2;
    public final TextView text1;
    public final TextView text2;

    private TwoLineItemBinding(
            ConstraintLayout rootView,
            View badge,
            ImageView icon1,
            android.widget.ImageView icon2,
            TextView text1,
            TextView text2) {
        this.rootView = rootView;

        this.badge = badge;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

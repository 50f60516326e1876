/*
 * Binds the dialog layout. Its ConstraintLayout root holds a close button, a ScrollView content
 * area, an icon, a message and a title, all found by framework android.R.id ids rather than app
 * ids. bind checks them in that order and throws, naming the first one that is absent. inflate
 * builds the layout and hands its root to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements ViewBinding {
    public static DialogBinding bind(View rootView) {
        // id tracks the lookup in progress, so the error after the nested checks reports the view
        // that was missing.
        int id;

        // The layout has to declare these exact framework ids, because an app R.id with the same
        // name is a different value and would not match.
        id = android.R.id.closeButton;
        Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {

            id = android.R.id.content;
            // The content view has to be a ScrollView, or this cast throws ClassCastException.
            ScrollView content = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {

                id = android.R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {

                    id = android.R.id.message;
                    TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (message != null) {

                        id = android.R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {

                            // The root cast requires a ConstraintLayout at the top of the layout.
                            return new DialogBinding(
                                    (ConstraintLayout) rootView,
                                    closeButton,
                                    content,
                                    icon,
                                    message,
                                    title);
                        }
                    }
                }
            }
        }

        // Example: a layout lacking only the message view arrives here with id equal to
        // android.R.id.message, so the exception names that framework resource.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // Convenience overload: no parent, and the root is not attached.
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent can supply layout params, then adds the root only when
        // attachToParent is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final ConstraintLayout rootView;

    public final Button closeButton;
    public final ScrollView content;
    public final ImageView icon;
    public final TextView message;
    public final TextView title;

    private DialogBinding(
            ConstraintLayout rootView,
            Button closeButton,
            ScrollView content,
            ImageView icon,
            TextView message,
            TextView title) {
        this.rootView = rootView;

        this.closeButton = closeButton;
        this.content = content;
        this.icon = icon;
        this.message = message;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

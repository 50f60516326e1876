/*
 * Binds the icon_frame layout, a FrameLayout root with one ImageView that carries the framework
 * icon id. bind finds that view or throws with its resource name, and the inflate overloads create
 * the layout and bind its root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconFrameBinding implements ViewBinding {
    public static IconFrameBinding bind(View rootView) {
        int id;

        id = android.R.id.icon;
        // Null means no child has android.R.id.icon; a child with that id of another class throws
        // ClassCastException at the cast.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if(icon != null){

            // Unlike the icon layout binding, the root here has to be a FrameLayout, or the cast
            // throws.
            return new IconFrameBinding((FrameLayout) rootView, icon);
        }

        // Reached only when the single lookup failed, so the message always names
        // android.R.id.icon.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static IconFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_frame, parent, false);
        // The root is added to the parent only on request, after a detached inflate.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final FrameLayout rootView;

    public final ImageView icon;

    private IconFrameBinding(FrameLayout rootView, ImageView icon) {
        this.rootView = rootView;

        this.icon = icon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

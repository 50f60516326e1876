/*
 * Finds the icon image and name text of the tag layout under a given root. inflate attaches the
 * layout to a required parent and binds that parent, and bind stops with an exception naming the
 * first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for a tag of a session.
 */
public final class TagBinding implements ViewBinding {
    private final View rootView;

    public final ImageView iconView;

    public final TextView nameView;

    private TagBinding(View rootView, ImageView iconView, TextView nameView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TagBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent fails here with the name "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.tag, parent);
        // The views were attached to parent, so parent is the root that bind searches and that
        // getRoot returns.
        return bind(parent);
    }

    public static TagBinding bind(View rootView) {
        int id;
        // id keeps the last id looked up, so the throw below names exactly the one that was
        // missing.
        missingId: {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // Only reached once both lookups found a view.
            return new TagBinding(rootView, iconView, nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

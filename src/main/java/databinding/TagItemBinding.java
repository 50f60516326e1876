/*
 * Holds the color image, name text and selected image of one tag_item layout. inflate adds the
 * layout to a parent, which must be non-null, and then binds that parent. bind searches under the
 * root for the three ids in order and throws naming the first one missing.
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
 * Binding for one tag of the tag filters list.
 */
public final class TagItemBinding implements ViewBinding {
    private final View rootView;

    public final ImageView colorView;

    public final TextView nameView;

    public final ImageView selectedView;

    private TagItemBinding(View rootView, ImageView colorView, TextView nameView, ImageView selectedView) {
        this.rootView = rootView;
        this.colorView = colorView;
        this.nameView = nameView;
        this.selectedView = selectedView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TagItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Guarding here gives a NullPointerException named "parent" instead of a failure inside
        // the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Given a parent, the inflater attaches the views to it directly, so parent is what bind
        // receives.
        inflater.inflate(R.layout.tag_item, parent);
        return bind(parent);
    }

    public static TagItemBinding bind(View rootView) {
        int id;
        // A break jumps past the constructor with id still set, for example to selectedView when
        // only that view is absent.
        missingId: {
            id = R.id.colorView;
            ImageView colorView = ViewBindings.findChildViewById(rootView, id);
            if (colorView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.selectedView;
            ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            return new TagItemBinding(rootView, colorView, nameView, selectedView);
        }
        // getResourceName expands the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

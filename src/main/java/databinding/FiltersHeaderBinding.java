/*
 * Wraps a header layout whose single required child is a description TextView. Both inflate
 * overloads create the view tree and end in bind, which checks that child and returns the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for the header of the tag filters list.
 */
public final class FiltersHeaderBinding implements ViewBinding {
    private final View rootView;

    public final TextView description;

    private FiltersHeaderBinding(View rootView, TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FiltersHeaderBinding inflate(LayoutInflater inflater) {
        // Builds a detached header: with a null parent the root gets no layout params from a
        // container and is attached to nothing.
        return inflate(inflater, null, false);
    }

    public static FiltersHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params while the returned
        // view stays the layout root, so bind gets that root rather than parent; a true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.filters_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FiltersHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            return new FiltersHeaderBinding(rootView, description);
        }
        // getResourceName turns the failing int id into a full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

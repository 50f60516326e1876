/*
 * Holds the single time text view of the time layout. inflate attaches the layout to a required
 * parent and binds that parent as root; bind throws naming the timeView id when no such child
 * exists under the root.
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
 * Binding for the time of a session.
 */
public final class TimeBinding implements ViewBinding {
    private final View rootView;

    public final TextView timeView;

    private TimeBinding(View rootView, TextView timeView) {
        this.rootView = rootView;
        this.timeView = timeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TimeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent fails here with the name "parent" before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.time, parent);
        // parent already holds the inflated views, so it is the root that bind searches.
        return bind(parent);
    }

    public static TimeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            return new TimeBinding(rootView, timeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds two text views, name and statusView, found by id in a root view. inflate rejects a null
 * parent, attaches the layout to it and binds the parent. bind throws naming whichever id is
 * missing first, checked in that order.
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
 * Binding for one poll of a session.
 */
public final class PollItemBinding implements ViewBinding {
    private final View rootView;

    public final TextView name;

    public final TextView statusView;

    /**
     * Reached only from bind, after both lookups succeeded.
     */
    private PollItemBinding(View rootView, TextView name, TextView statusView) {
        this.rootView = rootView;
        this.name = name;
        this.statusView = statusView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PollItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.poll_item, parent);
        return bind(parent);
    }

    public static PollItemBinding bind(View rootView) {
        int id;
        // A missing name breaks out with id still R.id.name, so statusView is not looked up and
        // the message names name.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            return new PollItemBinding(rootView, name, statusView);
        }
        // getResourceName maps the int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

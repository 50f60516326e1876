/*
 * Wraps the single RecyclerView of the session_polls layout. inflate adds the layout to a required
 * parent and binds against that parent. bind throws with the resource name of the list id when no
 * such view is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for the polls tab of a session.
 */
public final class SessionPollsBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView list;

    private SessionPollsBinding(View rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SessionPollsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.session_polls, parent);
        return bind(parent);
    }

    public static SessionPollsBinding bind(View rootView) {
        int id;
        missingId: {
            // With a single lookup, any failure here reports the list id.
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // rootView is the view that was searched, so after inflate getRoot returns the
            // caller's parent.
            return new SessionPollsBinding(rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

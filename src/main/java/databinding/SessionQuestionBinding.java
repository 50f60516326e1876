/*
 * Binds the seven views of the session_question layout, from a photo image to a status progress
 * bar. inflate adds the layout to a required parent and binds against that parent, while bind can
 * be applied to any tree already holding these ids. bind looks the ids up in a fixed order, and
 * the first failure ends it with a NullPointerException naming that id. As a result the binding is
 * never built with a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for one question of a session.
 */
public final class SessionQuestionBinding implements ViewBinding {
    /**
     * The view given to bind; after inflate this is the parent.
     */
    private final View rootView;

    public final ImageView photoView;

    public final TextView usernameView;

    public final TextView timeView;

    public final TextView bodyView;

    public final TextView likeView;

    public final ImageView deleteView;

    public final ProgressBar statusView;

    private SessionQuestionBinding(View rootView, ImageView photoView, TextView usernameView, TextView timeView, TextView bodyView, TextView likeView, ImageView deleteView, ProgressBar statusView) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.usernameView = usernameView;
        this.timeView = timeView;
        this.bodyView = bodyView;
        this.likeView = likeView;
        this.deleteView = deleteView;
        this.statusView = statusView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SessionQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Rejects a null parent explicitly before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflate attaches to parent, so bind(parent) searches the newly added views together
        // with anything parent already held.
        inflater.inflate(R.layout.session_question, parent);
        return bind(parent);
    }

    public static SessionQuestionBinding bind(View rootView) {
        int id;
        // Order: photoView, usernameView, timeView, bodyView, likeView, deleteView, statusView. If
        // only statusView is absent, six lookups succeed before the break and the message names
        // statusView.
        missingId: {
            id = R.id.photoView;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.usernameView;
            TextView usernameView = ViewBindings.findChildViewById(rootView, id);
            if (usernameView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.bodyView;
            TextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }

            id = R.id.likeView;
            TextView likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) {
                break missingId;
            }

            id = R.id.deleteView;
            ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }

            id = R.id.statusView;
            ProgressBar statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            return new SessionQuestionBinding(rootView, photoView, usernameView, timeView, bodyView, likeView, deleteView, statusView);
        }
        // getResourceName gives the id's full name for the message; the exception thrown is a
        // NullPointerException, not a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

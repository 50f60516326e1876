/*
 * Collects a toolbar, a list, an empty-state text and a progress bar from an inflated layout into
 * one object. inflate rejects a null parent, attaches the layout's views to it and binds that
 * parent. bind checks the four ids in order and throws on the first one it cannot find, naming its
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for the schedule of one tag or one location.
 */
public final class ModalScheduleBinding implements ViewBinding {
    /**
     * Set from bind's argument; for inflate this is the parent group.
     */
    private final View rootView;

    public final Toolbar toolbar;

    public final RecyclerView sessionsRecyclerView;

    public final TextView emptyView;

    public final ProgressBar progressView;

    /**
     * Called only from bind, after all four lookups succeeded, so each field holds a found view.
     */
    private ModalScheduleBinding(View rootView, Toolbar toolbar, RecyclerView sessionsRecyclerView, TextView emptyView, ProgressBar progressView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.sessionsRecyclerView = sessionsRecyclerView;
        this.emptyView = emptyView;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ModalScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // parent is both the inflation target and the bind root, since the attached views are
        // searched through it.
        inflater.inflate(R.layout.modal_schedule, parent);
        return bind(parent);
    }

    public static ModalScheduleBinding bind(View rootView) {
        int id;
        // Each break skips the constructor and falls through to the throw below. For example, when
        // emptyView is absent, id is R.id.emptyView and progressView is never looked up.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.sessionsRecyclerView;
            RecyclerView sessionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sessionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.progressView;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            return new ModalScheduleBinding(rootView, toolbar, sessionsRecyclerView, emptyView, progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

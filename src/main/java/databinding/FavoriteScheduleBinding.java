/*
 * Binds a layout into a parent container: inflate adds the layout's views to parent, and bind then
 * finds a recycler view, a text view and a progress bar among parent's descendants. Any missing
 * view makes bind throw with that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for the favourites tab of the schedule.
 */
public final class FavoriteScheduleBinding implements ViewBinding {
    /**
     * The container passed to inflate or bind, kept uncast, so any View is accepted as root.
     */
    private final View rootView;

    public final RecyclerView sessionRecyclerView;

    public final TextView emptyView;

    public final ProgressBar progressView;

    private FavoriteScheduleBinding(View rootView, RecyclerView sessionRecyclerView, TextView emptyView, ProgressBar progressView) {
        this.rootView = rootView;
        this.sessionRecyclerView = sessionRecyclerView;
        this.emptyView = emptyView;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FavoriteScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent fails here with message parent, before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.favorite_schedule, parent);
        return bind(parent);
    }

    public static FavoriteScheduleBinding bind(View rootView) {
        int id;
        // Lookups run recycler, text, then progress bar. If sessionRecyclerView is present but
        // emptyView is not, id is R.id.emptyView at the break and that name is thrown, whatever
        // the state of progressView.
        missingId: {
            id = R.id.sessionRecyclerView;
            RecyclerView sessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sessionRecyclerView == null) {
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

            // Reached only after all three lookups returned a view, so none of the fields is null.
            return new FavoriteScheduleBinding(rootView, sessionRecyclerView, emptyView, progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

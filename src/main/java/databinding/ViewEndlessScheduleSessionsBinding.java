/*
 * Collects the session list, shadow, current month view, filters button and progress bar of the
 * view_endless_schedule_sessions layout. inflate attaches the layout to a required parent and then
 * binds that parent, so getRoot returns the parent; bind may also be given any root that already
 * holds these children. The five lookups run in order, and the first that returns null ends the
 * search with an exception naming its id, so a built instance never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.ui.schedule.endless.sessions.EndlessScheduleMonthView;
import com.syrefen.ui.schedule.tags.button.ScheduleFilterView;

/**
 * Binding for the endless schedule page: the sessions, the current month, the filters button and progress.
 */
public final class ViewEndlessScheduleSessionsBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView sessionRecyclerView;

    public final View shadowView;

    public final EndlessScheduleMonthView currentMonthView;

    public final ScheduleFilterView filtersButton;

    public final ProgressBar progressView;

    private ViewEndlessScheduleSessionsBinding(View rootView, RecyclerView sessionRecyclerView, View shadowView, EndlessScheduleMonthView currentMonthView, ScheduleFilterView filtersButton, ProgressBar progressView) {
        this.rootView = rootView;
        this.sessionRecyclerView = sessionRecyclerView;
        this.shadowView = shadowView;
        this.currentMonthView = currentMonthView;
        this.filtersButton = filtersButton;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewEndlessScheduleSessionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked first so a null parent fails with the name "parent" and nothing is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflater attaches the views into parent because a root is passed, and its return
        // value is unused.
        inflater.inflate(R.layout.view_endless_schedule_sessions, parent);
        return bind(parent);
    }

    public static ViewEndlessScheduleSessionsBinding bind(View rootView) {
        int id;
        // In this labeled block, any break skips the constructor with id set to the failing
        // lookup, for example progressView when the other four exist.
        missingId: {
            id = R.id.sessionRecyclerView;
            RecyclerView sessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sessionRecyclerView == null) {
                break missingId;
            }

            id = R.id.shadowView;
            // shadowView is kept as a plain View, so any view class with this id is accepted.
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.currentMonthView;
            EndlessScheduleMonthView currentMonthView = ViewBindings.findChildViewById(rootView, id);
            if (currentMonthView == null) {
                break missingId;
            }

            id = R.id.filtersButton;
            // The result is cast to ScheduleFilterView, so another view class with this id throws
            // ClassCastException.
            ScheduleFilterView filtersButton = ViewBindings.findChildViewById(rootView, id);
            if (filtersButton == null) {
                break missingId;
            }

            id = R.id.progressView;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            return new ViewEndlessScheduleSessionsBinding(rootView, sessionRecyclerView, shadowView, currentMonthView, filtersButton, progressView);
        }
        // getResourceName turns the int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

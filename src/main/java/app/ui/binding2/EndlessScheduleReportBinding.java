/*
 * Gives typed access to the title, subtitle, tags text, speakers view and favorite button of an
 * endless schedule report row. bind expects a view that is already inflated, resolves the five
 * children by id in that order, and builds the binding only when all exist. The first missing one
 * raises a NullPointerException naming its id. The root is cast to EndlessScheduleReportView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.ui.schedule.common.view.SessionFavoriteButton;
import com.syrefen.ui.schedule.common.view.SessionReportSpeakersView;
import com.syrefen.ui.schedule.common.view.endless.EndlessScheduleReportView;

/**
 * Binding for a report row of the endless schedule; the root is the row view itself.
 */
public final class EndlessScheduleReportBinding implements ViewBinding {
    private final EndlessScheduleReportView rootView;

    public final TextView title;

    public final TextView subtitle;

    public final TextView tagsView;

    /**
     * A custom view type: the lookup result is cast to SessionReportSpeakersView when bind assigns
     * it, so a view of another type under this id throws ClassCastException.
     */
    public final SessionReportSpeakersView speakersView;

    public final SessionFavoriteButton favorite;

    private EndlessScheduleReportBinding(EndlessScheduleReportView rootView, TextView title, TextView subtitle, TextView tagsView, SessionReportSpeakersView speakersView, SessionFavoriteButton favorite) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.tagsView = tagsView;
        this.speakersView = speakersView;
        this.favorite = favorite;
    }

    @Override
    public EndlessScheduleReportView getRoot() {
        return rootView;
    }

    public static EndlessScheduleReportBinding bind(View rootView) {
        int id;
        missingId: {
            // Unlike the event row, no icon is looked up here. Title comes first, so a row missing
            // every view reports title.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tagsView;
            TextView tagsView = ViewBindings.findChildViewById(rootView, id);
            if (tagsView == null) {
                break missingId;
            }

            id = R.id.speakersView;
            SessionReportSpeakersView speakersView = ViewBindings.findChildViewById(rootView, id);
            if (speakersView == null) {
                break missingId;
            }

            id = R.id.favorite;
            SessionFavoriteButton favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            return new EndlessScheduleReportBinding((EndlessScheduleReportView) rootView, title, subtitle, tagsView, speakersView, favorite);
        }
        // id names the lookup that failed. For example, it is tagsView when title and subtitle
        // were found but tagsView was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the icon, title, subtitle and favorite button of an endless schedule event row. There is
 * no inflate method here. bind takes a view that is already inflated, finds the four children by
 * id in a fixed order, and throws a NullPointerException naming the first one missing. The root
 * must be an EndlessScheduleEventView, since bind casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.ui.schedule.common.view.SessionFavoriteButton;
import com.syrefen.ui.schedule.common.view.endless.EndlessScheduleEventView;

/**
 * Binding for an event row of the endless schedule; the root is the row view itself.
 */
public final class EndlessScheduleEventBinding implements ViewBinding {
    private final EndlessScheduleEventView rootView;

    public final ImageView iconView;

    public final TextView title;

    public final TextView subtitle;

    /**
     * If the view with this id is not a SessionFavoriteButton, the assignment in bind throws
     * ClassCastException rather than the missing-view error.
     */
    public final SessionFavoriteButton favorite;

    private EndlessScheduleEventBinding(EndlessScheduleEventView rootView, ImageView iconView, TextView title, TextView subtitle, SessionFavoriteButton favorite) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.title = title;
        this.subtitle = subtitle;
        this.favorite = favorite;
    }

    @Override
    public EndlessScheduleEventView getRoot() {
        return rootView;
    }

    /**
     * The root is cast only after all four children are found, so a missing child is reported
     * before a wrong root type.
     */
    public static EndlessScheduleEventBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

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

            id = R.id.favorite;
            SessionFavoriteButton favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            return new EndlessScheduleEventBinding((EndlessScheduleEventView) rootView, iconView, title, subtitle, favorite);
        }
        // id still holds the last id tried, which is the missing one; its full resource name
        // becomes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

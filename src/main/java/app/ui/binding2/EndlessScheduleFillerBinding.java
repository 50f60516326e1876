/*
 * Holds the icon and title of an endless schedule filler row. bind takes an already inflated view,
 * finds both children by id, icon first, and casts the root to EndlessScheduleFillerView. A
 * missing child raises a NullPointerException naming its id.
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
import com.syrefen.ui.schedule.common.view.endless.EndlessScheduleFillerView;

/**
 * Binding for a filler row of the endless schedule; the root is the row view itself.
 */
public final class EndlessScheduleFillerBinding implements ViewBinding {
    private final EndlessScheduleFillerView rootView;

    public final ImageView iconView;

    public final TextView title;

    private EndlessScheduleFillerBinding(EndlessScheduleFillerView rootView, ImageView iconView, TextView title) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.title = title;
    }

    @Override
    public EndlessScheduleFillerView getRoot() {
        return rootView;
    }

    public static EndlessScheduleFillerBinding bind(View rootView) {
        int id;
        missingId: {
            // The icon is checked first, so a row lacking both views reports the iconView id.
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

            // A root of another view type throws ClassCastException here, after both children were
            // found.
            return new EndlessScheduleFillerBinding((EndlessScheduleFillerView) rootView, iconView, title);
        }
        // id holds the id of the failed lookup, which is turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

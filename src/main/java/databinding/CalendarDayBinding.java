/*
 * Binds one calendar day cell: its day text and an indicator view. inflate builds the cell from
 * calendar_day, adds it to a parent only when asked, and binds the new view. bind fails with the
 * name of the first id it cannot find.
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
 * Binding for one day cell of the schedule calendar.
 */
public final class CalendarDayBinding implements ViewBinding {
    private final View rootView;

    public final TextView dayText;

    /**
     * Held as a plain View, so any view type with this id is accepted.
     */
    public final View indicatorView;

    private CalendarDayBinding(View rootView, TextView dayText, View indicatorView) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.indicatorView = indicatorView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CalendarDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because the cell is inflated unattached and added afterwards, a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarDayBinding bind(View rootView) {
        int id;
        missingId: {
            // dayText is checked first, so it is the one named if both views are missing.
            id = R.id.dayText;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            return new CalendarDayBinding(rootView, dayText, indicatorView);
        }
        // id still holds the failed lookup, for example R.id.indicatorView when only dayText was
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

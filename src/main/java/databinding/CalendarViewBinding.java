/*
 * Binds the calendar_view layout: previous and next month buttons, the month name, a container for
 * day names and the CalendarView widget. inflate merges the layout into the caller's parent and
 * binds that parent. bind looks up the five ids below the root in order and throws, naming the
 * first absent one. The fields are final, so they refer to the views found at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Binding for the schedule calendar: month navigation, day names and the calendar itself.
 */
public final class CalendarViewBinding implements ViewBinding {
    private final View rootView;

    public final ImageView prevMontButton;

    public final TextView monthNameView;

    public final ImageView nextMontButton;

    public final LinearLayout daysNamesContainer;

    public final CalendarView calendarView;

    private CalendarViewBinding(View rootView, ImageView prevMontButton, TextView monthNameView, ImageView nextMontButton, LinearLayout daysNamesContainer, CalendarView calendarView) {
        this.rootView = rootView;
        this.prevMontButton = prevMontButton;
        this.monthNameView = monthNameView;
        this.nextMontButton = nextMontButton;
        this.daysNamesContainer = daysNamesContainer;
        this.calendarView = calendarView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is merged into parent, so a null parent is refused before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Two-argument inflate attaches the merged views directly to parent, which then serves
        // both as the search root and as getRoot's result.
        inflater.inflate(R.layout.calendar_view, parent);
        return bind(parent);
    }

    public static CalendarViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.prevMontButton;
            ImageView prevMontButton = ViewBindings.findChildViewById(rootView, id);
            if (prevMontButton == null) {
                break missingId;
            }

            id = R.id.monthNameView;
            TextView monthNameView = ViewBindings.findChildViewById(rootView, id);
            if (monthNameView == null) {
                break missingId;
            }

            id = R.id.nextMontButton;
            ImageView nextMontButton = ViewBindings.findChildViewById(rootView, id);
            if (nextMontButton == null) {
                break missingId;
            }

            // Typed as LinearLayout: a view with this id of another type would fail the assignment
            // with a ClassCastException.
            id = R.id.daysNamesContainer;
            LinearLayout daysNamesContainer = ViewBindings.findChildViewById(rootView, id);
            if (daysNamesContainer == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            return new CalendarViewBinding(rootView, prevMontButton, monthNameView, nextMontButton, daysNamesContainer, calendarView);
        }
        // Example: if nextMontButton is missing, id holds R.id.nextMontButton and the message ends
        // in its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

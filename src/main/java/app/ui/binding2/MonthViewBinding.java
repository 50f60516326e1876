/*
 * Wraps the month_view layout, which inflate adds straight into the given parent. The parent then
 * serves as root, and bind finds the single monthView text view beneath it or throws a
 * NullPointerException naming that id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for the month label of the endless schedule.
 */
public final class MonthViewBinding implements ViewBinding {
    private final View rootView;

    public final TextView monthView;

    private MonthViewBinding(View rootView, TextView monthView) {
        this.rootView = rootView;
        this.monthView = monthView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MonthViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parameters carry no null annotations, so this explicit check rejects a null parent
        // with the message "parent" before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.month_view, parent);
        // inflate with a non-null root attaches the layout to parent, so parent, not the layout's
        // top view, is what gets bound.
        return bind(parent);
    }

    public static MonthViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.monthView;
            TextView monthView = ViewBindings.findChildViewById(rootView, id);
            if (monthView == null) {
                break missingId;
            }

            return new MonthViewBinding(rootView, monthView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

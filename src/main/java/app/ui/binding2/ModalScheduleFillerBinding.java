/*
 * Gives typed access to the icon and title inside a ModalScheduleFillerView. bind works on a view
 * that is already inflated: it finds iconView, then title, and throws a NullPointerException
 * naming the first id not found. Otherwise it casts the root and builds the binding.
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
import com.syrefen.ui.schedule.common.view.modal.ModalScheduleFillerView;

/**
 * Binding for a filler row of a tag or location schedule; the root is the row view itself.
 */
public final class ModalScheduleFillerBinding implements ViewBinding {
    private final ModalScheduleFillerView rootView;

    public final ImageView iconView;

    public final TextView title;

    private ModalScheduleFillerBinding(ModalScheduleFillerView rootView, ImageView iconView, TextView title) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.title = title;
    }

    @Override
    public ModalScheduleFillerView getRoot() {
        return rootView;
    }

    public static ModalScheduleFillerBinding bind(View rootView) {
        int id;
        missingId: {
            // A missing iconView is reported even if title is also absent, because the search
            // stops at the first gap.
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

            // Reached only when both lookups succeed; a root that is not a ModalScheduleFillerView
            // throws ClassCastException.
            return new ModalScheduleFillerBinding((ModalScheduleFillerView) rootView, iconView, title);
        }
        // Converts the int id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a speakers row made of two image views followed by three text views from the
 * session_report_speakers layout. inflate adds the layout's views to a required parent and binds
 * against the parent; bind can also be called on an existing tree. The five ids are looked up in a
 * fixed order, and the first missing one ends binding with an exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for the speakers row of a report: photo, icon, name, speaker line and company.
 */
public final class SessionReportSpeakersBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent, so getRoot hands back a view the binding did not
     * create.
     */
    private final View rootView;

    public final ImageView photoView;

    public final ImageView iconView;

    public final TextView nameView;

    public final TextView speakerView;

    public final TextView companyView;

    private SessionReportSpeakersBinding(View rootView, ImageView photoView, ImageView iconView, TextView nameView, TextView speakerView, TextView companyView) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.speakerView = speakerView;
        this.companyView = companyView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SessionReportSpeakersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected before inflation; the views must land in parent for bind to
        // find them.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.session_report_speakers, parent);
        return bind(parent);
    }

    public static SessionReportSpeakersBinding bind(View rootView) {
        int id;
        // Example: with photoView present and iconView missing, id still holds the iconView id
        // when the break fires. The message then names iconView, and the remaining three views are
        // never searched.
        missingId: {
            id = R.id.photoView;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.speakerView;
            TextView speakerView = ViewBindings.findChildViewById(rootView, id);
            if (speakerView == null) {
                break missingId;
            }

            id = R.id.companyView;
            TextView companyView = ViewBindings.findChildViewById(rootView, id);
            if (companyView == null) {
                break missingId;
            }

            return new SessionReportSpeakersBinding(rootView, photoView, iconView, nameView, speakerView, companyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

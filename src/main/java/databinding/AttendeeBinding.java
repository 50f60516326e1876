/*
 * Holds the attendee layout's root LinearLayout, its photo image view and two text views. inflate
 * inflates without letting the inflater attach. It adds the root to parent only when asked, then
 * passes the root to bind. bind looks up the photo, the name and the subject in that order. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for layout attendee: its views, found by id; bind fails with the missing id.
 */
public final class AttendeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attendeePhotoView;

  @NonNull
  public final TextView attendeeNameView;

  @NonNull
  public final TextView subjectView;

  private AttendeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView attendeePhotoView, @NonNull TextView attendeeNameView, @NonNull TextView subjectView) {
    this.rootView = rootView;
    this.attendeePhotoView = attendeePhotoView;
    this.attendeeNameView = attendeeNameView;
    this.subjectView = subjectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false, the returned view is the layout's own root rather than parent, which bind later
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.attendee, parent, false);
    if (attachToParent) {
      // The one-argument inflate passes null and false, so a parent is needed only when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view. With the
    // photo and name found but no subject, the message names subjectView.
    missingId: {
      id = R.id.attendeePhotoView;
      ImageView attendeePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (attendeePhotoView == null) {
        break missingId;
      }

      id = R.id.attendeeNameView;
      TextView attendeeNameView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeNameView == null) {
        break missingId;
      }

      id = R.id.subjectView;
      TextView subjectView = ViewBindings.findChildViewById(rootView, id);
      if (subjectView == null) {
        break missingId;
      }

      // Only a root that is a LinearLayout passes this cast; any other type throws a
      // ClassCastException.
      return new AttendeeBinding((LinearLayout) rootView, attendeePhotoView, attendeeNameView, subjectView);
    }
    // The id is turned into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

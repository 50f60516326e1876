/*
 * Gives typed access to the location icon and text views of the meeting_details_location_row
 * layout; inflate builds a new LinearLayout row, optionally adds it to a parent, and bind checks
 * both ids in order, failing with the first missing one.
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
 * Binding for layout meeting_details_location_row: its views, found by id; bind fails with the missing id.
 */
public final class MeetingDetailsLocationRowBinding implements ViewBinding {
  /**
   * Root of the inflated row itself; getRoot returns it with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationText;

  private MeetingDetailsLocationRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView locationIcon, @NonNull TextView locationText) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingDetailsLocationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is detached and inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingDetailsLocationRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_details_location_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingDetailsLocationRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the missing view; locationIcon is checked
    // before locationText, so if both are absent the message names locationIcon.
    missingId: {
      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // Reached once both children exist; the root must still be a LinearLayout or the cast throws
      // ClassCastException.
      return new MeetingDetailsLocationRowBinding((LinearLayout) rootView, locationIcon, locationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

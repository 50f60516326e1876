/*
 * Gives typed access to the icon and text views of the meeting_details_date_row layout, whose root
 * must be a LinearLayout; inflate creates a new row and bind checks for both children, throwing
 * with the name of the first one absent.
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
 * Binding for layout meeting_details_date_row: its views, found by id; bind fails with the missing id.
 */
public final class MeetingDetailsDateRowBinding implements ViewBinding {
  /**
   * The row's own root, unlike the merge-based bindings, and the view that gets added to a parent
   * when attachToParent is true.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  private MeetingDetailsDateRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView dateIcon, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingDetailsDateRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingDetailsDateRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater take layout params from it;
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.meeting_details_date_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingDetailsDateRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateIcon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // even after both children were found.
      return new MeetingDetailsDateRowBinding((LinearLayout) rootView, dateIcon, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

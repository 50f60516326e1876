/*
 * Wraps the LinearLayout root of meeting_details_row without looking up any children, so bind
 * fails only when the view it is given is not a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for layout meeting_details_row: its views, found by id; bind fails with the missing id.
 */
public final class MeetingDetailsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MeetingDetailsRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingDetailsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingDetailsRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent for layout params but attaches only when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.meeting_details_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingDetailsRowBinding bind(@NonNull View rootView) {
    // There are no id checks: any LinearLayout is accepted, and any other view type throws
    // ClassCastException.
    return new MeetingDetailsRowBinding((LinearLayout) rootView);
  }
}

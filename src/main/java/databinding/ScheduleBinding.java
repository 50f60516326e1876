/*
 * Binds three icon-and-text pairs, for subject, date and location, from the schedule layout, whose
 * root must be a LinearLayout. Both inflate overloads create the layout without attaching it, add
 * it to parent when asked, and then pass the new root to bind. bind checks the six ids in pairs,
 * icon before text, and reports the first missing one by resource name. The root is cast only
 * after all six are found.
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
 * Binding for layout schedule: its views, found by id; bind fails with the missing id.
 */
public final class ScheduleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; bind performs the cast once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subjectIconView;

  @NonNull
  public final TextView subjectView;

  @NonNull
  public final ImageView dateIconView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView locationIconView;

  @NonNull
  public final TextView locationView;

  private ScheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView subjectIconView, @NonNull TextView subjectView, @NonNull ImageView dateIconView, @NonNull TextView dateView, @NonNull ImageView locationIconView, @NonNull TextView locationView) {
    this.rootView = rootView;
    this.subjectIconView = subjectIconView;
    this.subjectView = subjectView;
    this.dateIconView = dateIconView;
    this.dateView = dateView;
    this.locationIconView = locationIconView;
    this.locationView = locationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. Attaching is
    // left to the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Example: if dateIconView and locationView are both absent, the error names dateIconView, the
    // earlier of the two in this order.
    missingId: {
      id = R.id.subjectIconView;
      ImageView subjectIconView = ViewBindings.findChildViewById(rootView, id);
      if (subjectIconView == null) {
        break missingId;
      }

      id = R.id.subjectView;
      TextView subjectView = ViewBindings.findChildViewById(rootView, id);
      if (subjectView == null) {
        break missingId;
      }

      id = R.id.dateIconView;
      ImageView dateIconView = ViewBindings.findChildViewById(rootView, id);
      if (dateIconView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.locationIconView;
      ImageView locationIconView = ViewBindings.findChildViewById(rootView, id);
      if (locationIconView == null) {
        break missingId;
      }

      id = R.id.locationView;
      TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, even though every id was found.
      return new ScheduleBinding((LinearLayout) rootView, subjectIconView, subjectView, dateIconView, dateView, locationIconView, locationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

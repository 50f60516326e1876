/*
 * Wraps the meetings_empty_state layout, whose root is itself a TextView with no children to look
 * up, so getRoot is the only view the binding exposes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for layout meetings_empty_state: its views, found by id; bind fails with the missing id.
 */
public final class MeetingsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Reached only through bind, which has already cast the view to TextView.
   */
  private MeetingsEmptyStateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingsEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingsEmptyStateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params; with attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.meetings_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingsEmptyStateBinding bind(@NonNull View rootView) {
    // Only a cast, with no id checks; a non-TextView throws ClassCastException, including when
    // MeetingsViewBinding binds its emptyState view through this method.
    return new MeetingsEmptyStateBinding((TextView) rootView);
  }
}

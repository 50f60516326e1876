/*
 * Binds the subject layout: a LinearLayout root with a divider, an icon image and a text view.
 * inflate creates the layout, optionally adds it to a parent and passes the new root to bind. bind
 * fetches each child by id in order and stops at the first one that is absent.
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
 * Binding for layout subject: its views, found by id; bind fails with the missing id.
 */
public final class SubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView subjectIconView;

  @NonNull
  public final TextView subjectView;

  private SubjectBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView subjectIconView, @NonNull TextView subjectView) {
    this.rootView = rootView;
    this.divider = divider;
    this.subjectIconView = subjectIconView;
    this.subjectView = subjectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a parent and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, so bind gets that root.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id holds the lookup that failed; for example, if only subjectView is absent,
    // the message ends with its resource name.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout for this cast to succeed.
      return new SubjectBinding((LinearLayout) rootView, divider, subjectIconView, subjectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

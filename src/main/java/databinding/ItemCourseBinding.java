/*
 * Binds a course list item from layout item_course: a cover image, a name, admin and new badges, a
 * summary, a LinearProgressIndicator and its progress text, all under a LinearLayout root. Either
 * inflate overload produces that root and passes it to bind, which checks the seven children in a
 * fixed order and builds the binding only once all are present. The fields are public and final,
 * so callers fill the row through them directly.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds the views of the item_course layout.
 */
public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView adminBadge;

  @NonNull
  public final TextView newBadge;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView progressText;

  /**
   * Only bind calls this, always with the seven views it has just verified.
   */
  private ItemCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover, @NonNull TextView name, @NonNull TextView adminBadge, @NonNull TextView newBadge, @NonNull TextView summary, @NonNull LinearProgressIndicator progress, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.adminBadge = adminBadge;
    this.newBadge = newBadge;
    this.summary = summary;
    this.progress = progress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate step, done only when requested,
    // and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Several field names drop the course_ prefix of their ids: cover, adminBadge, newBadge,
      // progress and progressText map to course_cover, course_admin_badge, course_new_badge,
      // course_progress and course_progress_text, and error messages show the id names.
      id = R.id.course_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.course_admin_badge;
      TextView adminBadge = ViewBindings.findChildViewById(rootView, id);
      if (adminBadge == null) {
        break missingId;
      }

      id = R.id.course_new_badge;
      TextView newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.course_progress;
      // Declared as LinearProgressIndicator, so a view of another class under course_progress
      // fails on assignment with ClassCastException.
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.course_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type surfaces only after every child has
      // been found.
      return new ItemCourseBinding((LinearLayout) rootView, cover, name, adminBadge, newBadge, summary, progress, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

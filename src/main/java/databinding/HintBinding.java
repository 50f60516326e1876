/*
 * Holds an icon and a hint text from layout meetings_intervals_hint, whose root must be a
 * LinearLayout. Both inflate overloads produce the layout root and pass it to bind, and bind can
 * also be called on a root that was inflated elsewhere.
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
 * Binding for layout meetings_intervals_hint: its views, found by id; bind fails with the missing id.
 */
public final class HintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addHintIconView;

  @NonNull
  public final TextView hintTextView;

  private HintBinding(@NonNull LinearLayout rootView, @NonNull ImageView addHintIconView, @NonNull TextView hintTextView) {
    this.rootView = rootView;
    this.addHintIconView = addHintIconView;
    this.hintTextView = hintTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; it is added to parent
    // afterwards only when asked, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.meetings_intervals_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addHintIconView;
      ImageView addHintIconView = ViewBindings.findChildViewById(rootView, id);
      if (addHintIconView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException after both lookups pass.
      return new HintBinding((LinearLayout) rootView, addHintIconView, hintTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

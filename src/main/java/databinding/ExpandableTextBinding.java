/*
 * Binds a linear layout holding two required text views, text1 and toggle, by inflating it
 * standalone, inflating it under a parent, or binding an existing view. inflate always inflates
 * detached, optionally adds the result to parent, then binds that result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/expandable_text.xml. */
public final class ExpandableTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView toggle;

  private ExpandableTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text1, @NonNull TextView toggle) {
    this.rootView = rootView;
    this.text1 = text1;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the inflater has no container for the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_text, parent, false);
    // Attaching here rather than through the inflater means a true flag with a null parent throws
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ExpandableTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toggle;
      TextView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a missing toggle is reported before a
      // wrong root class.
      return new ExpandableTextBinding((LinearLayout) rootView, text1, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

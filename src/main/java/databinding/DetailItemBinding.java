/*
 * Binds a detail row with a title and a second text line, taken from the detail_item layout whose
 * root is a LinearLayout. inflate creates the row as its own view rather than binding a parent,
 * attaches it to parent only when asked, and binds that new root. bind casts the root to
 * LinearLayout after both text views are found.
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

/**
 * Binding for layout detail_item: its views, found by id; bind fails with the missing id.
 */
public final class DetailItemBinding implements ViewBinding {
  /**
   * Root of the inflated row; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text2;

  private DetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView text2) {
    this.rootView = rootView;
    this.title = title;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for
    // parent's type without adding the view; addView below does the adding when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast happens after the lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DetailItemBinding((LinearLayout) rootView, title, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

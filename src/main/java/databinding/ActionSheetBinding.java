/*
 * Holds the action sheet layout's root LinearLayout and the LinearLayout container inside it.
 * inflate inflates without letting the inflater attach. It adds the root to parent only when
 * attachToParent is true, then passes the root to bind. bind finds the container by id and throws
 * a NullPointerException naming that id if it is absent.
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

/** Binds the views of layout/action_sheet.xml. */
public final class ActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemsContainer;

  private ActionSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout's own root, not parent, and bind casts it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.action_sheet, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; the one-argument inflate passes null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a LinearLayout.
      return new ActionSheetBinding((LinearLayout) rootView, itemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

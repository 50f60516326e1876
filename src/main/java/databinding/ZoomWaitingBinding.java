/*
 * Holds typed references to the zoom waiting layout, whose root is a LinearLayout holding a leave
 * button. Unlike the other bindings, inflate builds the layout detached and attaches it only on
 * request, so the root is the layout's own top view rather than a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/zoom_waiting.xml. */
public final class ZoomWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leaveButton;

  private ZoomWaitingBinding(@NonNull LinearLayout rootView, @NonNull Button leaveButton) {
    this.rootView = rootView;
    this.leaveButton = leaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use it for the root's layout parameters, while false keeps
    // it detached. The attach is done below, so root stays the layout's own top view.
    View root = inflater.inflate(R.layout.zoom_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ZoomWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leave_button;
      Button leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      // The cast assumes bind received this layout's LinearLayout root. Any other view type fails
      // with ClassCastException, and only after the leave button lookup has succeeded.
      return new ZoomWaitingBinding((LinearLayout) rootView, leaveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the single request button of the profile_report layout. inflate adds the
 * views into the caller's parent and binds that parent, so the parent becomes the root. bind
 * throws with the button's resource name if the button is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;

/** Binds the views of layout/profile_report.xml. */
public final class ReportBinding implements ViewBinding {
  /**
   * The view given to bind, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton requestButton;

  private ReportBinding(@NonNull View rootView, @NonNull MaterialButton requestButton) {
    this.rootView = rootView;
    this.requestButton = requestButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent; the result is ignored because bind searches parent.
    inflater.inflate(R.layout.profile_report, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.requestButton;
      MaterialButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      return new ReportBinding(rootView, requestButton);
    }
    // Reached only when requestButton was not found, so id here is always R.id.requestButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

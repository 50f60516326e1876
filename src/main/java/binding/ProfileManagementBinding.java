/*
 * Gives typed access to the report, hide, delete and logout buttons of the profile_management
 * layout. inflate adds the layout's views into the caller's parent and binds that parent, which
 * makes the parent the root. bind finds all four buttons by id and throws on the first one
 * missing.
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

/** Binds the views of layout/profile_management.xml. */
public final class ProfileManagementBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton reportButton;

  @NonNull
  public final MaterialButton hideButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton logoutButton;

  private ProfileManagementBinding(@NonNull View rootView, @NonNull MaterialButton reportButton, @NonNull MaterialButton hideButton, @NonNull MaterialButton deleteButton, @NonNull MaterialButton logoutButton) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.hideButton = hideButton;
    this.deleteButton = deleteButton;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ProfileManagementBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, so a null parent fails with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent and ignores the returned view, since bind searches parent.
    inflater.inflate(R.layout.profile_management, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ProfileManagementBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path can name the button that was not found.
    int id;
    missingId: {
      id = R.id.reportButton;
      MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.hideButton;
      MaterialButton hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Reached only after all four buttons were found.
      return new ProfileManagementBinding(rootView, reportButton, hideButton, deleteButton, logoutButton);
    }
    // For example, if hideButton is missing, id still holds R.id.hideButton and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
